/*
 * Checks the map's shop. The gem "+" opens the gem packs, paid through the store platform's test
 * switch MiCommplatform.setPaid: unpaid adds nothing, paid adds the first pack's gems and shows a
 * popup. The HP "+" buys full HP for 3000 gems.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyImageButton;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map's gem shop paid through the store, and HP bought with gems.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Returns the first direct child of root that is a MyImageButton placed exactly at x, or null
	 * if there is none.
	 */
	static Actor buttonAt(Group root, float x) {
		for (Actor actor : root.getChildren()) {
			if (actor instanceof MyImageButton && actor.getX() == x) return actor;
		}
		return null;
	}

	@Test
	public void gemPacksAndHp() {
		Device d = Device.start();
		d.toMenu();
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() / 1000).flush();
		MyGame.info.x_HP = 1;
		MyGame.info.x_HP_second = System.currentTimeMillis() / 1000;
		MapScreen map = MapTest.openMap(d);
		Group root = map.stage.getRoot();
		int gems = MyGame.info.x_gem;

		// x 296 + 28 + 89 = 413 is the gem "+" button; btnBlank in the shop buys the first pack.
		d.tap(buttonAt(root, 296 + 28 + 89));
		d.frames(12);
		d.tap(Device.find(root, Assets.btnBlank));
		d.frames(2);
		assertNull("the waiting overlay goes", Device.find(root, Assets.waiting));
		assertEquals("unpaid adds nothing", gems, MyGame.info.x_gem);

		// Paid, the same tap adds ADD_GEM_NUM[0] gems.
		MiCommplatform.setPaid(true);
		d.tap(Device.find(root, Assets.btnBlank));
		d.frames(2);
		assertEquals(gems + IActivityRequestHandler.ADD_GEM_NUM[0], MyGame.info.x_gem);
		assertNotNull("the diamonds popup", Device.find(root, Assets.effRound));
		d.frames(12);
		// The popup is the newest child of root, so its close button is closed before the shop's.
		d.tap(Device.find((Group) root.getChildren().peek(), Assets.btnClose));
		d.tap(Device.find(root, Assets.btnClose));

		gems = MyGame.info.x_gem = 5000;
		assertTrue("the HP timer shows beside the HP \"+\"", map.hpTimeLabel.isVisible());
		// x 89 + 28 + 89 = 206 is the HP "+" button; the buy button is the second child of the
		// window's second child.
		d.tap(buttonAt(root, 89 + 28 + 89));
		d.frames(12);
		Group window = (Group) ((Group) root.getChildren().peek()).getChild(1);
		d.tap(window.getChild(1));
		assertEquals(Settings.MAX_HP, MyGame.info.x_HP);
		assertEquals(gems - 3000, MyGame.info.x_gem);
	}
}
