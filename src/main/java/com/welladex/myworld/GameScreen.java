/*
 * Runs one level on three stages drawn back to front: the background, the map world, and the HUD
 * with its windows. show builds the data, map, hero, monsters and props in order and gives input
 * only to the front stage; render acts all three stages, advances the level clock, moves the
 * camera after the hero, then draws. Win, game over and video rewards go through the mGameData
 * flags isStart, isFinish and hasRevived, and mGameData is also handed to the PopWindow windows.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

/**
 * One level: the map world under a camera that follows the hero, over the background, with the
 * HUD and the windows on the front stage.
 */
public class GameScreen implements MyScreen {
	static final int MAP_COUNT = 3;

	int level;
	int overCode;
	MyStage mStageBack, mStage, mStageFront;
	GameData mGameData;
	Hero mHero;
	TiledMapActor mTiledMapActor;
	MyGroup world;
	Background background;
	Image icon_clock, btn_shoot, btn_nobullet;
	ArrayList<MoveActor> monsters = new ArrayList<MoveActor>();

	public GameScreen(int level) {
		this.level = level;
	}

	@Override
	public void show() {
		MyGame.inGameScreen = true;
		mGameData = new GameData(this, level);
		mStageBack = new MyStage();
		mStage = new MyStage();
		mStageFront = new MyStage();
		background = new Background(level);
		mStageBack.addActor(background);

		world = new MyGroup(mGameData);
		mStage.addActor(world);
		// The level number wraps over the map files: with 3 maps, level 4 loads level1.tmx.
		mTiledMapActor = new TiledMapActor("maps/level" + level % MAP_COUNT + ".tmx", (OrthographicCamera) mStage.getCamera());
		world.addActor(mTiledMapActor);
		mTiledMapActor.addMoveBoxes(world);
		// The hero must exist before addObjects, which sets its start, yet it joins the world
		// after it, so it is drawn above the monsters and props.
		mHero = new Hero(mTiledMapActor, this, monsters);
		mGameData.left_time = mTiledMapActor.getTime();
		mGameData.init();
		addObjects();
		world.addActor(mHero);
		addHud();
		// One follow before the first frame puts the camera on the hero's start.
		followHero();

		mStageFront.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				if (keyCode == Keys.BACK || keyCode == Keys.BACKSPACE) pauseGame();
			}
		});
		// Only the front stage gets input, so no actor in the world stage receives touches.
		Gdx.input.setInputProcessor(mStageFront);
		MyUtils.playBgMusic(Assets.music_bgmain);
		// While the gift window is up the level stays unstarted; onVideoReward with
		// VIDEO_REWARD_START sets isStart.
		if (MyGame.myRequestHandler.isVideoAvaiable()) {
			PopWindow.showGift(this, Settings.VIDEO_REWARD_START);
		} else {
			mGameData.isStart = true;
		}
	}

	/**
	 * The hero's start, the monsters and the props of the map's object layer; stars already
	 * collected in this level's record stay away.
	 */
	void addObjects() {
		for (MapObject obj : mTiledMapActor.getObjects()) {
			float x = MarioUtil.getObjX(obj);
			float y = MarioUtil.getObjY(obj) - MarioUtil.getObjHeight(obj);
			if (MarioUtil.matchObjType(obj, MarioUtil.Player)) {
				mHero.setStart(x, y);
			} else if (MarioUtil.matchObjType(obj, MarioUtil.Enemy)) {
				MoveActor monster = new MoveActor(mTiledMapActor, MoveActor.getKind(MarioUtil.getObjName(obj)), x, y);
				monsters.add(monster);
				world.addActor(monster);
				if (monster.bossHp != null) world.addActor(monster.bossHp);
			} else if (MarioUtil.matchObjType(obj, MarioUtil.AddItem) || MarioUtil.matchObjType(obj, MarioUtil.BigCoin)) {
				int type = MarioUtil.matchObjType(obj, MarioUtil.BigCoin) ? PropActor.BIG_COIN
						: PropActor.getType(MarioUtil.getObjName(obj));
				PropActor prop = new PropActor(mTiledMapActor, mGameData, type,
						obj.getProperties().get("order", 1, Integer.class), x, y);
				// Coins count toward the total before the collected check, so total_coin includes
				// coins this level's record already holds.
				if (PropActor.isCoin(type)) mGameData.total_coin += PropElement.getParam(type);
				if (!mGameData.isCollected(prop)) world.addActor(prop);
			}
		}
		// Called with 0 once every coin has been counted.
		mGameData.updateCoin(0);
	}

	void addHud() {
		addImage(Assets.hero[0], 40, 650);
		addImage(Assets.props[PropActor.BULLET], 170, 655);
		addImage(Assets.props[PropActor.COIN], 360, 655);
		icon_clock = addImage(Assets.props[PropActor.CLOCK], 560, 580);
		MyUtils.setCenterOrigin(icon_clock);
		mStageFront.addActor(mGameData.lifeLable);
		mStageFront.addActor(mGameData.bulletLabel);
		mStageFront.addActor(mGameData.coinLabel);
		mStageFront.addActor(mGameData.leftTimeLabel);

		MyImageButton pause = new MyImageButton(Assets.btn_pause);
		pause.setPosition(1180, 620);
		pause.setAction(new MyAction() {
			@Override
			public void doSomething() {
				pauseGame();
			}
		});
		mStageFront.addActor(pause);

		addHoldButton(addImage(Assets.btn_left, 30, 30), true);
		addHoldButton(addImage(Assets.btn_right, 190, 30), false);
		addImage(Assets.btn_jump, 1130, 30).addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mHero.jump();
				return true;
			}
		});
		btn_shoot = addImage(Assets.btn_shoot, 970, 30);
		btn_shoot.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mHero.shoot();
				return true;
			}
		});
		// Sits on the shoot button's spot and starts hidden.
		btn_nobullet = addImage(Assets.btn_nobullet, 970, 30);
		btn_nobullet.setVisible(false);
	}

	Image addImage(TextureRegion region, float x, float y) {
		Image image = new Image(region);
		image.setPosition(x, y);
		mStageFront.addActor(image);
		return image;
	}

	/**
	 * The hero walks while the button is held.
	 */
	void addHoldButton(Actor button, final boolean left) {
		button.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (left) mHero.moveLeft = true;
				else mHero.moveRight = true;
				// Returning true claims the touch, which the hold buttons need in order to receive
				// the matching touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (left) mHero.moveLeft = false;
				else mHero.moveRight = false;
			}
		});
	}

	void pauseGame() {
		// Reached from the back key, the pause button and the app pause; a level that is finished
		// or not in play gets no window.
		if (mGameData.isGamePlaying() && !mGameData.isFinish) {
			mStageFront.addActor(PopWindow.showPauseWindow(mGameData));
		}
	}

	/**
	 * The camera keeps the hero in the middle, inside the map; the background scrolls along.
	 */
	void followHero() {
		OrthographicCamera camera = mTiledMapActor.getCamera();
		// Clamping keeps the view inside the map. For a map 1000 wide, max keeps the upper bound
		// at 640, so x stays 640; for a map 3200 wide with the hero at 3000, x is 2560.
		float x = MathUtils.clamp(mHero.getCenterX(), 640, Math.max(640, mTiledMapActor.getWidth() - 640));
		float y = MathUtils.clamp(mHero.getCenterY(), 360, Math.max(360, mTiledMapActor.getHeight() - 360));
		// The background moves by the camera's x step, taken before the camera is moved.
		background.translateBy(x - camera.position.x, 0);
		camera.position.set(x, y, 0);
	}

	public void win() {
		// The isFinish guard stops a second success window and a second score submit.
		if (mGameData.isFinish) return;
		mGameData.isFinish = true;
		mStageFront.addActor(PopWindow.showSuccessWindow(this, mGameData));
		MyGame.submitScore();
	}

	/**
	 * Time or HP is out: the revive window while a revive is still to be had, else the fail window.
	 */
	public void showGameOver(int code) {
		if (mGameData.isFinish) return;
		// The code is kept for onVideoReward, which gives time on TIME_OUT and a revive otherwise.
		overCode = code;
		// Only one revive per level: hasRevived blocks the next offer.
		if (!mGameData.hasRevived && MyGame.myRequestHandler.isVideoAvaiable()) {
			mStageFront.addActor(PopWindow.showReviveWindow(this, mGameData));
		} else {
			mStageFront.addActor(PopWindow.showFailWindow(this, mGameData));
		}
	}

	/**
	 * A watched video revives the hero (or gives time when it ran out), or gives the start bonus
	 * of one more HP.
	 */
	public void onVideoReward(int tag) {
		if (tag == Settings.VIDEO_REVIVE) {
			mGameData.hasRevived = true;
			// Clearing isFinish lets win and showGameOver fire again after the revive.
			mGameData.isFinish = false;
			if (overCode == Settings.TIME_OUT) mGameData.addTime();
			else mHero.revive();
		} else if (tag == Settings.VIDEO_REWARD_START) {
			mHero.currentHp++;
			mGameData.lifeLable.setText(mHero.currentHp + "");
			mGameData.isStart = true;
		}
	}

	@Override
	public void render(float delta) {
		// act() with no argument uses the frame's delta time capped at 1/30 s; the given delta
		// drives only the level clock.
		mStageBack.act();
		mStage.act();
		mStageFront.act();
		mGameData.updateTime(delta);
		// The camera follows after the world has acted, so each frame draws the hero's new
		// position centred.
		followHero();
		mStageBack.draw();
		mStage.draw();
		mStageFront.draw();
	}

	@Override
	public Group getTopGroup() {
		return mStageFront.getRoot();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		pauseGame();
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		MyGame.inGameScreen = false;
		// hide also disposes, so a GameScreen cannot be shown again; a new one is needed.
		dispose();
	}

	@Override
	public void dispose() {
		mStageBack.dispose();
		mStage.dispose();
		mStageFront.dispose();
		background.dispose();
		mTiledMapActor.dispose();
	}
}
