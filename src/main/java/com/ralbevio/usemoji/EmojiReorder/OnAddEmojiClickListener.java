/*
 * Single-method callback that receives one String when an item is clicked.
 */
package com.ralbevio.usemoji.EmojiReorder;

public interface OnAddEmojiClickListener {
  void onItemClick(String str);
}
