/*
 * Inflates the first intro page and collects eleven of its child views plus the root into a
 * mutable binding object. inflate looks up fifteen ids in a fixed nested order. It keeps eleven of
 * them and only checks that the other four exist. It fills the fields after every check has
 * passed, and an absent view aborts with an exception naming its id. Nothing is attached to the
 * parent, and the class does not implement ViewBinding, so callers read rootView directly instead
 * of calling getRoot.
 */
package com.ralbevio.usemoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.ralbevio.usemoji.R;

import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding of fragment_intro_one. Fields are typed Object; the intro pages cast each to its view
 * type.
 */
public final class FragmentIntroOneBinding {
   /**
    * Holds the inflated root as a RelativeLayout; like the other fields it stays null until
    * inflate assigns it.
    */
   public Object rootView;
   public Object relPerallow;
   public Object relimg;
   public Object btnAllow;
   public Object imgLine1;
   public Object imgLine2;
   public Object imgLine3;
   public Object imgView1;
   public Object llguide;
   public Object shine;
   public Object txt1;
   public Object txtTitleDis;

   /** Leaves every field null for inflate to fill. */
   public FragmentIntroOneBinding(int unused) {
   }

   /**
    * parent is used only to build the root's layout params; the root is never added to it, so
    * attaching is left to whoever holds the returned rootView.
    */
   public static FragmentIntroOneBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(R.layout.fragment_intro_one, parent, false);
      // id is updated before each lookup to the constant that lookup uses, so the error below
      // names the view that failed.
      int id = R.id.btnAllow;
      // Each kept lookup is cast explicitly; a view with the right id but another type throws
      // ClassCastException instead of reaching the null check.
      MaterialCardView btnAllow = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.btnAllow);
      if (btnAllow != null) {
         id = R.id.imgLine1;
         MaterialCardView imgLine1 = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.imgLine1);
         if (imgLine1 != null) {
            id = R.id.imgLine2;
            MaterialCardView imgLine2 = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.imgLine2);
            if (imgLine2 != null) {
               id = R.id.imgLine3;
               MaterialCardView imgLine3 = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.imgLine3);
               if (imgLine3 != null) {
                  id = R.id.imgView1;
                  GifImageView imgView1 = (GifImageView) ViewBindings.findChildViewById(root, R.id.imgView1);
                  if (imgView1 != null) {
                     id = R.id.layoutPerOne;
                     // layoutPerOne, llTop, relbottom and videoview are only checked for presence
                     // and kept in no field, so the page cannot reach them through this binding.
                     if (ViewBindings.findChildViewById(root, R.id.layoutPerOne) != null) {
                        id = R.id.llTop;
                        if (ViewBindings.findChildViewById(root, R.id.llTop) != null) {
                           id = R.id.llguide;
                           LinearLayoutCompat llguide = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.llguide);
                           if (llguide != null) {
                              id = R.id.relPerallow;
                              RelativeLayout relPerallow = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.relPerallow);
                              if (relPerallow != null) {
                                 id = R.id.relbottom;
                                 if (ViewBindings.findChildViewById(root, R.id.relbottom) != null) {
                                    id = R.id.relimg;
                                    RelativeLayout relimg = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.relimg);
                                    if (relimg != null) {
                                       id = R.id.shine;
                                       // shine is kept uncast, as a plain View.
                                       View shine = ViewBindings.findChildViewById(root, R.id.shine);
                                       if (shine != null) {
                                          id = R.id.txt1;
                                          AppCompatTextView txt1 = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt1);
                                          if (txt1 != null) {
                                             id = R.id.txt_title_dis;
                                             AppCompatTextView txtTitleDis = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_title_dis);
                                             if (txtTitleDis != null) {
                                                id = R.id.videoview;
                                                if (ViewBindings.findChildViewById(root, R.id.videoview) != null) {
                                                   // Throws ClassCastException if the layout's root is
                                                   // not a RelativeLayout.
                                                   RelativeLayout rootLayout = (RelativeLayout) root;
                                                   // The constructor's argument is ignored; every field
                                                   // is filled right after, and only once all fifteen
                                                   // checks have passed, so callers never see a
                                                   // half-filled binding.
                                                   FragmentIntroOneBinding binding = new FragmentIntroOneBinding(0);
                                                   binding.rootView = rootLayout;
                                                   binding.btnAllow = btnAllow;
                                                   binding.imgLine1 = imgLine1;
                                                   binding.imgLine2 = imgLine2;
                                                   binding.imgLine3 = imgLine3;
                                                   binding.imgView1 = imgView1;
                                                   binding.llguide = llguide;
                                                   binding.relPerallow = relPerallow;
                                                   binding.relimg = relimg;
                                                   binding.shine = shine;
                                                   binding.txt1 = txt1;
                                                   binding.txtTitleDis = txtTitleDis;
                                                   return binding;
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

      // For example, if relbottom is absent, id holds R.id.relbottom and its full resource name
      // goes into the message, even though that view would not have been stored.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
