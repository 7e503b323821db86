/*
 * Handles a click on a list row by either copying the row's text to the clipboard (mode 0) or
 * sending it in an ACTION_SEND text/plain intent (any other mode). The adapter's keyEventListener
 * is cast to Context for both paths, so it must be a Context. Failures are printed, and the share
 * path also shows them in a toast.
 */
package com.ralbevio.usemoji.fontstyle.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.fontstyle.listModel;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;

public final class ListAdapterClickListener implements View.OnClickListener {

    public final int mode;
    public final EmojiAdapter adapter;
    public final listModel listmodel;


    public ListAdapterClickListener(EmojiAdapter adapter, listModel listmodel, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.listmodel =listmodel;
    }
    @Override
    public final void onClick(View view) {
        final int mode = this.mode;
        if (mode != 0) {
            String string = listmodel._name;
            // This cast sits outside the try, so a listener that is not a Context throws here
            // instead of reaching the toast.
            Context context = (Context) adapter.keyEventListener;
            try{
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, string);

                // With no handler for text/plain, startActivity throws ActivityNotFoundException,
                // which the catch reports.
                context.startActivity(intent);

            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

        } else {
            EmojiAdapter adapter = this.adapter;
            try {
                ClipboardManager clipboard = (ClipboardManager) ((Context) adapter.keyEventListener).getSystemService("clipboard");
                // The name serves as both the clipboard label and the copied text.
                ClipData clip = ClipData.newPlainText(listmodel._name, listmodel._name);
                clipboard.setPrimaryClip(clip);
                Context context2 = (Context) adapter.keyEventListener;
                Toast.makeText(context2, context2.getString(R.string.copied), Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
