/*
 * A pooled falling drop. Each frame it is removed once it leaves the viewport, then it moves by a
 * fixed step and syncs its collision box to its position. It is also removed when it touches any
 * collision cell, or the hero, whom it damages unless invincible. DripPool creates drops bound to
 * one map actor, and reset only detaches the drop from its parent.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

public class DripActor extends Image implements Pool.Poolable {
	final static float SPEED=4.05f;
	Rectangle internal_bound = new Rectangle();
	Rectangle collision_bound = new Rectangle();
	ArrayList<MyCell> collision = new ArrayList<MyCell>();
	boolean renderShaper=false;
	
	TiledMapActor mTiledMapActor;
	float speedX,speedY;
	TextureRegion bullet;
	Hero mHero;
	public DripActor(TiledMapActor mTiledMapActor){
		this.mTiledMapActor=mTiledMapActor;
		bullet=new TextureRegion(Assets.DrippingPlant_Drop);
		
		// Both boxes are 19 by 27, and that size also sets the actor size; only collision_bound's
		// x and y change afterwards.
		internal_bound.set(0, 0, 19, 27);
		collision_bound.set(0, 0, 19, 27);
		
		setSize(internal_bound.width, internal_bound.height);
		mHero = this.mTiledMapActor.getHero();
		
		speedY=-SPEED;
		
	}
	/**
	 * Speed is applied per call, not scaled by delta, so a drop falls 4.05 units each frame; the
	 * viewport check uses the box from the previous frame, before the move.
	 */
	public void act(float delta){
		super.act(delta);
		checkInScreen();
		moveBy(speedX,speedY);
		collision_bound.x=getX();
		collision_bound.y=getY();
		dealTileCollision();
		dealHeroCollision();
	}
	public void setPosition(float x,float y){
		super.setPosition(x, y);
		collision_bound.x=getX();
		collision_bound.y=getY();
	}
	public void dealTileCollision(){
		mTiledMapActor.getCollisionCells(collision, collision_bound);
		Rectangle intersection;
		MyCell mCell;
		for(int i=0;i<collision.size();i++){
			// Stops once an earlier hit has removed the drop, so later cells don't call reset
			// again.
			if(getParent()==null) return;
			mCell=collision.get(i);				
			
			intersection = MyUtils.Intersect(collision_bound, mCell.getBound());
			if (intersection != null) {
				reset();
			}
			
		}
	}
	public void checkInScreen(){
		if(!mTiledMapActor.isInViewPort(collision_bound))
			reset();
	}
	public void dealHeroCollision(){
		if(mHero.invincible)
			return ;
		if (MyUtils.Intersect(collision_bound, mHero.collision_bound) != null){
			mHero.lostHp();
			reset();
		}
	}
	public void draw(Batch batch,float parentAlpha){
		super.draw(batch, parentAlpha);
		batch.draw(bullet, getX(), getY());
		// The sprite batch is ended before the shape renderer begins and restarted after, since
		// the two cannot draw at the same time.
		if(renderShaper){
			batch.end();
			MarioUtil.renderer.setProjectionMatrix(mTiledMapActor.getCamera().combined);
			MarioUtil.renderer.begin(ShapeRenderer.ShapeType.Line);
			MarioUtil.renderer.rect(collision_bound.x,
					collision_bound.y,
					collision_bound.width,
					collision_bound.height);
			MarioUtil.renderer.end();
			batch.begin();
		}
	}
	public void shoot(){
		speedY=-SPEED;
	}
	@Override
	public void reset() {
		remove();
	}
	
	static class DripPool extends Pool<DripActor>{
		TiledMapActor mTiledMapActor;
		public DripPool(TiledMapActor mTiledMapActor){
			// Initial capacity of 10, with at most 20 free drops kept.
			super(10, 20);
			this.mTiledMapActor=mTiledMapActor;
		}
		@Override
		protected DripActor newObject() {
			
			return new DripActor(mTiledMapActor);
		}
	}

}
