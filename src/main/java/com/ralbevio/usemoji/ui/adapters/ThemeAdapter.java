/*
 * Lists keyboard themes as preview images and outlines the row whose themeId equals
 * currentThemeId. Callers fill themeList and set currentThemeId. Each bound row gets an
 * EmojiClickListener of kind 5, which updates currentThemeId on tap, refreshes the list and, when
 * onClickListener is set, applies the theme.
 */
package com.ralbevio.usemoji.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.core.CustomKeyboardTheme;
import com.ralbevio.usemoji.ui.activities.IphoneThemeActivity;

import java.util.ArrayList;

public final class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Compared with each theme's themeId when binding; if no theme matches, no row is outlined.
     */
    public int currentThemeId;
    /** The theme screen that handles a tap (it sets itself here); null lets a tap only move the outline. */
    public IphoneThemeActivity onClickListener;
    public final ArrayList themeList = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.themeList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThemeListViewHolder themeViewHolder = (ThemeListViewHolder) viewHolder;
        ImageView imageView = themeViewHolder.theme_preview;
        RelativeLayout relativeLayout = themeViewHolder.relSelect;
        View view = themeViewHolder.itemView;
        MaterialCardView materialCardView = themeViewHolder.theme_card;
        ArrayList arrayList = this.themeList;
        imageView.setImageResource(((CustomKeyboardTheme) arrayList.get(i)).background);
        // The selected row gets a purple stroke and a visible overlay (0 is VISIBLE). Other rows
        // get stroke colour 0, which is transparent, and a hidden overlay (8 is GONE), so a full
        // rebind is what moves the selection.
        if (this.currentThemeId == ((CustomKeyboardTheme) arrayList.get(i)).themeId) {
            materialCardView.setStrokeColor(ContextCompat.getColor(view.getContext(), R.color.purple));
            relativeLayout.setVisibility(0);
        } else {
            materialCardView.setStrokeColor(0);
            relativeLayout.setVisibility(8);
        }
        view.setOnClickListener(new EmojiClickListener(this, i, 5));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme_row, viewGroup, false);
        ThemeListViewHolder themeViewHolder = new ThemeListViewHolder(inflate);
        themeViewHolder.theme_card = (MaterialCardView) inflate.findViewById(R.id.theme_card);
        themeViewHolder.theme_preview = (ImageView) inflate.findViewById(R.id.theme_preview);
        themeViewHolder.relSelect = (RelativeLayout) inflate.findViewById(R.id.relSelect);
        return themeViewHolder;
    }
}
