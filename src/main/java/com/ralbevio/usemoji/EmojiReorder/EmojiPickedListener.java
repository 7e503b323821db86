package com.ralbevio.usemoji.EmojiReorder;

/**
 * Picker cell tap in the add-emoji sheet: the picked emoji goes into the sheet's text field, from
 * where OK adds it.
 */
public final class EmojiPickedListener implements OnAddEmojiClickListener {
    public final EmojiReorderActivity activity;

    public EmojiPickedListener(EmojiReorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String str) {
        this.activity.edit_text.setText(str);
    }
}
