/*
 * Handles taps on text-replacement rows, with clickType fixed by constructor argument order:
 * (adapter, holder) gives 0 for delete, (holder, adapter) gives 1 for edit. Delete removes the
 * entry from the adapter's list and notifies the adapter. It then saves the whole remaining list
 * as JSON under "TextReplaceList" in the "USER PREFS" preferences. Edit sets
 * TextReplaceActivity.editoradd to 2 and opens AddTextActivity with the row's position and both
 * words.
 */
package com.ralbevio.usemoji.TextReplace;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.ralbevio.usemoji.model.TextReplace;

import java.util.List;

public final class TextReplaceRowClickListener implements View.OnClickListener {
    // 0: delete the entry, 1: open the entry for editing
    public final int clickType;
    public final TextReplaceViewHolder holder;
    public final TextReplaceListAdapter adapter;

    public TextReplaceRowClickListener(TextReplaceViewHolder holder, TextReplaceListAdapter adapter) {
        this.clickType = 1;
        this.holder = holder;
        this.adapter = adapter;
    }

    public TextReplaceRowClickListener(TextReplaceListAdapter adapter, TextReplaceViewHolder holder) {
        this.clickType = 0;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (clickType) {
            case 0:
                try {
                    List list = (List) this.adapter.textReplaceList;
                    // A negative position, such as RecyclerView.NO_POSITION for a holder no longer
                    // bound, or one at or past the list's end skips the delete entirely.
                    if (this.holder.getAdapterPosition() >= 0 && this.holder.getAdapterPosition() < list.size()) {
                        list.remove(this.holder.getAdapterPosition());
                        // The adapter is told which single row went, so later rows shift without
                        // rebinding the whole list.
                        this.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
                        ((Context) this.adapter.mcontext).getSharedPreferences("USER PREFS", 0).edit()
                                .putString("TextReplaceList", new Gson().toJson(list)).apply();
                        // The last entry gone: the screen shows its empty view.
                        if (list.isEmpty() && this.adapter.mcontext instanceof TextReplaceActivity) {
                            ((TextReplaceActivity) this.adapter.mcontext).ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
                return;
            default:
                try {
                    // This static flag is written before the activity starts, so it is in place
                    // when AddTextActivity runs.
                    TextReplaceActivity.editoradd = 2;
                    TextReplaceListAdapter owner = this.holder.adapter;
                    List list = (List) owner.textReplaceList;
                    Intent intent = new Intent((Context) owner.mcontext, AddTextActivity.class);
                    // "pos" is the same index used to read both words from the list below.
                    intent.putExtra("pos", this.holder.getAdapterPosition());
                    intent.putExtra("shortname", ((TextReplace) list.get(this.holder.getAdapterPosition())).getShort_Word());
                    intent.putExtra("fullname", ((TextReplace) list.get(this.holder.getAdapterPosition())).getFull_Word());
                    ((Context) owner.mcontext).startActivity(intent);
                } catch (Exception ex) {
                    // Any failure here, such as an out-of-range position, is only logged and no
                    // screen opens.
                    Log.e("TAG", "onClick: " + ex.getMessage());
                }
                return;
        }
    }
}
