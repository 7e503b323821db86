package com.ralbevio.usemoji.EmojiReorder;

import android.graphics.Color;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag callback that restores a reordered row's look when a drag ends.
 */
public final class RecyclerRowMoveCallback extends ItemTouchHelper.Callback {
   public RecyclerViewRowTouchHelperContract touchHelperContract;

   /**
    * What the dragged list does: move a row, and mark the row picked up.
    */
   public interface RecyclerViewRowTouchHelperContract {
      void onRowMoved(int fromPosition, int toPosition);

      void onRowSelected(RecyclerView.ViewHolder viewHolder);
   }

   public final void setTouchHelperContract(RecyclerViewRowTouchHelperContract touchHelperContract) {
      this.touchHelperContract = touchHelperContract;
   }

   @Override
   public boolean isLongPressDragEnabled() {
      return true;
   }

   @Override
   public boolean isItemViewSwipeEnabled() {
      return false;
   }

   /**
    * The grid has several columns, so a cell may move in all four directions; swiping is off.
    */
   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
      return makeMovementFlags(dragFlags, 0);
   }

   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      this.touchHelperContract.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
      return true;
   }

   /**
    * Never called: getMovementFlags gives no swipe direction.
    */
   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // swiping is disabled, so no row is ever swiped away
   }

   @Override
   public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
         this.touchHelperContract.onRowSelected(viewHolder);
      }
      super.onSelectedChanged(viewHolder, actionState);
   }

   /**
    * Undoes the drag effects on the row (elevation and translation, through the library), then
    * gives the card back its resting colour.
    */
   @Override
   public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      super.clearView(recyclerView, viewHolder);
      if (viewHolder instanceof ReorderEmojiViewHolder) {
         ReorderEmojiViewHolder rowHolder = (ReorderEmojiViewHolder)viewHolder;
         // "#A93E3E3E" is AARRGGBB: a dark grey at alpha 0xA9, partly transparent.
         rowHolder.cardView.setCardBackgroundColor(Color.parseColor("#A93E3E3E"));
      }
   }
}
