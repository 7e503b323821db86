/*
 * Runs five different RecyclerView lists through one adapter. The final int `kind` picks, in every
 * method, which row layout is inflated, how a row is bound and which click handler is attached.
 * Most constructors fix kind together with the list and the context or listener objects that kind
 * expects. onCreateViewHolder, onBindViewHolder and SharedRowClickListener then cast the untyped
 * fields to those types. Row clicks go to SharedRowClickListener or EmojiClickListener, which
 * change dataList in place and notify this adapter. For kind 0, drag callbacks from
 * RecyclerRowMoveCallback reorder dataList and save it after each step.
 */
package com.ralbevio.usemoji.EmojiReorder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;

import com.ralbevio.usemoji.Database.AutoCopy;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.adapter.ReminderViewHolder;
import com.ralbevio.usemoji.callendservice.model.Reminder;
import com.ralbevio.usemoji.databinding.ItemReminderHistoryNewBinding;
import com.ralbevio.usemoji.model.EmojiModel;
import com.ralbevio.usemoji.model.LanguageModel;
import com.ralbevio.usemoji.ui.activities.LanguageActivity;
import com.ralbevio.usemoji.ui.activities.LanguageViewHolder;
import com.ralbevio.usemoji.ui.adapters.AutoCopyItemClickListener;
import com.ralbevio.usemoji.ui.adapters.AutoCopyViewHolder;
import com.ralbevio.usemoji.ui.adapters.EmojiClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.talvora.openboard.inputmethod.latin.LatinIME;

/**
 * One adapter serving five list kinds, chosen by `kind`. The untyped fields mean different things
 * per kind. Kind 0 holds EmojiModel items, `activity` is an EmojiReorderActivity and
 * `onListEmptyListener` an OnListEmptyListener. Kind 1 holds String codes, `activity` is the click listener
 * and `onListEmptyListener` an Animation. Kind 2 holds Reminder items. Kind 3 holds LanguageModel
 * items with a LanguageActivity. Kind 4 holds AutoCopy items.
 */
public final class AdaperEmojiReorder extends RecyclerView.Adapter implements RecyclerRowMoveCallback.RecyclerViewRowTouchHelperContract {
    /**
     * Final, so an adapter instance never changes which list it serves. Every switch below
     * branches on it, and any value above 3 falls to the AutoCopy default branch.
     */
    public final int kind;
    public Object onListEmptyListener;
    public Object activity;
    /**
     * Held by reference: click handlers and the owning screens remove, insert and replace items in
     * this same list. Kinds 1 to 3 cast it to ArrayList, so those kinds need an ArrayList here.
     */
    public List dataList;

    /**
     * Sets only the kind, so dataList stays null until a caller assigns it. It must be given a
     * list before the RecyclerView asks for the item count.
     */
    public AdaperEmojiReorder(int i) {
        this.kind = i;
    }

    /**
     * Keeps the caller's list and loads the click animation once, so every row click replays the
     * same Animation object.
     */
    public AdaperEmojiReorder(Context context, ArrayList dataList, OnAddEmojiClickListener activity) {
        this.kind = 1;
        this.dataList = dataList;
        this.activity = activity;
        this.onListEmptyListener = AnimationUtils.loadAnimation(context, R.anim.anim);
    }

    /**
     * Every kind returns the size of dataList, so an empty list shows no rows. The ArrayList casts
     * for kinds 1 to 3 change only the static type.
     */
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.dataList.size();
            case 1:
                return ((ArrayList) this.dataList).size();
            case 2:
                return ((ArrayList) this.dataList).size();
            case 3:
                return ((ArrayList) this.dataList).size();
            default:
                return this.dataList.size();
        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                ReorderEmojiViewHolder holder2 = (ReorderEmojiViewHolder) holder;
                holder2.lblItemName.setText(((EmojiModel) this.dataList.get(i)).getTextName());
                // The listener gets the holder, not i, and reads the adapter position at click
                // time. This removes the right emoji even after drags have moved rows since this
                // bind.
                holder2.img_remove.setOnClickListener(new SharedRowClickListener(0, this, holder2));

