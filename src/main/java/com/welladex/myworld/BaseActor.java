/*
 * Base for map characters that keeps its own position in posx/posy instead of the Actor's x and y.
 * It takes edges and centre from collision_bound's size rather than the image size. It holds the
 * owning TiledMapActor to ask whether its collision box is on screen, and offers helpers that copy
 * or mirror texture regions for animation frames.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** 玩家/怪物等角色类, 便于管理, 依靠TiledMapActor类的关系 */
public class BaseActor extends Image {
	TiledMapActor mTiledMapActor;

	/**
	 * Backing for getX/getY; setPosition and moveBy write here, leaving the inherited Actor
	 * position unchanged.
	 */
	float posx, posy;
	float speedX, speedY; // 运动速度

	Rectangle internal_bound = new Rectangle(); // 内部的边界
	Rectangle collision_bound_temp = new Rectangle(); // 当前的边界
	Rectangle collision_bound = new Rectangle(); // 实际用于碰撞的边界

	float gravity = 0.675f; // 重力
	boolean hasGravity = false; // 是否有重力

	boolean isInScreen = false; // 是否在屏幕范围内

	Vector2 tempPos = new Vector2();
	float stateTime = 0f;

	public BaseActor(TiledMapActor mTiledMapActor) {
		this.mTiledMapActor = mTiledMapActor;
	}

	/**
	 * Each helper returns new TextureRegion objects, so flipping them leaves the source regions as
	 * they were.
	 */
	public TextureRegion[] getTextureRegion(TextureAtlas.AtlasRegion[] atlas) {
		TextureRegion[] temp = new TextureRegion[atlas.length];
		for (int i = 0; i < atlas.length; i++) {
			temp[i] = new TextureRegion(atlas[i]);
		}
		return temp;
	}

	public TextureRegion[] getTextureRegion(TextureRegion[] atlas) {
		TextureRegion[] temp = new TextureRegion[atlas.length];
		for (int i = 0; i < atlas.length; i++) {
			temp[i] = new TextureRegion(atlas[i]);
		}
		return temp;
	}

	/**
	 * Mirrored copies for facing the other way; flip(true, false) toggles only the horizontal
	 * axis.
	 */
	public TextureRegion[] getTextureRegionFlip(TextureAtlas.AtlasRegion[] atlas) {
		TextureRegion[] temp = new TextureRegion[atlas.length];
		for (int i = 0; i < atlas.length; i++) {
			temp[i] = new TextureRegion(atlas[i]);
			temp[i].flip(true, false);
		}
		return temp;
	}

	public TextureRegion[] getTextureRegionFlip(TextureRegion[] atlas) {
		TextureRegion[] temp = new TextureRegion[atlas.length];
		for (int i = 0; i < atlas.length; i++) {
			temp[i] = new TextureRegion(atlas[i]);
			temp[i].flip(true, false);
		}
		return temp;
	}

	public TextureRegion getTextureRegion(TextureAtlas.AtlasRegion atlas) {
		return new TextureRegion(atlas);
	}

	public TextureRegion getTextureRegion(TextureRegion atlas) {
		return new TextureRegion(atlas);
	}

	public TextureRegion getTextureRegionFlip(TextureAtlas.AtlasRegion atlas) {
		TextureRegion temp = new TextureRegion(atlas);
		temp.flip(true, false);
		return temp;
	}

	public TextureRegion getTextureRegionFlip(TextureRegion atlas) {
		TextureRegion temp = new TextureRegion(atlas);
		temp.flip(true, false);
		return temp;
	}

	/** 检测自己是否在屏幕范围内 */
	public void checkInScreen() {
		// Reads collision_bound, so that box must be current before this is called.
		isInScreen = mTiledMapActor.isInViewPort(collision_bound);
	}

	/** 记录位置信息 */
	@Override
	public void setPosition(float x, float y) {
		// Calls neither super nor positionChanged, unlike moveBy.
		posx = x;
		posy = y;
	}

	@Override
	public float getX() {
		return posx;
	}

	@Override
	public float getY() {
		return posy;
	}

	@Override
	public float getRight() {
		// With an empty collision_bound, right and top equal x and y.
		return posx + collision_bound.width;
	}

	@Override
	public float getTop() {
		return posy + collision_bound.height;
	}

	public float getCenterX() {
		return posx + collision_bound.width / 2f;
	}

	public float getCenterY() {
		return posy + collision_bound.height / 2f;
	}

	@Override
	public void moveBy(float x, float y) {
		// A zero move skips positionChanged, so reactions to it fire only on real movement.
		if (x != 0 || y != 0) {
			posx += x;
			posy += y;
			positionChanged();
		}
	}
}
