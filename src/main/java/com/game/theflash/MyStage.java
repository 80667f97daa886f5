package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welladex.myworld.Settings;

/**
 * Stage laid out on 1280x720, stretched to the screen; key downs go to the key action first.
 */
public class MyStage extends Stage {

	public interface MyKeyAction {
		public void keyDownAction(int keyCode);
	}

	MyKeyAction myKeyAction;

	public MyStage() {
		// The view is stretched, not letterboxed, so other aspect ratios distort the picture.
		super(new StretchViewport(Settings.WIDTH, Settings.HEIGHT));
	}

	public void setMyKeyAction(MyKeyAction action) {
		myKeyAction = action;
	}

	@Override
	public boolean keyDown(int keyCode) {
		// The key action runs before the stage dispatches the key and cannot stop that dispatch.
		if (myKeyAction != null) {
			myKeyAction.keyDownAction(keyCode);
		}
		return super.keyDown(keyCode);
	}
}
