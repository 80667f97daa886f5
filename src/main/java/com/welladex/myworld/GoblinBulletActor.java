/*
 * A pooled goblin shot that works like the falling drop but with a 20 by 20 box and no tile
 * checks. Each frame it is removed once it is outside the viewport, then it moves by its speed and
 * syncs its collision box. On touching a hero who is not invincible, it calls the hero's lostHp
 * and removes itself. GoblinBulletPool creates shots bound to one map actor.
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

public class GoblinBulletActor extends Image implements Pool.Poolable {
	final static float SPEED=5.4f;
	Rectangle internal_bound = new Rectangle();
	Rectangle collision_bound = new Rectangle();
	ArrayList<MyCell> collision = new ArrayList<MyCell>();
	boolean renderShaper=false;
	
	TiledMapActor mTiledMapActor;
	float speedX,speedY;
	TextureRegion bullet;
	Hero mHero;
	public GoblinBulletActor(TiledMapActor mTiledMapActor){
		this.mTiledMapActor=mTiledMapActor;
		bullet=new TextureRegion(Assets.DrippingPlant_Drop);
		
		internal_bound.set(0, 0, 20, 20);
		collision_bound.set(0, 0, 20, 20);
		
		setSize(internal_bound.width, internal_bound.height);
		mHero = this.mTiledMapActor.getHero();
		
	}
	/**
	 * Speed starts at zero, so the bullet stays put until shoot gives it a downward 5.4 units per
	 * frame; movement is per call, not scaled by delta.
	 */
	public void act(float delta){
		super.act(delta);
		checkInScreen();
		moveBy(speedX,speedY);
		collision_bound.x=getX();
		collision_bound.y=getY();
		dealHeroCollision();
	}
	/**
	 * Keeps the collision box on the actor, so a freshly placed bullet is checked at its new spot.
	 */
	public void setPosition(float x,float y){
		super.setPosition(x, y);
		collision_bound.x=getX();
		collision_bound.y=getY();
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
		// The sprite batch must end before the shape renderer draws the debug outline, and begin
		// again after.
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
	public void shoot(float direction){
		speedY=-SPEED;
	}
	@Override
	public void reset() {
		remove();
	}
	static class GoblinBulletPool extends Pool<GoblinBulletActor>{
		TiledMapActor mTiledMapActor;
		public GoblinBulletPool(TiledMapActor mTiledMapActor){
			// The pool starts with room for 5 and keeps at most 10 freed bullets.
			super(5, 10);
			this.mTiledMapActor=mTiledMapActor;
		}
		@Override
		protected GoblinBulletActor newObject() {
			
			return new GoblinBulletActor(mTiledMapActor);
		}
		
	}
}
