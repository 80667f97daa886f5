/*
 * Builds the main menu on a fresh MyStage each time it is shown: the background texture, a bobbing
 * title, a start button that opens a new MapScreen, privacy and feedback buttons, music and sound
 * toggles, and a rating button that is added only when myRequestHandler.isOppo() is true. The back
 * key asks myRequestHandler to exit. hide() disposes the stage and background and then calls
 * MyGame.saveGameinfo.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.BeatButton;
import com.game.theflash.BubbleButton;
import com.game.theflash.CheckButton;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

public class MenuScreen implements MyScreen {

	MyStage mStage;
	/**
	 * Owned by this screen: loaded in show() and disposed in dispose().
	 */
	Texture background;
	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		MyGame.myRequestHandler.initAd();
		MyGame.myRequestHandler.showAds();
		background = MyUtils.getBgTexture("background.png");
		MyGame.inGameScreen = false;
		mStage=new MyStage();
		Gdx.input.setInputProcessor(mStage);
		mStage.addActor(new Image(background));
		
		BubbleButton title=new BubbleButton(Assets.title);
		title.setFirstPosition((Settings.WIDTH-title.getWidth())/2,360);
		title.setBubbleLike(true);
		title.setRatio(0.003f);
		mStage.addActor(title);
		BeatButton btnStart = new BeatButton(Assets.btnStart, new Action() {
			
			@Override
			public boolean act(float delta) {
				MyGame.mGame.setScreen(new MapScreen());
				return true;
			}
		});
 
		MyImageButton rating = new MyImageButton(Assets.btn_more);
		rating.setPosition(8, 640);
		rating.setAction(new MyAction() {	
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.rate();
			}
		});
		if(MyGame.myRequestHandler.isOppo()){
			mStage.addActor(rating);
		}
		
		// add privacy_btn
		MyImageButton btnPolicy = new MyImageButton(Assets.btn_privacy);
		// The privacy button moves to x = 88 when the rating button takes x = 8, and uses x = 8
		// otherwise.
		btnPolicy.setPosition(MyGame.myRequestHandler.isOppo() ? 88 : 8, 640);
		btnPolicy.setAction(new MyAction() {	
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.showPrivacy(0);
			}
		});
		mStage.addActor(btnPolicy);
		// add feed_btn
		MyImageButton feedBtn = new MyImageButton(Assets.btn_feed);
		// Right-aligned with the same 8 px margin the left-hand buttons use.
		feedBtn.setPosition(Settings.WIDTH-feedBtn.getWidth()-8,640);
		feedBtn.setAction(new MyAction() {	
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.showPrivacy(1);
			}
		});
		mStage.addActor(feedBtn);
		
		btnStart.setPosition((Settings.WIDTH-btnStart.getWidth())/2,120);	

		mStage.addActor(btnStart);
		
		MyImageButton cancelButton = new MyImageButton(Assets.btnCancle);
		cancelButton.setPosition(21, 243);
		cancelButton.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.rate();
			}
		});
		CheckButton btnMusic=new CheckButton(Assets.btn_music);
		btnMusic.setPosition(21, 243);
		CheckButton btnSound=new CheckButton(Assets.btn_sound);
		btnSound.setPosition(21, 124);
		
		MyUtils.initMusicBtn(btnMusic, Assets.music_menu);
		MyUtils.initSoundBtn(btnSound);
		
		mStage.addActor(btnMusic);
		mStage.addActor(btnSound);
		
		mStage.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				// Back on Android or Backspace on desktop leaves the app through the request
				// handler rather than going to another screen.
				if(keyCode == Keys.BACK || keyCode == Keys.BACKSPACE){
					MyGame.myRequestHandler.exit();
				}
			}
		});

		MyUtils.setCenterOrigin(btnMusic);
		MyUtils.setCenterOrigin(btnSound);

		cancelButton.addAction(MyUtils.getScaleUpAction());
		btnMusic.addAction(MyUtils.getScaleUpAction());
		btnSound.addAction(MyUtils.getScaleUpAction());

		Gdx.input.setInputProcessor(mStage);
		MyUtils.playBgMusic(Assets.music_menu);
	}

	@Override
	public void hide() {
		// libGDX calls hide() when another screen replaces this one, so game info is saved on each
		// such change.
		dispose();
		MyGame.saveGameinfo();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		mStage.dispose();
		background.dispose();
	}
	@Override
	public Group getTopGroup() {
		return mStage.getRoot();
	}

}
