/*
 * Keeps at most one app-open ad in a static slot and shows it when the process returns from the
 * background. The constructor registers for activity and process lifecycle events and starts the
 * first load. ON_STOP sets a flag, and the next resumed activity clears it and shows the held ad
 * unless suppressed. Showing empties the slot, and closing, failing or having no ad starts the
 * next load.
 */
package com.ralbevio.usemoji.adsworld;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads the app-open ad once the ads SDK is up, and shows it when the app comes back to the
 * foreground, unless a screen has asked for none (USER PREFS "isshowappopen",
 * AllAdCommonClass.isAppOpenshowornot). ON_STOP reaches onAppBackgrounded through
 * AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Filled by the load callback and emptied by showAdIfAvailable just before showing, so a
     * non-null value always means a loaded ad not yet shown.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * True only when the most recent load failed; each new load attempt resets it to false first.
     */
    public static boolean failappOpen = false;
    public static String Strcheckad = "";
    private final Application application;
    /**
     * Set only by ON_STOP and cleared by the first resumed activity afterwards, so moving between
     * screens inside the app never triggers the ad; only a return from the background does.
     */
    private boolean backgrounded = false;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Loading at construction gives an ad the chance to be ready by the first return to the
        // app.
        fetchAd();
    }

    public void fetchAd() {
        // While an unshown ad is held, no second load starts, so the slot never holds more than
        // one ad.
        if (isAdAvailable()) {
            return;
        }
        failappOpen = false;
        // The unit id comes from preferences and falls back to "ca" when none is stored.
        String unitId = application.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).getString("admappopenid", "ca");
        AppOpenAd.load(application, unitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                failappOpen = true;
            }
        });
    }

    public static boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the loaded ad over the activity and runs onDone when it closes; with no ad, runs
     * onDone at once. Each ad is shown once.
     */
    public static void showAdIfAvailable(Activity activity, Runnable onDone) {
        if (!isAdAvailable()) {
            onDone.run();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Cleared before show() so a later resume cannot show the same ad again; a new ad only
        // arrives through fetchAd.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onDone.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                onDone.run();
            }
        });
        ad.show(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        backgrounded = true;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!backgrounded) {
            return;
        }
        // The flag is cleared before the suppression checks, so a suppressed return also uses up
        // that return.
        backgrounded = false;
        boolean suppressed = application.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).getBoolean("isshowappopen", false);
        if (!suppressed && !AllAdCommonClass.isAppOpenshowornot) {
            // fetchAd is the completion action, so a new load starts after the ad closes or fails
            // to show; with no ad held it runs at once, retrying a failed load on each return.
            showAdIfAvailable(activity, this::fetchAd);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
