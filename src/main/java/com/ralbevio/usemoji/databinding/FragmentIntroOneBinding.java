package com.ralbevio.usemoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.GlideBuilder$1;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ralbevio.usemoji.R;

import kotlin.ResultKt;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fields are typed Object so one instance can hold either bound views, set by inflate, or shape
 * builder state, set by the no-arg constructor and read by build.
 */
public final class FragmentIntroOneBinding {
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

   // Defaults double as shape builder state: rounded corners, zero sizes, plain edges.
   public FragmentIntroOneBinding() {
      rootView = new RoundedCornerTreatment();
      relPerallow = new RoundedCornerTreatment();
      relimg = new RoundedCornerTreatment();
      btnAllow = new RoundedCornerTreatment();
      imgLine1 = new AbsoluteCornerSize(0.0F);
      imgLine2 = new AbsoluteCornerSize(0.0F);
      imgLine3 = new AbsoluteCornerSize(0.0F);
      imgView1 = new AbsoluteCornerSize(0.0F);
      llguide = new GlideBuilder$1(1);
      shine = new GlideBuilder$1(1);
      txt1 = new GlideBuilder$1(1);
      txtTitleDis = new GlideBuilder$1(1);
   }

   /**
    * Skips the shape defaults and leaves every field null for inflate to fill. build expects the
    * no-arg defaults; after inflate the fields hold views, not corner or edge types.
    */
   public FragmentIntroOneBinding(int unused) {
   }

   /**
    * Looks up each required view in a fixed order and stops at the first null. id always holds the
    * view currently being looked up, so the error names the first missing one.
    */
   public static FragmentIntroOneBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot is false, so the caller decides where the returned root is attached.
      View root = inflater.inflate(R.layout.fragment_intro_one, parent, false);
      int id = R.id.btnAllow;
      MaterialCardView btnAllow = (MaterialCardView) Request.findChildViewById(root, R.id.btnAllow);
      if (btnAllow != null) {
         id = R.id.imgLine1;
         MaterialCardView imgLine1 = (MaterialCardView) Request.findChildViewById(root, R.id.imgLine1);
         if (imgLine1 != null) {
            id = R.id.imgLine2;
            MaterialCardView imgLine2 = (MaterialCardView) Request.findChildViewById(root, R.id.imgLine2);
            if (imgLine2 != null) {
               id = R.id.imgLine3;
               MaterialCardView imgLine3 = (MaterialCardView) Request.findChildViewById(root, R.id.imgLine3);
               if (imgLine3 != null) {
                  id = R.id.imgView1;
                  GifImageView imgView1 = (GifImageView) Request.findChildViewById(root, R.id.imgView1);
                  if (imgView1 != null) {
                     id = R.id.layoutPerOne;
                     // layoutPerOne, llTop, relbottom and videoview must exist but are not stored
                     // in the binding.
                     if (Request.findChildViewById(root, R.id.layoutPerOne) != null) {
                        id = R.id.llTop;
                        if (Request.findChildViewById(root, R.id.llTop) != null) {
                           id = R.id.llguide;
                           LinearLayoutCompat llguide = (LinearLayoutCompat) Request.findChildViewById(root, R.id.llguide);
                           if (llguide != null) {
                              id = R.id.relPerallow;
                              RelativeLayout relPerallow = (RelativeLayout) Request.findChildViewById(root, R.id.relPerallow);
                              if (relPerallow != null) {
                                 id = R.id.relbottom;
                                 if (Request.findChildViewById(root, R.id.relbottom) != null) {
                                    id = R.id.relimg;
                                    RelativeLayout relimg = (RelativeLayout) Request.findChildViewById(root, R.id.relimg);
                                    if (relimg != null) {
                                       id = R.id.shine;
                                       View shine = Request.findChildViewById(root, R.id.shine);
                                       if (shine != null) {
                                          id = R.id.txt1;
                                          AppCompatTextView txt1 = (AppCompatTextView) Request.findChildViewById(root, R.id.txt1);
                                          if (txt1 != null) {
                                             id = R.id.txt_title_dis;
                                             AppCompatTextView txtTitleDis = (AppCompatTextView) Request.findChildViewById(root, R.id.txt_title_dis);
                                             if (txtTitleDis != null) {
                                                id = R.id.videoview;
                                                if (Request.findChildViewById(root, R.id.videoview) != null) {
                                                   // Assumes the layout root is a RelativeLayout; any
                                                   // other root type throws ClassCastException.
                                                   RelativeLayout rootLayout = (RelativeLayout) root;
                                                   // The int constructor avoids creating shape objects
                                                   // that would be overwritten at once.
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

      // Reached only when a lookup returned null; id holds that view's resource id.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   // Builds a shape model from the stored corner treatments, corner sizes and edges.
   public ShapeAppearanceModel build() {
      // Each field is cast to its model slot type. This succeeds with the no-arg defaults; with
      // views from inflate the casts throw ClassCastException.
      ShapeAppearanceModel model = new ShapeAppearanceModel(0);
      model.topLeftCorner = (ResultKt) rootView;
      model.topRightCorner = (ResultKt) relPerallow;
      model.bottomRightCorner = (ResultKt) relimg;
      model.bottomLeftCorner = (ResultKt) btnAllow;
      model.topLeftCornerSize = (CornerSize) imgLine1;
      model.topRightCornerSize = (CornerSize) imgLine2;
      model.bottomRightCornerSize = (CornerSize) imgLine3;
      model.bottomLeftCornerSize = (CornerSize) imgView1;
      model.topEdge = (GlideBuilder$1) llguide;
      model.rightEdge = (GlideBuilder$1) shine;
      model.bottomEdge = (GlideBuilder$1) txt1;
      model.leftEdge = (GlideBuilder$1) txtTitleDis;
      return model;
   }
}
