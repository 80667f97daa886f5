// Stand-in for the store's ad SDK (not served by any registry): a banner that loads at once and
// renders into the given container as an empty view.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class BannerAd {
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int error, String msg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int errorCode, String errorMessage);
    }

    public void loadAd(String positionId, BannerLoadListener listener) {
        listener.onBannerAdLoadSuccess();
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        container.removeAllViews();
        container.addView(new View(activity));
        listener.onAdShow();
        listener.onRenderSuccess();
    }
}
