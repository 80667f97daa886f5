/*
 * Runs a startup screen that shows a full-screen splash ad only after privacy consent and a
 * phone-state permission check, then opens MainActivity. onCreate shows the privacy dialog when
 * consent is not yet stored, and otherwise goes straight to fetchSplashAd. On API 23 and later,
 * fetchSplashAd first asks for the permission; initSplashAd then loads the ad into mContainer.
 * When the ad is dismissed or fails to load or render, the listener calls dismissContainer.
 * toNextActivity, together with onPause and onResume, uses mCanJump so the switch to MainActivity
 * happens only while this screen is in the foreground.
 */
package com.garronex.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.cjml.cltd.mi.R;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.List;

//Android 6.0 版本需要自主申请权限
public class LandSplashActivity extends Activity {
    private static final String TAG = "HorizonSplashAdActivity";
    private ViewGroup mContainer;
    private SplashAd mSplashAd;
    // TODO: 替换成开发者自己申请的广告位id
    private static final String POSITION_ID = "YOUR_POSITION_ID";

    /**
     * Holds the permissions still missing; checkAndRequestPermissions fills it and turns it into
     * the array for the system request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Set to true by onResume and to false by onPause, so the first toNextActivity call that
     * happens while paused only arms the jump instead of leaving the screen.
     */
    boolean mCanJump = false;

    /**
     * The dismiss, load-failure and render-failure callbacks all lead to dismissContainer, so the
     * user moves on whether or not an ad appeared; the other callbacks only log.
     */
    private SplashAd.SplashAdListener mSplashAdListener = new SplashAd.SplashAdListener() {
        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.e(TAG, "onAdDismissed");
            dismissContainer();
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ",errorMessage=" + errorMessage);
            dismissContainer();
        }

        @Override
        public void onAdLoaded() {
            Log.e(TAG, "onAdLoaded");
        }

        @Override
        public void onAdRenderFailed() {
            Log.e(TAG, "onAdRenderFailed");
            dismissContainer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setContentView(R.layout.activity_splash_ad);
        mContainer = findViewById(R.id.splash_ad_container);
        if (!MyApplication.application.getPrivacy()) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.show();
            privacyDialog.setAgree(v -> {
                // The platform is told about consent and the SDK is set up before the ad is
                // fetched, so no ad request is made before the user agrees.
                MiCommplatform.getInstance().onUserAgreed(LandSplashActivity.this);
                MyApplication.application.initSdk();
                fetchSplashAd();
                privacyDialog.dismiss();
            });
            privacyDialog.setNoAgree(v -> {
                // Refusing consent ends the process at once; nothing after this point runs.
                android.os.Process.killProcess(android.os.Process.myPid());
            });
            privacyDialog.showPrivacy();
        } else {
            fetchSplashAd();
        }
        hideStatusBar();
    }

    void hideStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are set again on every focus change, so they stay in force after the
        // privacy dialog or the permission prompt has held focus.
        hideStatusBar();
    }

    void fetchSplashAd() {
        // Values above 22 mean API 23 or later, where dangerous permissions must be requested at
        // runtime; older versions load the ad directly.
        if (Build.VERSION.SDK_INT > 22) {
            checkAndRequestPermissions();
        } else {
            initSplashAd();
        }
    }

    void initSplashAd() {
        mSplashAd = new SplashAd();
        mSplashAd.loadAndShow(mContainer, POSITION_ID, mSplashAdListener);
    }

    private void dismissContainer() {
        // The listener callbacks come from the ad SDK, so the view change and activity start are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding the container also stops dispatchKeyEvent from swallowing the back key.
                mContainer.setVisibility(View.GONE);
                toNextActivity();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (mSplashAd != null) {
                mSplashAd.destroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroy Exception:" + e.getMessage());
        }
    }

    private void toNextActivity() {
        // If the ad ends while the screen is in the foreground, mCanJump is true and MainActivity
        // starts at once; if it ends while paused, for example after an ad click, the flag is only
        // set and onResume makes the jump.
        if (mCanJump) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            mCanJump = true;
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // A first resume finds the flag false and only sets it; a resume after the ad ended while
        // paused finds it true and moves on.
        if (mCanJump) {
            toNextActivity();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        mCanJump = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are always consumed here, so the user cannot leave the splash screen with
        // them even after the container is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkAndRequestPermissions() {
        // Marshmallow开始才用申请运行时权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (mNeedRequestPMSList.size() == 0) {
            initSplashAd();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // The permission is checked again instead of reading grantResults, so the result
            // reflects the current grant state.
            if (hasNecessaryPMSGranted()) {
                initSplashAd();
            } else {
                Toast.makeText(
                        this,
                        "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。",
                        Toast.LENGTH_LONG).show();

                // Without the permission, the screen opens this app's system settings page and
                // finishes itself, so MainActivity is not opened on this path.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);

                finish();
            }
        }
    }

    private boolean hasNecessaryPMSGranted() {
        // Marshmallow开始才用申请运行时权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }
}
