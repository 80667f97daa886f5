/*
 * Android host for the libGDX game: onCreate lays a full-size banner layer over the game view and
 * starts sign-in, and the other methods answer the game's requests. Calls that touch Android views
 * are moved to the UI thread, and SDK callbacks that change game state are posted to the game's
 * render thread through Gdx.app.postRunnable. The ads helper, the sign-in flag and the one-time ad
 * flag are shared between these calls.
 */
package com.garronex.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyScreen;
import com.welladex.myworld.GameScreen;
import com.welladex.myworld.MyGame;
import com.welladex.myworld.PopWindow;
import com.welladex.myworld.Settings;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Locale;

/**
 * Hosts the game and answers its requests: ads through XiaomiAds, sign-in and payment through the
 * store SDK, the privacy and feedback dialogs.
 */
public class MainActivity extends AndroidApplication implements IActivityRequestHandler {
    static final String TAG = "MainActivity";
    /** Gems that one free video gives. */
    static final int VIDEO_GEMS = 200;

    RelativeLayout bannerContainer;
    XiaomiAds xiaomiAds;
    boolean signedIn = false;
    boolean adInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        View gameView = initializeForView(new MyGame(this), config);
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView);
        bannerContainer = new RelativeLayout(this);
        // Added after the game view, the banner layer sits on top of it.
        layout.addView(bannerContainer, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        xiaomiAds = new XiaomiAds(this, bannerContainer);
        signIn(false);
    }

    @Override
    public void signIn(boolean background) {
        // signedIn stays false until the callback reports success, and a failed login sets it back
        // to false.
        MiCommplatform.getInstance().login(this, success -> signedIn = success);
    }

    @Override
    public boolean isSignIn() {
        return signedIn;
    }

    @Override
    public void showAds() {
        // Android views may only change on the UI thread, whichever thread the game calls from.
        runOnUiThread(() -> bannerContainer.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideAds() {
        runOnUiThread(() -> bannerContainer.setVisibility(View.GONE));
    }

    @Override
    public boolean showBanner() {
        return true;
    }

    @Override
    public void initAd() {
        // The flag makes repeated calls initialise the ads only once.
        if (!adInited) {
            adInited = true;
            xiaomiAds.init();
        }
    }

    @Override
    public boolean isVideoAvaiable() {
        return xiaomiAds.mRewardVideoAd != null && xiaomiAds.isVideoAdReady;
    }

    /**
     * The reward reaches the game on its own thread: the overlay that asked goes, then the tag
     * says what is given.
     */
    @Override
    public boolean playVideoAd(GameScreen screen, int tag, Actor whoUseIt) {
        // The callback is set before playVideo so the reward of this play reaches it; for
        // VIDEO_DIAMOND the current screen must implement MyScreen for the cast to hold.
        xiaomiAds.setVideoCallBack(() -> Gdx.app.postRunnable(() -> {
            if (whoUseIt != null) whoUseIt.remove();
            if (tag == Settings.VIDEO_DIAMOND) {
                MyGame.info.x_gem += VIDEO_GEMS;
                PopWindow.showGetDiamonds(((MyScreen) MyGame.mGame.getScreen()).getTopGroup(), VIDEO_GEMS);
            } else if (screen != null) {
                screen.onVideoReward(tag);
            }
        }));
        return xiaomiAds.playVideo();
    }

    @Override
    public void purchase(String name, Actor whoUseIt) {
        // The overlay is removed whether or not the payment went through; only a paid result
        // unlocks the item.
        MiCommplatform.getInstance().pay(this, name, paid -> Gdx.app.postRunnable(() -> {
            if (paid) MyGame.onBuySuccess(name);
            if (whoUseIt != null) whoUseIt.remove();
        }));
    }

    @Override
    public void submitScore(int score) {
        Log.d(TAG, "the store has no score board: " + score);
    }

    @Override
    public boolean isAdOpen() {
        return true;
    }

    @Override
    public void exit() {
        // Progress is saved before the process is ended.
        MyGame.saveGameinfo();
        XiaomiAds.exitGameProcess(this);
    }

    @Override
    public void gamePause(int adwork, int select) {
        // Both arguments are ignored; every pause asks for an interstitial.
        xiaomiAds.showInterAd();
    }

    @Override
    public void gameResume() {
    }

    @Override
    public String getCommentKey() {
        return Settings.COMMENT;
    }

    @Override
    public void showPrivacy(int mode) {
        runOnUiThread(() -> {
            // Mode 0 opens the privacy text, and any other value opens the feedback dialog.
            if (mode == 0) {
                PrivacyDialog dialog = new PrivacyDialog(this);
                dialog.show();
                dialog.showPrivacy();
            } else {
                new CommonDialog(this).showFeedBack();
            }
        });
    }

    @Override
    public void wechatShare() {
        Log.d(TAG, "the store has no WeChat share");
    }

    @Override
    public boolean isWXRegistered() {
        return false;
    }

    @Override
    public void commentNow() {
    }

    @Override
    public void commentLater() {
    }

    @Override
    public boolean isChinese() {
        // Compares only the language code, so every Chinese region counts.
        return Locale.getDefault().getLanguage().equals("zh");
    }

    @Override
    public boolean isOppo() {
        return false;
    }

    @Override
    public void rate() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "no store app to rate in");
        }
    }
}
