/*
 * Plain holder of the theme screen's views: it does not implement ViewBinding and has no getRoot,
 * inflate or bind. The caller builds it by passing the views it found.
 */
package com.ralbevio.usemoji.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of layout activity_theme that IphoneThemeActivity keeps, named after their ids
 * (text_keyboard is textKeyboard).
 */
public final class ActivityThemeBinding {
   public final RelativeLayout rootView;
   public final View appStartAdView;
   public final FrameLayout framcustom;
   public final ImageView imgBack;
   public final RelativeLayout relBottom;
   public final RecyclerView rvKeyboard;
   public final EditText textKeyboard;

   /**
    * Stores each view as given, without null checks; rootView is kept for the caller to use as the
    * content view.
    */
   public ActivityThemeBinding(RelativeLayout rootView, View appStartAdView, FrameLayout framcustom, ImageView imgBack, RelativeLayout relBottom, RecyclerView rvKeyboard, EditText textKeyboard) {
      this.rootView = rootView;
      this.appStartAdView = appStartAdView;
      this.framcustom = framcustom;
      this.imgBack = imgBack;
      this.relBottom = relBottom;
      this.rvKeyboard = rvKeyboard;
      this.textKeyboard = textKeyboard;
   }
}
