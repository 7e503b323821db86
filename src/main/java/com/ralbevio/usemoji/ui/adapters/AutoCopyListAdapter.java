/*
 * Adapts one RecyclerView to several unrelated lists, choosing its behaviour by the classId given
 * to its constructor: 0 for auto-copy text rows, 1 for emoji rows decoded from hex code points, 2
 * for reminder history rows, 3 for a fixed set of 56 font-style previews, and any other value for
 * language rows. The three untyped fields change type by mode. For example, mcontext is a Context
 * in most modes but holds a click listener in mode 1. onCreateViewHolder builds the holder class
 * that onBindViewHolder later casts to, so both switches must agree for every classId.
 */
package com.ralbevio.usemoji.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager$1;
import androidx.recyclerview.widget.RecyclerView$Adapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.google.android.material.textfield.TextInputLayout$1;
import com.ralbevio.usemoji.Database.AutoCopy;
import com.ralbevio.usemoji.EmojiReorder.SharedRowClickListener;
import com.ralbevio.usemoji.EmojiReorder.OnAddEmojiClickListener;
import com.ralbevio.usemoji.EmojiReorder.AddEmojiViewHolder;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.adapter.ReminderViewHolder;
import com.ralbevio.usemoji.callendservice.model.Reminder;
import com.ralbevio.usemoji.fontstyle.adapter.FontsListAdapter$2;
import com.ralbevio.usemoji.fontstyle.adapter.FontsListAdapter$FontsListViewHolder;
import com.ralbevio.usemoji.fontstyle.fragment.FontsListFragment;
import com.ralbevio.usemoji.model.LanguageModel;
import com.ralbevio.usemoji.ui.activities.LanguageActivity$LanguageAdapter$LanguageViewHodler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.ExceptionsKt;

import okio.SegmentPool;

public final class AutoCopyListAdapter extends RecyclerView$Adapter {
    /**
     * Fixed at construction. Constructors set modes 0, 1 and 2; mode 3 and any other value come
     * only from the int-only constructor.
     */
    public final int classId;
    /**
     * Holds a Context in modes 0, 2, 3 and the default case, where it is cast for colors or
     * inflation. In mode 1 it holds the OnAddEmojiClickListener instead.
     */
    public Object mcontext;
    /**
     * Holds AutoCopy items in mode 0, hex code point strings in mode 1, Reminder items in mode 2
     * and LanguageModel items in the default case. Mode 3 never reads it.
     */
    public List autolist;
    /**
     * Holds the AutoCopyItemClickListener in mode 0, the loaded Animation in mode 1, and the
     * preview text String in mode 3.
     */
    public Object listener;

    /**
     * Sets only the mode and leaves every other field null, so the caller must assign mcontext and
     * autolist, and in mode 3 also listener, before the list first binds.
     */
    public AutoCopyListAdapter(int classId) {
        this.classId = classId;
    }

