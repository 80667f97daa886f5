/*
 * A map monster whose kind indexes KINDS, HP and Assets.monsters. act only runs while it is alive,
 * the game is playing and it is on screen. Walkers and the boss start moving left and reverse in
 * walk. Drip and goblin kinds fire from their pools every DROP_TIME seconds. The boss carries a
 * BossHp bar above it. Touching the hero costs HP unless the hero is blinking. hitByBullet counts
 * hp down and ends in a fade-out removal.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

/**
 * A monster from the map's enemy objects, named by kind: walkers and the boss patrol between
 * walls and edges, the plant lets drops fall and the goblin throws bullets down. Touching one
 * costs the hero HP; bullets kill it, the boss after several hits.
 */
public class MoveActor extends BaseActor {
	static final String[] KINDS = { "walker", "drip", "goblin", "boss" };
	static final int WALKER = 0, DRIP = 1, GOBLIN = 2, BOSS = 3;
	static final int[] HP = { 1, 1, 2, 5 };
	static final float WALK_SPEED = 1.5f;
	static final float DROP_TIME = 2f;

	int kind;
	int hp;
	boolean isDead = false;
	boolean ignoreBullet = false;
	float dropTime = 0;
	BossHp bossHp;
	DripActor.DripPool dripPool;
	GoblinBulletActor.GoblinBulletPool goblinPool;
	ArrayList<MyCell> collision = new ArrayList<MyCell>();

	public MoveActor(TiledMapActor tiledMapActor, int kind, float x, float y) {
		super(tiledMapActor);
		this.kind = kind;
		TextureRegion region = Assets.monsters[kind];
		setDrawable(new TextureRegionDrawable(region));
		setSize(region.getRegionWidth(), region.getRegionHeight());
		collision_bound.set(x, y, getWidth(), getHeight());
		setPosition(x, y);
		hp = HP[kind];
		// Only walkers and the boss get a speed, so act calls walk for no other kind.
		if (kind == WALKER || kind == BOSS) speedX = -WALK_SPEED;
		if (kind == DRIP) dripPool = new DripActor.DripPool(tiledMapActor);
		if (kind == GOBLIN) goblinPool = new GoblinBulletActor.GoblinBulletPool(tiledMapActor);
		if (kind == BOSS) bossHp = new BossHp(hp);
	}

	public static int getKind(String name) {
		for (int i = 0; i < KINDS.length; i++) {
			if (KINDS[i].equals(name)) return i;
		}
		// An unknown name falls back to a walker rather than failing.
		return WALKER;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		Hero hero = mTiledMapActor.getHero();
		if (isDead || !hero.mGameData.isGamePlaying()) return;
		checkInScreen();
		if (!isInScreen) return;
		if (speedX != 0) walk();
		if (dripPool != null || goblinPool != null) {
			dropTime += delta;
			// The timer goes back to 0 rather than subtracting DROP_TIME, so time past the limit
			// is lost.
			if (dropTime >= DROP_TIME) {
				dropTime = 0;
				drop();
			}
		}
		if (bossHp != null) bossHp.setPosition(getCenterX() - bossHp.getWidth() / 2, getTop() + 10);
		if (!hero.invincible && collision_bound.overlaps(hero.collision_bound)) hero.lostHp();
	}

	/**
	 * Turns back at a wall or where the ground ends ahead.
	 */
	void walk() {
		moveBy(speedX, 0);
		collision_bound.setPosition(posx, posy);
		mTiledMapActor.getCollisionCells(collision, collision_bound);
		// Looks at the tile under the leading foot. posy - 1 gives the row just below the feet,
		// and the front edge gives the column: posx when moving left, the right edge when moving
		// right.
		int col = (int) ((speedX < 0 ? posx : getRight()) / TiledMapActor.TILE);
		int row = (int) ((posy - 1) / TiledMapActor.TILE);
		// Any overlapping cell is a wall, and an empty cell under the front foot is a ledge.
		// Either one undoes this step and flips the direction. hasBoxAt counts outside the map as
		// filled, so there is no ledge turn at the border.
		if (!collision.isEmpty() || !mTiledMapActor.hasBoxAt(col, row)) {
			moveBy(-speedX, 0);
			collision_bound.setPosition(posx, posy);
			speedX = -speedX;
		}
	}

	void drop() {
		if (dripPool != null) {
			DripActor drip = dripPool.obtain();
			drip.setPosition(getCenterX() - drip.getWidth() / 2, posy - drip.getHeight());
			drip.shoot();
			getParent().addActor(drip);
		} else {
			GoblinBulletActor bullet = goblinPool.obtain();
			bullet.setPosition(getCenterX() - bullet.getWidth() / 2, posy - bullet.getHeight());
			// The goblin's bullet takes the monster's current speedX.
			bullet.shoot(speedX);
			getParent().addActor(bullet);
		}
	}

	public void hitByBullet() {
		if (isDead || ignoreBullet) return;
		hp--;
		if (bossHp != null) bossHp.setHp(hp);
		// A boss starts at 5 hp, so its fifth hit kills it. isDead then blocks further hits and
		// act while the fade runs.
		if (hp > 0) return;
		isDead = true;
		MyUtils.playSound(Assets.sound_hitwall);
		if (bossHp != null) bossHp.remove();
		addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 40, 0.2f), Actions.alpha(0, 0.4f)),
				Actions.removeActor()));
	}
}
