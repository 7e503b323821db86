package com.ralbevio.usemoji.EmojiReorder;

import android.graphics.Color;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewCompat$Api21Impl;
import androidx.recyclerview.widget.ItemTouchHelper$Callback;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.ralbevio.usemoji.R;

import java.util.WeakHashMap;

/**
 * Drag callback that restores a reordered row's look when a drag ends.
 */
public final class RecyclerRowMoveCallback extends ItemTouchHelper$Callback {
   public AdaperEmojiReorder touchHelperContract;

   /**
    * Undoes the drag effects on the row. The saved elevation is restored only when the tag holds a
    * Float, then cleared so the next drag records a fresh value. Translation is zeroed so a
    * recycled view starts unshifted.
    */
   public final void clearView(RecyclerView$ViewHolder viewHolder) {
      View itemView = viewHolder.itemView;
      Object previousElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
      if (previousElevation instanceof Float) {
         float elevation = ((Number)previousElevation).floatValue();
         WeakHashMap animatorMap = ViewCompat.sViewPropertyAnimatorMap;
         ViewCompat$Api21Impl.setElevation(itemView, elevation);
      }

      itemView.setTag(R.id.item_touch_helper_previous_elevation, (Object)null);
      itemView.setTranslationX(0.0F);
      itemView.setTranslationY(0.0F);
      if (viewHolder instanceof AdaperEmojiReorder$MyViewModel) {
         AdaperEmojiReorder$MyViewModel myViewModel = (AdaperEmojiReorder$MyViewModel)viewHolder;
         // "#A93E3E3E" is AARRGGBB: a dark grey at alpha 0xA9, partly transparent.
         myViewModel.cardView.setCardBackgroundColor(Color.parseColor("#A93E3E3E"));
      }
   }
}
