package com.ralbevio.usemoji.callendservice.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.MobileAds;

/**
 * Screen helpers shared by the app's screens: the system navigation bar is hidden while a screen shows no
 * bottom banner, and shown again once a banner takes the bottom; and the ads SDK start for the call-end screen.
 */
public final class CDOUtiler {

    /** True once the call-end screen has started the ads SDK in this process. */
    public static boolean isInitializedCalledOnce = false;

    private CDOUtiler() {
    }

    /** Starts the Mobile Ads SDK; the caller sets {@link #isInitializedCalledOnce} when this returns. */
    public static void initializeMobileAdsSDK(Context context) {
        MobileAds.initialize(context, status -> Log.d("CDOUtiler", "initializeMobileAdsSDK: complete"));
    }

    /** Hides the navigation bar; a swipe from the edge brings it back for a moment. */
    public static void hideNavigationBar(Activity activity) {
        WindowInsetsControllerCompat controller = controllerOf(activity);
        if (controller == null) {
            return;
        }
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    /** Shows the navigation bar again. */
    public static void showNavigationBar(Activity activity) {
        WindowInsetsControllerCompat controller = controllerOf(activity);
        if (controller == null) {
            return;
        }
        controller.show(WindowInsetsCompat.Type.navigationBars());
    }

    private static WindowInsetsControllerCompat controllerOf(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        return WindowCompat.getInsetsController(window, window.getDecorView());
    }
}
