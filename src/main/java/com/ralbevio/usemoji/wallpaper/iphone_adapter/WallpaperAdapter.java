package com.ralbevio.usemoji.wallpaper.iphone_adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The wallpaper grid's rows. The grid itself is EmojiAdapter kind 5, which inflates
 * iphone_list_image and fills the holder's views.
 */
public final class WallpaperAdapter {
    private WallpaperAdapter() {
    }

    /**
     * img_wallpaper and cardmain are assigned by whoever creates the holder.
     */
    public static final class Viewholder extends RecyclerView.ViewHolder {
        public ImageView img_wallpaper;
        public CardView cardmain;

        public Viewholder(View view) {
            super(view);
        }
    }
}
