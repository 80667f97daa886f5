/*
 * Builds the scrolling level map: eleven screen-high background tiles stacked upward, then one
 * marker group for each of 100 levels, placed page by page from a ten-point layout. Levels up to
 * the active count get a type icon, three star images and a click that opens the level dialog;
 * higher levels get a locked icon. It also records currentY, the distance from the map top to the
 * marker of the chosen level, for the screen to scroll to.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.BubbleGroup;
import com.game.theflash.ImageFont;
import com.game.theflash.MyUtils;

public class RouteLine extends Group {
	MapScreen mMapScreen;
	float currentY;
	/**
	 * Marker positions within one screen-high page; level i uses row i % 10 on page i / 10.
	 */
	int[][] MAP_POS = {
			{ 126, -1 }, 
			{ 120, 138 }, 
			{ 230, 217 }, 
			{ 330, 315 },
			{ 182, 337 },
			{ 103, 448 }, 
			{ 260, 471 }, 
			{ 368, 609 },
			{ 207, 640 },
			{ 53, 688 } };
	
	final int mapCap = 10;// 共几页
	public RouteLine(final MapScreen ms, int currentLevel) {
		mMapScreen = ms;
		
		int line_count = MathUtils.ceil(mapCap) + 1;
		float totalHeight = Settings.HEIGHT * line_count;
		setSize(Settings.WIDTH, totalHeight);
		
		for (int i = 0; i < line_count; i++) {
			Image progress = new Image(Assets.temp);
			progress.setPosition(0, Settings.HEIGHT * i);
			addActor(progress);
		}
		
		
		int count = MyGame.info.x_active_count;

		for (int i = 100-1; i >= 0; i--) {
			final int index = i / 10;
			final int tail = i % 10;
			final int level = i;
			final Group torch;
			addActor(torch = new Group());
			// Level index 23 sits on page 2 at row 3, giving (330, 315 + 2 * 720 = 1755).
			torch.setPosition(MAP_POS[tail][0], MAP_POS[tail][1] + index * Settings.HEIGHT);
			ImageFont levelNum = new ImageFont(Assets.level_num);
			levelNum.setText("" + (i+1));// 关卡编号从1开始显示
			Image icon;
			// Levels 0 through count inclusive are unlocked, so count + 1 markers are playable.
			if (i <= count) {
				torch.addActor(icon =new Image(Assets.temp2[MapScreen.Level_Type[i % MapScreen.Level_Type.length]]));

				int num_stars = MyGame.info.getStarsInLevel(i);
				for (int k = 0; k < 3; k++) {
					Image star;
					if (k < num_stars) {
						star = new Image(Assets.temp2[0]);
					} else {
						star = new Image(Assets.temp2[1]);
					}
					// Stars are added to the map, not the torch, so they use the torch's map
					// coordinates and do not scale with its jelly action.
					star.setPosition(torch.getX() + 10 + k * 27, torch.getY());
					star.setTouchable(Touchable.disabled);
					addActor(star);
				}
				
				
				ClickListener torchListener = new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						MyUtils.playSound(Assets.sound_btnDown);
						torch.addAction(MyUtils.getJellyAction());
						PopWindow.showLevelDialog(mMapScreen.stage.getRoot(), level);
					};
				};
				torch.addListener(torchListener);
				
				
				if (i == count) {
					BubbleGroup bubble = new BubbleGroup(Assets.temp, true);
					bubble.setPosition(torch.getX() + icon.getWidth() / 2 - bubble.getWidth()/2, torch.getY() + 70);
					addActor(bubble);
					bubble.addListener(torchListener);
					if(currentLevel == -1){
						// With totalHeight 11 * 720 = 7920, a marker at y 1755 gives currentY
						// 6165.
						currentY = totalHeight - torch.getY();
					}
				}
				if(currentLevel != -1){
					if(i == currentLevel ){
						currentY = totalHeight - torch.getY();
					}
				}
			} else {
				icon = new Image(Assets.temp2[MapScreen.Level_Type[i % MapScreen.Level_Type.length] + 3]);
				addActor(icon);//锁小关卡
				torch.addActor(icon);
			}
			
			torch.setSize(icon.getWidth(), icon.getHeight());
			// A bottom-centre origin makes the jelly action scale the marker about its base.
			torch.setOrigin(torch.getWidth()/2, 0);
			levelNum.setPosition(-6+(icon.getWidth() - levelNum.getWidth()) / 2 , 40);
			levelNum.setTouchable(Touchable.disabled);
			torch.addActor(levelNum);
			

		}
	}

}
