package com.ralbevio.usemoji.TextReplace;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;

/**
 * Banner of the text-replace screen: a loaded ad replaces the shimmer; a failed load hides the
 * ad area and gives the navigation bar back, as the screen does offline.
 */
public final class TextReplaceBannerListener extends AdListener {
    public final TextReplaceActivity activity;

    public TextReplaceBannerListener(TextReplaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.banner_shimmer.stopShimmer();
        activity.banner_shimmer.setVisibility(View.GONE);
        activity.adfrm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.banner_shimmer.stopShimmer();
        activity.relAdsBottom.setVisibility(View.GONE);
        CDOUtiler.showNavigationBar(activity);
    }
}
