package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

/**
 * The player: walks, jumps and falls against the ground cells, smashes what its head hits,
 * pushes move boxes, shoots, and gets hurt by spikes, monsters and falls. Speeds are per frame.
 */
public class Hero extends BaseActor {
	/**
	 * Speeds and distances are in pixels per frame; STEP is the height, in pixels above the feet,
	 * that walking climbs instead of being stopped.
	 */
	static final float SPEED = 6.75f;
	static final float JUMP_SPEED = 16.2f;
	static final float MAX_FALL = 16f;
	static final int MAX_HP = 3;
	static final int STEP = 27;

	GameScreen mGameScreen;
	GameData mGameData;
	int currentHp = MAX_HP;
	boolean invincible = false;
	boolean moveLeft, moveRight, faceRight = true, onGround;
	float startX, startY;
	ArrayList<MyCell> collision = new ArrayList<MyCell>();
	BulletActor.BulletPool bulletPool;
	TextureRegion[] right, left;
	TextureRegionDrawable drawable;

	public Hero(TiledMapActor tiledMapActor, GameScreen screen, ArrayList<MoveActor> monsters) {
		super(tiledMapActor);
		tiledMapActor.hero = this;
		mGameScreen = screen;
		mGameData = screen.mGameData;
		bulletPool = new BulletActor.BulletPool(tiledMapActor, monsters);
		right = getTextureRegion(Assets.hero);
		left = getTextureRegionFlip(Assets.hero);
		drawable = new TextureRegionDrawable(right[0]);
		setDrawable(drawable);
		setSize(right[0].getRegionWidth(), right[0].getRegionHeight());
		collision_bound.setSize(36, 50);
	}

	public void setStart(float x, float y) {
		startX = x;
		startY = y;
		setPosition(x, y);
		updateBound();
	}

	void updateBound() {
		collision_bound.setPosition(posx, posy);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// While paused or after the finish nothing moves and stateTime stops, so the walk cycle
		// resumes where it left off.
		if (!mGameData.isGamePlaying() || mGameData.isFinish) return;
		stateTime += delta;
		// Holding both directions, or neither, cancels out to standing still.
		float dx = moveLeft == moveRight ? 0 : (moveLeft ? -SPEED : SPEED);
		// This is the ground state from the previous frame. Step-ups in collideX and standOnSlope
		// apply only if the hero began the frame standing.
		boolean wasOnGround = onGround;
		// X is moved and resolved before Y, so each pass knows which side an overlap came from.
		if (dx != 0) {
			faceRight = dx > 0;
			moveBy(dx, 0);
			updateBound();
			collideX(dx, wasOnGround);
		}
		// Gravity adds to the fall each frame but never past MAX_FALL, so the hero falls at most
		// 16 px a frame.
		speedY = Math.max(speedY - gravity, -MAX_FALL);
		// Only collideY or standOnSlope set this again, so walking off an edge leaves the hero in
		// the air.
		onGround = false;
		moveBy(0, speedY);
		updateBound();
		collideY();
		standOnSlope(wasOnGround);
		checkCells();
		// Dropping fully below the map's bottom edge counts as a deadly fall.
		if (getTop() < 0) die();
		TextureRegion[] frames = faceRight ? right : left;
		// Frame 3 is used in the air, frame 0 when standing. Walking alternates frames 1 and 2
		// eight times a second; at stateTime 0.2, (int)(1.6) % 2 = 1 gives frame 2.
		drawable.setRegion(!onGround ? frames[3] : dx != 0 ? frames[1 + (int) (stateTime * 8) % 2] : frames[0]);
	}

	/**
	 * Solid means every tile not listed here. One-way platforms are handled in collideY and bottom
	 * slopes in standOnSlope.
	 */
	static boolean isSolid(int id) {
		return !(MarioUtil.isFinishTile(id) || MarioUtil.isDeadTile(id) || MarioUtil.isReviveTile(id)
				|| MarioUtil.isSinglePlatformTile(id) || MyCell.isBottomSlop(id));
	}

	static boolean isSpike(int id) {
		return MarioUtil.isSpikeTile(id) || MarioUtil.isCubeSpikeTile(id);
	}

