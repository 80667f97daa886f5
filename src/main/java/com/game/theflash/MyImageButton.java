/*
 * Turns an image into a button whose action fires on release, so a press that slides off the image
 * before lifting does nothing.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welladex.myworld.Assets;

/**
 * Image button: plays the button sound and runs its action when released inside.
 */
public class MyImageButton extends Image {

	MyAction action = null;

	public MyImageButton(TextureRegion region) {
		super(region);
		this.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// hit() gets the release point in the image's own coordinates and is null once the
				// finger has left it; with no action set, no sound plays either.
				if (hit(x, y, true) != null && action != null) {
					MyUtils.playSound(Assets.sound_btnDown);
					action.doSomething();
				}
			}
		});
	}

	public void setAction(MyAction action) {
		this.action = action;
	}
}
