/*
 * Checks the menu by tapping its buttons. The privacy and feedback buttons open Android dialogs,
 * read through Robolectric's shadows. The music and sound buttons write their prefs, and a new
 * MenuScreen must show them still off. Start leads to the map, and BACK finishes the activity
 * after saving the player record.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cjml.cltd.mi.R;
import com.garronex.game.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/**
 * The menu's buttons as the player taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuButtons() {
		Device d = Device.start();
		Group root = d.toMenu().mStage.getRoot();
		assertNotNull("title", Device.find(root, Assets.title));
		d.tap(Device.find(root, Assets.btn_privacy));
		// The privacy button opens a PrivacyDialog whose text view holds clickable links; the
		// first link must run from its start to the end of the text.
		Dialog privacy = ShadowDialog.getLatestDialog();
		assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
		CharSequence text = ((TextView) privacy.findViewById(R.id.wv)).getText();
		ClickableSpan[] links = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
		assertEquals("《小米游戏服务隐私政策》", text.subSequence(((Spanned) text).getSpanStart(links[0]), text.length()).toString());
		privacy.dismiss();

		d.tap(Device.find(root, Assets.btn_feed));
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tv_title)).getText().toString());

		// Turning music off writes MUSIC_ON as false and stops the menu music.
		d.tap(Device.find(root, Assets.btn_music[0]));
		assertFalse(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		assertFalse(Assets.music_menu.isPlaying());
		d.tap(Device.find(root, Assets.btn_sound[0]));
		assertFalse(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		// A new MenuScreen must show the off images (index 1) for both buttons, read back from the
		// prefs.
		MyGame.mGame.setScreen(new MenuScreen());
		root = ((MenuScreen) MyGame.mGame.getScreen()).mStage.getRoot();
		assertNotNull("kept off", Device.find(root, Assets.btn_music[1]));
		assertNotNull(Device.find(root, Assets.btn_sound[1]));

		d.tap(Device.find(root, Assets.btnStart));
		assertTrue(MyGame.mGame.getScreen() instanceof MapScreen);
	}

	@Test
	public void backKeyExits() {
		Device d = Device.start();
		MenuScreen menu = d.toMenu();
		MyGame.info.x_gem = 1234;
		// BACK finishes the activity and saves MyGame.info first, so a fresh read from disk has
		// the 1234 gems.
		menu.mStage.keyDown(Keys.BACK);
		assertTrue(d.activity.isFinishing());
		assertEquals("kept on disk", 1234, MyGame.mGame.getGameinfo().x_gem);
	}
}
