package com.ralbevio.usemoji.fontstyle.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralbevio.usemoji.fontstyle.FontConverter;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;

/**
 * Watches the General page's input for one bound font row (EmojiAdapter kind 3): the typed text
 * becomes the adapter's shared text (emojiModels) and this row's preview in its style.
 */
public final class FontPreviewWatcher implements TextWatcher {

    public final int position;
    public final FontsListAdapter.FontsListViewHolder holder;
    public final EmojiAdapter adapter;

    public FontPreviewWatcher(int position, FontsListAdapter.FontsListViewHolder holder, EmojiAdapter adapter) {
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Text removed from the start with nothing inserted: redraw all rows, so an emptied field
        // shows each row's "Simple Text" hint again
        if (i == 0 && i2 == 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = String.valueOf(editable);
        adapter.emojiModels = text;
        holder.fontPreview.setText(FontConverter.replaceFonts(position, text));
    }
}
