/*
 * Checks the rules the play is built on, mostly without running frames. MyCell's slope angles and
 * base sizes are read from tile ids. Smashing breaks bricks, leaves ground and moves boxes through
 * MoveBox. GameData turns coins into stars, stores collected stars and counts the clock down in
 * whole seconds.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the play rests on: MyCell's slopes and smashing, MoveBox's blocked moves, GameData's
 * stars and clock.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Builds a MyCell around a fresh map cell whose tile carries the given id, since the slope
	 * queries depend only on that id.
	 */
	static MyCell cell(int id) {
		StaticTiledMapTile tile = new StaticTiledMapTile(new TextureRegion());
		tile.setId(id);
		return new MyCell(new TiledMapTileLayer.Cell().setTile(tile), 1, 2);
	}

	@Test
	public void slopes() {
		// Expected angles are in radians: atan(0.5) ≈ 0.4636, the mirrored slope π minus it, and
		// the steep one π/2 plus it.
		double deg30 = Math.atan(0.5);
		assertEquals(deg30, cell(MyCell.SLOP_30A).getAngle(), 1e-6);
		assertEquals(Math.PI - deg30, cell(MyCell.SLOP_150B).getAngle(), 1e-6);
		assertEquals(Math.PI / 2 + deg30, cell(MyCell.SLOP_120A).getAngle(), 1e-6);
		assertEquals(3 * Math.PI / 4, cell(MyCell.BRIDGE_SLOP_135).getAngle(), 1e-6);
		// Id 6 is not a slope, so its angle is 0.
		assertEquals(0, cell(6).getAngle(), 0);
		// 27 is half of a 54-pixel tile.
		assertEquals(27, cell(MyCell.SLOP_60B).getBaseWidth());
		assertEquals(0, cell(MyCell.SLOP_60A).getBaseWidth());
		assertEquals(27, cell(MyCell.SLOP_30B).getBaseHight());
		assertEquals(27, cell(MyCell.BRIDGE_SLOP_150A).getBaseHight());
		assertTrue(cell(MyCell.BRIDGE_SLOP_45).isBottomSlop());
		assertFalse(cell(MyCell.TOP_SLOP_45).isBottomSlop());
		assertTrue(cell(MyCell.TOP_SLOP_45).isTopSlop());
	}

	@Test
	public void heroFollowsTheSlopes() {
		Device d = Device.start();
		GameScreen game = d.play(1);
		Hero hero = game.mHero;
		// Level 1 has a hole at (4, 1).
		assertNull("the hole under the dead zone", game.mTiledMapActor.getCell(4, 1));
		// Starting 30 pixels before column 6 and walking right for 40 frames, the hero must never
		// drop below the ground at 108, and must peak near 162 (within 4) on the hump.
		hero.setStart(6 * 54 - 30, 108);
		hero.moveRight = true;
		float top = 0;
		for (int i = 0; i < 40; i++) {
			d.frame();
			top = Math.max(top, hero.getY());
			assertTrue("never sinks into the ground", hero.getY() >= 108);
		}
		assertEquals("over the hump's top", 162, top, 4);
		d.until(() -> hero.getX() > 10 * 54);
		assertEquals(108, hero.getY(), 0.01);
	}

	@Test
	public void smashingAndMoveBoxes() {
		Device d = Device.start();
		GameScreen game = d.play(0);
		TiledMapActor map = game.mTiledMapActor;
		int children = game.world.getChildren().size;
		// Hit from below, the brick at (4, 5) leaves the map and adds four stone actors to the
		// world.
		map.getCell(4, 5).smash(game.world, MarioUtil.HIT_POSITION.BOTTOM);
		assertNull("a brick breaks", map.getCell(4, 5));
		assertEquals("into four stones", children + 4, game.world.getChildren().size);
		assertFalse(map.getCell(8, 2).isSmashable());
		map.getCell(8, 2).smash(game.world, MarioUtil.HIT_POSITION.BOTTOM);
		assertNotNull("ground stays", map.getCell(8, 2));

		// The box at (20, 2) can be smashed, but a hit from the top is blocked by the ground
		// beneath it.
		MyCell box = map.getCell(20, 2);
		assertTrue(box.isSmashable());
		assertFalse("ground under the box blocks", box.mMoveBox.hitFrom(MoveBox.TOP));
		// Each hit from the right pushes it one column left; of the ten hits, only seven move it,
		// from 20 to 13, because column 12 is taken.
		for (int i = 0; i < 10; i++) box.smash(game.world, MarioUtil.HIT_POSITION.RIGHT);
		assertEquals("pushed left up to the brick", 13, box.col);
		assertTrue(map.hasBoxAt(12, 2));
		assertTrue(map.hasBoxAt(13, 2));
		assertEquals(13, box.mMoveBox.col);
		// A hit from below lifts the box to row 3 and frees (13, 2).
		box.smash(game.world, MarioUtil.HIT_POSITION.BOTTOM);
		assertEquals("a head hit lifts it", 3, box.row);
		assertFalse(map.hasBoxAt(13, 2));
	}

	@Test
	public void starsAndClock() {
		Device d = Device.start();
		GameScreen game = d.play(0);
		GameData data = game.mGameData;
		// Level 0 has 5 coins: 0 or 2 coins give one star, 3 give two and all 5 give three.
		int[] coins = { 0, 2, 3, 5 };
		int[] stars = { 1, 1, 2, 3 };
		for (int i = 0; i < coins.length; i++) {
			data.collected_coin = coins[i];
			assertEquals(stars[i], data.getStars());
		}
		// A level without coins still gives one star.
		data.total_coin = 0;
		data.collected_coin = 0;
		assertEquals("no coins in the level", 1, data.getStars());

		// collectStar counts from 1, so star 2 is stored at index 1 of the level's record.
		data.collectStar(2);
		assertEquals("kept in the level's record", 1, MyGame.info.levs[0].stars[1]);

		int time = data.left_time;
		// Time builds up across calls: 0.6 seconds changes nothing, a second 0.6 makes 1.2 and
		// takes one second off, and while paused 2 seconds take nothing.
		data.updateTime(0.6f);
		assertEquals(time, data.left_time);
		data.updateTime(0.6f);
		assertEquals("one whole second", time - 1, data.left_time);
		data.isPause = true;
		data.updateTime(2f);
		assertEquals(time - 1, data.left_time);
		data.isPause = false;
		// Below ten seconds, a tick makes the clock icon shake.
		data.left_time = 9;
		data.updateTime(1f);
		assertTrue("the clock shakes under ten seconds", game.icon_clock.hasActions());
	}
}
