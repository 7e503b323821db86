package com.ralbevio.usemoji.fontstyle.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.fontstyle.FontConverter;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;

/**
 * Copy button of one font row (EmojiAdapter kind 3): puts the row's styled text on the clipboard,
 * or the styled "Simple Text" sample while the input is empty, and toasts R.string.copied.
 */
public final class FontCopyListener implements View.OnClickListener {

    public final int position;
    public final FontsListAdapter.FontsListViewHolder holder;
    public final EmojiAdapter adapter;

    public FontCopyListener(int position, FontsListAdapter.FontsListViewHolder holder, EmojiAdapter adapter) {
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Context context = (Context) adapter.keyEventListener;
        // Emptiness is checked when the button is pressed, not when the row was bound.
        String text = ((String) adapter.emojiModels).equals("")
                ? FontConverter.replaceFonts(position, "Simple Text")
                : holder.fontPreview.getText().toString();
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
            Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
