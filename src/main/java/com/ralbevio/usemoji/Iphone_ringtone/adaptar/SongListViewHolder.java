/*
 * Holds one RecyclerView row view with public slots for a LinearLayout and a TextView; the
 * constructor only passes the row to the base holder.
 */
package com.ralbevio.usemoji.Iphone_ringtone.adaptar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SongListViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_main;
    public TextView textView;

    public SongListViewHolder(View view) {
        super(view);
    }
}
