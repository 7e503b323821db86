/*
 * Holds the emoji TextView for EmojiAdapter kind 0 rows, assigned after construction in
 * onCreateViewHolder.
 */
package com.ralbevio.usemoji.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public TextView item_emoji;

    public EmojiViewHolder(View view) {
        super(view);
    }
}
