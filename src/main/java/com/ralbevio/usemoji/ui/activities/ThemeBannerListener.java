package com.ralbevio.usemoji.ui.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;

/**
 * Banner of the theme screen: while it loads the "loading ad" text shows; when no ad comes the
 * banner frame and that text are removed and the navigation bar comes back, as when offline.
 */
public final class ThemeBannerListener extends AdListener {
    private final IphoneThemeActivity activity;

    public ThemeBannerListener(IphoneThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.binding.appStartAdView.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.binding.framcustom.removeAllViews();
        activity.binding.framcustom.setVisibility(View.GONE);
        activity.binding.appStartAdView.setVisibility(View.GONE);
        CDOUtiler.showNavigationBar(activity);
    }
}
