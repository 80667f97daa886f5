/*
 * Checks where GameInfo comes from. A fresh boot has 500 gems, full HP and 100 levels. Once a
 * local info.txt naming two levels exists, getGameinfo reads it and pads levs to 100, each
 * numbered by its index, and saveGameinfo writes MyGame.info back so the next read sees the
 * change.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * info.txt: the bundled default at first, the local copy once there is one, always 100 levels.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoFileTest {

	@Test
	public void localCopyFirstAndPaddedTo100() {
		Device d = Device.start();
		d.toMenu();
		assertEquals(500, MyGame.info.x_gem);
		assertEquals(Settings.MAX_HP, MyGame.info.x_HP);
		assertEquals(100, MyGame.info.levs.length);

		Gdx.files.local("info.txt").writeString("{x_HP:3,x_gem:1234,levs:[{level:0,starNum:3},{level:1,starNum:2}]}", false);
		GameInfo info = MyGame.mGame.getGameinfo();
		assertEquals(1234, info.x_gem);
		assertEquals(100, info.levs.length);
		assertEquals(3, info.getStarsInLevel(0));
		assertEquals(2, info.getStarsInLevel(1));
		assertEquals(99, info.levs[99].level);

		MyGame.info = info;
		info.x_gem = 77;
		MyGame.saveGameinfo();
		assertEquals(77, MyGame.mGame.getGameinfo().x_gem);
	}
}
