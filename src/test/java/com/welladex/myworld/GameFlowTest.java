/*
 * Drives a level's windows the way a player would, through the test Device helper, which boots the
 * game, runs frames and taps actors found by their asset. Each test starts a fresh Device, opens a
 * level (with MyGame.mapToGame or d.play) and taps the window's buttons. It then checks the
 * GameData flags isStart, isPause and isFinish, the hero's HP and the saved player record in
 * MyGame.info. Frames run between taps so that windows shown over time exist before Device.find
 * looks for them.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The windows of a level: start gift, pause, success, revive and fail.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	@Test
	public void giftVideoGivesTheStartBonus() {
		Device d = Device.start();
		d.toMenu();
		MyGame.mapToGame(new GameScreen(0));
		// The switch to the game screen is not immediate, so frames run until it is current before
		// it is cast.
		d.until(() -> MyGame.mGame.getScreen() instanceof GameScreen);
		GameScreen game = (GameScreen) MyGame.mGame.getScreen();
		assertFalse("the gift window holds the start", game.mGameData.isStart);
		// The hero's place is kept so it can be put back once the monster check is done.
		float x = game.mHero.getX(), y = game.mHero.getY();
		MoveActor walker = game.monsters.get(0);
		// With the gift window open and isStart false, the hero stands on the first monster for
		// 120 frames and must lose no HP.
		game.mHero.setStart(walker.getX(), walker.getY());
		d.frames(120);
		assertEquals("no monster acts before the start", Hero.MAX_HP, game.mHero.currentHp);
		game.mHero.setStart(x, y);
		// The comment button in the gift window grants the start bonus: after two frames the level
		// has started, HP is MAX_HP + 1 and the gift is gone.
		d.tap(Device.find(game.getTopGroup(), Assets.btn_comment));
		d.frames(2);
		assertTrue(game.mGameData.isStart);
		assertEquals(Hero.MAX_HP + 1, game.mHero.currentHp);
		assertNull(Device.find(game.getTopGroup(), Assets.gift));
	}

	@Test
	public void pauseWindow() {
		Device d = Device.start();
		GameScreen game = d.play(0);
		// Standing at column 18 of the 54-pixel tiles, on row 2 (108 = 2 * 54), passes the
		// checkpoint that the revive below returns to.
		game.mHero.setStart(18 * 54, 108);
		d.frames(2);
		d.tap(Device.find(game.getTopGroup(), Assets.btn_pause));
		assertTrue(game.mGameData.isPause);
		d.frames(12);
		d.tap(Device.find(game.getTopGroup(), Assets.btn_music[0]));
		assertFalse(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		d.tap(Device.find(game.getTopGroup(), Assets.btn_sound[0]));
		assertFalse(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		d.tap(Device.find(game.getTopGroup(), Assets.btnPauseContinue));
		assertFalse(game.mGameData.isPause);
		assertNull(game.getTopGroup().findActor(Settings.PAUSE_WINDOW));

		// The BACK key opens the pause window again, this time to test Restart.
		game.mStageFront.keyDown(com.badlogic.gdx.Input.Keys.BACK);
		d.frames(12);
		d.tap(Device.find(game.getTopGroup(), Assets.btnPauseRestart));
		d.frames(1);
		GameScreen again = (GameScreen) MyGame.mGame.getScreen();
		assertNotSame(game, again);
		assertEquals(0, again.level);
		d.frames(35);
		// Restart builds a new GameScreen for level 0, whose start window is closed before the
		// checkpoint is passed again.
		d.tap(Device.find(again.getTopGroup(), Assets.btnClose));
		again.mHero.setStart(18 * 54, 108);
		d.frames(2);
		// A y of -60 is below the map, so the hero dies; 20 frames later the revive window's
		// btnYes is tapped.
		again.mHero.setStart(5 * 54, -60);
		d.frames(20);
		d.tap(Device.find(again.getTopGroup(), Assets.btnYes));
		d.frames(2);
		// 18 * 54 + 7 = 979, the x at which the checkpoint at column 18 stores the return point.
		assertEquals("revived at the checkpoint passed again", 18 * 54 + 7, again.mHero.getX(), 0.01);
		d.tap(Device.find(again.getTopGroup(), Assets.btn_pause));
		d.frames(12);
		d.tap(Device.find(again.getTopGroup(), Assets.btnPauseMenu));
		assertTrue(MyGame.mGame.getScreen() instanceof MapScreen);
	}

	@Test
	public void winningOpensTheSuccessWindow() {
		Device d = Device.start();
		GameScreen game = d.play(0);
		int gems = MyGame.info.x_gem;
		// Counting every coin of the level as collected makes the win worth three stars.
		game.mGameData.updateCoin(game.mGameData.total_coin);
		// At column 38 plus 20 pixels, walking right reaches the finish within five frames.
		game.mHero.setStart(38 * 54 + 20, 108);
		game.mHero.moveRight = true;
		d.frames(5);
		assertTrue(game.mGameData.isFinish);
		assertNotNull(Device.find(game.getTopGroup(), Assets.titleWin));
		assertEquals("3 stars", 3, MyGame.info.getStarsInLevel(0));
		assertEquals("3-star bonus", gems + 150, MyGame.info.x_gem);
		assertEquals("next level open", 1, MyGame.info.x_active_count);
		d.frames(60);
		assertNull("no comment prompt before level 6", Device.find(game.getTopGroup(), Assets.word_comment));

		d.tap(Device.find(game.getTopGroup(), Assets.btnContinue));
		GameScreen next = (GameScreen) MyGame.mGame.getScreen();
		assertEquals(1, next.level);
		// Level 1 is started by hand and given a stored best of 3 stars, so that a win with no
		// coins cannot lower it.
		next.mGameData.isStart = true;
		MyGame.info.levs[1].starNum = 3;
		next.win();
		assertEquals("a lower result keeps the best", 3, MyGame.info.getStarsInLevel(1));
		d.frames(60);
		d.tap(Device.find(next.getTopGroup(), Assets.btnMenu));
		assertTrue(MyGame.mGame.getScreen() instanceof MapScreen);
	}

	@Test
	public void commentPromptAfterLevelFive() {
		Device d = Device.start();
		// The comment prompt follows a win only from level index 6, as the previous test checks it
		// is absent after level 0.
		GameScreen game = d.play(6);
		game.win();
		d.frames(75);
		assertNotNull(Device.find(game.getTopGroup(), Assets.word_comment));
		// Showing the prompt leaves left_count at 5 in the prefs, and each further showComment
		// lowers it by one.
		assertEquals(5, Settings.prefs.getInteger("left_count", 0));
		PopWindow.showComment(game.getTopGroup(), 6);
		assertEquals(4, Settings.prefs.getInteger("left_count", 0));
	}

	@Test
	public void losingOpensReviveThenFail() {
		Device d = Device.start();
		GameScreen game = d.play(0);
		GameData data = game.mGameData;
		// With one second left, the clock runs out within 35 frames and ends the level.
		data.left_time = 1;
		d.frames(35);
		assertTrue(data.isFinish);
		d.frames(20);
		d.tap(Device.find(game.getTopGroup(), Assets.btnYes));
		d.frames(2);
		assertFalse("revived", data.isFinish);
		// A revive sets the clock to the CLOCK prop's value and closes the continue window.
		assertEquals(PropElement.getParam(PropActor.CLOCK), data.left_time);
		assertNull(Device.find(game.getTopGroup(), Assets.textContinue));

		// Falling off the map ends the level a second time; this time no revive is offered and the
		// game-over title shows.
		game.mHero.setStart(5 * 54, -60);
		d.frames(2);
		assertTrue(data.isFinish);
		assertNull("one revive a level", Device.find(game.getTopGroup(), Assets.textContinue));
		assertNotNull(Device.find(game.getTopGroup(), Assets.titleOver));

		d.frames(30);
		int gems = MyGame.info.x_gem;
		// btnGo plays the free gems video, worth 200 gems.
		d.tap(Device.find(game.getTopGroup(), Assets.btnGo));
		d.frames(12);
		assertEquals("free gems video", gems + 200, MyGame.info.x_gem);
		// A star is set in level 0's record so that Restart can be seen clearing it.
		MyGame.info.levs[0].stars[0] = 1;
		// The top group is kept before Restart replaces the screen, so the later finds still
		// search the old windows.
		Group dialogs = game.getTopGroup();
		d.tap(Device.find(dialogs, Assets.btnClose));
		d.tap(Device.find(dialogs, Assets.btnRestart));
		assertEquals("restart clears the record", 0, MyGame.info.levs[0].stars[0]);
		assertNotSame(game, MyGame.mGame.getScreen());
	}
}