	/**
	 * Walls stop the hero; a move box is pushed away; a ledge up to half a tile above the feet is
	 * stepped onto by collideY instead.
	 */
	void collideX(float dx, boolean wasOnGround) {
		mTiledMapActor.getCollisionCells(collision, collision_bound);
		for (int i = 0; i < collision.size(); i++) {
			MyCell c = collision.get(i);
			int id = c.getId();
			if (!c.getBound().overlaps(collision_bound)) continue;
			// A grounded hero is not stopped by a cell whose top is at most STEP above the feet;
			// collideY lifts the hero onto it instead.
			if (!isSolid(id) || (wasOnGround && c.getTop() - posy <= STEP)) continue;
			if (dx > 0) {
				// Pushes the hero out to the near side of the cell. Each overlapping cell may
				// correct posx again.
				posx = c.getX() - collision_bound.width;
			} else {
				posx = c.getRight();
			}
			updateBound();
			if (isSpike(id)) lostHp();
			else if (MarioUtil.isMoveBox(id)) smashTile(c, dx > 0 ? MarioUtil.HIT_POSITION.LEFT : MarioUtil.HIT_POSITION.RIGHT);
		}
	}

	/**
	 * Lands on solid cells and on one-way platforms met from above; a head hit stops the jump and
	 * smashes the cell nearest the hero's middle.
	 */
	void collideY() {
		// This is the feet height before this frame's vertical move, used to tell whether a
		// platform was reached from above.
		float lastY = posy - speedY;
		mTiledMapActor.getCollisionCells(collision, collision_bound);
		MyCell head = null;
		for (int i = 0; i < collision.size(); i++) {
			MyCell c = collision.get(i);
			int id = c.getId();
			if (!c.getBound().overlaps(collision_bound)) continue;
			if (speedY <= 0) {
				boolean platform = MarioUtil.isSinglePlatformTile(id);
				// A one-way platform holds only if the feet were at or above its top before the
				// move; otherwise the hero passes through it.
				if (!isSolid(id) && !(platform && lastY >= c.getTop())) continue;
				posy = c.getTop();
				onGround = true;
				if (id == MyCell.DROPING_BLOCK) c.beStandOn(getParent());
			} else {
				if (!isSolid(id)) continue;
				posy = c.getY() - collision_bound.height;
				// When several cells are hit at once, only the one nearest the hero's middle is
				// kept for smashing.
				if (head == null || Math.abs(c.getCenterX() - getCenterX()) < Math.abs(head.getCenterX() - getCenterX()))
					head = c;
			}
			if (isSpike(id)) lostHp();
		}
		updateBound();
		// Both a landing and a head hit end the vertical speed, so after a head hit gravity starts
		// the fall next frame.
		if (onGround || head != null) speedY = 0;
		if (head != null && head.isSmashable()) smashTile(head, MarioUtil.HIT_POSITION.BOTTOM);
	}

	/**
	 * Keeps the feet on a bottom slope under the hero's middle, and follows it down while walking.
	 */
	void standOnSlope(boolean wasOnGround) {
		// Skipped while rising, so a jump from a slope is not pulled back onto it.
		if (speedY > 0) return;
		float cx = getCenterX();
		int col = (int) (cx / TiledMapActor.TILE);
		int row = (int) Math.floor(posy / TiledMapActor.TILE);
		// Checks the row of the feet and the row below, so a surface just under the feet is found
		// too.
		for (int r = row; r >= row - 1; r--) {
			MyCell c = mTiledMapActor.getCell(col, r);
			if (c == null || !c.isBottomSlop()) continue;
			float gap = posy - (c.getY() + slopeHeight(c, cx - c.getX()));
			// The feet snap to the surface if they have sunk into the slope by less than a tile,
			// or if the hero was grounded and hovers less than STEP above it.
			if ((gap <= 0 && gap > -TiledMapActor.TILE) || (wasOnGround && gap > 0 && gap < STEP)) {
				posy -= gap;
				speedY = 0;
				onGround = true;
				updateBound();
				return;
			}
		}
	}

