/*
 * Builds a cooldown widget: a yellow background that sets the group's size, the given icon inset
 * by 15 units, and a ColdDownIcon mask on top that runs for the given time. Actions stop while the
 * game is paused, and start and end calls pass straight to the mask.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ColdDownGroup extends Group {
	GameData mGameData;
	ColdDownIcon coldDownIcon;
	public ColdDownGroup(GameData mGameData,Image icon,float time,PolygonSpriteBatch polyBatch){
		Image background=new Image(Assets.rectYellow);
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		addActor(icon);
		this.mGameData=mGameData;
		
		icon.setPosition(15, 15);
		
		coldDownIcon=new ColdDownIcon(Assets.rectMask,null, polyBatch, null,time);
		coldDownIcon.setPosition(0, 3);
		addActor(coldDownIcon);
		
		
	}
	public void act(float delta){
		if(!mGameData.isPause)
			super.act(delta);
	}
	public void startColdDown(){
		coldDownIcon.startColdDown();
	}
	public void endColdDown(){
		coldDownIcon.endColdDown();
	}
}