    @Override
    public final int getItemCount() {
        switch (this.classId) {
            case 0:
                return this.autolist.size();
            case 1:
                return ((ArrayList) this.autolist).size();
            case 2:
                return this.autolist.size();
            case 3:
                // Mode 3 ignores autolist. It always shows 56 rows, positions 0 to 55, and each
                // position goes to SegmentPool.replaceFonts along with the preview text.
                return 56;
            default:
                return autolist.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        // Each case casts the holder to the class its matching case in onCreateViewHolder created.
        switch (this.classId) {
            case 0:
                ((AutoCopyViewHolder) holder).txt_msg.setTextColor(((Context) this.mcontext).getResources().getColor(R.color.white));
                ((AutoCopyViewHolder) holder).txt_msg.setText(((AutoCopy) this.autolist.get(position)).keyboardText);
                ((AutoCopyViewHolder) holder).txt_msg.setOnClickListener(new EmojiAdapter$1(this, position, 4));
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.autolist;
                AddEmojiViewHolder viewHolder = (AddEmojiViewHolder) holder;
                TextView emojiText = viewHolder.item_emoji;
                String unicodeString = (String) arrayList.get(position);
                StringBuilder convertedEmojiBuilder = new StringBuilder();

                // Entries hold hex code points separated by "||"
                String[] codePoints = unicodeString.split("\\|\\|");
                for (String codeStr : codePoints) {
                    // Empty pieces are skipped. For example, "||1F600" splits into "" and "1F600",
                    // and only the second piece is parsed.
                    if (!codeStr.isEmpty()) {
                        try {
                            // Each piece is trimmed, then read as base 16. For "1F600||1F44D" the
                            // pieces give 128512 and 128077, and Character.toChars turns each into
                            // a surrogate pair. A piece that is not hex throws
                            // NumberFormatException and is dropped, so "ZZ||1F600" shows one
                            // emoji.
                            int codePoint = Integer.parseInt(codeStr.trim(), 16);
                            convertedEmojiBuilder.append(new String(Character.toChars(codePoint)));
                        } catch (NumberFormatException e) {

                        }
                    }
                }
                // If every piece was skipped or dropped, the row shows an empty string.
                emojiText.setText(convertedEmojiBuilder.toString());
                // The click handler gets the adapter and the holder rather than a captured
                // position.
                SharedRowClickListener clickListener = new SharedRowClickListener(2, this, viewHolder);
                viewHolder.itemView.setOnClickListener(clickListener);
                return;
            case 2:
                ReminderViewHolder holder2 = (ReminderViewHolder) holder;
                // The mode 2 constructor starts this list empty, so rows appear only after items
                // are added to autolist from outside.
                Reminder reminder = (Reminder) ((ArrayList) this.autolist).get(position);
                // This is a 12-hour pattern with its AM/PM marker.
                String hourFormat = "hh:mm a";
                // Neither formatter is given a locale, so both use the device's default locale and
                // time zone. In English, 14:05 formats as "02:05 PM".
                DateFormat dateFormat = new SimpleDateFormat(hourFormat);
                // There is no space after the comma, so English output looks like "Mon,Jan 05".
                String dayFormat = "E,MMM dd";
                DateFormat dateFormat1 = new SimpleDateFormat(dayFormat);
                // Only a reminder on today's date, year included, shows "Today".
                // reminder.time is taken as epoch milliseconds.
                Date reminderDate = new Date(reminder.time);
                // An empty title skips setText, so the view keeps the text it last held. For a
                // recycled holder that is an earlier row's title.
                if (!reminder.title.isEmpty()) {
                    ((TextView) holder2.mBinding.COLORFILTER_COLOR_BACKGROUND_MULTIPLY).setText(reminder.title);
                }
                ((TextView) holder2.mBinding.TINT_CHECKABLE_BUTTON_LIST).setText(dateFormat.format(reminderDate).toString());
                String startDate = dateFormat1.format(reminderDate).toString();
                // DateUtils.isToday compares the timestamp with the current date in the device
                // time zone.
                String tvDay = (DateUtils.isToday(reminder.time) ? "Today" : startDate);
                ((TextView) holder2.mBinding.TINT_COLOR_CONTROL_STATE_LIST).setText(tvDay);
                // The reminder's int color is used as a single-state ARGB tint.
                ColorStateList color = ColorStateList.valueOf(reminder.color);
                ((ImageView) holder2.mBinding.TINT_COLOR_CONTROL_NORMAL).setImageTintList(color);
                // Mode 4 of the shared listener is attached to the delete image, not to the whole
                // row.
                SharedRowClickListener deleteListener = new SharedRowClickListener(4, this, holder2);
                ((ImageView) holder2.mBinding.COLORFILTER_COLOR_CONTROL_ACTIVATED).setOnClickListener(deleteListener);
                return;

            case 3:
                FontsListAdapter$FontsListViewHolder viewHolder2 = (FontsListAdapter$FontsListViewHolder) holder;
                Context mContext = (Context) this.mcontext;
                // Numbering is 1-based: position 0 shows "1" and "Stylish Fonts 1".
                int count = position + 1;
                try {
                    viewHolder2.fontPreview.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder2.fontPreviewTemp.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder2.fontName.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder2.txt_itemNumber.setText(String.valueOf(count));

                    // In mode 3 the listener field must hold a String. An empty string shows the
                    // styled "Simple Text" as a hint, and any other text is styled and set as real
                    // text. A null value throws here; the outer catch logs it, and the row keeps
                    // only the colors and number set above.
                    if (((String) this.listener).equals("")) {

                        viewHolder2.fontPreview.setHint(SegmentPool.replaceFonts(position, "Simple Text"));
                        viewHolder2.fontPreview.setHintTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        viewHolder2.fontPreview.setText(SegmentPool.replaceFonts(position, (String) this.listener));
                        // Logs at error level on every bind that has non-empty text.
                        Log.e("FontsListAdapter", "onBindViewHolder: " + SegmentPool.replaceFonts(position, (String) this.listener));
                    }

                    try {
                        // This registers on a static field, so each bind first removes the
                        // holder's earlier watcher.
                        FontsListFragment.edit_default.removeTextChangedListener(viewHolder2.watcher);
                        // The new watcher captures this row's position and holder, so later edits
                        // in the shared field can reach this row.
                        viewHolder2.watcher = new TextInputLayout$1(position, viewHolder2, this);
                        FontsListFragment.edit_default.addTextChangedListener(viewHolder2.watcher);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewHolder2.fontName.setText("Stylish Fonts " + count);
                    // Copy and share each get a separate handler; share uses mode 5 of the shared
                    // listener.
                    viewHolder2.img_copy.setOnClickListener(new FontsListAdapter$2(position, viewHolder2, this));
                    viewHolder2.img_shareText.setOnClickListener(new SharedRowClickListener(5, this, viewHolder2));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }

            default:
                LanguageActivity$LanguageAdapter$LanguageViewHodler languageViewHodler = (LanguageActivity$LanguageAdapter$LanguageViewHodler) holder;
                LanguageModel languageModel = (LanguageModel) this.autolist.get(position);
                boolean lanselected = languageModel.isLanselected();
                // 8 is View.GONE and 0 is View.VISIBLE, so the radio indicator shows only for the
                // selected language.
                int i = 8;
                LanguageActivity$LanguageAdapter$LanguageViewHodler languageViewHodler2 = languageViewHodler;
                View selectedView = languageViewHodler2.radioSelected;

                if (lanselected) {
                    i = 0;
                }

                selectedView.setVisibility(i);
                languageViewHodler2.txtLanguageName.setText(languageModel.getLanname());
                languageViewHodler2.txt_othername.setText(languageModel.getOriLanname());
                languageViewHodler2.txtLanguageName1.setImageResource(languageModel.getLanimage());
                // Mode 3 of EmojiAdapter$1 receives the adapter and the position as it was at bind
                // time.
                EmojiAdapter$1 languageListener = new EmojiAdapter$1(this, position, 3);
                languageViewHodler2.itemView.setOnClickListener(languageListener);
        }
    }

    @Override
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // No view type is read, so each mode produces exactly one holder class.
        switch (classId) {
            case 0:
                View copyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_copy, viewGroup, false);
                AutoCopyViewHolder holder = new AutoCopyViewHolder(copyView);
                // The holder's constructor takes only the root view, so its fields are filled here
                // after inflation.
                holder.txt_msg = (TextView) copyView.findViewById(R.id.txt_msg);
                holder.view1 = copyView.findViewById(R.id.view1);
                return holder;
            case 1:
                View emojiView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emoji_item_recent_node, viewGroup, false);
                viewGroup.getContext();
                AddEmojiViewHolder emojiHolder = new AddEmojiViewHolder(emojiView);
                emojiHolder.item_emoji = (TextView) emojiView.findViewById(R.id.item_emoji);
                return emojiHolder;
            case 2:
                // Inflates with mcontext rather than the parent's context, so mcontext must be a
                // Context in this mode.
                View reminderView = LayoutInflater.from((Context) this.mcontext).inflate(R.layout.item_reminder_history_new, viewGroup, false);
                // i tracks the id being looked up. A failed lookup leaves i on that id, and the
                // exception names the first missing view. For example, if img_delete is absent,
                // the message ends with its resource name.
                int i = R.id.frame_color_item;
                // Views are checked in a fixed order: frame_color_item, img_delete, li_delete,
                // reminderDetails, txt_day, then txt_time.
                ImageView imageView = (ImageView) ExceptionsKt.findChildViewById(reminderView, R.id.frame_color_item);
                if (imageView != null) {
                    i = R.id.img_delete;
                    ImageView imageView2 = (ImageView) ExceptionsKt.findChildViewById(reminderView, R.id.img_delete);
                    if (imageView2 != null) {
                        i = R.id.li_delete;
                        LinearLayout linearLayout = (LinearLayout) ExceptionsKt.findChildViewById(reminderView, R.id.li_delete);
                        if (linearLayout != null) {
                            i = R.id.reminderDetails;
                            TextView textView = (TextView) ExceptionsKt.findChildViewById(reminderView, R.id.reminderDetails);
                            if (textView != null) {
                                i = R.id.txt_day;
                                TextView textView2 = (TextView) ExceptionsKt.findChildViewById(reminderView, R.id.txt_day);
                                if (textView2 != null) {
                                    i = R.id.txt_time;
                                    TextView textView3 = (TextView) ExceptionsKt.findChildViewById(reminderView, R.id.txt_time);
                                    if (textView3 != null) {
                                        // li_delete is required by the checks above but is not
                                        // passed to the binding; the root and five other views
                                        // are.
                                        AppCompatDrawableManager$1 binding = new AppCompatDrawableManager$1((LinearLayout) reminderView, imageView, imageView2, textView, textView2, textView3);
                                        return new ReminderViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(reminderView.getResources().getResourceName(i)));
            case 3:
                View fontView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_fonts_list, viewGroup, false);
                FontsListAdapter$FontsListViewHolder fontsListViewHolder = new FontsListAdapter$FontsListViewHolder(fontView);
                LinearLayout layRowMain = (LinearLayout) fontView.findViewById(R.id.layRowMain);
                fontsListViewHolder.txt_itemNumber = (TextView) fontView.findViewById(R.id.txt_itemNumber);
                fontsListViewHolder.fontPreview = (TextView) fontView.findViewById(R.id.fontPreview);
                fontsListViewHolder.fontPreviewTemp = (TextView) fontView.findViewById(R.id.fontPreviewTemp);
                fontsListViewHolder.fontName = (TextView) fontView.findViewById(R.id.fontName);
                // The img_send view becomes the share target and imgcopy becomes the copy target.
                fontsListViewHolder.img_shareText = (LinearLayout) fontView.findViewById(R.id.img_send);
                fontsListViewHolder.img_copy = (LinearLayout) fontView.findViewById(R.id.imgcopy);
                return fontsListViewHolder;
            default:
                // Inflates with mcontext, so mcontext must be a Context in the default case.
                return new LanguageActivity$LanguageAdapter$LanguageViewHodler(LayoutInflater.from((Context) this.mcontext).inflate(R.layout.item_langugage, viewGroup, false));
        }
    }

    /**
     * Mode 1 stores the click listener in mcontext and the Animation in listener. The context is
     * used only to load R.anim.anim and is not kept.
     */
    public AutoCopyListAdapter(Context context, ArrayList arrayList, OnAddEmojiClickListener itemClickListener) {
        this.classId = 1;
        this.autolist = arrayList;
        this.mcontext = itemClickListener;
        this.listener = AnimationUtils.loadAnimation(context, R.anim.anim);
    }

    /**
     * Mode 0 keeps the caller's list reference as given, along with the context and the click
     * listener.
     */
    public AutoCopyListAdapter(Context context, ArrayList arrayList, AutoCopyItemClickListener itemClickListener) {
        this.classId = 0;
        new ArrayList<>();
        this.mcontext = context;
        this.autolist = arrayList;
        this.listener = itemClickListener;
    }

    /**
     * Mode 2 starts with an empty list and no listener; items are expected to be added to autolist
     * later.
     */
    public AutoCopyListAdapter(Context context) {
        this.classId = 2;
        this.mcontext = context;
        this.autolist = new ArrayList<>();
    }
}
