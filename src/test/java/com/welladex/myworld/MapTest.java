/*
 * Checks the level map, which the tests reach through openMap. They check the route's 100 level
 * numbers, HP regained over time, the daily reward and its gem counter, and the level dialog that
 * starts a level and costs one HP.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.ImageFont;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The level map: the route of 100 levels, HP regain, gems, the daily reward, the level dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * Counts the actors of the given type anywhere below the group, descending into nested groups;
	 * the group passed in is not counted itself.
	 */
	static int count(Group group, Class<?> type) {
		int n = 0;
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) n++;
			if (actor instanceof Group) n += count((Group) actor, type);
		}
		return n;
	}

	/**
	 * Puts a new MapScreen up and runs 12 frames before handing back whatever screen is then
	 * current.
	 */
	static MapScreen openMap(Device d) {
		MyGame.mGame.setScreen(new MapScreen());
		d.frames(12);
		return (MapScreen) MyGame.mGame.getScreen();
	}

	@Test
	public void mapHpGemsAndDailyReward() {
		Device d = Device.start();
		d.toMenu();
		long now = System.currentTimeMillis() / 1000;
		MyGame.info.x_HP = 2;
		// The last HP time is set two whole regain periods and 100 seconds back, so opening the
		// map adds 2 HP (2 to 4) and moves the time forward by whole periods only, leaving now -
		// 100.
		MyGame.info.x_HP_second = now - (2 * Settings.hpNeedTimes + 100);
		MapScreen map = openMap(d);
		RouteLine route = (RouteLine) ((ScrollPane) map.group.getChild(0)).getActor();
		assertEquals("100 levels on the route", 100, count(route, ImageFont.class));
		assertEquals("HP of two whole periods", 4, MyGame.info.x_HP);
		assertEquals(now - 100, MyGame.info.x_HP_second, 2);
		// One more whole period brings HP to MAX_HP, at which point scheduleHpTime returns
		// HIDE_TIME.
		MyGame.info.x_HP_second -= Settings.hpNeedTimes;
		assertEquals(MapScreen.HIDE_TIME, MapScreen.scheduleHpTime());
		assertEquals(Settings.MAX_HP, MyGame.info.x_HP);

		assertNotNull("daily reward", Device.find(map.stage.getRoot(), Assets.reward_bg));
		// The first open of the day pays RewardGolds[0] on top of the 500 starting gems; 60 frames
		// let the shown count catch up, and a second open pays nothing.
		assertEquals(500 + Settings.RewardGolds[0], MyGame.info.x_gem);
		d.frames(60);
		assertEquals("gems counted up", MyGame.info.x_gem, map.current_display_gold);
		map = openMap(d);
		assertNull("once a day", Device.find(map.stage.getRoot(), Assets.reward_bg));
		assertEquals(500 + Settings.RewardGolds[0], MyGame.info.x_gem);

		d.tap(map.btn_mapback);
		assertTrue(MyGame.mGame.getScreen() instanceof MenuScreen);
	}

	/**
	 * The middle of level 1's icon, under the level's stars.
	 */
	static void tapTorch(Device d, MapScreen map) {
		// The level icon is found by the texture temp2 holds for the first entry of Level_Type.
		d.tap(Device.find(map.group, Assets.temp2[MapScreen.Level_Type[0]]));
		d.frames(12);
	}

	@Test
	public void levelDialogStartsTheLevel() {
		Device d = Device.start();
		d.toMenu();
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() / 1000).flush();
		// With no HP, btnStart opens a buy-HP dialog next to the level dialog and the map stays
		// the screen.
		MyGame.info.x_HP = 0;
		MyGame.info.x_HP_second = System.currentTimeMillis() / 1000;
		MapScreen map = openMap(d);
		int children = map.stage.getRoot().getChildren().size;
		tapTorch(d, map);
		d.tap(Device.find(map.stage.getRoot(), Assets.btnStart));
		assertEquals("level dialog and buy-HP dialog", children + 2, map.stage.getRoot().getChildren().size);
		assertTrue(MyGame.mGame.getScreen() == map);

		MyGame.info.x_HP = Settings.MAX_HP;
		map = openMap(d);
		tapTorch(d, map);
		d.tap(Device.find(map.stage.getRoot(), Assets.btnStart));
		// A start with full HP costs one HP and restarts the regain timer at the current second (2
		// seconds of slack).
		assertEquals(Settings.MAX_HP - 1, MyGame.info.x_HP);
		assertEquals(System.currentTimeMillis() / 1000, MyGame.info.x_HP_second, 2);
		d.until(() -> MyGame.mGame.getScreen() instanceof GameScreen);
		assertEquals(0, ((GameScreen) MyGame.mGame.getScreen()).level);
		// Each actor on the loading stage is an Image whose texture must still have a nonzero GL
		// handle.
		for (Actor actor : MyGame.mGame.stage.getActors()) {
			Texture shown = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture();
			assertNotEquals("the loading stage shows no freed texture", 0, shown.getTextureObjectHandle());
		}
	}
}