                return;
            case 1:
                AddEmojiViewHolder holder3 = (AddEmojiViewHolder) holder;
                TextView textView = holder3.item_emoji;
                String er = (String) ((ArrayList) this.dataList).get(i);
                StringBuilder sb = new StringBuilder();
                // Each entry holds hex code points separated by "||"
                String[] split = er.split("\\|\\|");
                // For an entry "41||42" the parts parse as 0x41 and 0x42 and append "AB". An entry
                // with no valid hex part leaves the text empty.
                int length = split.length;
                int i2 = 0;
                while (i2 < length) {
                    String str = split[i2];
                    if (!str.isEmpty()) {
                        try {
                            // Spaces around a part are trimmed before parsing. toChars returns two
                            // chars for code points above 0xFFFF, so supplementary characters are
                            // kept whole.
                            int codePoint = Integer.parseInt(str.trim(), 16);
                            sb.append(new String(Character.toChars(codePoint)));
                        } catch (NumberFormatException e) {
                            // parts that are not hex are skipped
                        }
                    }

                    i2++;

                }
                textView.setText(sb.toString());
                // Click kind 2 animates the row and passes the decoded text shown in the TextView,
                // not the raw hex entry.
                holder3.itemView.setOnClickListener(new SharedRowClickListener(2, this, holder3));
                
                return;
            case 2:
                ReminderViewHolder holder4 = (ReminderViewHolder) holder;
                ItemReminderHistoryNewBinding tvLastCall = holder4.mBinding;
                Reminder reminder = (Reminder) ((ArrayList) this.dataList).get(i);
                // Both formats use the default locale and time zone, and so does the "today"
                // check below.
                DateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
                DateFormat simpleDateFormat2 = new SimpleDateFormat("E,MMM dd");
                Date currentDate1 = new Date(reminder.time);
                // With an empty title reminderDetails is not set and keeps whatever text it
                // already holds.
                if (!reminder.title.isEmpty()) {
                    tvLastCall.reminderDetails.setText(reminder.title);
                }

                TextView tv_day_name = tvLastCall.txtDay;
                TextView tv_reminder_time = tvLastCall.txtTime;

                // hh is the 12-hour clock, so a reminder at 14:05 shows "02:05" plus the locale's
                // PM marker.
                tv_reminder_time.setText(simpleDateFormat.format(currentDate1).toString());
                String timeNow2 = simpleDateFormat2.format(currentDate1).toString();
                // A reminder on today's date, year included, shows "Today", otherwise the
                // formatted date such as "Mon,Jan 05".
                if (DateUtils.isToday(reminder.time)) {
                    tv_day_name.setText("Today");
                } else {
                    tv_day_name.setText(timeNow2);
                }


                // reminder.color is used as an ARGB color int to tint the color marker.
                tvLastCall.frameColorItem.setImageTintList(ColorStateList.valueOf(reminder.color));

                // Deleting goes through click kind 4, which also removes the database row when
                // onListEmptyListener holds the ReminderFragment.
                tvLastCall.imgDelete.setOnClickListener(new SharedRowClickListener(4, this, holder4));
                return;
            case 3:
                LanguageViewHolder holder5 = (LanguageViewHolder) holder;
                View view_pos = holder5.radioSelected;
                LanguageModel languageModel = (LanguageModel) ((ArrayList) this.dataList).get(i);
                // The else branch hides the marker again, so a recycled row does not keep the
                // marker of another language.
                if (languageModel.isLanselected()) {
                    view_pos.setVisibility(View.VISIBLE);
                } else {
                    view_pos.setVisibility(View.GONE);
                }
                holder5.txtLanguageName.setText(languageModel.getLanname());
                holder5.txt_othername.setText(languageModel.getOriLanname());
                holder5.imgCountry.setImageResource(languageModel.getLanimage());
                // EmojiClickListener captures the bind-time position i, unlike
                // SharedRowClickListener, which reads the holder's position when clicked.
                holder5.itemView.setOnClickListener(new EmojiClickListener(this, i, 3));

                return;
            default:
                TextView textViewFonts = ((AutoCopyViewHolder) holder).txt_msg;
                // This color lookup needs activity to be a Context, which the AutoCopy constructor
                // sets.
                textViewFonts.setTextColor(((Context) activity).getResources().getColor(R.color.white));
                textViewFonts.setText(((AutoCopy) this.dataList.get(i)).keyboardText);

                textViewFonts.setOnClickListener(new EmojiClickListener(this, i, 4));
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AutoCopyViewHolder autoCopyHolder;
        ReorderEmojiViewHolder holder;
        switch (this.kind) {
            case 0:
                // The three views are looked up once per created holder and cached in its fields,
                // so binding does no findViewById.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_reorder, parent, false);
                holder = new ReorderEmojiViewHolder(inflate);
                holder.lblItemName = (TextView) inflate.findViewById(R.id.lblItemName);
                holder.cardView = (CardView) inflate.findViewById(R.id.cardView);
                holder.img_remove = (AppCompatImageView) inflate.findViewById(R.id.img_remove);

                return holder;
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_item_recent_node, parent, false);
                parent.getContext();
                AddEmojiViewHolder holder1 = new AddEmojiViewHolder(view);

                holder1.item_emoji = (TextView) view.findViewById(R.id.item_emoji);


                return holder1;

