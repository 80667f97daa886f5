/*
 * Declares the calls the shared game code makes into the host platform: sign-in, banner and video
 * ads, score submission, in-app purchases, pause and resume, sharing, rating and privacy prompts.
 * It also holds the purchase product ids together with their gem amounts.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welladex.myworld.GameScreen;

public interface IActivityRequestHandler
{


	public final static String BUY099 = "com.samplestudio.xcjml.buy99";
	public final static String BUY299 = "com.samplestudio.xcjml.buy299";
	public final static String BUY499 = "com.samplestudio.xcjml.buy499";
	public final static String BUY999 = "com.samplestudio.xcjml.buy999";
	
	public final static String[] BUY_ITEMS =
			{ BUY099,BUY299,BUY499, BUY999 };

	/**
	 * Has the same length and order as BUY_ITEMS, so the entry at index i goes with the product id
	 * at index i; for example, the third product goes with 6500.
	 */
	public final static int[] ADD_GEM_NUM = { 1100,3500,6500,15000 };

	public void signIn(boolean background);
	public void showAds();
	public boolean isVideoAvaiable();
	
	public void hideAds();
	public boolean playVideoAd(GameScreen screen,int tag, Actor whoUseIt);
	public boolean showBanner();

	public void submitScore(int score);

	public boolean isSignIn();
	public void purchase(String name, Actor whoUseIt);
	public boolean isAdOpen();
	public void exit();
 	
	public void gamePause(int adwork,int select);
	public void gameResume();
	public String getCommentKey();
	public void showPrivacy(int mode);
 
	public void wechatShare();
	public boolean isWXRegistered();
	public void initAd();
	public void commentNow();
	public void commentLater();
	public boolean isChinese();
	public boolean isOppo();
	public void rate();

}
