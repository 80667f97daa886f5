/*
 * Boss health bar: a back frame and a front fill that setHp shortens in proportion to remaining
 * health.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BossHp extends Actor {

	TextureRegion backRegion;
	TextureRegion frontRegion;
	int total_hp, current_hp; // 总血量和当前血量
	float progress = 1;
	int length;

	public BossHp(int total_hp) {
		this.total_hp = total_hp;

		backRegion = new TextureRegion(Assets.boss_hp[0]);
		frontRegion = new TextureRegion(Assets.boss_hp[1]);

		// 初始化front血条的宽度
		length = frontRegion.getRegionWidth();

		setSize(backRegion.getRegionWidth(), backRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		batch.draw(backRegion, getX(), getY());
		batch.draw(frontRegion, getX() + 12, getY() + 26);
	}

	public void setHp(int hp) {
		// length holds the full width because setRegionWidth shrinks the region; total 200, hp 50
		// and length 300 give width 75, truncated to int.
		progress = hp * 1f / total_hp;
		frontRegion.setRegionWidth((int) (length * progress));
	}

}
