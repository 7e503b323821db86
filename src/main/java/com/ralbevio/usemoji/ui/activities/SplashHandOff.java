package com.ralbevio.usemoji.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.adsworld.AppOpenManager;
import com.ralbevio.usemoji.adsworld.SplashCountDownTimer;

/**
 * The splash's hand-off: wait for the app-open ad (SplashCountDownTimer), show it if it came,
 * then open the screen that the start-up state calls for.
 */
public final class SplashHandOff {
    /** Ticks of the current wait. */
    public static int counter = 0;
    /** Whether the app-open ad arrived during the current wait. */
    public static boolean loaded = false;

    private SplashHandOff() {
    }

    public static void SplashAppOpenShow(SplashScreenActivity activity) {
        counter = 0;
        loaded = false;
        new SplashCountDownTimer(activity).start();
    }

    /**
     * Ends the wait: shows the app-open ad if one arrived, then opens the next screen. Does
     * nothing once the splash has gone on.
     */
    public static void onResumeListener(SplashScreenActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loaded) {
            AppOpenManager.showAdIfAvailable(activity, () -> openNextScreen(activity));
        } else {
            openNextScreen(activity);
        }
    }

    /**
     * A first run (no language saved yet) goes to the language screen. The permission screen and
     * the home screen join this routing when they join the build.
     */
    public static void openNextScreen(Activity activity) {
        if (!ApplicationClass.application.preferences.getBoolean("isLangDone", false)) {
            activity.startActivity(new Intent(activity, LanguageActivity.class));
            activity.finish();
        }
    }
}
