package com.ralbevio.usemoji.EmojiReorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EmojiReorderActivity$AddEmojiAdapter$ViewHolder extends RecyclerView.ViewHolder {
  /**
   * The constructor does not set this; it stays null until assigned.
   */
  public TextView item_emoji;

  public EmojiReorderActivity$AddEmojiAdapter$ViewHolder(View view) {
    super(view);
  }
}
