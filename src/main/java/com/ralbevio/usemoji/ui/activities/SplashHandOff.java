package com.ralbevio.usemoji.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.adsworld.AdscallendUtils;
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
     * nothing once the splash has gone on, nor while the app is in the background: the splash's
     * onResume calls this again on the return.
     */
    public static void onResumeListener(SplashScreenActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed() || ApplicationClass.isAppInPauseMode) {
            return;
        }
        if (loaded) {
            AppOpenManager.showAdIfAvailable(activity, () -> openNextScreen(activity));
        } else {
            openNextScreen(activity);
        }
    }

    /**
     * A first run (no language saved yet) goes to the language screen; then the permission screen
     * while a permission that the splash tests is missing (phone state; on Xiaomi also autostart);
     * else the home screen.
     */
    public static void openNextScreen(Activity activity) {
        Class<?> next;
        if (!ApplicationClass.application.preferences.getBoolean("isLangDone", false)) {
            // A first run's language screen goes on after Save, however the hand-off came here.
            SplashScreenActivity.initlan = 1;
            next = LanguageActivity.class;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || (AdscallendUtils.isManufacturerXiaomi() && !AdscallendUtils.isAutoStartEnabled(activity))) {
            next = PermissionActivity.class;
        } else {
            next = BusinessActivity.class;
        }
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
