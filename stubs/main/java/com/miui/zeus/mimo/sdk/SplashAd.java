// Stand-in for the store's ad SDK (not served by any registry): a splash ad that "loads" and
// "shows" at once and then is dismissed, calling the listener in that order.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

public class SplashAd {
    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdLoaded();

        void onAdRenderFailed();
    }

    public void loadAndShow(ViewGroup container, String positionId, SplashAdListener listener) {
        listener.onAdLoaded();
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public void destroy() {
    }
}
