/*
 * Walks the program's start from the splash activity to the game's menu. The privacy dialog is
 * agreed to, and the next activity started must be MainActivity. Device then boots the game to its
 * MenuScreen, and the loading stage must show exactly one tip and the loading word.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.cjml.cltd.mi.R;
import com.garronex.game.LandSplashActivity;
import com.garronex.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: the launcher, the privacy dialog agreed to, the splash ad, then the game
 * in MainActivity booted to its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void startsToTheMenu() {
		Application app = RuntimeEnvironment.getApplication();
		// READ_PHONE_STATE is granted before the splash activity is created and run through its
		// lifecycle.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Robolectric.buildActivity(LandSplashActivity.class).setup();
		// Agreeing in the privacy dialog is what starts the next activity, read from the
		// application's queue of started activities.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
		System.out.println("privacy dialog agreed; next: " + shadowOf(app).peekNextStartedActivity());
		assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().equals(MainActivity.class.getName()));

		Device device = Device.start();
		MenuScreen menu = device.toMenu();
		System.out.println("the game came up on " + menu.getClass().getSimpleName() + " with "
				+ menu.mStage.getActors().size + " actors; gems " + MyGame.info.x_gem + ", HP " + MyGame.info.x_HP);
		assertTrue(menu.mStage.getActors().size > 5);
		int tips = 0;
		// The loading stage shows one of the tips, so exactly one must be found on it.
		for (int i = 0; i < Assets.tips.length; i++) {
			if (Device.find(MyGame.mGame.stage.getRoot(), Assets.tips[i]) != null) tips++;
		}
		assertEquals("the loading screen showed one tip", 1, tips);
		assertNotNull(Device.find(MyGame.mGame.stage.getRoot(), Assets.word_loading));
	}
}
