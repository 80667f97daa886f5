package com.game.theflash;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A screen whose top group takes the dialogs that pop up over it.
 */
public interface MyScreen extends Screen {
	/**
	 * A screen that is current when a gem video pays out must implement this, or the cast fails.
	 */
	public Group getTopGroup();
}
