/*
 * Handles taps for several lists through one listener whose int kind picks what a click does, with
 * owner and holder untyped and cast per kind. Kind 0 deletes an emoji from the reorder grid, and
 * kind 1 adds an emoji typed into a bottom sheet. Kind 2 forwards a tapped emoji to the screen's
 * OnAddEmojiClickListener, kind 3 deletes a text replacement, kind 4 deletes a reminder, and other
 * kinds share font preview text. The deleting and adding kinds change or replace the adapter's
 * list, notify the adapter, and write the result to the "USER PREFS" preferences or the reminder
 * database. Kinds 0 and 1 then call LatinIME.EmojiAdapter().
 */
package com.ralbevio.usemoji.EmojiReorder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ralbevio.usemoji.TextReplace.TextReplaceActivity;
import com.ralbevio.usemoji.TextReplace.TextReplaceViewHolder;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.callendservice.adapter.ReminderViewHolder;
import com.ralbevio.usemoji.callendservice.fragments.ReminderFragment;
import com.ralbevio.usemoji.callendservice.model.Reminder;
import com.ralbevio.usemoji.fontstyle.adapter.FontsListAdapter;
import com.ralbevio.usemoji.model.EmojiModel;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.talvora.openboard.inputmethod.latin.LatinIME;

public final class SharedRowClickListener implements View.OnClickListener {
    /**
     * The cases below cover 0 to 4, and any other value shares font text.
     */
    public final int kind;
    /**
     * owner and holder are cast only inside onClick, so a pair that does not match the kind fails
     * with a ClassCastException on the first tap rather than here.
     */
    public final Object owner;
    public final Object holder;

