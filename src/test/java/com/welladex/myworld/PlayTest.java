/*
 * Plays level 0 through the on-screen HUD buttons, held or tapped for a given number of frames by
 * Device. Positions are in 54-pixel tiles and checked against the level's layout. The tests cover
 * walking and jumping, shooting a brick and a monster, being hurt, smashing a block with the head,
 * the checkpoint, pushing a box, props and a falling tile.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Playing level 1 (map level0.tmx) through the HUD buttons as the program shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void walksJumpsOntoTheLedgeAndCollects() {
		Device d = Device.start();
		GameScreen game = d.play(0);
		Hero hero = game.mHero;
		int time = game.mGameData.left_time;
		// Holding right for 45 frames walks until the ledge stops the hero at x 8 * 54 - 36 = 396,
		// picking up 3 of the level's 5 coins on the way.
		d.hold(Device.find(game.mStageFront.getRoot(), Assets.btn_right), 45);
		assertEquals("stopped by the ledge", 8 * 54 - 36, hero.getX(), 0.01);
		assertEquals(3, game.mGameData.collected_coin);
		assertEquals(5, game.mGameData.total_coin);

		// A jump with 14 frames of right lands the hero on the ledge at y 162 (3 * 54), where a
		// star is taken.
		d.tap(Device.find(game.mStageFront.getRoot(), Assets.btn_jump));
		d.hold(Device.find(game.mStageFront.getRoot(), Assets.btn_right), 14);
		d.until(() -> hero.onGround);
		assertEquals("on the ledge", 162, hero.getY(), 0.01);
		assertEquals(1, game.mGameData.star_num[0]);
		assertTrue("time counts down", game.mGameData.left_time < time);
	}

	@Test
	public void shootsABrickAndAMonsterAndGetsHurt() {
		Device d = Device.start();
		GameScreen game = d.play(0);
		Hero hero = game.mHero;
		MoveActor walker = game.monsters.get(0);
		// From column 10, the first shot smashes the brick at column 12, row 2, and the second
		// kills the walker, so two bullets are spent.
		hero.setStart(10 * 54, 108);
		d.tap(game.btn_shoot);
		d.frames(10);
		assertNull("the brick is smashed", game.mTiledMapActor.getCell(12, 2));
		d.tap(game.btn_shoot);
		d.frames(20);
		assertTrue(walker.isDead);
		d.until(() -> walker.getParent() == null);
		assertEquals(PropElement.getParam(PropActor.BULLET) - 2, game.mGameData.left_bullet);

		MoveActor other = game.monsters.get(game.monsters.size() - 1);
		// Standing on the last monster costs one HP and makes the hero invincible for a while.
		hero.setStart(other.getX(), 108);
		d.frames(2);
		assertEquals("a monster hurts", Hero.MAX_HP - 1, hero.currentHp);
		assertTrue(hero.invincible);

		// Taking away far more bullets than are left swaps the shoot button for the no-bullet one.
		game.mGameData.updateBullet(-100);
		assertFalse(game.btn_shoot.isVisible());
		assertTrue(game.btn_nobullet.isVisible());
	}

	@Test
	public void blocksAndProps() {
		Device d = Device.start();
		GameScreen game = d.play(0);
		Hero hero = game.mHero;
		// Jumping from 9 pixels past column 5 hits the question block at (5, 5) from below and
		// leaves the one at (4, 5).
		hero.setStart(5 * 54 + 9, 108);
		d.tap(Device.find(game.mStageFront.getRoot(), Assets.btn_jump));
		d.frames(30);
		assertNull("the question block is smashed by the head", game.mTiledMapActor.getCell(5, 5));
		assertNotNull(game.mTiledMapActor.getCell(4, 5));

		hero.setStart(18 * 54, 108);
		d.frames(2);
		assertEquals("checkpoint", 18 * 54 + 7, game.mGameData.lastX, 0.01);

		hero.setStart(19 * 54, 108);
		// Three frames of right from column 19 push the box from column 20 to 21.
		d.hold(Device.find(game.mStageFront.getRoot(), Assets.btn_right), 3);
		assertTrue("the box is pushed", game.mTiledMapActor.hasBoxAt(21, 2));
		assertFalse(game.mTiledMapActor.hasBoxAt(20, 2));

		// Five bullets are spent first so the bullet prop visibly restores the count; columns 22
		// and 23 hold the clock and bullet props.
		game.mGameData.updateBullet(-5);
		int time = game.mGameData.left_time;
		hero.setStart(22 * 54, 108);
		d.frames(2);
		hero.setStart(23 * 54, 108);
		d.frames(2);
		assertEquals(time + PropElement.getParam(PropActor.CLOCK), game.mGameData.left_time);
		assertEquals(PropElement.getParam(PropActor.BULLET), game.mGameData.left_bullet);

		// Dropped at y 270 (5 * 54) onto the tile at (24, 4), the hero stands on it until the tile
		// goes, then falls to the ground at 108.
		hero.setStart(24 * 54 + 20, 270);
		d.frames(2);
		assertTrue(hero.onGround);
		d.until(() -> game.mTiledMapActor.getCell(24, 4) == null);
		d.until(() -> hero.getY() == 108);
	}
}
