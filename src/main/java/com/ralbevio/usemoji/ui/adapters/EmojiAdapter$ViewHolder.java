package com.ralbevio.usemoji.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one recent-emoji row. item_emoji is set after construction.
 */
public final class EmojiAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView item_emoji;

    public EmojiAdapter$ViewHolder(View view) {
        super(view);
    }
}
