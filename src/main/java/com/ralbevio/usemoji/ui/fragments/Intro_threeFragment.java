/*
 * Shows the third intro page on the shared intro layout, with step indicators one and two filled
 * purple and the third one wiping in. onCreateView decides from the shared
 * AllAdCommonClass.help_start flag whether the allow button is shown, then attaches its click
 * handler. onResume runs on every return to the page: it colors the indicators, starts the wipe
 * and entrance animations, requests the GIF and sets the page text. Because the GIF is requested
 * in onResume, a new Glide request is made on each resume rather than once per view.
 */
package com.ralbevio.usemoji.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.adsworld.WipeDrawable;
import com.ralbevio.usemoji.adsworld.Anu;
import com.ralbevio.usemoji.databinding.FragmentIntroOneBinding;

import pl.droidsonroids.gif.GifImageView;

public class Intro_threeFragment extends Fragment {
    public FragmentIntroOneBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated into a local first so the button's visibility can be set before the binding is
        // stored; the root is not attached to viewGroup.
        FragmentIntroOneBinding inflated = FragmentIntroOneBinding.inflate(getLayoutInflater(), viewGroup);
        View btnAllow = (MaterialCardView) inflated.btnAllow;
        this.binding = inflated;
        // A help_start of 1 hides the button with INVISIBLE (4), which keeps its layout space so
        // the rest of the page does not shift. Any other value shows it with VISIBLE (0).
        if (AllAdCommonClass.help_start == 1) {
            btnAllow.setVisibility(4);
        } else {
            btnAllow.setVisibility(0);
        }
        ((MaterialCardView) this.binding.btnAllow).setOnClickListener(new IntroButtonClick(this, 13));
        // The listener is attached in both cases, but an INVISIBLE view receives no touches, so it
        // only takes effect when the button is shown.
        return (RelativeLayout) this.binding.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        ((MaterialCardView) this.binding.imgLine1).setCardBackgroundColor(requireContext().getColor(R.color.purple));
        ((MaterialCardView) this.binding.imgLine2).setCardBackgroundColor(requireContext().getColor(R.color.purple));
        // Animate the current step indicator with a center wipe of the highlight color
        MaterialCardView imgLine3 = (MaterialCardView) this.binding.imgLine3;
        // Grey base and opaque highlight color are passed to WipeDrawable along with imgLine3's
        // corner radius.
        int color = requireContext().getColor(R.color.color_grey_dark1);
        int parseColor = Color.parseColor("#FF8DA7");
        float radius = imgLine3.getRadius();
        WipeDrawable wipeDrawable = new WipeDrawable(color, radius, parseColor, 1);
        // Posted so the wipe starts from the UI thread's queue after onResume returns, not during
        // it.
        imgLine3.post(new IndicatorWipe(imgLine3, wipeDrawable));
        // Same entrance as the other pages: three content animations plus relPerallow sliding up
        // 120 pixels while fading in from 0 to 1, rebuilt and started on every resume.
        Anu.set(false, Anu.animConversationIn((RelativeLayout) this.binding.relimg, 0L), Anu.animConversationIn((AppCompatTextView) this.binding.txt1, 10L), Anu.animConversationIn((LinearLayoutCompat) this.binding.llguide, 10L), Anu.set(true, Anu.prop((RelativeLayout) this.binding.relPerallow, View.TRANSLATION_Y, 0L, 20L, 120.0f, 0.0f), Anu.prop((RelativeLayout) this.binding.relPerallow, View.ALPHA, 0L, 20L, 0.0f, 1.0f))).start();
        FragmentActivity activity = requireActivity();
        // DiskCacheStrategy.ALL lets repeated resumes load this GIF from the disk cache instead of
        // downloading it again, and the placeholder covers the wait.
        Glide.with(activity).asGif().load("https://media.example/ralbevio_gif/git_key_short.gif").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.default_emoji).into((GifImageView) this.binding.imgView1);
        ((AppCompatTextView) this.binding.txt1).setText(getString(R.string.title_text_replace));
        ((AppCompatTextView) this.binding.txtTitleDis).setText(getString(R.string.text_intro3));
    }
}
