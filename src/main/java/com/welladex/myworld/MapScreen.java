/*
 * Shows the level map: a scrollable RouteLine inside a ScrollPane, with a fixed top bar for HP,
 * gold and a back button drawn over it, all on one MyStage. show() builds everything and hide()
 * disposes the stage, so the screen is rebuilt each time it is shown. Each render() acts and draws
 * the stage, then steps the shown gold toward MyGame.info.x_gem and refreshes the HP count and
 * refill timer, which scheduleHpTime() reads from and writes back to MyGame.info. When built with
 * show_startdialog true, the stage gets no input until setInputEnable(true) is called.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

public class MapScreen implements MyScreen {
	static final int INVALID = -1;
	static final int HIDE_TIME = -1;
	
	static final int[] Level_Type=new int[] {1, 1, 1, 1, 2, 1, 1, 0, 2, 2, 1, 0, 1, 0, 0, 2, 2, 2, 2, 1, 1, 1, 1, 2, 0, 0,
		1, 1, 2, 2, 1, 1, 2, 2, 0, 0, 1, 0, 0, 1, 0, 2, 2, 1, 1, 2, 0, 2, 0, 2, 1, 2, 0, 2, 0, 1, 0, 2, 1, 2    };

	Image word_full;
	ImageFont hpCount;
	ImageFont hpTimeLabel;
	ImageFont goldCount;
	Group group;
	MyImageButton btn_mapback;

	MyStage stage;
	
	/**
	 * Fraction toward the next HP-timer refresh; updateTimeLabel adds 0.1 per frame and resets it
	 * at 1, so the timer is recomputed about every tenth frame.
	 */
	float timeProgress = 0;

	/**
	 * Level handed to RouteLine; the no-argument constructor passes -1.
	 */
	int mLevel = -1;
	boolean mShowStartDialog;
	boolean mSuccess;
	
	public MapScreen(){
		this(-1);
	}
	
	public MapScreen(int level){
		this(level, false);
	}
	
	public MapScreen(int level, boolean show_startdialog){
		mLevel = level;
		mShowStartDialog = show_startdialog;
	}


	public void render(float delta) {
		MyUtils.MEM_LOG();
		stage.act();
		stage.draw();
		updateGoldLabel();
		updateTimeLabel();
	}
	/**
	 * Gold value currently shown; it starts at 0, so on entry the label counts up to the real
	 * total.
	 */
	int current_display_gold;
	/**
	 * Moves the shown gold one step per frame toward x_gem, with the step size picked from the
	 * gap. Example: from 0 toward 2350 it adds 1000 twice, then 100 three times to 2300, then 1
	 * per frame for the last 50. If the shown value is at or above x_gem, as after spending, it
	 * snaps straight to x_gem.
	 */
	private void updateGoldLabel(){
		if(current_display_gold >= MyGame.info.x_gem){
			current_display_gold = MyGame.info.x_gem;
		}else if(current_display_gold <= MyGame.info.x_gem - 10000){
			current_display_gold += 10000;
		}else if(current_display_gold <= MyGame.info.x_gem - 1000){
			current_display_gold += 1000;
		}else if(current_display_gold <= MyGame.info.x_gem - 100){
			current_display_gold += 100;
		}else{
			current_display_gold += 1;
		}
		
		goldCount.setText(""+current_display_gold);
		// Recentres the label on x = 380 every frame because its width changes with the number of
		// digits.
		goldCount.setPosition(380-goldCount.getWidth()/2, 661);
	}

	public void updateTimeLabel() {
		timeProgress += 0.1f;

		if(timeProgress >= 1){
			timeProgress = 0;
			// HIDE_TIME means HP is full, so the countdown is swapped for the word_full image;
			// otherwise the elapsed seconds are formatted by MyUtils.convertTime.
			int time=scheduleHpTime();
			if(time == HIDE_TIME){
				hpTimeLabel.setVisible(false);
				word_full.setVisible(true);
			}
			else{
				hpTimeLabel.setVisible(true);
				word_full.setVisible(false);
				hpTimeLabel.setText(MyUtils.convertTime(time));
			}
		}
		// Set every frame rather than only on a timer refresh, so a change to x_HP shows on the
		// next frame.
		hpCount.setText(""+MyGame.info.x_HP);
	}

	/**
	 * Gives one HP for each whole 15-minute period since x_HP_second and moves it on; returns the
	 * seconds elapsed in the current period, or HIDE_TIME when HP is 5. Example: 1000 s since
	 * x_HP_second gives one HP and 1000 - 900 = 100.
	 */
	public static int scheduleHpTime(){
		// At full HP the refill clock x_HP_second is left untouched.
		if (MyGame.info.x_HP == 5) return HIDE_TIME;

		long nowtime = System.currentTimeMillis()/1000;
		// fix time rewind
		if(nowtime < MyGame.info.x_HP_second){
			MyGame.info.x_HP_second = nowtime;
		}
		int time = (int)(nowtime - MyGame.info.x_HP_second);
		// Each whole 15-minute period gives one HP, until HP is full.
		while(time-Settings.hpNeedTimes >= 0){
			time -= Settings.hpNeedTimes;
			MyGame.info.x_HP += 1;
			// x_HP_second moves forward by whole periods instead of being set to now, so the
			// leftover seconds carry into the next period.
			MyGame.info.x_HP_second += Settings.hpNeedTimes;
			if(MyGame.info.x_HP == 5) return HIDE_TIME;
		}
		return time;
	}
	
	final int COLLECT_STAR = 0;
	final int COLLECT_FRUIT=1;
	final int COLLECT_BRICK=2;
 
	@Override
	public void show() {
		MyGame.myRequestHandler.gameResume();
		MyGame.myRequestHandler.hideAds();
		stage=new MyStage();
		group=new Group();
		stage.addActor(group);
		final RouteLine routeLine=new RouteLine(this, mLevel);
		// Scrolls so the current route point routeLine.currentY sits 400 px above the bottom of the
		// 720 px viewport.
		float scrollY = routeLine.currentY-Settings.HEIGHT+400;
		ScrollPane pane=new ScrollPane(routeLine);
		pane.setOverscroll(false, false);
		pane.setScrollbarsOnTop(true);
		pane.setSize(Settings.WIDTH, Settings.HEIGHT);
		// validate() lays the pane out so its scroll limits exist before setScrollY clamps the
		// value, and updateVisualScroll() makes the pane start at that offset instead of animating
		// to it.
		pane.validate();
		pane.setScrollY(scrollY);
		pane.updateVisualScroll();
		group.addActor(pane);
		
		//add top bar
		Image topbar=new Image(Assets.temp);
		topbar.setPosition(0, Settings.HEIGHT-topbar.getHeight());
		stage.addActor(topbar);
		{// hp
			Image heart=new Image(Assets.temp);
			heart.setPosition(89,651);
			stage.addActor(heart);
			MyImageButton addHeart=new MyImageButton(Assets.temp);
			// Puts addHeart at x = 89 + 28 + 89 = 206, right of the heart; addGold below uses the
			// same +117 offset from goldImg (296 to 413).
			addHeart.setPosition(heart.getX()+28+89, heart.getY()+2);
			addHeart.setAction(new MyAction() {	
				@Override
				public void doSomething() {
					PopWindow.showBuyHpDialog(stage.getRoot());
				}
			});
			stage.addActor(addHeart);
			hpCount = new ImageFont(Assets.level_num);
			hpCount.setPosition(48+57,12+651);
			
			hpTimeLabel=new ImageFont(Assets.level_num);
			hpTimeLabel.setPosition(78+59,10+651);
			
			word_full=new Image(Assets.temp);
			word_full.setPosition(82+59, 11+651);
			
			stage.addActor(hpTimeLabel);
			stage.addActor(hpCount);
			stage.addActor(word_full);
		}
		{ // gold	
			Image goldImg = new Image(Assets.temp);
			goldImg.setPosition(296, 651);
			stage.addActor(goldImg);

			// No position is set here; updateGoldLabel places the label each frame once its text
			// is known.
			goldCount = new ImageFont(Assets.level_num);			
			stage.addActor(goldCount);

			MyImageButton addGold=new MyImageButton(Assets.temp);
			addGold.setPosition(goldImg.getX()+28+89, goldImg.getY()+2);
			addGold.setAction(new MyAction() {
				@Override
				public void doSomething() {
					PopWindow.showShopDialog(stage.getRoot());
				}
			});
			stage.addActor(addGold);
		}
		
		// init back btn
		btn_mapback=new MyImageButton(Assets.temp);
		btn_mapback.setPosition(4, 638);
		btn_mapback.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new MenuScreen());
			}
		});
		stage.addActor(btn_mapback);

		// back key
		stage.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				if(keyCode == Keys.BACK || keyCode == Keys.BACKSPACE){
					MyGame.mGame.setScreen(new MenuScreen());
				}
			}
		});

		// While a start dialog is pending, neither the buttons nor the back key respond until
		// setInputEnable(true).
		setInputEnable(!mShowStartDialog);
		MyUtils.playBgMusic(Assets.music_bgmain);
		// Seconds since the epoch; a gap of at least 86400 s (one day) since LAST_LOGIN_TIME adds
		// the daily-reward popup, and the default of 0 means it shows when no login time has been
		// saved.
		long now = System.currentTimeMillis() / 1000;
		if(now - Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0) >= 86400){
			stage.addActor(PopWindow.showDailyReward(now));
		}
	}
	
	/**
	 * Passing null to Gdx.input.setInputProcessor drops all input, including the back key that the
	 * stage handles.
	 */
	public void setInputEnable(boolean enable){
		if(enable){
			Gdx.input.setInputProcessor(stage);
		}else{
			Gdx.input.setInputProcessor(null);
		}
	}

	@Override
	public void resize(int width, int height) {
	}


	@Override
	public void hide() {
		// Hiding disposes the stage, so a screen that is shown again works only because show()
		// builds a new stage.
		dispose();
	}

	@Override
	public void pause() {
		MyUtils.stopMusic(Assets.music_bgmain);
	}


	@Override
	public void resume() {
		MyUtils.playBgMusic(Assets.music_bgmain);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public Group getTopGroup() {
		return stage.getRoot();
	}

}
