/*
 * Wraps an ad SDK's banner, interstitial and rewarded-video ads for one activity, and adds a
 * static helper that ends the app's processes. The constructor puts an empty banner holder into
 * the given container, and init then requests all three ad kinds on the UI thread. The SDK load
 * listeners set ready and load-failed flags. showInterAd and playVideo read these flags to show an
 * ad when one is ready, or to start a reload after a failed load. Closing a shown ad drops it and
 * starts a new load, and a granted reward is reported through VideoCallBack.
 */
package com.garronex.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XiaomiAds {

    static final String TAG = "xiaomi_ads";

    Activity mActivity;

    /**
     * Supplied by the caller. Every reposition and every successful render removes all of its
     * children, so it is expected to hold only the banner holder.
     */
    RelativeLayout mBannerContainer;

    /**
     * The view the SDK renders the banner into. The same instance is re-added to the container
     * after each reposition or render.
     */
    RelativeLayout bannerView;
    RelativeLayout.LayoutParams bannerParams;

    BannerAd mBannerAd;
    InterstitialAd mInterstitialAd;
    RewardVideoAd mRewardVideoAd;

    /**
     * Read by the constructor and by onRenderSuccess to place the holder. Only
     * changeBannerPosition changes it, and it does so on the UI thread.
     */
    boolean isBannerBottom = true;

    /**
     * Set by the load listener. Cleared when the ad closes or fails to render, and showInterAd
     * returns its value.
     */
    boolean isInterAdReady = false;
    /**
     * Set on a failed load. showInterAd clears it when it retries, so each failure starts at most
     * one reload.
     */
    boolean isInterAdLoadFail = false;

    /**
     * Marked volatile because playVideo reads and clears it on the calling thread, while the SDK
     * load listener sets it.
     */
    volatile boolean isVideoAdReady = false;
    boolean isVideoAdLoadFail = false;

    /**
     * Optional. While it is null, a reward is only logged.
     */
    VideoCallBack videoCallBack;

    public void setVideoCallBack(VideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    /**
     * Called from onReward, when the SDK grants the reward, not when the video is dismissed.
     */
    public interface VideoCallBack {
        void onVideoFinished();
    }

    public XiaomiAds(Activity activity, RelativeLayout bannerContainer) {
        mActivity = activity;
        mBannerContainer = bannerContainer;

        bannerView = new RelativeLayout(mActivity);

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Worked example: at density 2.0 the height is 130 px and the width is 832 px, so the box
        // has a 6.4:1 aspect.
        int height = (int) (65 * dm.density);
        int width = (int) (height * 6.4F);

        bannerParams = new RelativeLayout.LayoutParams(width, height);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (isBannerBottom) {
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        } else {
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }
        // The empty holder goes into the container at once, and initBanner later renders into it.
        mBannerContainer.addView(bannerView, bannerParams);

        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * Each loader posts its work to the UI thread, so init can be called from any thread. The
     * three loads run independently of one another.
     */
    public void init() {
        initBanner();
        loadInter();
        loadRewardVideo();
    }

    void initBanner() {
        // The banner SDK object is created and called on the UI thread.
        mActivity.runOnUiThread(() -> {
            mBannerAd = new BannerAd();

            mBannerAd.loadAd("2d617863d5452ccbc29caa1636aa824c", new BannerAd.BannerLoadListener() {

                @Override
                public void onBannerAdLoadSuccess() {
                    // render ad
                    mBannerAd.showAd(mActivity, bannerView, new BannerAd.BannerInteractionListener() {
                        @Override
                        public void onAdClick() {
                            //Banner广告被点击出发日志上报
                            log("onAdClick");
                        }

                        @Override
                        public void onAdShow() {
                            //Banner广告被展现时触发的日志上报
                            log("onAdShow");
                        }

                        @Override
                        public void onAdDismiss() {
                            //Banner广告关闭时的回调
                            log("onAdDismiss");
                        }

                        @Override
                        public void onRenderSuccess() {
                            log("onRenderSuccess");

                            // On each successful render the holder is detached and re-added with
                            // bannerParams set to the current side. A position change requested
                            // before rendering therefore takes effect here. The opposite rule is
                            // removed because bannerParams is reused, and it would otherwise carry
                            // both the top and bottom rules.
                            mBannerContainer.removeAllViews();
                            if (isBannerBottom) {
                                bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                bannerParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                            } else {
                                bannerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                            }
                            mBannerContainer.addView(bannerView, bannerParams);
                        }

                        @Override
                        public void onRenderFail(int errorCode, String errorMessage) {
                            //Banner广告渲染失败的回调
                            Log.e(TAG, "onRenderFail errorCode " + errorCode + " errorMsg " + errorMessage);
                        }
                    });
                }

                @Override
                public void onAdLoadFailed(int error, String msg) {
                    //Banner广告加载失败的回调
                    log("banner load fail: errorCode " + error + " errorMsg " + msg);
                }
            });
        });
    }

    /**
     * Re-lays out the holder only once a BannerAd exists, but it always records the requested
     * side, which onRenderSuccess applies later. The new params are WRAP_CONTENT rather than
     * bannerParams, so the holder has no fixed size until the next render.
     */
    public void changeBannerPosition(boolean isBottom) {
        mActivity.runOnUiThread(() -> {
            if (mBannerAd != null) {
                // If the requested side is the current one, the relayout is skipped.
                if (isBannerBottom != isBottom) {
                    mBannerContainer.removeAllViews();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    if (isBottom) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    } else {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    }
                    mBannerContainer.addView(bannerView, layoutParams);
                }
            }
            isBannerBottom = isBottom;
        });
    }

    /**
     * Each call replaces mInterstitialAd with a new instance, and only that instance's listener
     * sets the two flags.
     */
    void loadInter() {
        mActivity.runOnUiThread(() -> {
            mInterstitialAd = new InterstitialAd();
            mInterstitialAd.loadAd("81d241c41d44c12918754d90f3955ad1", new InterstitialAd.InterstitialAdLoadListener() {

                @Override
                public void onAdLoadSuccess() {

                    isInterAdReady = true;
                }

                @Override
                public void onAdLoadFailed(int error, String errorMsg) {
                    isInterAdLoadFail = true;
                    log("onAdLoadFailed errorMsg=" + errorMsg);
                }
            });
        });
    }

    /**
     * @return 当前插屏是否初始化好了
     */
    public boolean showInterAd() {
        // On the UI thread runOnUiThread runs the lambda at once. From any other thread it is
        // queued, so the value returned below is read before the show attempt happens.
        mActivity.runOnUiThread(() -> {
            if (isInterAdReady) {
                mInterstitialAd.show(mActivity, new InterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        Log.e(TAG, "onAdClick");
                    }

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e(TAG, "onAdClosed");
                        isInterAdReady = false;
                        // The next instance is created by the posted loadInter, so nothing shows
                        // until its listener sets the ready flag again.
                        mInterstitialAd = null;
                        loadInter();
                    }

                    @Override
                    public void onRenderFail(int error, String msg) {
                        Log.e(TAG, "onRenderFail");
                        // A broken interstitial is dropped and a new one loaded, as after closing.
                        isInterAdReady = false;
                        loadInter();
                    }

                    @Override
                    public void onVideoStart() {
                        Log.e(TAG, "onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        Log.e(TAG, "onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        Log.e(TAG, "onVideoResume");
                    }

                    @Override
                    public void onVideoEnd() {
                        Log.e(TAG, "onVideoEnd");
                    }
                });
            } else {
                // A failed load is retried only when a show is requested. The flag is cleared
                // first, so repeated calls made before the retry finishes start no extra loads.
                if (isInterAdLoadFail) {
                    isInterAdLoadFail = false;
                    loadInter();
                }
            }
        });

        return isInterAdReady;
    }

    /**
     * Like loadInter, each call makes a new RewardVideoAd and leaves the flags to its listener.
     */
    void loadRewardVideo() {
        mActivity.runOnUiThread(() -> {
            mRewardVideoAd = new RewardVideoAd();
            mRewardVideoAd.loadAd("941099e339f62812f96459d501550c9a", new RewardVideoAd.RewardVideoLoadListener() {
                /**
                 * 广告请求完成的回调 （广告请求成功）
                 */
                @Override
                public void onAdRequestSuccess() {
                }

                /**
                 * 广告加载成功的回调
                 */
                @Override
                public void onAdLoadSuccess() {
                    // The ready flag is set only once the load finishes, so playVideo never shows
                    // an ad that is still loading.
                    isVideoAdReady = true;
                    isVideoAdLoadFail = false;
                }

                /**
                 * 广告加载失败的回调
                 *
                 * @param error 错误码
                 * @param s     错误信息
                 */
                @Override
                public void onAdLoadFailed(int error, String s) {
                    // The reload is not started here; it waits for the next playVideo call.
                    isVideoAdLoadFail = true;
                }
            });
        });
    }

    /**
     * @return 视频是否加载好了, 为true时会播放视频, 为false时会提示稍后再试, 若加载失败则重新加载视频
     */
    public boolean playVideo() {
        // Captured before posting so the returned value and the branch taken in the lambda agree,
        // and cleared at once so a second call before the show, or during playback, returns false
        // instead of showing the same ad again.
        boolean isReady = mRewardVideoAd != null && isVideoAdReady;
        if (isReady) isVideoAdReady = false;

        mActivity.runOnUiThread(() -> {
            if (isReady) {
                // Clears any older failure, so the flag now reflects only this playback.
                isVideoAdLoadFail = false;
                mRewardVideoAd.showAd(mActivity, new RewardVideoAd.RewardVideoInteractionListener() {
                    /**
                     * 广告渲染成功的回调
                     */
                    @Override
                    public void onAdPresent() {
                        Log.i(TAG, "onAdPresent");
                    }

                    /**
                     * 广告被点击时的回调
                     */
                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "onAdClick");
                    }

                    /**
                     * 广告被关闭时的回调
                     */
                    @Override
                    public void onAdDismissed() {
                        Log.i(TAG, "onAdDismissed");
                        // With mRewardVideoAd null, playVideo returns false until the newly loaded
                        // instance's listener sets isVideoAdReady.
                        mRewardVideoAd = null;
                        loadRewardVideo();
                    }

                    /**
                     * 广告播放失败时回调
                     * @param message 错误信息
                     */
                    @Override
                    public void onAdFailed(String message) {
                        Log.i(TAG, "onAdFailed");
                        // The failed ad is not reloaded here. The ready flag was already cleared
                        // in playVideo, so the next call takes the not-ready branch, sees this
                        // flag and reloads.
                        isVideoAdLoadFail = true;
                    }

                    @Override
                    public void onVideoStart() {
                        Log.i(TAG, "onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        Log.i(TAG, "onVideoPause");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onPicAdEnd() {
                        Log.i(TAG, "onPicAdEnd");
                    }

                    @Override
                    public void onReward() {
                        Log.i(TAG, "onReward");
                        // The reward goes to the callback only from onReward, so a video dismissed
                        // without a reward never calls it.
                        if (videoCallBack != null)
                            videoCallBack.onVideoFinished();
                    }
                });
            } else {
                if (isVideoAdLoadFail) {
                    isVideoAdLoadFail = false;
                    loadRewardVideo();
                }
                // The toast appears on every not-ready call, including one that has just started a
                // reload.
                Toast.makeText(mActivity, "视频还没加载好，请稍后再试!", Toast.LENGTH_SHORT).show();
            }

        });

        return isReady;
    }

    /**
     * Finishes the activity when context is one, kills each non-zero pid whose process name equals
     * the package name, and then calls System.exit(0). Any exception is caught and ignored, so a
     * failure leaves no trace.
     */
    public static void exitGameProcess(Context context) {
        try {
            List<Integer> pids = getGameProcessId(context);
            //API方式结束当前进程
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            for (int pid : pids) {
                if (0 != pid) {
                    //linux进程kill pid
                    android.os.Process.killProcess(pid);
                }
            }
            //杀死进程自己
            System.exit(0);
        } catch (final Exception e) {
        }
    }

    /**
     * Matches process names by exact equality with the package name, so a process named like
     * package:remote is not collected. The result is an empty list when the system reports no
     * processes.
     */
    private static List<Integer> getGameProcessId(Context context) {
        List<Integer> pids = new ArrayList<>();
        Iterator<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = getRunningAppProcessInfos(context);
        if (runningAppProcessInfos == null) {
            return pids;
        }
        String processName = context.getPackageName();
        while (runningAppProcessInfos.hasNext()) {
            ActivityManager.RunningAppProcessInfo procInfo = runningAppProcessInfos.next();
            if (procInfo.processName.equals(processName)) {
                pids.add(procInfo.pid);
            }
        }
        return pids;

    }

    private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfos(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
        // A null list and an empty list both map to null, so the caller needs only one check.
        if (runningAppProcessInfos == null || runningAppProcessInfos.isEmpty()) {
            return null;
        }
        return runningAppProcessInfos.iterator();
    }

    /**
     * Writes at debug level under TAG, while the render-failure paths write with Log.e directly.
     */
    final void log(String s) {
        Log.d(TAG, s);
    }

}
