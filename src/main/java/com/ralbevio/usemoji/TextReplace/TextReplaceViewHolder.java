/*
 * Holds the three views of a text-replacement row and attaches the edit listener to the row when
 * built. TextReplaceListAdapter.onBindViewHolder later fills both text views and gives img_delete
 * its delete listener.
 */
package com.ralbevio.usemoji.TextReplace;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;

import java.util.List;

public final class TextReplaceViewHolder extends RecyclerView.ViewHolder {
    public final TextReplaceListAdapter adapter;
    public final TextView txt_shortname;
    public final TextView txt_fullname;
    public final AppCompatImageView img_delete;

    public TextReplaceViewHolder(TextReplaceListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.txt_shortname = (TextView) itemView.findViewById(R.id.txt_shortname);
        this.txt_fullname = (TextView) itemView.findViewById(R.id.txt_fullname);
        this.img_delete = (AppCompatImageView) itemView.findViewById(R.id.img_delete);
        // Set once per holder rather than per bind; the listener reads getAdapterPosition at tap
        // time, so a recycled holder still edits the row it currently shows.
        itemView.setOnClickListener(new TextReplaceRowClickListener(this, adapter));
    }

    /**
     * For EmojiAdapter kind 2, the twin of type 0: the row tap edits through a type-0 adapter over
     * the same list and screen.
     */
    public TextReplaceViewHolder(EmojiAdapter adapter, View itemView) {
        // adapter.keyEventListener must be a Context and emojiModels a List of TextReplace, or the
        // casts here or in onClick fail.
        this(new TextReplaceListAdapter((Context) adapter.keyEventListener, (List) adapter.emojiModels), itemView);
    }
}
