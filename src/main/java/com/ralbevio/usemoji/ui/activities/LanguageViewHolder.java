/*
 * Holds the four views of one language row, looked up once when the holder is created so later
 * binding can reuse them. The findViewById results are stored unchecked, so a row layout lacking
 * one of the ids leaves that field null.
 */
package com.ralbevio.usemoji.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView txtLanguageName;
    public final AppCompatImageView imgCountry;
    public final AppCompatImageView radioSelected;
    public final TextView txt_othername;

    public LanguageViewHolder(View v) {
        super(v);
        this.txtLanguageName = v.findViewById(R.id.txt_lan);
        this.imgCountry = v.findViewById(R.id.img_country);
        this.radioSelected = v.findViewById(R.id.lan_done);
        this.txt_othername = v.findViewById(R.id.txt_othername);
    }
}
