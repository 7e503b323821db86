/*
 * Shows the second intro page on the shared intro layout. onCreateView inflates it, starts loading
 * the page's GIF and attaches the allow-button handler. Each onResume fills indicator one solid
 * purple, runs the wipe on indicator two, replays the entrance animations and sets the second
 * page's title and description. The indicator pattern sits between the first page, which fills
 * none, and the third, which fills two.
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
import com.ralbevio.usemoji.adsworld.WipeDrawable;
import com.ralbevio.usemoji.adsworld.Anu;
import com.ralbevio.usemoji.databinding.FragmentIntroOneBinding;

import pl.droidsonroids.gif.GifImageView;

public class Intro_twoFragment extends Fragment {
    /**
     * Set in onCreateView; onResume reads it, so it must not run before the view exists.
     */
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
        // The root is not attached to viewGroup here; the returned view is added by the fragment
        // framework.
        this.binding = FragmentIntroOneBinding.inflate(getLayoutInflater(), viewGroup);
        FragmentActivity activity = requireActivity();
        // Loaded once per view creation. DiskCacheStrategy.ALL caches source and decoded data, and
        // the placeholder stays until the GIF arrives.
        Glide.with(activity).asGif().load("https://media.example/ralbevio_gif/gif_key_space.gif").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.default_emoji).into((GifImageView) this.binding.imgView1);
        ((MaterialCardView) this.binding.btnAllow).setOnClickListener(new IntroButtonClick(this, 14));
        return (RelativeLayout) this.binding.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        ((MaterialCardView) this.binding.imgLine1).setCardBackgroundColor(requireContext().getColor(R.color.purple));
        // Animate the current step indicator with a center wipe of the highlight color
        MaterialCardView imgLine2 = (MaterialCardView) this.binding.imgLine2;
        // The base grey, an opaque six-digit highlight and imgLine2's corner radius configure the
        // WipeDrawable.
        int color = requireContext().getColor(R.color.color_grey_dark1);
        int parseColor = Color.parseColor("#FF8DA7");
        float radius = imgLine2.getRadius();
        WipeDrawable wipeDrawable = new WipeDrawable(color, radius, parseColor, 1);
        // Deferred with post so IndicatorWipe runs on the UI thread after onResume finishes,
        // rather than inside it.
        imgLine2.post(new IndicatorWipe(imgLine2, wipeDrawable));
        // Starts the shared entrance: the image container, title and guide animations, plus
        // relPerallow moving from 120 pixels down to 0 while alpha goes from 0 to 1. It is rebuilt
        // on every resume so it plays each time.
        Anu.set(false, Anu.animConversationIn((RelativeLayout) this.binding.relimg, 0L), Anu.animConversationIn((AppCompatTextView) this.binding.txt1, 10L), Anu.animConversationIn((LinearLayoutCompat) this.binding.llguide, 10L), Anu.set(true, Anu.prop((RelativeLayout) this.binding.relPerallow, View.TRANSLATION_Y, 0L, 20L, 120.0f, 0.0f), Anu.prop((RelativeLayout) this.binding.relPerallow, View.ALPHA, 0L, 20L, 0.0f, 1.0f))).start();
        ((AppCompatTextView) this.binding.txt1).setText(getString(R.string.title_smart_space));
        ((AppCompatTextView) this.binding.txtTitleDis).setText(getString(R.string.title_smart_space2));
    }
}
