package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Image that floats up and down around its first position when bubble-like; the ratio is the
 * swing as a share of its height per second of the cycle.
 */
public class BubbleButton extends Image {
	float firstX, firstY;
	boolean bubbleLike = false;
	float ratio = 0.01f;
	float time = 0;

	public BubbleButton(TextureRegion region) {
		super(region);
		MyUtils.setCenterOrigin(this);
	}

	/**
	 * Call this before floating is turned on, since act() keeps placing the image relative to this
	 * point.
	 */
	public void setFirstPosition(float x, float y) {
		firstX = x;
		firstY = y;
		setPosition(x, y);
	}

	public void setBubbleLike(boolean bubbleLike) {
		this.bubbleLike = bubbleLike;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (bubbleLike) {
			time += delta;
			// One full bob takes 2 seconds, and the swing is height × ratio × 10. For example, 100
			// px high at 0.01 moves ±10 px around firstY.
			setPosition(firstX, firstY + MathUtils.sin(time * MathUtils.PI) * getHeight() * ratio * 10);
		}
	}
}
