/*
 * Shows the first intro page, using the same layout binding as the other intro fragments.
 * onCreateView inflates the layout, starts loading an animated GIF into the image view and
 * attaches the allow-button click handler. onResume runs each time the page becomes visible: it
 * starts the wipe on the first step indicator, plays the entrance animations and sets the title
 * and description text.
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

public class Intro_oneFragment extends Fragment {
    /**
     * Assigned in onCreateView and read again in onResume, so onResume depends on the view already
     * having been created.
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
        // The two-argument generated inflate does not attach the root to viewGroup; the fragment
        // framework adds the returned root view itself.
        this.binding = FragmentIntroOneBinding.inflate(getLayoutInflater(), viewGroup);
        FragmentActivity activity = requireActivity();
        // Glide ties the request to the activity lifecycle. DiskCacheStrategy.ALL keeps both
        // source and decoded data on disk, so reloading the same GIF can skip the network. The
        // placeholder drawable shows until the GIF is ready.
        Glide.with(activity).asGif().load("https://media.example/ralbevio_gif/gif_key_delete.gif").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.default_emoji).into((GifImageView) this.binding.imgView1);
        ((MaterialCardView) this.binding.btnAllow).setOnClickListener(new IntroButtonClick(this, 12));
        return (RelativeLayout) this.binding.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Animate the current step indicator with a center wipe of the highlight color
        MaterialCardView imgLine1 = (MaterialCardView) this.binding.imgLine1;
        // The grey is the indicator's base color and the six-digit hex highlight is parsed as
        // fully opaque. The card's own corner radius is passed to WipeDrawable along with both
        // colors.
        int color = requireContext().getColor(R.color.color_grey_dark1);
        int parseColor = Color.parseColor("#FF8DA7");
        float radius = imgLine1.getRadius();
        WipeDrawable wipeDrawable = new WipeDrawable(color, radius, parseColor, 1);
        // Queued with post so IndicatorWipe runs later on the UI thread instead of inside
        // onResume. Unlike the later pages, no earlier indicator is filled purple here.
        imgLine1.post(new IndicatorWipe(imgLine1, wipeDrawable));
        // Combines the image-container, title and guide entrance animations with a nested set that
        // slides relPerallow up from 120 pixels below its place while fading alpha from 0 to 1,
        // then starts the whole thing. It is rebuilt on every resume, so the entrance replays
        // whenever the page returns.
        Anu.set(false, Anu.animConversationIn((RelativeLayout) this.binding.relimg, 0L), Anu.animConversationIn((AppCompatTextView) this.binding.txt1, 10L), Anu.animConversationIn((LinearLayoutCompat) this.binding.llguide, 10L), Anu.set(true, Anu.prop((RelativeLayout) this.binding.relPerallow, View.TRANSLATION_Y, 0L, 20L, 120.0f, 0.0f), Anu.prop((RelativeLayout) this.binding.relPerallow, View.ALPHA, 0L, 20L, 0.0f, 1.0f))).start();
        ((AppCompatTextView) this.binding.txt1).setText(getString(R.string.title_smart_delete_title));
        ((AppCompatTextView) this.binding.txtTitleDis).setText(getString(R.string.title_smart_space1));
    }
}
