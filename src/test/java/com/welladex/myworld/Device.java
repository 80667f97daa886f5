package com.welladex.myworld;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garronex.game.MainActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the device's part for MainActivity under Robolectric: the surface calls, then frames of
 * 1/30 s each, and touches on the game view.
 */
public class Device {
	/**
	 * Every GL call does nothing. GL_VERSION reports OpenGL ES 2.0, other strings are empty, ints
	 * are 0, booleans false and everything else null.
	 */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (type == String.class) return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
				if (type == int.class) return 0;
				if (type == boolean.class) return false;
				return null;
			});

	static {
		// XiaomiAds.exitGameProcess ends with System.exit: here it ends the game, not the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// An exit is refused only when a com.garronex frame is on the stack; any other
				// exit goes through.
				for (StackTraceElement e : new Throwable().getStackTrace()) {
					if (e.getClassName().startsWith("com.garronex")) throw new SecurityException("exit " + status);
				}
			}
		});
	}

	public MainActivity activity;
	public AndroidGraphics graphics;

	/**
	 * Clears what a game of an earlier test left in static fields, then starts MainActivity.
	 */
	public static Device start() {
		// Static game state would otherwise carry over from the last test.
		MyGame.info = null;
		MyGame.isLoaded = false;
		MyGame.change_screen = false;
		MyGame.inGameScreen = false;
		Assets.assetManager = null;
		MiCommplatform.setPaid(false);
		// Every media source reports an empty MediaInfo, so sounds and music can be prepared
		// without real files.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Device device = new Device();
		device.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		device.surface();
		return device;
	}

	public void surface() {
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		// The screen is 1280 x 720; touch flips y against the same 720.
		graphics.onSurfaceChanged(GL, 1280, 720);
		Settings.prefs = Gdx.app.getPreferences(Settings.pref_file);
	}

	public void frame() {
		try {
			Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			last.setAccessible(true);
			// Backdates the last frame by 34 ms, so each frame sees a delta of about 1/30 s
			// whatever the wall clock did.
			last.setLong(graphics, System.nanoTime() - 34_000_000L);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		graphics.onDrawFrame(GL);
		// Runs posted main-thread work, such as dialogs and toasts, after every frame.
		ShadowLooper.idleMainLooper();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/**
	 * Frames until the condition holds; assets load on their own thread, so this waits up to a
	 * minute of wall-clock time.
	 */
	public void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60_000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			frame();
			try {
				// Gives the loading thread time to run between frames.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		if (!condition.getAsBoolean()) throw new AssertionError("not reached in a minute: screen "
				+ (MyGame.mGame == null ? null : MyGame.mGame.getScreen()) + ", loaded " + MyGame.isLoaded + ", assets "
				+ (Assets.assetManager == null ? null : Assets.assetManager.getProgress()) + ", signed in " + activity.isSignIn()
				+ ", splash " + (MyGame.mGame == null ? null : MyGame.mGame.showSplash));
	}

	public MenuScreen toMenu() {
		until(() -> MyGame.mGame != null && MyGame.mGame.getScreen() instanceof MenuScreen);
		return (MenuScreen) MyGame.mGame.getScreen();
	}

	/**
	 * The level as LevelDialog starts it, its gift window closed so that play begins.
	 */
	public GameScreen play(int level) {
		toMenu();
		MyGame.mapToGame(new GameScreen(level));
		until(() -> MyGame.mGame.getScreen() instanceof GameScreen);
		GameScreen game = (GameScreen) MyGame.mGame.getScreen();
		// 35 frames, just over a second, run before the close button is looked for.
		frames(35);
		tap(find(game.mStageFront.getRoot(), Assets.btnClose));
		return game;
	}

	/**
	 * A finger held on the actor for the given frames.
	 */
	public void hold(Actor actor, int count) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		frames(count);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
	}

	/**
	 * A finger down and up on the middle of the actor, in screen pixels, each followed by a frame.
	 */
	public void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
	}

	public void touch(int action, float x, float y) {
		View view = graphics.getView();
		long now = SystemClock.uptimeMillis();
		// Stage y grows upward and screen y grows downward, so 720 - y converts between them.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 720 - y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// Each touch gets its own frame, so the stage handles down and up separately.
		frame();
	}

	/**
	 * The first visible image under root that shows the region.
	 */
	public static Image find(Group root, TextureRegion region) {
		for (Actor actor : root.getChildren()) {
			// Hidden actors and everything under them are skipped.
			if (!actor.isVisible()) continue;
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) return (Image) actor;
			if (actor instanceof Group) {
				Image found = find((Group) actor, region);
				if (found != null) return found;
			}
		}
		return null;
	}
}
