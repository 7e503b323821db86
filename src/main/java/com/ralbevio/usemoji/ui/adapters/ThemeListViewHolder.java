/*
 * Holds a theme row's card, preview image and selection overlay, which ThemeAdapter looks up in
 * onCreateViewHolder and updates in onBindViewHolder.
 */
package com.ralbevio.usemoji.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class ThemeListViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout relSelect;
    public MaterialCardView theme_card;
    public ImageView theme_preview;

    public ThemeListViewHolder(View view) {
        super(view);
    }
}
