/*
 * Runs the game's lifecycle: a splash image, a wait for the asset manager with a loading screen,
 * then the menu screen. Screen changes go back through the same loading loop: mapToGame and
 * gameToMap clear isLoaded and queue a target screen that render opens once loading finishes. Game
 * progress lives in the static GameInfo. It is read from info.txt once, saved on pause and changed
 * by purchases. A background thread reads a comma-separated list from a URL and exits the app if
 * any entry contains "mario".
 */
package com.welladex.myworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StreamUtils;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class MyGame extends Game {
	public static IActivityRequestHandler myRequestHandler;
	MyStage stage;
	public static MyGame mGame;
	ProgressBar progressBar;
	Texture background;
	/**
	 * showSplash stays true until the splash fade ends; firstTimeCreate marks that the next
	 * completed load should open the menu.
	 */
	boolean showSplash =true, firstTimeCreate = true;
	public static GameInfo info;
	Image splash, loadingBg;
	/**
	 * While false, render runs the loading loop instead of the current screen.
	 */
	static boolean isLoaded = false;
	static Screen target_screen;
	/**
	 * Screen queued by mapToGame or gameToMap, opened by render after the next completed load.
	 */
	static boolean change_screen ;
	/** The system property that can point the stop list elsewhere. */
	public static final String STOP_LIST = "stoplist.url";
	/**
	 * Used when the stoplist.url system property is not set.
	 */
	static final String STOP_LIST_URL = "http://203.0.113.10/app/mario.txt";
	public MyGame(IActivityRequestHandler myRequestHandler) {
		MyGame.myRequestHandler = myRequestHandler;
	}
	boolean showProgress = false;
	@Override
	public void create () {
		mGame = this;
		Gdx.input.setCatchBackKey(true);
		init();
		MarioUtil.renderer.setColor(Color.RED);
		// Kept for the loading-screen image and disposed after the first completed load.
		background = MyUtils.getBgTexture("background.png");
		
	}
	public void init(){
		Assets.load();
		stage = new MyStage();
		// Being static, info is read only on the first init of the process.
		if(info == null){
			info = getGameinfo();
		}
		splash = new Image(MyUtils.getBgTexture("splashh.png"));
		stage.addActor(splash);
		// Splash stays 2 s, fades out over 0.5 s, then ends the splash phase so render may start
		// polling assets.
		splash.addAction(Actions.sequence(Actions.delay(2f), Actions.alpha(0, .5f), new Action(){

			@Override
			public boolean act(float delta) {
				showSplash = false;
				Assets.load();
				splash.remove();
				return true;
			}
			
		}));
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				URL url;
				BufferedReader reader = null;
				try {
					url = new URL(System.getProperty(STOP_LIST, STOP_LIST_URL));
					
			        reader=new BufferedReader(new InputStreamReader(url.openStream()));
			        StringBuffer buffer=new StringBuffer("");
			         for(String line=reader.readLine();line!=null;line=reader.readLine())
			         {
			             buffer.append(line);
			         }
			         // Each comma-separated entry is checked for the substring "mario"; the first
			         // match exits the app.
			         String[] apks = buffer.toString().split(",");
			         if(apks.length >= 0) {
			        	 for(int i = 0; i < apks.length; i ++){
				        	 if(apks[i].contains("mario")){
				        		 Gdx.app.exit();
				        		 return;
				        	 }
				         }
			         }
				} catch (Exception e) {
				} finally {
					StreamUtils.closeQuietly(reader);
				}
			}
		}).start();
		
	}
	public static void onBuySuccess(String productId){
		// HAS_BUY is written and flushed only once.
		if(!Settings.prefs.getBoolean(Settings.HAS_BUY, false)){
			Settings.prefs.putBoolean(Settings.HAS_BUY, true);
			Settings.prefs.flush();
		}
		int gems = 0;
		// Each known product id picks one entry of ADD_GEM_NUM; an unknown id adds 0 gems and
		// shows no popup.
		if(productId.equals(IActivityRequestHandler.BUY099)){
			gems = IActivityRequestHandler.ADD_GEM_NUM[0];
		}else if(productId.equals(IActivityRequestHandler.BUY299)){
			gems = IActivityRequestHandler.ADD_GEM_NUM[1];
		}else if(productId.equals(IActivityRequestHandler.BUY499)){
			gems = IActivityRequestHandler.ADD_GEM_NUM[2];
		}else if(productId.equals(IActivityRequestHandler.BUY999)){
			gems = IActivityRequestHandler.ADD_GEM_NUM[3];
		}
		// Gems are not written to disk here; saveGameinfo persists them, e.g. on pause.
		info.x_gem += gems;
		// Assumes the current screen is a MyScreen.
		if(gems > 0) PopWindow.showGetDiamonds(((MyScreen)mGame.getScreen()).getTopGroup(), gems);
	}
	public class ProgressBar extends Actor{
		TextureRegion kuang, jindutiao, light;
		float width, height;
		float mProgress;
		public ProgressBar(){
			setSize(kuang.getRegionWidth(), kuang.getRegionHeight());
			// This two-argument overload only stores the full bar size used by act; it does not
			// change the actor's bounds.
			setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(kuang, getX(), getY());
			batch.draw(jindutiao,getX() + 1,getY()+ (3),
					 jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
			// The light's x uses the current bar width, so it follows the bar's end.
			batch.draw(light, getX() + jindutiao.getRegionWidth() -70, getY() - 13);
		}
		@Override
		public void act(float delta) {
			super.act(delta);
			// Bar width scales with progress, e.g. width 300 at progress 0.5 gives a 150-pixel
			// region.
			jindutiao.setRegionWidth((int) (width*mProgress));
		}
		public void setProgress(float p){
			mProgress = p;
		}
		public void setBounds(float width, float height){
			this.width = width;
			this.height = height;
		}
	}
	@Override
	public void render () {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if(!isLoaded){
			stage.act(); stage.draw();
			// Assets are polled only after the splash ends and the request handler reports
			// sign-in.
			if(!showSplash && myRequestHandler.isSignIn()) {
				if(Assets.assetManager.update()){
					isLoaded = true;
					Assets.getGameAtlas();
					Assets.getMusic();
					// The first completed load opens the menu and frees the loading background,
					// whose image leaves the loading stage. Later loads go to the screen queued by
					// mapToGame or gameToMap.
					if(firstTimeCreate ) {
						firstTimeCreate = false;
						mGame.setScreen(new MenuScreen());
						if(background != null) {background.dispose(); background = null;}
						if(loadingBg != null) loadingBg.remove();
					}else 
					if(change_screen ){
						change_screen = false;
						mGame.setScreen(target_screen);
					}
				}else if(Assets.assetManager.isLoaded(Assets.LOADING_ATLAS, TextureAtlas.class)){
					if(!showProgress){
						showProgress = true;
						Assets.getLoading();
						loadingBg = new Image(background);
						stage.addActor(loadingBg);
						Image wordLoading = new Image(Assets.word_loading);
						wordLoading.setPosition((Settings.WIDTH - wordLoading.getWidth())/2f, 200);
						
						stage.addActor(wordLoading);
						// MathUtils.random(n) is inclusive, so any tip index from 0 to length - 1
						// can be picked.
						Image tip = new Image(Assets.tips[MathUtils.random(Assets.tips.length - 1)]);
						tip.setPosition((Settings.WIDTH - tip.getWidth()) / 2, 150);
						stage.addActor(tip);
						}
				}
			}
		}else {
			// Once loaded, the current screen renders.
			super.render();
		}

	}
	/**
	 * Clearing isLoaded sends render back to the loading loop until the asset manager finishes,
	 * then target opens.
	 */
	public static void mapToGame(Screen target){
		isLoaded = false;
		mGame.setScreen(null);
		change_screen = true;
		target_screen = target;
	}
	public static void gameToMap(Screen target){
		isLoaded = false;
		change_screen = true;
		mGame.setScreen(null);
		target_screen = target;
	}
	static boolean inGameScreen ;
	@Override
	public void resume() {
		if(inGameScreen)
			MyUtils.playBgMusic(Assets.music_bgmain);
		else
			MyUtils.playBgMusic(Assets.music_menu);
		super.resume();
	}
	@Override
	public void pause() {
		super.pause();
		// Progress is saved before the music for the current mode stops.
		saveGameinfo();
		if(inGameScreen)
			MyUtils.stopMusic(Assets.music_bgmain);
		else
			MyUtils.stopMusic(Assets.music_menu);
	}
	@Override
	public void dispose () {
		super.dispose();
	}
	public GameInfo getGameinfo(){
		// A local save takes precedence over the bundled default file.
		FileHandle file = Gdx.files.local("info.txt");
		if(!file.exists()){
			file = Gdx.files.internal("info.txt");
		}
		String data = file.readString();
		Json json = new Json();
		GameInfo info = json.fromJson(GameInfo.class, data);
		// Pads levs to 100 entries, e.g. a save with 30 keeps entries 0–29 and creates 30–99;
		// longer arrays are left as they are.
		if(info.levs == null) {
			info.levs = new GameInfo.LevInfo[100];
			for(int i = 0; i < 100;  i++)
				info.levs[i] = new GameInfo.LevInfo(i);
		}else if(info.levs.length < 100 ){
			GameInfo.LevInfo[] a = new GameInfo.LevInfo[100];
			for(int i = 0; i < 100;  i++){
				if(i < info.levs.length) a[i] = info.levs[i];
				else a[i] = new GameInfo.LevInfo(i);
			}
			info.levs = a;
		}
		return info;
	}
	public static void saveGameinfo(){
		Json json = new Json();
		FileHandle file = Gdx.files.local("info.txt");
		// Overwrites the local file; nothing is written while info is null.
		if(info != null)
			file.writeString(json.toJson(info), false);
	}

	public static void submitScore() {
		int best_score = Settings.prefs.getInteger(Settings.BEST_SCORE, 0);
		int score = info.getTotalScore();
		// Only a total above the stored best is stored and submitted.
		if(score > best_score){
			Settings.prefs.putInteger(Settings.BEST_SCORE, score);
			Settings.prefs.flush();
			myRequestHandler.submitScore(score);
		}
	}
}