    public SharedRowClickListener(int i, Object owner, Object holder) {
        this.kind = i;
        this.owner = owner;
        this.holder = holder;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReorderEmojiViewHolder itemHolder = (ReorderEmojiViewHolder) this.holder;
                AdaperEmojiReorder reorderAdapter = (AdaperEmojiReorder) this.owner;
                try {
                    // The adapter position is -1 while the row is being removed or the data is
                    // changing, and the size check catches a stale index past the end. In both
                    // cases the tap does nothing.
                    if (itemHolder.getAdapterPosition() >= 0 && itemHolder.getAdapterPosition() < reorderAdapter.dataList.size()) {
                        reorderAdapter.dataList.remove(itemHolder.getAdapterPosition());
                        // Saving right after the removal keeps "Emojicourses" equal to the list on
                        // screen, which after setDataList is the caller's own list object.
                        EmojiReorderActivity emojiReorderActivity = (EmojiReorderActivity) reorderAdapter.activity;
                        emojiReorderActivity.getSharedPreferences("USER PREFS", 0).edit().putString("Emojicourses", new Gson().toJson(reorderAdapter.dataList)).apply();
                        LatinIME.EmojiAdapter();
                        // Read after the removal but before notifyItemRemoved, the position still
                        // equals the removed index.
                        int i = itemHolder.getAdapterPosition();
                        reorderAdapter.notifyItemRemoved(i);
                        OnListEmptyListener onListEmptyListener = (OnListEmptyListener) reorderAdapter.onListEmptyListener;
                        if (onListEmptyListener != null) {
                            // Gets the remaining count, for example 0 once the last emoji is gone.
                            onListEmptyListener.onListSizeChanged(reorderAdapter.dataList.size());
                        }
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Any failure in removing, saving or refreshing the keyboard is only logged.
                    Log.e("TAG", "onClick: " + e.getMessage());

                    return;
                }
            case 1:
                // Adds the typed emoji. The order of checks is: non-empty, only emoji, then not
                // already present.
                EmojiReorderActivity emojiReorderActivity3 = (EmojiReorderActivity) owner;
                AllAdCommonClass.hidekeyboard(emojiReorderActivity3);
                if (emojiReorderActivity3.edit_text.getText().toString().length() != 0) {
                    String emoji = emojiReorderActivity3.edit_text.getText().toString();
                    // Input that is not made of emoji alone is refused with "Please Add Only
                    // Emoji".
                    if (EmojiText.isOnlyEmoji(emoji)) {
                        String str_emoji = emojiReorderActivity3.edit_text.getText().toString();
                        List recentEmoji = emojiReorderActivity3.emojirecent;
                        // A null or empty recent list skips the duplicate check. The match is an
                        // exact string compare against each EmojiModel's text.
                        if (!(recentEmoji == null || recentEmoji.isEmpty())) {
                            Iterator it = emojiReorderActivity3.emojirecent.iterator();
                            while (it.hasNext()) {
                                EmojiModel emojiModel = (EmojiModel) it.next();
                                if (emojiModel.getTextName() != null && emojiModel.getTextName().equals(str_emoji)) {
                                    Toast.makeText(emojiReorderActivity3, "This emoji already added!", Toast.LENGTH_SHORT).show();

                                    return;
                                }
                            }
                        }
                        ((BottomSheetDialog) this.holder).dismiss();
                        // The sheet is dismissed only after every check passes, so a refused entry
                        // leaves it open. The new list is built from AddPrefs rather than
                        // emojirecent, and the emoji goes in at index 0, newest first.
                        AddPrefs addPrefs = new AddPrefs(emojiReorderActivity3);
                        List emojiTitleList = addPrefs.getEmojiList();
                        if (emojiTitleList == null) {
                            emojiTitleList = new ArrayList<>();
                        }
                        emojiTitleList.add(0, new EmojiModel(str_emoji));
                        SharedPreferences.Editor sharedPreferenceEditor = emojiReorderActivity3.getSharedPreferences("USER PREFS", 0).edit();
                        // The key is removed in one edit and the whole list is written in a
                        // second; both are applied asynchronously, in that order.
                        sharedPreferenceEditor.remove("Emojicourses").apply();
                        emojiReorderActivity3.getSharedPreferences("USER PREFS", 0).edit().putString("Emojicourses", new Gson().toJson(emojiTitleList)).apply();
                        emojiReorderActivity3.emojirecent = emojiTitleList;
                        AdaperEmojiReorder adaperEmojiReorder = emojiReorderActivity3.adapter;
                        // The adapter now shows the new list, and notifyItemInserted(0) plus the
                        // scroll bring the new first cell into view.
                        adaperEmojiReorder.dataList = emojiTitleList;
                        adaperEmojiReorder.notifyItemInserted(0);
                        emojiReorderActivity3.recyclerView.scrollToPosition(0);
                        LatinIME.EmojiAdapter();
                        // After an add the list always holds at least the new emoji, so the
                        // placeholder is swapped for the grid.
                        if (!emojiReorderActivity3.emojirecent.isEmpty()) {
                            emojiReorderActivity3.llnoemoji.setVisibility(View.GONE);
                            emojiReorderActivity3.recyclerView.setVisibility(View.VISIBLE);

                            return;
                        }
                        return;
                    }
                    Toast.makeText(emojiReorderActivity3, "Please Add Only Emoji", Toast.LENGTH_SHORT).show();

                    return;
                }
                // Reached when the field is empty.
                Toast.makeText(emojiReorderActivity3, "Please Enter emoji.....", Toast.LENGTH_SHORT).show();

                return;
            case 2:
                AddEmojiViewHolder emojiHolder = (AddEmojiViewHolder) this.holder;
                // The Animation is the one the kind 1 constructor stored in onListEmptyListener.
                emojiHolder.itemView.startAnimation((Animation) ((AdaperEmojiReorder) this.owner).onListEmptyListener);
                ((OnAddEmojiClickListener) ((AdaperEmojiReorder) this.owner).activity).onItemClick(emojiHolder.item_emoji.getText().toString());
                Log.e("uuioioioui", "onClick: " + emojiHolder.item_emoji.getText().toString());

                return;
            case 3:
                RecyclerView.ViewHolder replaceHolder = (TextReplaceViewHolder) this.holder;
                EmojiAdapter emojiAdapter = (EmojiAdapter) this.owner;
                List emojiModelList = (List) emojiAdapter.emojiModels;
                try {
                    // Same position guard as kind 0, applied to the emojiModels list of the
                    // EmojiAdapter.
                    if (replaceHolder.getAdapterPosition() >= 0 && replaceHolder.getAdapterPosition() < emojiModelList.size()) {
                        emojiModelList.remove(replaceHolder.getAdapterPosition());
                        // notifyItemRemoved runs before the save here, the reverse of kind 0, and
                        // any exception is dropped without a log.
                        int i2 = replaceHolder.getAdapterPosition();
                        emojiAdapter.notifyItemRemoved(i2);
                        ((TextReplaceActivity) emojiAdapter.keyEventListener).getSharedPreferences("USER PREFS", 0).edit().putString("TextReplaceList", new Gson().toJson(emojiModelList)).apply();
                        // The last entry gone: the screen shows its empty view.
                        if (emojiModelList.isEmpty()) {
                            ((TextReplaceActivity) emojiAdapter.keyEventListener).ll_nodata.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 4:
                AdaperEmojiReorder adaperEmojiReorder2 = (AdaperEmojiReorder) this.owner;
                RecyclerView.ViewHolder holder3 = (ReminderViewHolder) this.holder;
                // -1 means the row has no adapter position. Together with the size check, the tap
                // is ignored unless the position is a valid index.
                if (holder3.getAdapterPosition() != -1 && ((ArrayList) adaperEmojiReorder2.dataList).size() > holder3.getAdapterPosition()) {
                    // The Reminder is read before removal so its id is still available for the
                    // database delete.
                    Reminder mReminder2 = (Reminder) ((ArrayList) adaperEmojiReorder2.dataList).get(holder3.getAdapterPosition());
                    ((ArrayList) adaperEmojiReorder2.dataList).remove(holder3.getAdapterPosition());
                    int i3 = holder3.getAdapterPosition();
                    adaperEmojiReorder2.notifyItemRemoved(i3);
                    // The list-empty listener of the reminder list is its ReminderFragment.
                    ReminderFragment reminderFragment = (ReminderFragment) adaperEmojiReorder2.onListEmptyListener;
                    if (reminderFragment != null) {
                        // Deletes by key with a bound argument; for example, id 7 deletes from
                        // Reminder where _id = '7'. Without a fragment the row leaves the list but
                        // stays in the database.
                        reminderFragment.databaseHelper.getWritableDatabase().delete("Reminder", "_id=?", new String[]{String.valueOf(mReminder2.id)});
                        // The placeholder image follows the size of the fragment's own reminder
                        // adapter list and is shown only when that list is empty.
                        if (((ArrayList) reminderFragment.reminderAdapter.dataList).size() > 0) {
                            reminderFragment.binding.imgNoReminder.setVisibility(View.GONE);
                            return;
                        } else {
                            reminderFragment.binding.imgNoReminder.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Shares the previewed font text as plain text, from the screen the row belongs to,
            // whichever font adapter bound it.
            default:
                // The text is read from the preview view at click time, so it is exactly what the
                // row shows.
                String str = ((FontsListAdapter.FontsListViewHolder) this.holder).fontPreview.getText().toString();
                Context context = view.getContext();
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    share.putExtra("android.intent.extra.TEXT", str);
                    // startActivity throws when no app can take the intent; the catch shows the
                    // exception text in a toast.
                    context.startActivity(share);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    Toast.makeText(context, e4.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
