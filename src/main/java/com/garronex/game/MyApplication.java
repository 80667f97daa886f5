/*
 * Keeps the application in a static field and starts the store SDK only when a stored consent flag
 * is set; initSdk is the path that sets the flag and starts the SDK at once.
 */
package com.garronex.game;

import android.app.Application;
import android.content.SharedPreferences;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * Holds the privacy consent; the store SDK starts only once the user has agreed.
 */
public class MyApplication extends Application {
    public static MyApplication application;
    static final String PREFS = "privacy";
    static final String AGREED = "agreed";

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        if (getPrivacy()) {
            MiCommplatform.getInstance().init(this);
        }
    }

    public boolean getPrivacy() {
        // False until initSdk has run, so a fresh install does not start the SDK.
        return getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(AGREED, false);
    }

    public void initSdk() {
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        editor.putBoolean(AGREED, true).apply();
        MiCommplatform.getInstance().init(this);
    }
}
