/*
 * Draws a spotlight around the actor's position: focus_center is placed so that its point (240,
 * 217) lands on the actor, and four stretched focus_around pieces fill the left, right, above and
 * below. The parent alpha, named delta here, scales the actor's alpha.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FocusActor extends Actor{
	final int centerx=240;
	final int centery=217;
	public void draw(Batch batch,float delta){
		super.draw(batch, delta);
		Color color=getColor();
		batch.setColor(color.r,color.g,color.b,color.a*delta);
		batch.draw(Assets.focus_center, getX()-centerx, getY()-centery);
		
		batch.draw(Assets.focus_around, getX()-centerx-1280, getY()-720,
				1280,1440);
		
		batch.draw(Assets.focus_around, getX()-centerx+Assets.focus_center.getRegionWidth(), getY()-720,
				1280,1440);
		
		batch.draw(Assets.focus_around, getX()-centerx, getY()-centery+Assets.focus_center.getRegionHeight(),
				Assets.focus_center.getRegionWidth(),720);
		
		batch.draw(Assets.focus_around, getX()-centerx, getY()-centery-720,
				Assets.focus_center.getRegionWidth(),720);
	}
}
