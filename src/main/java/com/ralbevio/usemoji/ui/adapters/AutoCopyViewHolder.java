/*
 * Holds the message text view and a second view for one auto-copy row; the adapter assigns both
 * fields after inflating the layout.
 */
package com.ralbevio.usemoji.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoCopyViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_msg;
    public View view1;

    public AutoCopyViewHolder(View view) {
        super(view);
    }
}
