package com.ralbevio.usemoji.ui.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;

/**
 * Banner of the home screen: a loaded ad shows its frame; when no ad comes the frame is removed and
 * the navigation bar comes back, as when offline.
 */
public final class HomeBannerListener extends AdListener {
    private final BusinessActivity activity;

    public HomeBannerListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adfrm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.adfrm.removeAllViews();
        activity.adfrm.setVisibility(View.GONE);
        CDOUtiler.showNavigationBar(activity);
    }
}
