/*
 * Image actor that plays a frame animation by swapping the region of its own drawable as draw
 * advances a clock. Both constructors build the Animation and hand the first frame to init, which
 * sizes the actor, sets looping playback and installs a click listener. Draw moves stateTime
 * forward by the frame delta unless stopped, and can detach the actor once the frames have run
 * through. setAction supplies an Action that each release inside the bounds restarts.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.welladex.myworld.Assets;

public class MyAnimation extends Image {
	Animation<TextureRegion> animation;
	float stateTime;
	TextureRegionDrawable drawable;
	Action mAction;
	
	boolean stopAnimation = false;
	boolean mRemove = false;
	
	boolean isClickable = false;
	
	public MyAnimation (float frameDuration, Array<TextureRegion> keyFrames) {
		animation = new Animation<TextureRegion>(frameDuration, keyFrames);
		stateTime = 0f;
		init(animation.getKeyFrame(0f));
	}
	
	public MyAnimation(float frameDuration, TextureRegion... regions){
		animation = new Animation<TextureRegion>(frameDuration, regions);
		stateTime = 0f;
		
		init(regions[0]);
	}
	
	private void init(TextureRegion region){
		// A temporary Image is built only to read the region's size.
		Image im = new Image(region);
		drawable = new TextureRegionDrawable(region);
		setDrawable(drawable);
		setSize(im.getWidth(), im.getHeight());
		MyUtils.setCenterOrigin(this);
		setPlayMode(Animation.PlayMode.LOOP);
		
		addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				
				if(isClickable){
					// Grows only when clickable; touchUp shrinks back only then too.
					addAction(Actions.scaleBy(0.1f, 0.1f,0.1f));
				}
				// Returning true claims the touch, so touchUp is delivered for it.
				return true;
			}
			
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				// The action runs only if released inside the bounds; the same Action instance is
				// kept out of the pool and restarted on every click.
				if(hit(x, y, true)!=null && mAction !=null)
				{
					MyUtils.playSound(Assets.sound_btnDown);
					mAction.setPool(null);
					mAction.restart();
					addAction(mAction);
				}
				if(isClickable) addAction(Actions.scaleBy(-0.1f, -0.1f,0.1f));
				
			}
		});
	}
	
	public void setSize(float width, float height){
		this.setWidth(width);
		this.setHeight(height);
	}
	
	public void setPlayMode(Animation.PlayMode playMode){
		animation.setPlayMode(playMode);
	}
	

	public void draw (Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(!stopAnimation){
			stateTime += Gdx.graphics.getDeltaTime();
			// The new region is set after super.draw, so it appears on the next frame.
			drawable.setRegion(animation.getKeyFrame(stateTime));
		}
		
		// isAnimationFinished compares only elapsed time with the frame count, so even in LOOP
		// mode removal happens after one pass: for example, 5 frames at 0.1 s are removed once
		// stateTime reaches 0.5.
		if(mRemove && isFinish())
		{
			this.remove();
			// clear drops the remaining actions and listeners after the actor is detached.
			this.clear();
		}
		
	}
	
	public void setClickable(boolean value)
	{
		isClickable = value;
	}
	
	public void setAction(Action action)
	{
		mAction = action;
	}
	
	/**
	 * Rewinds to the first frame without touching the stop flag, so a stopped animation stays on
	 * that frame.
	 */
	public void reset(){
		stateTime = 0;
		drawable.setRegion(animation.getKeyFrame(0f));
	}
	
	public boolean isFinish(){
		return animation.isAnimationFinished(stateTime);
	}
	
	public boolean isAnimationFinished(float time){
		return animation.isAnimationFinished(time);
	}

	public TextureRegion getKeyFrame(float time) {
		return animation.getKeyFrame(time);
	}

	public int getKeyFrameIndex(float time) {
		return animation.getKeyFrameIndex(time);
	}
	
	public void setStop(boolean stop){
		stopAnimation = stop;
	}
	
	public boolean isStop(){
		return stopAnimation;
	}
	
	public void setRemoveWhenFinish(boolean remove){
		mRemove = remove;
	}
}
