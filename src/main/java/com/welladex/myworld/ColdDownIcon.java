/*
 * Counts left down from time in act and draws the mask with its height cut to left/time of the
 * full height, ending through endColdDown.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Cooldown mask: once started it covers the icon and shrinks away from the top over the given
 * time, then runs onEnd.
 */
public class ColdDownIcon extends Actor {
	TextureRegion mask;
	Runnable onEnd;
	float time, left;

	public ColdDownIcon(TextureRegion mask, Color color, PolygonSpriteBatch polyBatch, Runnable onEnd, float time) {
		this.mask = mask;
		this.onEnd = onEnd;
		this.time = time;
		if (color != null) setColor(color);
		setSize(mask.getRegionWidth(), mask.getRegionHeight());
	}

	public void startColdDown() {
		left = time;
	}

	public void endColdDown() {
		left = 0;
		// endColdDown can also be called early; it clears left so drawing stops, and it still runs
		// onEnd.
		if (onEnd != null) onEnd.run();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (left > 0) {
			left -= delta;
			if (left <= 0) endColdDown();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (left <= 0) return;
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		// With a time of 3 and 1.5 s left, half the height is drawn, from the bottom edge up.
		batch.draw(mask, getX(), getY(), getWidth(), getHeight() * left / time);
		// Resets the batch tint so later actors are not drawn in the mask colour.
		batch.setColor(1, 1, 1, 1);
	}
}
