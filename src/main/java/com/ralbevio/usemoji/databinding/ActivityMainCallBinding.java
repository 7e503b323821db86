/*
 * Wraps the inflated after-call layout and gives typed, final references to its fifteen named
 * children plus the root RelativeLayout. Both inflate overloads inflate the layout, optionally
 * attach it to a parent, and hand the root to bind. bind resolves each child id in a fixed order
 * and either builds the binding through the constructor or throws, naming the first id it could
 * not find. All fields are final and set once, so a binding never changes which views it points
 * to.
 */
package com.ralbevio.usemoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.ralbevio.usemoji.R;

/**
 * View binding of activity_main_call: the after-call screen's caller header, tabs, pages and the
 * bottom banner area.
 */
public final class ActivityMainCallBinding implements ViewBinding {
   /**
    * Named like its type; the constructor fills it from the imageView parameter, and bind looks it
    * up under R.id.ImageView.
    */
   public final ImageView ImageView;
   public final FrameLayout adContainerFullBanner;
   public final ShapeableImageView callerAvatar;
   public final ShapeableImageView imgAppIcon;
   public final ImageView imgCalliCall;
   public final TextView itemTvContactFirstLetter;
   public final RelativeLayout loutFullBannerAd;
   public final RelativeLayout relBottomAdView;
   public final TabLayout tabLayout;
   public final TextView txtAppName;
   public final TextView txtCallStatus;
   public final TextView txtCalliInfo;
   public final TextView txtTime;
   public final TextView txtUserProName;
   public final ViewPager2 viewPager;
   /**
    * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
    * RelativeLayout to fill it.
    */
   public final RelativeLayout rootView;

   /**
    * Parameters follow the field order.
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

   @Override
   public RelativeLayout getRoot() {
      // Returns the root passed in at construction, the view that holds every other field.
      return rootView;
   }

   public static ActivityMainCallBinding inflate(LayoutInflater inflater) {
      // A null parent means the root gets no layout params from a container and is never attached;
      // attachToParent is false, so the null parent is not dereferenced.
      return inflate(inflater, null, false);
   }

   public static ActivityMainCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflates with attach set to false so the parent only supplies layout params;
      // attaching is done below by hand so bind receives the layout's own root rather than the
      // parent.
      View root = inflater.inflate(R.layout.activity_main_call, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
         // NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Looks up the fifteen child views; a missing one is named in the exception.
    */
   public static ActivityMainCallBinding bind(View rootView) {
      // id always holds the id of the lookup in progress, so when a check fails the throw below
      // can name exactly that view.
      int id = R.id.ImageView;
      // findChildViewById returns null rather than throwing when no descendant carries the id,
      // which is what the nested checks test.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
         id = R.id.adContainerFullBanner;
         FrameLayout adContainerFullBanner = ViewBindings.findChildViewById(rootView, id);
         if (adContainerFullBanner != null) {
            id = R.id.callerAvatar;
            ShapeableImageView callerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (callerAvatar != null) {
               id = R.id.imgAppIcon;
               ShapeableImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
               if (imgAppIcon != null) {
                  id = R.id.imgCalliCall;
                  ImageView imgCalliCall = ViewBindings.findChildViewById(rootView, id);
                  if (imgCalliCall != null) {
                     id = R.id.itemTvContactFirstLetter;
                     TextView itemTvContactFirstLetter = ViewBindings.findChildViewById(rootView, id);
                     if (itemTvContactFirstLetter != null) {
                        id = R.id.loutFullBannerAd;
                        RelativeLayout loutFullBannerAd = ViewBindings.findChildViewById(rootView, id);
                        if (loutFullBannerAd != null) {
                           id = R.id.relBottomAdView;
                           RelativeLayout relBottomAdView = ViewBindings.findChildViewById(rootView, id);
                           if (relBottomAdView != null) {
                              id = R.id.tabLayout;
                              TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                              if (tabLayout != null) {
                                 id = R.id.txtAppName;
                                 TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
                                 if (txtAppName != null) {
                                    id = R.id.txtCallStatus;
                                    TextView txtCallStatus = ViewBindings.findChildViewById(rootView, id);
                                    if (txtCallStatus != null) {
                                       id = R.id.txtCalliInfo;
                                       TextView txtCalliInfo = ViewBindings.findChildViewById(rootView, id);
                                       if (txtCalliInfo != null) {
                                          id = R.id.txtTime;
                                          TextView txtTime = ViewBindings.findChildViewById(rootView, id);
                                          if (txtTime != null) {
                                             id = R.id.txtUserProName;
                                             TextView txtUserProName = ViewBindings.findChildViewById(rootView, id);
                                             if (txtUserProName != null) {
                                                id = R.id.viewPager;
                                                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                                if (viewPager != null) {
                                                   // Reached only when all fifteen lookups succeeded;
                                                   // the cast throws ClassCastException if the given
                                                   // root is not a RelativeLayout.
                                                   return new ActivityMainCallBinding((RelativeLayout) rootView, imageView, adContainerFullBanner, callerAvatar, imgAppIcon, imgCalliCall, itemTvContactFirstLetter, loutFullBannerAd, relBottomAdView, tabLayout, txtAppName, txtCallStatus, txtCalliInfo, txtTime, txtUserProName, viewPager);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Any failed check falls through here; for example, if tabLayout is absent, the lookups
      // before it succeed, id still holds R.id.tabLayout, and the message ends with that id's full
      // resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
