/*
 * Pooled, spinning player bullet: shootLeft or shootRight sets its speed, and each act step drops
 * it once its collision box leaves the viewport, moves it a fixed step, syncs the box, then tests
 * map cells and monsters. A hit smashes a breakable cell through the hero or plays a wall sound,
 * spawns a falling spent copy, and reset detaches it; the loops treat a null parent as removed.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

public class BulletActor extends Image implements Pool.Poolable {
	TextureRegion bullet;

	/**
	 * Drawn as a 54-pixel square with a 38-pixel collision box 8 pixels in from the position,
	 * resynced after every move.
	 */
	Rectangle internal_bound = new Rectangle();
	Rectangle collision_bound = new Rectangle();

	float speedX, speedY; // 运动速度
	/**
	 * Pixels per act call, ignoring delta, so speed follows frame rate.
	 */
	static final float SPEED = 20.25f;
	float angle;
	float deltaAngle;

	float alpha = 1;

	boolean fly_left;

	ArrayList<MyCell> collision = new ArrayList<MyCell>();

	TiledMapActor mTiledMapActor;
	ArrayList<MoveActor> mMonsters;

	boolean renderShaper = false;

	public BulletActor(TiledMapActor tiledMapActor, ArrayList<MoveActor> mMonsters) {
		this.mTiledMapActor = tiledMapActor;
		this.mMonsters = mMonsters;

		bullet = new TextureRegion(Assets.playerBullet);

		internal_bound.set(8, 8, 54, 54);
		collision_bound.set(0, 0, 38, 38);

		setSize(internal_bound.width, internal_bound.height);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Runs before the move, so an off-screen bullet is detached but still moved once; both
		// collision loops then stop immediately.
		checkInScreen();

		moveBy(speedX, speedY);

		collision_bound.x = getX() + 8;
		collision_bound.y = getY() + 8;

		dealTileCollision();
		dealMonsterCollision();
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		collision_bound.x = getX() + 8;
		collision_bound.y = getY() + 8;
	}

	public void dealTileCollision() {
		mTiledMapActor.getCollisionCells(collision, collision_bound);

		for (int i = 0; i < collision.size(); i++) {
			// Stops after the first hit, since reset detached the bullet.
			if (getParent() == null) {
				break;
			}

			MyCell c = collision.get(i);

			// 障碍物矩形
			Rectangle intersect = MyUtils.Intersect(collision_bound, c.getBound());
			// 碰撞的位置
			MarioUtil.HIT_POSITION position = MarioUtil.getHitPosition(intersect, collision_bound, c.getBound());

			if (intersect != null) {
				switch (position) {
				case TOP_LEFT:
				case TOP_RIGHT:
				case BOTTOM_LEFT:
				case BOTTOM_RIGHT:
				case LEFT:
				case RIGHT:
					if (c.isSmashable()) {
						MarioUtil.HIT_POSITION heroOn = MarioUtil.HIT_POSITION.LEFT;
						// Left-type hit positions give heroOn RIGHT and all others LEFT before
						// smashTile is called.
						if (position == MarioUtil.HIT_POSITION.TOP_LEFT || position == MarioUtil.HIT_POSITION.BOTTOM_LEFT
								|| position == MarioUtil.HIT_POSITION.LEFT) {
							heroOn = MarioUtil.HIT_POSITION.RIGHT;
						}
						mTiledMapActor.getHero().smashTile(c, heroOn);
					} else {
						MyUtils.playSound(Assets.sound_hitwall);
					}

					showBulletAni();
					reset();
					break;
				default:
					break;
				}
			}
		}
	}

	public void checkInScreen() {
		if (!mTiledMapActor.isInViewPort(collision_bound)) {
			reset();
		}
	}

	public void dealSlopTileCollision() {

	}

	public void dealMonsterCollision() {
		// Walks backwards so removing a detached monster doesn't skip the next entry.
		for (int i = mMonsters.size() - 1; i >= 0; i--) {
			if (getParent() == null) {
				break;
			}

			MoveActor enemy = mMonsters.get(i);
			if (enemy.getParent() == null) {
				mMonsters.remove(i);
				continue;
			}

			if (enemy.isDead || !enemy.isInScreen || enemy.ignoreBullet) {
				continue;
			}

			// 障碍物矩形
			Rectangle intersect = MyUtils.Intersect(collision_bound, enemy.collision_bound);

			if (intersect != null) {
				// 碰撞的位置
				switch (MarioUtil.getHitPosition(intersect, collision_bound, enemy.collision_bound)) {
				case TOP_LEFT:
				case TOP_RIGHT:
				case BOTTOM_LEFT:
				case BOTTOM_RIGHT:
				case LEFT:
				case RIGHT:
					enemy.hitByBullet();
					showBulletAni();
					reset();
					break;
				default:
					break;
				}
			}
		}
	}

	public void showBulletAni() {
		// Must run before reset, because reset removes the bullet and getParent() would then
		// return null.
		Group parent = getParent();

		Image image = new Image(Assets.playerBullet);
		image.setPosition(getX(), getY());
		MyUtils.setCenterOrigin(image);
		image.setRotation(angle);
		parent.addActor(image);

		// The spent copy flies opposite to travel by a random 120 to 200 pixels while dropping
		// half that, turning deltaAngle times 24 degrees and fading over 0.4 s.
		int deltaX = fly_left ? 1 : -1;
		int value = MathUtils.random(120, 200);
		image.addAction(Actions.sequence(
				Actions.parallel(Actions.moveBy(deltaX * value, 0, .4f),
						Actions.moveBy(0, -value / 2, .4f, Interpolation.pow2In),
						Actions.rotateBy(deltaAngle * 60f * .4f, .4f), Actions.alpha(0, .4f)),
				Actions.removeActor()));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// angle grows by deltaAngle on every draw, so spin is per frame; the rotation origin uses
		// width for both axes, which is the centre because internal_bound is square.
		Color color = getColor();
		color.a = alpha;
		batch.setColor(color);

		// 旋转效果
		batch.draw(bullet, getX(), getY(), internal_bound.width / 2f, internal_bound.width / 2f, internal_bound.width,
				internal_bound.width, 1, 1, angle += deltaAngle);

		// Debug outline of the collision box; the batch is ended around the shape drawing.
		if (renderShaper) {
			batch.end();
			MarioUtil.renderer.setProjectionMatrix(mTiledMapActor.getCamera().combined);
			MarioUtil.renderer.begin(ShapeRenderer.ShapeType.Line);
			MarioUtil.renderer.rect(collision_bound.x, collision_bound.y, collision_bound.width, collision_bound.height);
			MarioUtil.renderer.end();
			batch.begin();
		}
	}

	/**
	 * Positive deltaAngle spins it counter-clockwise; shootRight mirrors both.
	 */
	public void shootLeft() {
		fly_left = true;
		speedX = -SPEED;
		angle = 0;
		deltaAngle = 10;
	}

	public void shootRight() {
		fly_left = false;
		speedX = SPEED;
		angle = 0;
		deltaAngle = -10;
	}

	public void hitOnLeft() {
		reset();
	}

	public void hitOnRight() {
		reset();
	}

	@Override
	public void reset() {
		remove();
		Color color = getColor();
		color.a = 1;
		setColor(color);
	}

	/**
	 * Keeps up to 20 free bullets with initial capacity 10, each built with the shared map and
	 * monster list.
	 */
	static class BulletPool extends Pool<BulletActor> {
		TiledMapActor mTiledMapActor;
		ArrayList<MoveActor> mMonsters;

		public BulletPool(TiledMapActor tiledMapActor, ArrayList<MoveActor> monsters) {
			super(10, 20);
			this.mTiledMapActor = tiledMapActor;
			mMonsters = monsters;
		}

		@Override
		protected BulletActor newObject() {
			return new BulletActor(mTiledMapActor, mMonsters);
		}

	}
}
