package com.ralbevio.usemoji.EmojiReorder;

/**
 * Receives the tapped emoji as a string.
 */
public interface EmojiReorderActivity$AddEmojiAdapter$OnItemClickListener {
  void onItemClick(String str);
}
