/*
 * Wraps one grid cell view for a RecyclerView and exposes a public TextView field named
 * item_emoji.
 */
package com.ralbevio.usemoji.EmojiReorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AddEmojiViewHolder extends RecyclerView.ViewHolder {
  public TextView item_emoji;

  public AddEmojiViewHolder(View view) {
    super(view);
  }
}
