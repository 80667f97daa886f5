/*
 * Shows one of two drawables, picked by setCheck, and runs a MyAction when a press is released
 * over the image. Clicking never changes the checked state by itself; the caller decides when to
 * call setCheck.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welladex.myworld.Assets;

public class CheckButton extends Image {
	
	MyAction action = null;
	boolean isActivited = false;
	
	Drawable enableDrawable;
	Drawable disableDrawable;
	
	public CheckButton(Drawable ableDrawable, Drawable disableDrawable){
		super(ableDrawable);
		enableDrawable = ableDrawable;
		this.disableDrawable = disableDrawable;
		
		this.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				// hit with local coordinates checks that the release point is still within the
				// image, so dragging off before lifting cancels the click; nothing runs until
				// setAction supplies an action.
				if(hit(x, y, true) != null && action!=null){
					MyUtils.playSound(Assets.sound_btnDown);
					action.doSomething();
				}
			}});
	}
	
	public CheckButton(TextureAtlas.AtlasRegion region) {
		this(new TextureRegionDrawable(region), new TextureRegionDrawable(region));
		
	}
	
	/**
	 * Reads only the first two regions: fewer than two throws ArrayIndexOutOfBoundsException, and
	 * any extras are ignored.
	 */
	public CheckButton(TextureAtlas.AtlasRegion... regions){
		this( new TextureRegionDrawable(regions[0]), new TextureRegionDrawable(regions[1]));
	}
	
	public CheckButton(TextureAtlas.AtlasRegion region1, TextureAtlas.AtlasRegion region2) {
		this(new TextureRegionDrawable(region1), new TextureRegionDrawable(region2));
	}

	public void setAction(MyAction action){
		this.action = action;
	}
	
	public void setCheck(boolean isOn){
		isActivited = isOn;
		setDrawable(isActivited?enableDrawable:disableDrawable);
	}
	

}
