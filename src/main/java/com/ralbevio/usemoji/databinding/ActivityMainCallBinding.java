package com.ralbevio.usemoji.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Fields use base view types so both constructors can fill the same slots from different widget
 * classes. Callers must cast a field to use widget-specific methods, such as those of TabLayout or
 * ViewPager2.
 */
public final class ActivityMainCallBinding {
   public final ImageView ImageView;
   public final ViewGroup adContainerFullBanner;
   public final ImageView callerAvatar;
   public final ImageView imgAppIcon;
   public final ImageView imgCalliCall;
   public final TextView itemTvContactFirstLetter;
   public final View loutFullBannerAd;
   public final ViewGroup relBottomAdView;
   public final View tabLayout;
   public final TextView txtAppName;
   public final TextView txtCallStatus;
   public final View txtCalliInfo;
   public final View txtTime;
   public final View txtUserProName;
   public final View viewPager;
   public final ViewGroup rootView;

   /**
    * Parameters arrive in a different order from the fields and are matched by name only.
    * Reordering or renaming a parameter here silently puts a view in the wrong slot.
    */
   public ActivityMainCallBinding(NestedScrollView view, LinearLayout rootView, TextView itemTvContactFirstLetter, ImageView imageView, EditText loutFullBannerAd, LinearLayout relBottomAdView, TextView txtAppName, LinearLayout adContainerFullBanner, TextView txtCallStatus, ImageView imgCalliCall, ImageView callerAvatar, ImageView imgAppIcon, ImageView txtCalliInfo, LinearLayout txtTime, ImageView txtUserProName, ImageView tabLayout, ImageView viewPager) {
      this.rootView = rootView;
      this.itemTvContactFirstLetter = itemTvContactFirstLetter;
      this.ImageView = imageView;
      this.loutFullBannerAd = loutFullBannerAd;
      this.relBottomAdView = relBottomAdView;
      this.txtAppName = txtAppName;
      this.adContainerFullBanner = adContainerFullBanner;
      this.txtCallStatus = txtCallStatus;
      this.imgCalliCall = imgCalliCall;
      this.callerAvatar = callerAvatar;
      this.imgAppIcon = imgAppIcon;
      this.txtCalliInfo = txtCalliInfo;
      this.txtTime = txtTime;
      this.txtUserProName = txtUserProName;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   /**
    * Parameters follow the field order. Each widget is stored under its base type, so its concrete
    * class is not visible through the field.
    */
   public ActivityMainCallBinding(RelativeLayout rootView, ImageView imageView, FrameLayout adContainerFullBanner, ShapeableImageView callerAvatar, ShapeableImageView imgAppIcon, ImageView imgCalliCall, TextView itemTvContactFirstLetter, RelativeLayout loutFullBannerAd, RelativeLayout relBottomAdView, TabLayout tabLayout, TextView txtAppName, TextView txtCallStatus, TextView txtCalliInfo, TextView txtTime, TextView txtUserProName, ViewPager2 viewPager) {
      this.rootView = rootView;
      this.ImageView = imageView;
      this.adContainerFullBanner = adContainerFullBanner;
      this.callerAvatar = callerAvatar;
      this.imgAppIcon = imgAppIcon;
      this.imgCalliCall = imgCalliCall;
      this.itemTvContactFirstLetter = itemTvContactFirstLetter;
      this.loutFullBannerAd = loutFullBannerAd;
      this.relBottomAdView = relBottomAdView;
      this.tabLayout = tabLayout;
      this.txtAppName = txtAppName;
      this.txtCallStatus = txtCallStatus;
      this.txtCalliInfo = txtCalliInfo;
      this.txtTime = txtTime;
      this.txtUserProName = txtUserProName;
      this.viewPager = viewPager;
   }
}
