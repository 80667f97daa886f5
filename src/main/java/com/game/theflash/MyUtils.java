/*
 * Static helpers shared by the screens: rectangle overlap, logging, time text, texture loading,
 * scene2d effect actions, and the music and sound switches kept in Settings.prefs. The switch
 * buttons write the same two preference keys that playSound and playBgMusic check before each
 * play, so a change takes effect on the next call.
 */
package com.game.theflash;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.welladex.myworld.Settings;

public class MyUtils {

	/**
	 * The overlap of two rectangles, or null when they do not overlap.
	 */
	public static Rectangle Intersect(Rectangle a, Rectangle b) {
		float x = Math.max(a.x, b.x);
		float y = Math.max(a.y, b.y);
		float right = Math.min(a.x + a.width, b.x + b.width);
		float top = Math.min(a.y + a.height, b.y + b.height);
		// Edges that only touch count as no overlap; for (0,0,10,10) and (5,5,10,10) the result is
		// (5,5,5,5).
		if (right <= x || top <= y) return null;
		return new Rectangle(x, y, right - x, top - y);
	}

	/**
	 * Logs the Java heap at debug level; called every frame, so nothing is built unless it shows.
	 */
	public static void MEM_LOG() {
		if (Gdx.app.getLogLevel() >= Application.LOG_DEBUG) {
			Gdx.app.debug(Settings.TAG, "java heap: " + Gdx.app.getJavaHeap());
		}
	}

	public static void log(String msg) {
		Gdx.app.debug(Settings.TAG, msg);
	}

	/**
	 * Seconds as mm:ss.
	 */
	public static String convertTime(int seconds) {
		// 125 gives "02:05"; minutes are not capped, so 6000 gives "100:00".
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static Texture getBgTexture(String name) {
		return new Texture(Gdx.files.internal(Settings.bgpath + name));
	}

	/**
	 * The gems of the given login day, 1 to 5.
	 */
	public static int getRewardGold(int day) {
		// Day 1 reads index 0; a day of 0 or less throws.
		return Settings.RewardGolds[day - 1];
	}

	/**
	 * Cuts a region into count equal pieces side by side.
	 */
	public static TextureRegion[] getSplitTextureRegions(TextureRegion region, int count) {
		// Only the first row is kept; a width of 310 cut into 3 gives 103-wide pieces and drops
		// the last unit, and a count of 0 throws.
		return region.split(region.getRegionWidth() / count, region.getRegionHeight())[0];
	}

	public static Action getJellyAction() {
		// Squash, stretch, then settle back to 1 in 0.3 s; scaling is about the origin, so
		// setCenterOrigin keeps it centred.
		return Actions.sequence(Actions.scaleTo(1.2f, 0.8f, 0.1f), Actions.scaleTo(0.9f, 1.1f, 0.1f),
				Actions.scaleTo(1, 1, 0.1f));
	}

	public static Action getScaleUpAction() {
		// The first step is instant, so the actor pops from 0.1 up to 1.2 and settles at 1 in 0.3
		// s.
		return Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.scaleTo(1.2f, 1.2f, 0.2f),
				Actions.scaleTo(1, 1, 0.1f));
	}

	public static Action getShakeAction() {
		// The rotations sum to zero, so the actor ends at its starting angle after 0.2 s.
		return Actions.sequence(Actions.rotateBy(10, 0.05f), Actions.rotateBy(-20, 0.1f), Actions.rotateBy(10, 0.05f));
	}

	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	public static void setScreenCenter(Actor actor) {
		// Centres in the Settings.WIDTH by Settings.HEIGHT layout units of the stage, not in
		// screen pixels.
		actor.setPosition((Settings.WIDTH - actor.getWidth()) / 2, (Settings.HEIGHT - actor.getHeight()) / 2);
	}

	public static boolean isMusicOn() {
		// A missing key counts as on, so music and sound are both on at first run.
		return Settings.prefs.getBoolean(Settings.MUSIC_ON, true);
	}

	public static boolean isSoundOn() {
		return Settings.prefs.getBoolean(Settings.SOUND_ON, true);
	}

	public static void playSound(Sound sound) {
		if (sound != null && isSoundOn()) sound.play();
	}

	public static void playBgMusic(Music music) {
		if (music != null && isMusicOn()) {
			music.setLooping(true);
			music.play();
		}
	}

	public static void stopMusic(Music music) {
		if (music != null) music.stop();
	}

	/**
	 * The button shows the stored music setting; a tap flips it, stores it and starts or stops the
	 * music.
	 */
	public static void initMusicBtn(final CheckButton button, final Music music) {
		button.setCheck(isMusicOn());
		button.setAction(new MyAction() {
			@Override
			public void doSomething() {
				boolean on = !isMusicOn();
				// playBgMusic reads the setting again, so the new value is stored and flushed
				// before it is called; the value is taken from the stored setting, not from the
				// button.
				Settings.prefs.putBoolean(Settings.MUSIC_ON, on);
				Settings.prefs.flush();
				button.setCheck(on);
				if (on) playBgMusic(music);
				else stopMusic(music);
			}
		});
	}

	public static void initSoundBtn(final CheckButton button) {
		button.setCheck(isSoundOn());
		button.setAction(new MyAction() {
			@Override
			public void doSomething() {
				boolean on = !isSoundOn();
				Settings.prefs.putBoolean(Settings.SOUND_ON, on);
				Settings.prefs.flush();
				button.setCheck(on);
			}
		});
	}
}
