// Stand-in for the native-ad template view TemplateView, written for this build: it shows nothing, as no ad ever fills it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView extends FrameLayout {

    // The template's asset views, kept out of the layout: they exist only for the callers that fill them.
    private final NativeAdView nativeAdView;
    private final TextView primaryView;
    private final TextView secondaryView;
    private final TextView tertiaryView;
    private final RatingBar ratingBar;
    private final ImageView iconView;
    private final MediaView mediaView;
    private final Button callToActionView;

    /**
     * No template attribute is read and no layout is inflated here, unlike the real TemplateView,
     * which inflates its template and finds these views in it; nativeAdView is never added to this
     * view.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nativeAdView = new NativeAdView(context);
        primaryView = new TextView(context);
        secondaryView = new TextView(context);
        tertiaryView = new TextView(context);
        ratingBar = new RatingBar(context);
        iconView = new ImageView(context);
        mediaView = new MediaView(context);
        callToActionView = new Button(context);
        nativeAdView.addView(iconView);
        nativeAdView.addView(primaryView);
        nativeAdView.addView(secondaryView);
        nativeAdView.addView(ratingBar);
        nativeAdView.addView(tertiaryView);
        nativeAdView.addView(mediaView);
        nativeAdView.addView(callToActionView);
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public TextView getPrimaryView() {
        return primaryView;
    }

    public TextView getSecondaryView() {
        return secondaryView;
    }

    public TextView getTertiaryView() {
        return tertiaryView;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public Button getCallToActionView() {
        return callToActionView;
    }
}
