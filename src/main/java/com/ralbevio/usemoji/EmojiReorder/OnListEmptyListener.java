package com.ralbevio.usemoji.EmojiReorder;

/**
 * Told the list's item count after a row is removed, so the screen can swap the list for its
 * empty-state view.
 */
public interface OnListEmptyListener {
    void onListSizeChanged(int size);
}
