/*
 * Makes two decorative effects: a one-shot glow that spins and shrinks before removing itself, and
 * a group of sparkle stars over an actor's bounds that each twinkle on an endless, randomly timed
 * loop.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.MyUtils;

public class ShineActor{	
	
	public static Image getXuanGuang(){
		Image xuanguang = new Image(Assets.xuanguang);
		MyUtils.setCenterOrigin(xuanguang);
		xuanguang.setScale(3);
		// Starts at scale 3, then after 0.5 s shrinks by 2.5 over 0.5 s to scale 0.5, ending with
		// the 1 s spin; removeActor then detaches it.
		xuanguang.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(360, 1f),
				Actions.delay(.5f, Actions.scaleBy(-2.5f,-2.5f,.5f)))
				,Actions.removeActor()));
		return xuanguang;
	}
	
	public static Group getShineStar(int num,Actor actor){
		Group shine = new Group();
		shine.setSize(actor.getWidth(), actor.getHeight());
		shine.setPosition(actor.getX(), actor.getY());
		for(int i =0; i < num;i++){
			shine.addActor(new ShineStar(actor.getWidth(), actor.getHeight()));
		}
		return shine;
	}
	
	public static class ShineStar extends Image{
		float mHalfWidth,mHalfHeight;
		public ShineStar(float width,float height) {
			super(Assets.particle_star);
			MyUtils.setCenterOrigin(ShineStar.this);
			setTouchable(Touchable.disabled);
			mHalfWidth = width / 2f;
			mHalfHeight = height / 2f;
			addAction(Actions.forever(Actions.rotateBy(360, 3)));
			
		}
		

		@Override
		public void act(float delta) {
			super.act(delta);
			// The forever rotation is the only lasting action, so a count of one means the twinkle
			// sequence has finished, or has not yet started on the first frame.
			if(getActions().size == 1){
				restart();
			}
		}
		
		float validRate = .7f;
		public void restart(){
			setPosition(mHalfWidth + MathUtils.random(-mHalfWidth * validRate,mHalfWidth * validRate),
					mHalfHeight + MathUtils.random(-mHalfHeight * validRate,mHalfHeight * validRate));
			setScale(0);
			// MathUtils.random(4) returns a whole number from 0 to 4, so each cycle lasts 2 to 6
			// seconds.
			float delay = MathUtils.random(4);
			addAction(Actions.sequence(
					Actions.scaleTo(1, 1, 1)
					,Actions.scaleTo(0,0,1)
					,Actions.delay(delay)
					)
			);
		}
		
	}
}
