package org.talvora.openboard.inputmethod.keyboard.emoji;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The emoji search results of the palette. The list itself is EmojiAdapter kind 6; this holds its
 * row and the callback a tapped result goes to.
 */
public final class EmojiSearchAdapter {
    private EmojiSearchAdapter() {
    }

    /** Called with the emoji of the result tapped. */
    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    /** One result row (layout emoji_search_item); emojiText is set after construction. */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView emojiText;

        public ViewHolder(final View view) {
            super(view);
        }
    }
}