	/**
	 * Height of a bottom slope's surface at x inside its cell, from its angle and base lines.
	 */
	static float slopeHeight(MyCell c, float x) {
		float t = (float) Math.tan(c.getAngle());
		// A positive slope rises from baseWidth to the right; a negative one rises toward the left
		// edge. For example, with tan 0.5, base 0 and x 20, the height is 10.
		float h = t > 0 ? c.getBaseHight() + (x - c.getBaseWidth()) * t
				: c.getBaseHight() + (TiledMapActor.TILE - c.getBaseWidth() - x) * -t;
		return MathUtils.clamp(h, 0, TiledMapActor.TILE);
	}

	/**
	 * The finish wins the level; dead tiles and dead zones kill; a trigger cell fires.
	 */
	void checkCells() {
		mTiledMapActor.getCollisionCells(collision, collision_bound);
		for (int i = 0; i < collision.size(); i++) {
			int id = collision.get(i).getId();
			// The first finish or dead cell in the list decides the outcome; later cells and dead
			// zones are not checked.
			if (MarioUtil.isFinishTile(id)) {
				mGameScreen.win();
				return;
			}
			if (MarioUtil.isDeadTile(id)) {
				die();
				return;
			}
		}
		for (Rectangle zone : mTiledMapActor.deadZones) {
			if (zone.overlaps(collision_bound)) {
				die();
				return;
			}
		}
		// A trigger fires when the cell holding the hero's centre matches its cell.
		Trigger trigger = MarioUtil.getTrigger((int) (getCenterX() / TiledMapActor.TILE),
				(int) (getCenterY() / TiledMapActor.TILE), mTiledMapActor.triggers);
		if (trigger != null) mTiledMapActor.fire(trigger);
	}

	public void smashTile(MyCell cell, MarioUtil.HIT_POSITION position) {
		cell.smash(getParent(), position);
	}

	public void jump() {
		if (onGround && mGameData.isGamePlaying()) {
			speedY = JUMP_SPEED;
			onGround = false;
		}
	}

	public void shoot() {
		if (mGameData.left_bullet <= 0 || !mGameData.isGamePlaying() || mGameData.isFinish) return;
		BulletActor bullet = bulletPool.obtain();
		if (faceRight) {
			// The bullet leaves 6 px above the feet on the facing side. A leftward bullet is
			// offset by its own width so that it starts outside the hero.
			bullet.setPosition(getRight(), posy + 6);
			bullet.shootRight();
		} else {
			bullet.setPosition(posx - bullet.getWidth(), posy + 6);
			bullet.shootLeft();
		}
		getParent().addActor(bullet);
		mGameData.updateBullet(-1);
	}

	/**
	 * One HP less and a short blink in which nothing hurts; at 0 HP the game is over.
	 */
	public void lostHp() {
		// The blink sets invincible at once, so touching several spikes in one frame costs at most
		// one HP.
		if (invincible || currentHp <= 0) return;
		currentHp--;
		mGameData.lifeLable.setText(currentHp + "");
		if (currentHp <= 0) {
			mGameScreen.showGameOver(Settings.HP_OUT);
			return;
		}
		blink();
	}

	void die() {
		// This runs only once, so game over is shown a single time however many kills happen.
		if (currentHp <= 0) return;
		currentHp = 0;
		mGameData.lifeLable.setText("0");
		mGameScreen.showGameOver(Settings.HP_OUT);
	}

	void blink() {
		invincible = true;
		// Five fades of 0.2 s each give about one second of invincibility.
		addAction(Actions.sequence(Actions.repeat(5, Actions.sequence(Actions.alpha(0.3f, 0.1f), Actions.alpha(1, 0.1f))),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						invincible = false;
					}
				})));
	}

	/**
	 * Full HP again, back at the last checkpoint (or the start).
	 */
	public void revive() {
		currentHp = MAX_HP;
		mGameData.lifeLable.setText(currentHp + "");
		// A checkpoint at exactly (0, 0) is treated as no checkpoint.
		if (mGameData.lastX != 0 || mGameData.lastY != 0) setStart(mGameData.lastX, mGameData.lastY);
		else setStart(startX, startY);
		speedY = 0;
		blink();
	}
}
