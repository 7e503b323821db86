/*
 * Holds the home screen's root and its tiles, ready-made; unlike the other bindings here it has no
 * inflate or bind. The constructor only stores what it is given, so the caller decides which views
 * are passed in and must pass non-null ones. getRoot hands back the same root for setContentView.
 */
package com.ralbevio.usemoji.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_business (the home screen): the banner frame and the tiles. BusinessActivity
 * checks every required view of the layout and hands the ones it uses to the constructor.
 */
public final class ActivityBusinessBinding implements ViewBinding {
    /**
     * The layout's root; getRoot returns it.
     */
    public final RelativeLayout rootView;
    public final FrameLayout framcustom;
    public final ImageView layHelp;
    public final RelativeLayout layRecent;
    public final RelativeLayout layRingtone;
    public final RelativeLayout laySetkey;
    public final ImageView laySettings;
    public final RelativeLayout layTextreplace;
    public final RelativeLayout layTheme;
    public final LinearLayout txtauto;
    public final RelativeLayout txtfontstyle;
    public final RelativeLayout txtwallpaper;

    /**
     * Stores the views as given, with no lookup and no null checks; the argument order must match
     * the parameter names, because several neighbouring parameters share a type and a swap would
     * still compile.
     */
    public ActivityBusinessBinding(RelativeLayout rootView, FrameLayout framcustom, ImageView layHelp,
                                   RelativeLayout layRecent, RelativeLayout layRingtone, RelativeLayout laySetkey,
                                   ImageView laySettings, RelativeLayout layTextreplace, RelativeLayout layTheme,
                                   LinearLayout txtauto, RelativeLayout txtfontstyle, RelativeLayout txtwallpaper) {
        this.rootView = rootView;
        this.framcustom = framcustom;
        this.layHelp = layHelp;
        this.layRecent = layRecent;
        this.layRingtone = layRingtone;
        this.laySetkey = laySetkey;
        this.laySettings = laySettings;
        this.layTextreplace = layTextreplace;
        this.layTheme = layTheme;
        this.txtauto = txtauto;
        this.txtfontstyle = txtfontstyle;
        this.txtwallpaper = txtwallpaper;
    }

    /**
     * Returns the root view passed to the constructor.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
