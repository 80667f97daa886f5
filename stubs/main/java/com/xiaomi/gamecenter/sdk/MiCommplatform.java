// Stand-in for the store's game-centre SDK (not served by any registry): it records the consent
// and start-up, signs in at once, and answers every payment unpaid unless a test calls setPaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

public class MiCommplatform {
    public interface Listener {
        void onFinished(boolean success);
    }

    private static final MiCommplatform instance = new MiCommplatform();
    private static boolean paid = false;
    private boolean userAgreed;
    private boolean started;

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** Only a test's own call turns payments into paid ones. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public boolean isUserAgreed() {
        return userAgreed;
    }

    public void init(Context context) {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void login(Activity activity, Listener listener) {
        listener.onFinished(true);
    }

    public void pay(Activity activity, String productCode, Listener listener) {
        listener.onFinished(paid);
    }
}
