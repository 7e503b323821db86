/*
 * Holds a list row's text view and two LinearLayout actions; the constructor assigns none of them,
 * so the adapter must.
 */
package com.ralbevio.usemoji.fontstyle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class Viewholdr extends RecyclerView.ViewHolder {

    public TextView _text;
    public LinearLayout _dropDown;
    public LinearLayout _copy;


    public Viewholdr(View view) {
        super(view);
    }
}
