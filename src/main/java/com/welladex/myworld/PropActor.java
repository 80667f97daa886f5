/*
 * A collectible placed from a map object. Each act tests its bound against the hero's bound and
 * hands the effect to GameData. The type indexes NAMES, Assets.props and PropElement's numbers.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyUtils;

/**
 * A prop the hero collects by touching it: coins, stars, checkpoints, clocks and bullet packs.
 */
public class PropActor extends BaseActor {
	static final String[] NAMES = { "coin", "bigcoin", "bullet", "star", "checkpoint", "clock" };
	static final int COIN = 0, BIG_COIN = 1, BULLET = 2, STAR = 3, CHECK_POINT = 4, CLOCK = 5;

	int mType;
	int star_order, check_point_order;
	GameData mGameData;

	public PropActor(TiledMapActor tiledMapActor, GameData gameData, int type, int order, float x, float y) {
		super(tiledMapActor);
		mGameData = gameData;
		mType = type;
		// One order value serves as both the star number and the checkpoint number; only the one
		// matching mType is read.
		star_order = check_point_order = order;
		TextureRegion region = Assets.props[type];
		setDrawable(new TextureRegionDrawable(region));
		setSize(region.getRegionWidth(), region.getRegionHeight());
		collision_bound.set(x, y, getWidth(), getHeight());
		setPosition(x, y);
	}

	public static int getType(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) return i;
		}
		// An unrecognised name becomes a plain coin.
		return COIN;
	}

	public static boolean isStar(int type) {
		return type == STAR;
	}

	public static boolean isCheckPoint(int type) {
		return type == CHECK_POINT;
	}

	public static boolean isCoin(int type) {
		return type == COIN || type == BIG_COIN;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (collision_bound.overlaps(mTiledMapActor.getHero().collision_bound)) collect();
	}

	void collect() {
		if (isCheckPoint(mType)) {
			mGameData.checkFlag(this);
			// A checkpoint is never removed, so it fires on every frame the hero overlaps it.
			// isCheck stops the flag from being set and the sound from replaying.
			if (mGameData.isCheck(this)) return;
			// Orders start at 1, so checkpoint 1 sets check_point[0].
			mGameData.check_point[check_point_order - 1] = 1;
			MyUtils.playSound(Assets.sound_use_prop);
			return;
		}
		if (isCoin(mType)) {
			mGameData.updateCoin(PropElement.getParam(mType));
			MyUtils.playSound(Assets.sound_getDiamond);
		} else if (isStar(mType)) {
			mGameData.collectStar(star_order);
			MyUtils.playSound(Assets.sound_starHit);
		} else if (mType == CLOCK) {
			mGameData.addTime();
			MyUtils.playSound(Assets.sound_use_prop);
		} else {
			mGameData.updateBullet(PropElement.getParam(BULLET));
			MyUtils.playSound(Assets.sound_use_prop);
		}
		remove();
	}
}
