/*
 * Moves the splash flow on once Mobile Ads SDK start-up reports completion, whatever status it
 * reports: it first builds the app-open ad manager from the application object, then asks the
 * splash activity to continue.
 */
package com.ralbevio.usemoji.ui.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.adsworld.AppOpenManager;

public final class AdsInitializationListener
        implements OnInitializationCompleteListener {
    public final SplashScreenActivity activity;

    public AdsInitializationListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // The new instance is not stored here, so anything it sets up must come from its
        // constructor; it runs before the hand-off so that it exists first.
        new AppOpenManager(ApplicationClass.application);
        this.activity.Gonextscreen();
    }
}
