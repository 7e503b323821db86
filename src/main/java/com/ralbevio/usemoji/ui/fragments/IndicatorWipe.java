package com.ralbevio.usemoji.ui.fragments;

import android.animation.ValueAnimator;

import com.google.android.material.card.MaterialCardView;
import com.ralbevio.usemoji.adsworld.WipeDrawable;

/** Posted on an intro step indicator: puts the wipe behind the card and fills it once from left to right. */
public final class IndicatorWipe implements Runnable {
    public final MaterialCardView card;
    public final WipeDrawable wipeDrawable;

    public IndicatorWipe(MaterialCardView card, WipeDrawable wipeDrawable) {
        this.card = card;
        this.wipeDrawable = wipeDrawable;
    }

    @Override
    public void run() {
        card.setCardBackgroundColor(android.graphics.Color.TRANSPARENT);
        card.setBackground(wipeDrawable);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(800L);
        animator.addUpdateListener(animation -> {
            wipeDrawable.setProgress((Float) animation.getAnimatedValue());
            wipeDrawable.invalidateSelf();
        });
        animator.start();
    }
}
