// Stand-in for the AdMob SDK class AdSize, written for this build: sizes in dp, adaptive ones from the width given.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static final int FULL_WIDTH = -1;

    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private static final int BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }

    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }

}
