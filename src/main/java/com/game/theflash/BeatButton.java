/*
 * Shows an image that pulses forever and runs a caller-supplied action on itself each time a press
 * is released. The constructor queues a looping grow-then-shrink sequence and adds a click
 * listener. touchDown only plays a sound. touchUp restarts and re-adds the one Action passed in,
 * so the same instance serves every release.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welladex.myworld.Assets;

public class BeatButton extends Image {
	
	/**
	 * Seconds for each half of the pulse, so one full grow-and-shrink cycle takes 2 seconds.
	 */
	float duration = 1f;
	float delta = 0.08f;
	TextureRegionDrawable normalDrawable;
	
	public BeatButton(TextureRegion region, Action futureAction){
		super(region);
		normalDrawable = new TextureRegionDrawable(region);
		
		// Growing by delta and then shrinking by the same amount keeps the scale bounded: from
		// scale 1 it swings between 1 and 1.08 and does not drift.
		ScaleByAction s1 = Actions.scaleBy(delta, delta, duration, Interpolation.sine);
		ScaleByAction s2 = Actions.scaleBy(-delta, -delta, duration, Interpolation.sine);
		
		addAction(Actions.forever(new SequenceAction(s1,s2)));
		
		MyUtils.setCenterOrigin(this);
		
		this.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				// Returning true below claims the touch, so this listener also receives the
				// matching touchUp.
				super.touchDown(event, x, y, pointer, button);
				
				MyUtils.playSound(Assets.sound_btnDown);
				
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				
				// Runs on every release, even outside the bounds; the same Action instance is
				// kept out of the pool and restarted on each release.
				futureAction.setPool(null);
				futureAction.restart();
				addAction(futureAction);
			}
		});
	}
}
