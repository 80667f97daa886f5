/*
 * Holds one play session's state and its HUD labels: remaining time, bullets, coins, stars and
 * checkpoints. The constructor reads bullet capacity and the time bonus from PropElement. init
 * must run before any update method, because those write to the labels, and init also needs the
 * screen's hero. The star and checkpoint arrays are those of the level's stored LevInfo, so
 * marking one here changes the saved record directly.
 */
package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.ImageFont;
import com.game.theflash.MyUtils;

public class GameData {
	public int level;
	public boolean isStart=false;
	int left_time;
	int MAX_BULLET_COUNT;
	int ADD_TIME_COUNT;
	int left_bullet;
	public int highScore;
	public int score;
	public float lastX;
	public float lastY;
	ImageFont bulletLabel;
	ImageFont leftTimeLabel;
	ImageFont coinLabel;
	ImageFont lifeLable;
	int total_coin,collected_coin;
	boolean isPause=false;
	public boolean getPauseGift=false;
	boolean isFinish=false;
	
	int[] star_num=new int[3];
	int[] check_point=new int[3];
	float time_tick=1;
	
	boolean hasRevived=false;
	GameScreen mGameScreen;
	public GameData(GameScreen screen,int level){
		mGameScreen=screen;
		this.level=level;
		
		MAX_BULLET_COUNT=PropElement.getParam(2);
		ADD_TIME_COUNT=PropElement.getParam(5);
		
		left_bullet=MAX_BULLET_COUNT;
		
	}
	public void init(){
		
		leftTimeLabel=new ImageFont(Assets.num_gem,13,0.8f);
		leftTimeLabel.setText(""+left_time);
		leftTimeLabel.setPosition(620, 588);
		
		bulletLabel=new ImageFont(Assets.num_gem,13,0.8f);
		bulletLabel.setText(left_bullet+"/"+MAX_BULLET_COUNT);
		bulletLabel.setPosition(247-bulletLabel.getWidth()/2, 660);
		
		coinLabel=new ImageFont(Assets.num_bullet,13,0.8f);
		coinLabel.setText(collected_coin+"/"+total_coin);
		coinLabel.setPosition(435-coinLabel.getWidth()/2,663);
		
		lifeLable=new ImageFont(Assets.num_gem,13,0.8f);
		lifeLable.setPosition(96, 660);
		lifeLable.setText(mGameScreen.mHero.currentHp+"");
		
		star_num=MyGame.info.levs[level].getStars();
		check_point=MyGame.info.levs[level].getCheckPoint();
		
	}
	public void saveLevelData(boolean win){
		if(win) MyGame.info.saveScore(level, 0, getStars());
	}
	public int getStars(){
		// Ratio of coins collected: 6 of 10 gives 0.6 and 2 stars, 10 of 10 gives 3, and anything
		// below half gives 1. With no coins in the level, 0/0 is NaN, fails both tests and gives
		// 1.
		float cp=collected_coin*1.0f/total_coin;
		if(cp>=0.5f&&cp<1.0f)
			return 2;
		else if(cp==1.0f)
			return 3;
		else
			return 1;
	}
	public boolean isCollected(PropActor ac){
		// star_order and check_point_order are 1-based, so order 1 maps to index 0.
		if(PropActor.isStar(ac.mType)&&star_num[ac.star_order-1]==1)
			return true;
		return false;
	}
	public void checkFlag(PropActor ac){
		lastX=ac.posx;
		lastY=ac.posy;
	}
	public void collectStar(int order){
		star_num[order-1]=1;
	}
	public boolean isCheck(PropActor ac){
		if(PropActor.isCheckPoint(ac.mType)&&check_point[ac.check_point_order-1]==1)
			return true;
		return false;
	}
	public boolean isGamePlaying(){
		return isStart && !isPause ;
	}
	public void addTime(){
		left_time+=ADD_TIME_COUNT;
		leftTimeLabel.setText(""+left_time);
	}
	public void updateTime(float delta){
		if(!isStart) return;
		if(isPause) return;
		if(isFinish) return;
		// time_tick counts one second down by frame delta; each time it reaches zero it restarts
		// at 1 and one second is taken off left_time.
		time_tick-=delta;
		if(time_tick<=0){
			time_tick=1;
			left_time-=1;
			//a little bit shake the time icon
			if(left_time<10){
				MyUtils.playSound(Assets.sound_timetick);
				mGameScreen.icon_clock.addAction(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.1f),
						Actions.repeat(2, Actions.sequence(Actions.rotateBy(30, 0.05f),Actions.rotateBy(-60, 0.1f),Actions.rotateBy(30, 0.05f))),
						Actions.scaleBy(-0.2f, -0.2f, 0.1f)));
			}
			leftTimeLabel.setText(""+left_time);
			if(left_time<=0)
				mGameScreen.showGameOver(1);
		}
		
	}
	public void updateBullet(int bullet){
		left_bullet+=bullet;
		// Clamps to 0..MAX_BULLET_COUNT; for example, 3 plus 5 with a maximum of 6 stores 6.
		if(left_bullet<0)
			left_bullet=0;
		else if(left_bullet>MAX_BULLET_COUNT)
			left_bullet=MAX_BULLET_COUNT;
		// The buttons swap only when the other one is showing, so repeated calls at the same count
		// leave them unchanged.
		if(left_bullet==0){
			if(mGameScreen.btn_shoot.isVisible()){
				mGameScreen.btn_shoot.setVisible(false);
				mGameScreen.btn_nobullet.setVisible(true);
			}
			
		}else{
			if(mGameScreen.btn_nobullet.isVisible()){
				mGameScreen.btn_shoot.setVisible(true);
				mGameScreen.btn_nobullet.setVisible(false);
			}
		}
		bulletLabel.setText(left_bullet+"/"+MAX_BULLET_COUNT);
		// Re-centred on x 247 because the label's width changes with the digit count.
		bulletLabel.setPosition(247-bulletLabel.getWidth()/2, 660);
		
	}
	public void updateCoin(int coin){
		collected_coin+=coin;
		coinLabel.setText(collected_coin+"/"+total_coin);
		coinLabel.setPosition(435-coinLabel.getWidth()/2,663);
	}
}
