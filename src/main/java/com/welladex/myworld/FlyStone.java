/*
 * A thrown stone that waits until fly sets its velocity. After that, each frame it loses 0.675 of
 * vertical speed, spins 10 degrees (clockwise unless moving left) and removes itself below y 0.
 * For example, fly(3, 10) gives speedY 9.325 after one frame.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.MyUtils;

public class FlyStone extends Image {
	float speedX,speedY;
	final float gravity=0.6f*1.125f;
	boolean start=false;
	public FlyStone(TextureRegion region){
		super(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
		MyUtils.setCenterOrigin(this);
	}
	public void act(float delta){
		super.act(delta);
		if(start){
			speedY-=gravity;
			moveBy(speedX, speedY);
			if(speedX>=0) rotateBy(-10);
			else rotateBy(10);
			if(getY()<0) remove();
		}
		
	}
	public void fly(float x,float y){
		start=true;
		speedX=x;
		speedY=y;
	}
}
