/*
 * Binds the permission screen's layout: inflate loads it and bind finds the Allow card, the banner
 * frame and the bottom area. Lookups run in that order, and the first missing view ends binding
 * with a NullPointerException naming it. The private constructor means only bind creates
 * instances.
 */
package com.ralbevio.usemoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralbevio.usemoji.R;

/**
 * View binding of activity_permission: the "Allow" card and the bottom banner area.
 */
public final class ActivityPermissionBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialCardView btnAllow;
    public final FrameLayout framBanner;
    public final RelativeLayout relAdsBottom;

    /**
     * Reachable only through bind, after all three views were found.
     */
    private ActivityPermissionBinding(RelativeLayout rootView, MaterialCardView btnAllow, FrameLayout framBanner,
                                      RelativeLayout relAdsBottom) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.framBanner = framBanner;
        this.relAdsBottom = relAdsBottom;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach; the activity attaches the root.
     */
    public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_permission, null, false));
    }

    /**
     * id tracks the lookup in progress, so a failure on fram_banner reports fram_banner rather
     * than btnAllow.
     */
    public static ActivityPermissionBinding bind(View rootView) {
        int id = R.id.btnAllow;
        MaterialCardView btnAllow = ViewBindings.findChildViewById(rootView, id);
        if (btnAllow != null) {
            id = R.id.fram_banner;
            FrameLayout framBanner = ViewBindings.findChildViewById(rootView, id);
            if (framBanner != null) {
                id = R.id.relAdsBottom;
                RelativeLayout relAdsBottom = ViewBindings.findChildViewById(rootView, id);
                if (relAdsBottom != null) {
                    // Casting the root to RelativeLayout throws if the view passed in is of
                    // another type.
                    return new ActivityPermissionBinding((RelativeLayout) rootView, btnAllow, framBanner, relAdsBottom);
                }
            }
        }
        // Only reached after a failed lookup; getResourceName turns the failing id into its name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