            case 2:
                // Inflates with the adapter's stored context rather than the parent's, so for kind
                // 2 activity must be a Context.
                View inflate2 = LayoutInflater.from((Context) this.activity).inflate(R.layout.item_reminder_history_new, parent, false);
                // i always holds the id being looked up, so when a lookup returns null the
                // exception names that exact view. For example, a layout lacking txt_day fails
                // with i = R.id.txt_day.
                int i = R.id.frame_color_item;

                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.frame_color_item);
                if (imageView != null) {
                    i = R.id.img_delete;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.img_delete);
                    if (imageView2 != null) {
                        i = R.id.li_delete;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.li_delete);
                        if (linearLayout != null) {
                            i = R.id.reminderDetails;
                            TextView tv_reminder_title = (TextView) ViewBindings.findChildViewById(inflate2, R.id.reminderDetails);
                            if (tv_reminder_title != null) {
                                i = R.id.txt_day;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.txt_day);
                                if (textView3 != null) {
                                    i = R.id.txt_time;
                                    TextView txt_time = (TextView) ViewBindings.findChildViewById(inflate2, R.id.txt_time);
                                    if (txt_time != null) {

                                        return new ReminderViewHolder(new ItemReminderHistoryNewBinding((LinearLayout) inflate2, imageView, imageView2, linearLayout, tv_reminder_title, textView3, txt_time));
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the six required children is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
            case 3:
                // The cast means kind 3 requires activity to be a LanguageActivity.
                return new LanguageViewHolder(LayoutInflater.from((LanguageActivity) this.activity).inflate(R.layout.item_langugage, parent, false));
            default:
                // Every kind above 3 uses the AutoCopy row layout.
                View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copy, parent, false);
                autoCopyHolder = new AutoCopyViewHolder(inflate3);

                autoCopyHolder.txt_msg = (TextView) inflate3.findViewById(R.id.txt_msg);
                autoCopyHolder.view1 = inflate3.findViewById(R.id.view1);


                return autoCopyHolder;
        }
    }

    /**
     * Starts empty and keeps the Context used to inflate rows. SharedRowClickListener treats
     * onListEmptyListener as a ReminderFragment, so it stays null until the owner assigns it, and
     * until then deletes skip the database.
     */
    public AdaperEmojiReorder(Context context) {
        this.kind = 2;
        this.activity = context;
        this.dataList = new ArrayList();
    }

    /**
     * dataList is first given a new list and then the caller's one, so the caller's list is what
     * is shown. The AutoCopyItemClickListener is only stored in onListEmptyListener here.
     */
    public AdaperEmojiReorder(Context context, ArrayList dataList, AutoCopyItemClickListener onItemClickListener) {
        this.kind = 4;
        this.dataList = new ArrayList();
        this.activity = context;
        this.dataList = dataList;
        this.onListEmptyListener = onItemClickListener;
    }

    /**
     * Kind 0, the "my emoji" grid. An EmojiReorderActivity argument selects this constructor over
     * the (Context) one of kind 2; the list comes through setDataList.
     */
    public AdaperEmojiReorder(EmojiReorderActivity activity) {
        this.kind = 0;
        this.activity = activity;
        this.dataList = new ArrayList();
    }

    /**
     * Kind 0: shows `list` itself, so the caller and this adapter share one list object.
     */
    public final void setDataList(List list) {
        // Replacing the whole list calls notifyDataSetChanged, so every row is rebound.
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Kind 0: told the item count after every removal.
     */
    public final void setOnListEmptyListener(OnListEmptyListener listener) {
        this.onListEmptyListener = listener;
    }

    /**
     * Kind 0 drag step: moves the emoji, saves the new order under "Emojicourses" and refreshes
     * the keyboard's row.
     */
    @Override
    public final void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps shift the items in between by one place. Moving 1 to 3 in [A,B,C,D] gives
        // [A,C,B,D] and then [A,C,D,B]; moving 3 to 1 in [A,B,C,D] gives [A,D,B,C].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.dataList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.dataList, i, i - 1);
            }
        }
        // notifyItemMoved runs once the list is already in its new order. The whole list is saved
        // on every drag step, not only when the drag ends.
        notifyItemMoved(fromPosition, toPosition);
        ((Context) this.activity).getSharedPreferences("USER PREFS", 0).edit().putString("Emojicourses", new Gson().toJson(this.dataList)).apply();
        LatinIME.EmojiAdapter();
    }

    /**
     * Kind 0: the picked-up cell turns amber until RecyclerRowMoveCallback.clearView restores it.
     */
    @Override
    public final void onRowSelected(RecyclerView.ViewHolder viewHolder) {
        ((ReorderEmojiViewHolder) viewHolder).cardView.setCardBackgroundColor(Color.parseColor("#FFFF8F00"));
    }
}
