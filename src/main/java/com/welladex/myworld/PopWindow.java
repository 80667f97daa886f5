/*
 * Builds the game's pop-up dialogs as scene2d groups: daily reward, pause, rating prompt, gift,
 * gem reward, success, revive, fail, shortage notices, HP purchase, video offer and gem shop. Most
 * dialogs are a full-screen dimmed image from getZhezhao with a window group on top, and their
 * buttons carry MyAction callbacks that change screens, call MyGame.myRequestHandler or remove the
 * overlay. Some methods return the overlay for the caller to add; others add it to the group
 * passed in. State is shared through MyGame.info, Settings.prefs and the request handler.
 * Entrances are chained Actions with computed delays, so elements appear one after another.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.CheckButton;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyUtils;

/**
 * Holds only static methods and no fields, so every value that outlives a dialog lives in
 * MyGame.info, Settings.prefs or the request handler.
 */
public class PopWindow {
	/**
	 * 每日签到窗口
	 * @param systemTime
	 */
	public static Group showDailyReward(long systemTime){	
		// The sound plays as soon as the overlay is built, before the caller has added it to a
		// stage.
		MyUtils.playSound(Assets.sound_use_prop);
		Group group = new Group();
		group.setSize(Settings.WIDTH, Settings.HEIGHT);
		//背景暗角
		group.addActor(getZhezhao());
		Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.reward_bg);
		window.setSize(bg.getWidth(),bg.getHeight());
		MyUtils.setScreenCenter(window);
		window.addActor(bg);
		//最后一次登陆时间
		long last_login_time = Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0);
		//登陆时间超过一天，登陆了两天及以上
		long duration = (systemTime - last_login_time) / 86400L;
		// duration is whole days since the saved login, so systemTime is treated as seconds.
		// Duration 0 keeps 1; 2 or more resets to 1; exactly 1 continues the streak from the
		// stored count. For example, stored 3 and duration 1 give 4. With no saved time the
		// default of 0 makes duration huge, so the first run starts at 1. A second call on the
		// same day stores 1 again.
		int continueDays = 1;
		if(duration >= 2){
			continueDays = 1;
		}else if(duration >= 1){
			//登陆了1~2天
			continueDays = Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS, 0);
			// A negative stored count is treated as 0 before the increment, so continueDays is
			// always at least 1 here.
			continueDays = (continueDays < 0)? 0 : continueDays;
			//已经登陆了(continueDays)天，之前各天已经签到，有奖读取，这次应该继续签到了
			continueDays += 1;
		}
		// The displayed day and the reward are capped at 5, but the uncapped continueDays is what
		// gets stored. A seventh straight day stores 7 and shows day 5.
		final int days = (continueDays >= 5)? 5 : continueDays;
		int rewardCount = MyUtils.getRewardGold(days);
		// The gems are credited while the window is built, not when the animation ends. Removing
		// the overlay early does not undo the reward.
		MyGame.info.x_gem += rewardCount;
		//进行签到操作后要记录本次登陆的时间
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, systemTime);
		Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS,continueDays);
		// Flushing here writes the new login time and streak even if the overlay is never shown.
		Settings.prefs.flush();
		
		// The glow carries two actions that run together. One sets alpha 0 and then spins forever,
		// 360 degrees every 4 s. The other fades in from 0.7 to 1.2 s, waits 1 s, then fades out
		// from 2.2 to 2.7 s.
		final Image light = new Image(Assets.light);
		light.addAction(Actions.sequence(Actions.alpha(0), //设置透明
				Actions.forever(Actions.rotateBy(360, 4))));
		light.addAction(Actions.sequence(Actions.delay(0.7f, Actions.alpha(1,0.5f)),//透明度在0.5秒内变到1
				Actions.delay(1f, Actions.alpha(0,0.5f)))); //1s后在0.5秒内变到透明
		// The pivot is set before the glow is placed, so it rotates about that fixed point of the
		// light image.
		light.setOrigin(153, 159);
		// The five slots are indexed 0 to 4. Slot days-1 is the current one; since days is 1 to 5,
		// exactly one slot gets the name "current", and findActor below finds it.
		for(int i = 0;i<5;i++){
			Group rewarding = getRewardGroup(days,i);
			int index = days - 1;
			if(i == index){
				rewarding.setName("current");
			}
			
			// Slot x is 25 plus i times this slot's own width, so the row lines up only while all
			// slot images share one width.
			rewarding.setPosition(25+i*rewarding.getWidth(), 50);
			window.addActor(rewarding);
			if(i == index){
				MyUtils.setCenterOrigin(rewarding);
				// The current slot waits 0.7 s, grows by 0.2 over 0.3 s, plays a sound at about
				// 1.0 s, waits 1.4 s, then shrinks back by 2.7 s. Its origin is centred first so
				// it scales in place.
				rewarding.addAction(Actions.sequence(
						Actions.delay(0.7f, Actions.scaleBy(0.2f, 0.2f,0.3f)),
						new Action(){
							@Override
							public boolean act(float delta) {
								MyUtils.playSound(Assets.sound_booster_gain);
								return true;
							}
						},
						Actions.delay(1.4f, Actions.scaleBy(-0.2f,-0.2f,0.3f))));
				// The glow is centred on the current slot, nudged 5 units right. This uses the
				// slot position set just above, so placement must stay after setPosition.
				light.setPosition(rewarding.getX() + 
						(rewarding.getWidth() - light.getWidth())/2 + 5,
						rewarding.getY() + 
						(rewarding.getHeight() - light.getHeight())/2);
			}
		}
		// The light is added after the slots, so it draws above them. The next line moves the
		// current slot to the end of the child list, because a z-index past the child count puts
		// the actor last, so that slot draws over the glow.
		window.addActor(light);
		window.findActor("current").setZIndex(10);
		// startAtY holds the centred y set by setScreenCenter. The slide-in ends exactly at that y.
		final float startAtY = window.getY();
		// The window starts just above the visible area. The slide below runs 0.4 + 0.3 + 2 + 0.3
		// + 0.2 = 3.2 s before the overlay removes itself.
		window.setY(Settings.HEIGHT);
		// Path: drop to startAtY - 80, rise 80 to startAtY, hold 2 s, rise 40, play a sound, then
		// drop by startAtY + height. The window ends with its bottom edge at y = 40 - height,
		// after which the whole overlay is removed.
		window.addAction(Actions.sequence(
				Actions.moveBy(0, startAtY - Settings.HEIGHT - 80, 0.4f, Interpolation.sine),//第一个阶段从屏幕外移动到稍微低一点的位置
				Actions.moveBy(0, 80, 0.3f, Interpolation.sine),//第二个阶段回升
				Actions.delay(2, Actions.moveBy(0, 40, 0.3f, Interpolation.sine)),//停顿两秒后短暂上升
				new Action(){
					@Override
					public boolean act(float delta) {
						MyUtils.playSound(Assets.sound_use_prop);
						return true;
					}
				},
				Actions.moveBy(0, -startAtY - window.getHeight(), 0.2f, Interpolation.sineIn),
				Actions.removeActor(group)));
		// The returned overlay is not yet on a stage. The removal at the end of the sequence only
		// runs once the caller adds it and the stage acts on it.
		return group;
	}
	
	/**
	 * 每日签到窗口一项
	 * @param days
	 * @param i
	 * @return
	 */
	public static Group getRewardGroup(int days,int i){
		// Slots up to and including days-1 use the received image and later ones the unreceived
		// image. i indexes both Assets arrays directly, so it must stay within their length.
		Group rewarding = new Group();
		Image img;
		if(i <= (days-1)){
			img = new Image(Assets.received[i]);
		}else{
			img = new Image(Assets.unreceived[i]);
		}
		rewarding.setSize(img.getWidth(),img.getHeight());
		rewarding.addActor(img);
		if(i == (days - 1)){
			Image tick = new Image(Assets.tick);
			// The tick sits at the slot's right edge and 15 units below its top, and only the
			// current day's slot gets one.
			tick.setPosition(rewarding.getWidth()-tick.getWidth(), 
					rewarding.getHeight()-tick.getHeight()-15);
			rewarding.addActor(tick);
		}
		return rewarding;
	}
	
	public static Group showPauseWindow(GameData gameData){
		// The handler is told about the pause (code 1, one-based level) and isPause is set before
		// anything is built. Only the continue button below clears isPause again.
		MyGame.myRequestHandler.gamePause(1, gameData.level + 1);
		gameData.isPause = true;
		final Group group = new Group();
		group.addActor(getZhezhao());
		// Naming the overlay lets other code find it with findActor.
		group.setName(Settings.PAUSE_WINDOW);
		final Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.rectGeneralSmall);
		window.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(window);
		window.addActor(bg);
		// The window is centred on the fixed point (640, 360), not through setScreenCenter. Its
		// centred origin makes the scale-up grow from the middle.
		window.setPosition(640 - window.getWidth()/2.0f,360 - window.getHeight()/2.0f);
		
		Image titleRect = new Image(Assets.titleRect);
		titleRect.setPosition(173, 398);
		titleRect.setScale(0.8f);
		window.addActor(titleRect);
		Image title = new Image(Assets.titlePause);
		title.setPosition(208, 442);
		window.addActor(title);
		
		Image ringLeft = new Image(Assets.widgetRing);
		ringLeft.setPosition(158,453);
		window.addActor(ringLeft);
		
		Image ringRight = new Image(Assets.widgetRing);
		ringRight.setPosition(447,453);
		window.addActor(ringRight);
		
		CheckButton btnMusic = new CheckButton(Assets.btn_music);
		btnMusic.setPosition(192, 285);
		MyUtils.initMusicBtn(btnMusic, Assets.music_bgmain);
		CheckButton btnSound = new CheckButton(Assets.btn_sound);
		btnSound.setPosition(369, 285);
		MyUtils.initSoundBtn(btnSound);
		window.addActor(btnMusic);
		window.addActor(btnSound);
		
		/*
		 * 功能: 关闭层级关系
		 */
		MyImageButton continueGame = new MyImageButton(Assets.btnPauseContinue);
		// Continue clears the pause, then shows or hides the banner according to showBanner(),
		// tells the handler play resumed, and removes the overlay.
		continueGame.setAction(new MyAction(){
			@Override
			public void doSomething() {
				gameData.isPause = false;
				if(MyGame.myRequestHandler.showBanner()){
					MyGame.myRequestHandler.showAds();
				}else {
					MyGame.myRequestHandler.hideAds();
				}
				MyGame.myRequestHandler.gameResume();
				group.remove();
			}
		});
		continueGame.setPosition(462, 99);
		window.addActor(continueGame);
		MyImageButton restart = new MyImageButton(Assets.btnPauseRestart);
		restart.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// Restart builds a fresh GameScreen for the same level before removing the
				// overlay.
				MyGame.mGame.setScreen(new GameScreen(gameData.level));
				group.remove();
			}
		});
		restart.setPosition(283, 99);
		window.addActor(restart);
		
		MyImageButton menu = new MyImageButton(Assets.btnPauseMenu);
		menu.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// The menu button switches to the map screen and does not remove this overlay.
				MyGame.mGame.setScreen(new MapScreen(gameData.level));
			}
		});
		menu.setPosition(92, 99);
		window.addActor(menu);
		
		window.addAction(getWindowScaleUpAction());
		return group;
	}
	
	public static void showSetting(Group stageFront) {
		
	}
	
	/**
	 * 每玩5关弹出一次评论对话框
	 * @param group
	 * @param level
	 */
	public static void showComment(final Group group,int level){
		 // Levels 1 to 5 return at once and leave the countdown unchanged.
		 if(level <=5)return;
		 // The prompt shows only if no rating has been recorded and the countdown is 0. With no
		 // stored count the default 0 shows it on the first qualifying call. Showing resets the
		 // count to 5, and each later call lowers it by one, so the prompt returns on the sixth
		 // qualifying call: 5, 4, 3, 2, 1, 0, then shown.
		 if(!Settings.prefs.getBoolean(MyGame.myRequestHandler.getCommentKey(), false)
				 && Settings.prefs.getInteger(Settings.LEFT_COUNT, 0) == 0){
			Settings.prefs.putInteger(Settings.LEFT_COUNT, 5);
			Settings.prefs.flush();
			// This dialog has no dim backdrop of its own. It is added into the caller's group and
			// centred only after being added.
			final Group bgGroup = new Group();
			Image bg = new Image(Assets.rectGeneralSmall);
			bgGroup.setSize(bg.getWidth(), bg.getHeight());
			bgGroup.addActor(bg);
			
			Image commentWord = new Image(Assets.word_comment);
			commentWord.setPosition(73, 165);
			bgGroup.addActor(commentWord);
			
			MyImageButton comment = new MyImageButton(Assets.btn_comment);
			comment.setPosition(228, 82);
			comment.setAction(new MyAction(){
				@Override
				public void doSomething() {
					/*
					 * 开启去参与评论的界面
					 */
					MyGame.myRequestHandler.commentNow();
					// Rating records the comment key at once, so the prompt never returns. The
					// 1000 gems and their dialog are queued for 1 s later on the caller's group,
					// so they arrive only if that group is still being acted on a stage.
					MyGame.myRequestHandler.rate();
					Settings.prefs.putBoolean(MyGame.myRequestHandler.getCommentKey(), true);
					Settings.prefs.flush();
					group.addAction(Actions.delay(1,new Action(){
						@Override
						public boolean act(float delta) {
							showGetDiamonds(group,1000);
							MyGame.info.x_gem += 1000;
							return true;
						}
					}));
					// The prompt is removed right after queuing the delayed reward; the delayed
					// action sits on group, not on bgGroup, so removal does not cancel it.
					bgGroup.remove();
				}
			});
			bgGroup.addActor(comment);
			
			MyImageButton close = new MyImageButton(Assets.btnClose);
			close.setAction(new MyAction(){
				@Override
				public void doSomething() {
					// Closing does not reset the countdown; it was already set to 5 when the
					// prompt appeared.
					MyGame.myRequestHandler.commentLater();
					bgGroup.remove();
				}
			});
			close.setPosition(592, 382);
			bgGroup.addActor(close);
			group.addActor(bgGroup);
			MyUtils.setScreenCenter(bgGroup);
		}else {
			int left = Settings.prefs.getInteger(Settings.LEFT_COUNT, 5);
			// The count stops at 0, so once a rating is recorded it stays at 0 and only this
			// branch runs.
			left = (left > 0)? (left -1) : 0;
			Settings.prefs.putInteger(Settings.LEFT_COUNT,left);
			Settings.prefs.flush();
		}
	}
	
	/**
	 * 弹出观看广告获取gem
	 * @param screen
	 */
	public static void showGift(final GameScreen screen, final int type) {
		/*
		 * 黑色透明背景
		 */
		final Group group = new Group();
		group.addActor(getZhezhao());
		// This overlay reuses the pause window name, so lookups by that name can find it too.
		group.setName(Settings.PAUSE_WINDOW);
		final Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.rectGeneralSmall);
		window.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(window);
		window.addActor(bg);
		window.setPosition(640 - window.getWidth()/2.0f,360 - window.getHeight()/2.0f);
		window.addAction(getWindowScaleUpAction());
		Image gift = new Image(Assets.gift);
		gift.setPosition(141, 152);
		window.addActor(gift);
		
		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setPosition(594, 377);
		close.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// Closing sets isStart on the screen's game data before removing the overlay.
				screen.mGameData.isStart = true;
				group.remove();
			}
		});
		window.addActor(close);
		// Buttons pop in on their own timers after the window's 0.3 s scale-up: the free button at
		// 0.5 s and close at 0.9 s.
		setButtonScaleUpAction(close, 0.9f);
		MyImageButton free = new MyImageButton(Assets.btn_comment);
		free.setPosition(231, 65);
		free.setAction(new MyAction(){
			@Override
			public void doSomething() {
				/*
				 * 放广告
				 */
				MyGame.myRequestHandler.playVideoAd(screen,type,group);
			}
		});
		window.addActor(free);
		setButtonScaleUpAction(free, 0.5f);
		// Unlike the pause and success windows, this method adds its own overlay to the screen's
		// front stage.
		screen.mStageFront.addActor(group);
	}
	
	public static void showGetDiamonds(Group stageFront,int number){
		
		/*
		 * 黑色透明背景
		 */
		final Group group = new Group();
		group.addActor(getZhezhao());
		group.setName(Settings.PAUSE_WINDOW);
		final Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.rectGeneralSmall);
		window.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(window);
		window.addActor(bg);
		// The ring starts at half size, plays a sound after 0.3 s, grows by 3 to scale 3.5 over
		// 0.3 s, then turns 180 degrees every 3 s forever.
		Image round = new Image(Assets.effRound);
		round.setPosition(239, 157);
		MyUtils.setCenterOrigin(round);
		window.addActor(round);
		round.setScale(0.5f);
		round.addAction(Actions.sequence(Actions.delay(0.3f),
				new Action(){
					@Override
					public boolean act(float delta) {
						MyUtils.playSound(Assets.sound_booster_gain);
						return true;
					}
				},
				Actions.scaleBy(3, 3, 0.3f),
				Actions.forever(Actions.rotateBy(180, 3))));
		
		//宝石图标
		Image diamond = new Image(Assets.icoDiamond[0]);
		diamond.setPosition(163, 203);
		window.addActor(diamond);
		//宝石数量
		ImageFont num = new ImageFont(Assets.num_get_diamond,11,0.7f);
		num.setText(":"+number);
		num.setPosition(317, 213);
		window.addActor(num);
		//关闭按钮
		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setAction(new MyAction(){
			@Override
			public void doSomething() {
				group.remove();
			}
		});
		close.setPosition(592, 382);
		
		window.addActor(close);
		// The window is positioned after all children are added; its centred origin was set from
		// the background size.
		window.setPosition(640 - window.getWidth()/2.0f,360 - window.getHeight()/2.0f);
		window.addAction(getWindowScaleUpAction());
		stageFront.addActor(group);
	}
	
	
	//方便对话框有缩放的弹出效果
	public static Action getWindowShowAction(){
		//对话框有放大的效果
		return Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.2f,Interpolation.sineIn),
				Actions.scaleBy(-0.2f,-0.2f,0.1f,Interpolation.sineOut));
	}
	
	/**
	 * The button is hidden and shrunk to 0.1 about its centre. After the delay it appears, grows
	 * to 1.2 over 0.2 s and settles to 1.0 over 0.1 s. Callers pass larger delays to stagger
	 * buttons.
	 */
	public static void setButtonScaleUpAction(Actor button,float delay){
		MyUtils.setCenterOrigin(button);
		button.setScale(0.1f);
		button.setVisible(false);
		button.addAction(Actions.sequence(Actions.delay(delay),
				Actions.visible(true),
				Actions.scaleTo(1.2f,1.2f,0.2f, Interpolation.sine),
				Actions.scaleBy(-0.2f,-0.2f,0.1f, Interpolation.sine)));
	}
	
	/**
	 * The first step has no duration, so the actor snaps to 0.1 whatever its scale was. It then
	 * grows to 1.2 and settles to 1.0, taking 0.3 s in all, about the origin the caller set.
	 */
	public static Action getWindowScaleUpAction(){
		return Actions.sequence(Actions.scaleTo(0.1f,0.1f),
				Actions.scaleTo(1.2f,1.2f,0.2f, Interpolation.sine),
				Actions.scaleBy(-0.2f,-0.2f,0.1f, Interpolation.sine));
	}
	
	/**
	 * The actor grows to 1.2 over 0.1 s, then scaleBy -1.2 takes it to 0 over 0.25 s, so it ends
	 * invisible but still attached.
	 */
	public static Action getWindowScaleDownAction(){
		return Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.1f, Interpolation.sineOut),
				Actions.scaleBy(-1.2f,-1.2f,0.25f, Interpolation.sineIn));
	}
	
	public static void submitScore(){
		// The best score is stored and submitted only when the current total is strictly higher;
		// equal or lower totals change nothing.
		int last_score = Settings.prefs.getInteger(Settings.BEST_SCORE,0);
		int score = MyGame.info.getTotalScore();
		if(score > last_score){
			Settings.prefs.putInteger(Settings.BEST_SCORE, score);
			Settings.prefs.flush();		
			MyGame.myRequestHandler.submitScore(score);
		}
	}
	
	/**
	 * 成功窗口
	 * @param screen
	 * @param gameData
	 */
	public static Group showSuccessWindow(final GameScreen screen,final GameData gameData) {
		// The handler is notified (code 2), ads are hidden and music stops before any UI is built.
		// Stars are read before saveLevelData so the count shown matches the run just finished.
		MyGame.myRequestHandler.gamePause(2, gameData.level + 1);
		MyGame.myRequestHandler.hideAds();
		MyUtils.stopMusic(Assets.music_bgmain);//停止背景音乐
		int starNum = gameData.getStars();
		gameData.saveLevelData(true);
		
		//第一次通关，解锁下一关
		if(gameData.level == MyGame.info.x_active_count && MyGame.info.x_active_count < 100){
			MyGame.info.x_active_count += 1;
		}
		MyUtils.playSound(Assets.sound_success);
		Group group = new Group();
		//背景暗角
		group.addActor(getZhezhao());
		Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.rectGeneralSmall);
		window.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(window);
		window.addActor(bg);
		window.setPosition(640 - window.getWidth()/2.0f,360 - window.getHeight()/2.0f);
		Image title = new Image(Assets.titleWin);
		title.setPosition((window.getWidth()-title.getWidth())/2.0f,381);
		window.addActor(title);
		//金币
		Image coin = new Image(Assets.icoCoin);
		coin.setPosition(228, 350);
		window.addActor(coin);
		ImageFont countNum = new ImageFont(Assets.num_shop,13,0.8f);
		countNum.setPosition(300, 360);
		countNum.setText(gameData.collected_coin+"/"+gameData.total_coin);
		window.addActor(countNum);
		Image star;
		
		/*
		 * 底部三颗星星
		 */
		for(int i = 0;i < 3;i++){
			star = new Image(Assets.dialog_star[1]);
			star.setPosition(((star.getWidth()+33)*i)+130,213);
			window.addActor(star);
		}
		for(int i = 0;i < starNum;i++){
			// Each earned star starts at y 721, eight times size and flipped 180 degrees. After
			// 0.5 + 0.3i seconds it drops 500 to y 221 over 0.3 s while unspinning and shrinking
			// to 1, then plays a hit sound.
			star = new Image(Assets.dialog_star[0]);
			star.setPosition(((star.getWidth()+53)*i)+142,721);
			MyUtils.setCenterOrigin(star);
			star.setScale(8);
			star.setRotation(180);
			star.setVisible(false);
			star.addAction(Actions.sequence(Actions.delay(0.5f+0.3f*i),
					Actions.visible(true),
					Actions.parallel(
							Actions.rotateBy(-180,0.3f),
							Actions.scaleTo(1, 1,0.3f),
							Actions.moveBy(0,-500,0.3f)),
					new Action(){
						@Override
						public boolean act(float delta) {
							MyUtils.playSound(Assets.sound_starHit);
							return true;
						}
					}));
			window.addActor(star);
		}
		// startTime is when the last earned star lands: star n-1 starts at 0.5 + 0.3(n-1) and
		// flies 0.3 s. With 0 stars it is 0.5; with 3 stars it is 1.4.
		float startTime = 0.5f + starNum*0.3f;
		/*
		 * 如果三个星星直接通过这一关
		 */
		if(starNum == 3){
			Group groupDiamond = new Group();
			//奖励钻石的数量
			int count = gameData.level * 15 +150;
			MyGame.info.x_gem += count;
				Image rect = new Image(Assets.rectNumDiamond);
				rect.setScaleX(1.3f);
				groupDiamond.addActor(rect);
				groupDiamond.setSize(rect.getWidth(), rect.getHeight());
				
				Image diamond = new Image(Assets.diamond);
				diamond.setPosition(9, 5);
				groupDiamond.addActor(diamond);
				ImageFont diamondNum = new ImageFont(Assets.num_shop,13,0.8f);
				diamondNum.setText("x"+count);
				diamondNum.setPosition(54, 11);
				groupDiamond.addActor(diamondNum);
			groupDiamond.setPosition(229, 147);
			MyUtils.setCenterOrigin(groupDiamond);
			groupDiamond.setVisible(false);
			// The badge is hidden at scale 0. At startTime it appears with a sound, grows to 1.2
			// and settles to 1.0. startTime then moves on 0.3 s so later buttons wait for it.
			groupDiamond.setScale(0);
			groupDiamond.addAction(Actions.sequence(Actions.delay(startTime),
					Actions.visible(true),
					new Action(){
						@Override
						public boolean act(float delta) {
							MyUtils.playSound(Assets.sound_getDiamond);
							return true;
						}
					},
					Actions.scaleBy(1.2f,1.2f,0.2f),
					Actions.scaleBy(-0.2f,-0.2f,0.1f)));
			window.addActor(groupDiamond);
			startTime += 0.3f;
		}
		
		//继续游戏,如果游戏关数等于99，那么不能继续游戏，直接回菜单界面
		MyImageButton continueGame = new MyImageButton(Assets.btnContinue);
		continueGame.setAction(new MyAction(){
			@Override
			public void doSomething() {
				if(gameData.level < 99){
					MyGame.mGame.setScreen(new GameScreen(gameData.level + 1));
				}else {
					MyGame.mGame.setScreen(new MapScreen(gameData.level));
				}
			}
		});
		continueGame.setPosition(350, 48);
		// The continue button pops 0.3 s after startTime, but it is attached to the window only
		// below level 99.
		setButtonScaleUpAction(continueGame,0.3f + startTime);
		if(gameData.level < 99){
			window.addActor(continueGame);
		}
		
		//对自己的游戏进行评论
		// The comment prompt appears 0.6 s after the menu button, which uses startTime - 0.6.
		startTime += 0.6f;
		// The rating prompt is passed this overlay group, so its dialog and any reward callback
		// live inside the success overlay. With three stars the prompt comes at 2.3 s, the menu at
		// 1.7 s and continue at 2.0 s.
		window.addAction(Actions.delay(startTime,new Action(){
			@Override
			public boolean act(float delta) {
				showComment(group,gameData.level);
				return true;
			}
		}));
		MyImageButton menu = new MyImageButton(Assets.btnMenu);
		menu.setAction(new MyAction(){
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new MapScreen(gameData.level));
			}
		});
		
		setButtonScaleUpAction(menu,startTime-0.6f);
		menu.setPosition(67, 48);
		window.addActor(menu);
		// The share hint appears only if sharing was never recorded and WeChat is registered. Its
		// negative x places it left of the window.
		if(!Settings.prefs.getBoolean(Settings.SHARED, false)
				&&MyGame.myRequestHandler.isWXRegistered()){
			/*
			 * 微信图标，加上动画效果
			 */
			Image shareHint = new Image(Assets.word_share);
			shareHint.setPosition(-333, 101);
			MyUtils.setCenterOrigin(shareHint);
			shareHint.setVisible(false);
			shareHint.addAction(Actions.sequence(Actions.delay(startTime),Actions.visible(true),MyUtils.getScaleUpAction()));
			window.addActor(shareHint);
		}
		MyImageButton share = new MyImageButton(Assets.btn_wechat);
		share.setAction(new MyAction(){
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.wechatShare();
			}
		});
		share.setPosition(531, 308);
		setButtonScaleUpAction(share, startTime);
		// The share button is always added. After popping in it repeats forever: wait 3 s, then
		// shake twice.
		share.addAction(Actions.forever(Actions.sequence(Actions.delay(3),
				MyUtils.getShakeAction(),
				MyUtils.getShakeAction())));
		window.addActor(share);
		
		window.addAction(getWindowScaleUpAction());
		if(MyGame.myRequestHandler.isAdOpen()){
			addFreeCoinBtn(window,group);
		}
		return group;
	}
	/**
	 * 观看视频得钻石
	 * @param window
	 */
	public static void addFreeCoinBtn(Group window,final Group group){
		// The button is created every time but attached only when a video is available; otherwise
		// nothing is added.
		MyImageButton videoBtn = new MyImageButton(Assets.btnGo);
		videoBtn.setPosition(490, 13);
		if(MyGame.myRequestHandler.isVideoAvaiable()){
			final Group freeGroup = new Group();
			window.addActor(freeGroup);
			
			Image pictureMing = new Image(Assets.getFreeDiamondsMing);
			freeGroup.setSize(pictureMing.getWidth(), pictureMing.getHeight());
			freeGroup.addActor(pictureMing);
			videoBtn.setAction(new MyAction(){
				@Override
				public void doSomething() {
					// A type 1 video is requested with no screen or group, and the offer is
					// removed at once, so it cannot be tapped twice.
					MyGame.myRequestHandler.playVideoAd(null,1,null);
					freeGroup.remove();
				}
			});
			// The offer is centred horizontally and placed 104 units below the window's bottom
			// edge.
			freeGroup.setPosition(window.getWidth()/2 - freeGroup.getWidth()/2,-104);
			freeGroup.addActor(videoBtn);
			window.addActor(freeGroup);
		}
	}
	
	public static Group showReviveWindow(final GameScreen screen,final GameData gameData) {
		// The handler gets code 4 and isFinish is set, and the failed attempt is saved before the
		// player chooses to revive.
		MyGame.myRequestHandler.gamePause(4, gameData.level + 1);
		MyGame.myRequestHandler.hideAds();
		gameData.isFinish = true;
		/*
		 * 保存失败关卡数据
		 */
		gameData.saveLevelData(false);
		Group group = new Group();
		//背景暗角
		group.addActor(getZhezhao());
		
		Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.rectGeneralSmall);
		window.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(window);
		MyUtils.setScreenCenter(window);
		window.addActor(bg);
		
		Image titleRect = new Image(Assets.titleRect);
		titleRect.setPosition(102, 482);
		titleRect.setScale(0.8f);
		window.addActor(titleRect);
		
		Image ringLeft = new Image(Assets.widgetRing);
		ringLeft.setPosition(158,453);
		window.addActor(ringLeft);
		
		Image ringRight = new Image(Assets.widgetRing);
		ringRight.setPosition(447,453);
		window.addActor(ringRight);
		
		Image continueWord = new Image(Assets.textContinue);
		continueWord.setPosition(178,289);
		window.addActor(continueWord);
		
		Image rectRevive = new Image(Assets.rectRevive);
		rectRevive.setPosition(238,209);
		window.addActor(rectRevive);
		
		Image diamond = new Image(Assets.diamond);
		diamond.setPosition(226,203);
		window.addActor(diamond);
		
		final ImageFont diamondNum = new ImageFont(Assets.num_shop_gem,13,0.8f);
		
		// Returning false keeps this action alive every frame, so the shown gem balance follows
		// any change, such as after a purchase. It is re-centred on x 347 as its width changes.
		// The direct set below makes the first frame correct before the action runs.
		diamondNum.addAction(new Action(){
			@Override
			public boolean act(float delta) {
				diamondNum.setText(""+MyGame.info.x_gem);
				diamondNum.setPosition(347 - diamondNum.getWidth()/2.0f, 207);
				return false;
			}
		});
		diamondNum.setText(""+MyGame.info.x_gem);
		diamondNum.setPosition(347 - diamondNum.getWidth()/2.0f, 207);
		window.addActor(diamondNum);
		
		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setPosition(594, 377);
		close.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// Closing builds the fail window, which saves the level and notifies the handler
				// again, adds it to the front stage, then removes this overlay.
				screen.mStageFront.addActor(showFailWindow(screen,gameData));
				group.remove();
			}
		});
		window.addActor(close);
		
		setButtonScaleUpAction(close,0.9f);
		MyImageButton video = new MyImageButton(Assets.btnYes);
		video.setPosition(200, 73);
		video.setAction(new MyAction(){
			@Override
			public void doSomething() {
				/*
				 * 放广告
				 */
				MyGame.myRequestHandler.playVideoAd(screen,2,group);
			}
		});
		window.addActor(video);
		setButtonScaleUpAction(video,0.5f);
		window.addAction(getWindowScaleUpAction());
		return group;
	}

	public static Group showFailWindow(GameScreen screen,
				final GameData gameData) {
		MyUtils.stopMusic(Assets.music_bgmain);
		MyGame.myRequestHandler.gamePause(4, gameData.level + 1);
		MyGame.myRequestHandler.hideAds();
		gameData.isFinish = true;
		/*
		 * 保存失败关卡数据
		 */
		gameData.saveLevelData(false);
		Group group = new Group();
		//背景暗角
		group.addActor(getZhezhao());
		
		Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.rectGeneralSmall);
		window.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(window);
		MyUtils.setScreenCenter(window);
		window.addActor(bg);
		Image title = new Image(Assets.titleOver);
		title.setPosition((window.getWidth()-title.getWidth())/2.0f,383);
		window.addActor(title);
		
		Image coin = new Image(Assets.icoCoin);
		coin.setPosition(222, 330);
		window.addActor(coin);
		
		ImageFont countNum = new ImageFont(Assets.num_shop,13,0.8f);
		countNum.setText(gameData.collected_coin+"/"+gameData.total_coin);
		countNum.setPosition(298, 339);
		window.addActor(countNum);
		
		MyImageButton restart = new MyImageButton(Assets.btnRestart);
		restart.setPosition(window.getWidth()/2 - restart.getWidth()/2,
				59);
		restart.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// Restart clears this level's stored record before building a new GameScreen for
				// it.
				MyGame.info.getLevInfo(gameData.level).clearRecord();
				MyGame.mGame.setScreen(new GameScreen(gameData.level));
			}
		});
		window.addActor(restart);
		setButtonScaleUpAction(restart, 0.5f);
		
		MyImageButton menu = new MyImageButton(Assets.btnMenu);
		menu.setPosition(window.getWidth()/2 - menu.getWidth()/2,
				188);
		menu.setAction(new MyAction(){
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new MapScreen(gameData.level));
			}
		});
		window.addActor(menu);
		// The restart button appears at 0.5 s and the menu button at 0.9 s, both after the 0.3 s
		// window scale-up.
		setButtonScaleUpAction(menu,0.9f);
		if(MyGame.myRequestHandler.isAdOpen()){
			addFreeCoinBtn(window,group);
		}
		window.addAction(getWindowScaleUpAction());
		return group;
	}
	
	public static void showNoEnoughStars(Group stageFront) {
		Group group = new Group();
		//背景暗角
		group.addActor(getZhezhao());
		
		Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.dialog_bg);
		window.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(window);
		MyUtils.setScreenCenter(window);
		window.addActor(bg);
		
		Image noStar = new Image(Assets.word_nostar);
		noStar.setPosition((window.getWidth()-noStar.getWidth())/2.0f,355);
		window.addActor(noStar);
		
		Image prompt = new Image(Assets.word_prompt);
		prompt.setPosition(92,172);
		window.addActor(prompt);
		
		MyImageButton ok = new MyImageButton(Assets.btn_ok);
		ok.setAction(MyAction.removeActor(group));
		ok.setPosition((window.getWidth() - ok.getWidth())/2.0f,
				74);
		window.addActor(ok);
		stageFront.addActor(group);
	}

	/**
	 * 金币不足的时候弹窗
	 * @param stageFront
	 * @param i
	 */
	public static void showNoEnoughGold(Group stageFront, int i) {
		Group group = new Group();
		//背景暗角
		group.addActor(getZhezhao());
		
		Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.dialog_bg);
		window.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(window);
		MyUtils.setScreenCenter(window);
		window.addActor(bg);
		// A mode of 0 shows the not-enough-gold wording; any other value shows the free-offer
		// wording.
		Image noGold = new Image((i==0)?Assets.word_nogold:Assets.word_free);
		noGold.setPosition((window.getWidth()-noGold.getWidth())/2.0f,355);
		window.addActor(noGold);
		
		Image watch = new Image(Assets.word_watch);
		watch.setPosition(74,181);
		window.addActor(watch);
		MyImageButton cancel = new MyImageButton(Assets.btn_cancel);
		cancel.setAction(MyAction.removeActor(group));
		cancel.setPosition(80, 64);
		window.addActor(cancel);
		
		MyImageButton watchAd = new MyImageButton(Assets.btn_watch);
		watchAd.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// The overlay closes only when a video is available; the ad is requested either
				// way, so without a video the dialog stays open.
				if(MyGame.myRequestHandler.isVideoAvaiable()){
					group.remove();
				}
				MyGame.myRequestHandler.playVideoAd(null,1,null);
			}
		});
		watchAd.setPosition(308, 64);
		window.addActor(watchAd);
		
		stageFront.addActor(group);
	}

	public static void showBuyHpDialog(Group stageFront) {
		final Group group = new Group();
		//背景暗角
		group.addActor(getZhezhao());
		Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.temp);
		window.setSize(bg.getWidth(), bg.getHeight());
		window.setPosition((Settings.WIDTH-window.getWidth())/2.0f,140);
		window.addActor(bg);
		MyImageButton buy = new MyImageButton(Assets.temp);
		buy.setPosition((window.getWidth() - buy.getWidth())/2.0f,40);
		window.addActor(buy);
		buy.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// The 3000-gem purchase refills HP; it is considered only while x_HP is below 5. At
				// 5 or more, the tap does nothing.
				if(MyGame.info.x_HP < 5){
					if(MyGame.info.x_gem - 3000 >= 0){
						MyGame.info.x_gem -= 3000;
						MyGame.info.x_HP = Settings.MAX_HP;
						group.remove();
					}else{
						// With too few gems the gem shop opens inside this HP overlay, so removing
						// the HP overlay also removes the shop.
						showShopDialog(group);
					}
				}
			}
			
		});
		MyImageButton close = new MyImageButton(Assets.temp);
		close.setPosition(368,406);
		close.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// Clearing first drops the overlay's children and actions before it leaves its
				// parent.
				group.clear();
				group.remove();
			}
		});
		window.addActor(close);
		stageFront.addActor(group);
	}
	
	/**
	 * 确认进入关卡弹窗
	 * @param stageFront
	 * @param level
	 */
	public static void showLevelDialog(final Group stageFront,final int level) {
		new LevelDialog(stageFront,level);
	}
	
	/**
	 * 商店对话框
	 * @param stageFront
	 */
	public static void showShopDialog(final Group stageFront) {
		showBuyGemDialog(stageFront);
	}
	
	/*
	 * 视频广告放入一个对话框中
	 */
	public static void showVideoDialog(final Group stageFront,Group window){
		
		final Group group = new Group();
		group.addActor(getZhezhao());
		final Group mWindow = new Group();
		Image bg = new Image(Assets.rectGeneralSmall);
		mWindow.addActor(bg);
		mWindow.setSize(bg.getWidth(),bg.getHeight());
		//设置原点
		MyUtils.setCenterOrigin(mWindow);
		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setPosition(596, 379);
		mWindow.addActor(close);
		
		close.setAction(MyAction.removeActor(group));
		// The window is centred horizontally at a fixed y of 120; its centred origin makes
		// MyUtils' scale-up grow from the middle.
		mWindow.setPosition((Settings.WIDTH-mWindow.getWidth())/2.0f,120);
		group.addActor(mWindow);
		
		Image tips = new Image(Assets.imText);
		tips.setPosition(60, 204);
		mWindow.addActor(tips);
		
		MyImageButton free = new MyImageButton(Assets.btnFree);
		free.setAction(new MyAction(){
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.playVideoAd(null,1,null);
			}
		});
		free.setPosition(221, 65);
		mWindow.addActor(free);
		Image diamond = new Image(Assets.icoDiamond[1]);
		diamond.setPosition(139, 302);
		mWindow.addActor(diamond);
		
		Image plusDiamond = new Image(Assets.plusDiamond);
		plusDiamond.setPosition(332,330);
		mWindow.addActor(plusDiamond);
		
		mWindow.addAction(MyUtils.getScaleUpAction());
		stageFront.addActor(group);
	}
	
	public static void showBuyGemDialog(final Group stageFront) {
		final Group group = new Group();
		/*
		 * 遮住上面的
		 */
		group.addActor(getZhezhao());
		final Group window = new Group();
		Image bg = new Image(Assets.rectGeneral);
		window.addActor(bg);
		window.setSize(bg.getWidth(), bg.getHeight());
		Image title = new Image(Assets.titleRect);
		title.setPosition(317, 474);
		window.addActor(title);
		MyUtils.setCenterOrigin(window);
		
		Image ringLeft = new Image(Assets.widgetRing);
		ringLeft.setPosition(289,496);
		window.addActor(ringLeft);
		Image ringRight = new Image(Assets.widgetRing);
		ringRight.setPosition(661,496);
		window.addActor(ringRight);
		Image shopTitle = new Image(Assets.titleGems);
		shopTitle.setPosition(395, 532);
		window.addActor(shopTitle);
		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setPosition(955, 478);
		close.setAction(MyAction.removeActor(group));
		window.addActor(close);
		/*
		 * 购买钻石
		 */
		for(int i = 0;i<4;i++){
			final int index = i;
			final Group rectBg = new Group();
			Image rect = new Image(Assets.rectDiamondSmall);
			rectBg.addActor(rect);
			Image diamond = new Image(Assets.icoDiamond[i]);
			diamond.setPosition(38, 148);
			rectBg.addActor(diamond);
			ImageFont diamondNum = new ImageFont(Assets.num_shop,13,0.8f);
			diamondNum.setText(""+IActivityRequestHandler.ADD_GEM_NUM[i]);
			// The amount label is centred on x 107 of the card, using its width after the text is
			// set.
			diamondNum.setPosition(107 - diamondNum.getWidth()/2.0f,58);
			rectBg.addActor(diamondNum);
			if(i >= 1){
				Image discountRect = new Image(Assets.discountRect);
				discountRect.setPosition(2, 249);
				rectBg.addActor(discountRect);
				
				Image discountValue = new Image(Assets.discountValue[i-1]);
				discountValue.setPosition(33,315);
				rectBg.addActor(discountValue);
			}
			final Group buyBtn = new Group();
			Image btnBack = new Image(Assets.btnBlank);
			buyBtn.addActor(btnBack);
			// The price button hangs 88 units below its card and is centred on its own origin so
			// the press scale stays in place.
			buyBtn.setPosition(-2,-88);
			buyBtn.setSize(btnBack.getWidth(), btnBack.getHeight());
			
			MyUtils.setCenterOrigin(buyBtn);
			Image dollar = new Image(Assets.dollar);
			dollar.setPosition(33,17);
			buyBtn.addActor(dollar);
			Image priceText = new Image(Assets.textDiamondPrice[i]);
			priceText.setPosition(82, 26);
			buyBtn.addActor(priceText);
			rectBg.addActor(buyBtn);
			
			//按钮按下，并然后通知活动
			buyBtn.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					MyUtils.playSound(Assets.sound_btnDown);
					buyBtn.addAction(Actions.scaleBy(-0.1f, -0.1f,0.1f));
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					buyBtn.addAction(Actions.scaleBy(0.1f, 0.1f,0.1f));
					// A spinner overlay is added inside the shop group and handed to purchase
					// along with the item id; nothing here removes it.
					Group waiting = getWaiting();
					group.addActor(waiting);
					MyGame.myRequestHandler.purchase(IActivityRequestHandler.BUY_ITEMS[index],waiting);
				}
			});
			final int _delta = 233;
			window.addActor(rectBg);
			// Cards sit 233 units apart from x 63 and are scaled 0.9 about their lower-left
			// corner, since their origin is not changed.
			rectBg.setPosition(63 + i*_delta,
					124);
			rectBg.setScale(0.9f);
		}
		window.setPosition((Settings.WIDTH-window.getWidth())/2.0f,90);
		// The window is set to 0.9 before MyUtils' scale-up action is added.
		window.setScale(0.9f);
		group.addActor(window);
		
		window.addAction(MyUtils.getScaleUpAction());
		stageFront.addActor(group);
	}

	public static Group getWaiting() {
		/*
		 * 黑色透明背景
		 */
		Group group = new Group();
		// The overlay covers the screen and spins the image 360 degrees every 2 s forever, so
		// whoever added it must remove it.
		group.setSize(Settings.WIDTH, Settings.HEIGHT);
		
		Image bg = getZhezhao();
		group.addActor(bg);
		Image waiting = new Image(Assets.waiting);
		MyUtils.setCenterOrigin(waiting);
		MyUtils.setScreenCenter(waiting);
		waiting.addAction(Actions.forever(Actions.rotateBy(360, 2)));
		group.addActor(waiting);
		return group;
	}
	
	public static Image getZhezhao(){
		// Scene2d hit-tests images, so this full-screen backdrop receives taps that would
		// otherwise reach actors beneath it. Tinting multiplies the texture by black at half
		// alpha, so it draws as a translucent black sheet whatever the texture's colours.
		Image bg = new Image(Assets.zhezhao);
		bg.setSize(Settings.WIDTH, Settings.HEIGHT);
		bg.setColor(new Color(0,0,0,0.5f));
		return bg;
	}
}
