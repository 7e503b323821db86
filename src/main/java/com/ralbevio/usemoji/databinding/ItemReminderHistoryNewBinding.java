/*
 * Connects item_reminder_history_new's view tree to typed fields for one reminder row. Both
 * inflate overloads inflate the layout and hand the root to bind, which finds each child by id in
 * turn and builds the binding only when every lookup succeeds. The one-argument inflate passes no
 * parent, so the root gets no parent layout params and is not attached. Removing or renaming any
 * of these ids in the layout makes bind throw instead of returning a partial binding.
 */
package com.ralbevio.usemoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbevio.usemoji.R;

/**
 * View binding of item_reminder_history_new, one row of the reminder list: a colour dot tinted
 * with the reminder's colour, its title, day and time, and the delete icon.
 */
public final class ItemReminderHistoryNewBinding implements ViewBinding {
   /**
    * bind casts the passed view to LinearLayout, so a root of another type fails with
    * ClassCastException.
    */
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final ImageView frameColorItem;
   @NonNull
   public final ImageView imgDelete;
   @NonNull
   public final LinearLayout liDelete;
   @NonNull
   public final TextView reminderDetails;
   @NonNull
   public final TextView txtDay;
   @NonNull
   public final TextView txtTime;

   public ItemReminderHistoryNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView frameColorItem, @NonNull ImageView imgDelete, @NonNull LinearLayout liDelete, @NonNull TextView reminderDetails, @NonNull TextView txtDay, @NonNull TextView txtTime) {
      this.rootView = rootView;
      this.frameColorItem = frameColorItem;
      this.imgDelete = imgDelete;
      this.liDelete = liDelete;
      this.reminderDetails = reminderDetails;
      this.txtDay = txtDay;
      this.txtTime = txtTime;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemReminderHistoryNewBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent and no attaching: the caller adds the row to a container later.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemReminderHistoryNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false makes the inflater return the row root itself. Attaching happens below only when
      // asked, and then parent must not be null.
      View root = inflater.inflate(R.layout.item_reminder_history_new, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Looks up the six child views; a missing one is named in the exception.
    */
   @NonNull
   public static ItemReminderHistoryNewBinding bind(@NonNull View rootView) {
      // id is updated before each lookup, so on failure it still holds the id that was not found.
      int id = R.id.frame_color_item;
      ImageView frameColorItem = ViewBindings.findChildViewById(rootView, id);
      if (frameColorItem != null) {
         id = R.id.img_delete;
         ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
         if (imgDelete != null) {
            id = R.id.li_delete;
            LinearLayout liDelete = ViewBindings.findChildViewById(rootView, id);
            if (liDelete != null) {
               id = R.id.reminderDetails;
               TextView reminderDetails = ViewBindings.findChildViewById(rootView, id);
               if (reminderDetails != null) {
                  id = R.id.txt_day;
                  TextView txtDay = ViewBindings.findChildViewById(rootView, id);
                  if (txtDay != null) {
                     id = R.id.txt_time;
                     TextView txtTime = ViewBindings.findChildViewById(rootView, id);
                     if (txtTime != null) {
                        return new ItemReminderHistoryNewBinding((LinearLayout) rootView, frameColorItem, imgDelete, liDelete, reminderDetails, txtDay, txtTime);
                     }
                  }
               }
            }
         }
      }
      // Reached only after a null lookup: the name of the failing id, such as txt_time's, goes
      // into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
