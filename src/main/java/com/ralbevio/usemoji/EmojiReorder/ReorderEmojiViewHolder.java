/*
 * Caches the views of one reorderable emoji cell; AdaperEmojiReorder fills these fields right
 * after inflating item_emoji_reorder.
 */
package com.ralbevio.usemoji.EmojiReorder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ReorderEmojiViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public AppCompatImageView img_remove;
    public TextView lblItemName;

    public ReorderEmojiViewHolder(View view) {
        super(view);
    }
}
