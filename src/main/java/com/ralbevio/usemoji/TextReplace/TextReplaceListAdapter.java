/*
 * One adapter class drives three unrelated RecyclerView lists, and the constructor called fixes
 * adapterType. That type picks the layout inflated in onCreateViewHolder, the casts made in
 * onBindViewHolder and the count in getItemCount. The two Object fields change meaning with the
 * type: for 0, textReplaceList is the List of TextReplace entries and mcontext the Context. For 1,
 * textReplaceList is the Activity and mcontext the String[] of names. For 2, textReplaceList is
 * the ReminderFragment whose reminderColors and selectedColor drive the rows. Row taps go to
 * TextReplaceRowClickListener, a PlayerActivity intent or EmojiClickListener in that order of
 * types.
 */
package com.ralbevio.usemoji.TextReplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralbevio.usemoji.Iphone_ringtone.PlayerActivity;
import com.ralbevio.usemoji.Iphone_ringtone.adaptar.SongListViewHolder;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.fragments.ReminderFragment;
import com.ralbevio.usemoji.callendservice.fragments.ReminderFragment.ReminderColorAdapter.ReminderColorViewHolder;
import com.ralbevio.usemoji.databinding.ListItemReminderColorBinding;
import com.ralbevio.usemoji.model.TextReplace;
import com.ralbevio.usemoji.ui.adapters.EmojiClickListener;

import java.util.List;

public class TextReplaceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: text replacement list, 1: name list, 2: reminder colors
    public final int adapterType;
    /**
     * Both Object fields are final and set once per constructor, so each later cast is correct
     * only for the type that constructor chose.
     */
    public final Object textReplaceList;
    public final Object mcontext;

    /**
     * Type 1: the activity is stored in textReplaceList and the names array in mcontext, the
     * reverse of what the names suggest.
     */
    public TextReplaceListAdapter(Activity activity, String[] names) {
        this.adapterType = 1;
        this.textReplaceList = activity;
        this.mcontext = names;
    }

    /**
     * Type 0: the list is kept by reference, so entries the delete listener removes from this same
     * object are what getItemCount reports next.
     */
    public TextReplaceListAdapter(Context context, List textReplaceList) {
        this.adapterType = 0;
        this.mcontext = context;
        this.textReplaceList = textReplaceList;
    }

    /**
     * Type 2: the colour count and selection are read from the fragment's fields at each call, not
     * copied here.
     */
    public TextReplaceListAdapter(ReminderFragment fragment, Context context) {
        this.adapterType = 2;
        this.textReplaceList = fragment;
        this.mcontext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is not used; every row of one adapter shares the layout chosen by
        // adapterType.
        switch (adapterType) {
            case 0: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textreplace,
                        parent, false);
                // The holder's constructor already attaches the edit listener to the whole row, so
                // binding adds only the delete one.
                TextReplaceViewHolder vh = new TextReplaceViewHolder(this, v);
                return vh;
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.name_list_solu_adapter,
                        parent, false);
                SongListViewHolder vh = new SongListViewHolder(v);
                ImageView menuButton = (ImageView) v.findViewById(R.id.menu_btn);
                // The holder's fields are filled here from the inflated layout; onBindViewHolder
                // reads only textView and ll_main.
                vh.textView = (TextView) v.findViewById(R.id.song_name);
                vh.ll_main = (LinearLayout) v.findViewById(R.id.ll_main);
                return vh;
            }
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reminder_color,
                        parent, false);
                // missingId always names the view being looked up, so the exception reports the
                // first one absent; if frame_color_item is found but frameMain is not, missingId
                // is R.id.frameMain when the throw is reached.
                int missingId = R.id.frame_color_item;
                ImageView colorItem = (ImageView) ViewBindings.findChildViewById(v, R.id.frame_color_item);
                if (colorItem != null) {
                    missingId = R.id.frameMain;
                    FrameLayout frameMain = (FrameLayout) ViewBindings.findChildViewById(v, R.id.frameMain);
                    if (frameMain != null) {
                        missingId = R.id.frameMain1;
                        ImageView frameMain1 = (ImageView) ViewBindings.findChildViewById(v, R.id.frameMain1);
                        if (frameMain1 != null) {
                            missingId = R.id.frame_selected_back;
                            FrameLayout selectedBack = (FrameLayout) ViewBindings.findChildViewById(v,
                                    R.id.frame_selected_back);
                            if (selectedBack != null) {
                                // The layout root must be a RelativeLayout for this cast and for
                                // the binding it builds with the four child views.
                                RelativeLayout root = (RelativeLayout) v;
                                ListItemReminderColorBinding binding = new ListItemReminderColorBinding(root, colorItem, frameMain,
                                        frameMain1, selectedBack);
                                ReminderColorViewHolder vh =
                                        new ReminderColorViewHolder(root);
                                // The binding is set after construction; onBindViewHolder reaches
                                // every row view through vh.binding.
                                vh.binding = binding;
                                return vh;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null.
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (adapterType) {
            case 0: {
                TextReplaceViewHolder vh = (TextReplaceViewHolder) holder;
                // position indexes the same list getItemCount sized, and every element must be a
                // TextReplace for these casts.
                vh.txt_shortname.setText(((TextReplace) ((List) textReplaceList).get(position)).getShort_Word());
                vh.txt_fullname.setText(((TextReplace) ((List) textReplaceList).get(position)).getFull_Word());

                // Argument order picks the click type: (adapter, holder) builds the delete
                // listener, the reverse order the edit one.
                vh.img_delete.setOnClickListener(new TextReplaceRowClickListener(this, vh));
                return;
            }
            case 1: {
                SongListViewHolder vh = (SongListViewHolder) holder;
                // The row text comes from the names array held in mcontext, indexed by position.
                vh.textView.setText(((String[]) mcontext)[position]);
                // A row tap plays that clip in the player screen.
                vh.ll_main.setOnClickListener(v -> ((Activity) textReplaceList).startActivity(
                        new Intent((Activity) textReplaceList, PlayerActivity.class).putExtra("position", position)));
                return;
            }
            default: {
                ReminderColorViewHolder vh =
                        (ReminderColorViewHolder) holder;
                ReminderFragment fragment = (ReminderFragment) textReplaceList;
                // Each row's image is tinted with the colour int at its own position in
                // reminderColors.
                vh.binding.frameColorItem
                        .setImageTintList(ColorStateList.valueOf(fragment.reminderColors[position]));
                ListItemReminderColorBinding binding = vh.binding;
                // Both branches are needed because holders are recycled: a view last shown as
                // selected would otherwise keep its back frame visible.
                if (position == fragment.selectedColor) {
                    binding.frameSelectedBack.setVisibility(View.VISIBLE);
                } else {
                    binding.frameSelectedBack.setVisibility(View.GONE);
                }
                // EmojiClickListener kind 2 selects the colour: this adapter is then the fragment's
                // ReminderColorAdapter.
                binding.frameMain.setOnClickListener(new EmojiClickListener(this, position, 2));
                return;
            }
        }
    }


    @Override
    public int getItemCount() {
        switch (adapterType) {
            case 0:
                // Type 0 counts the live list, so it shrinks right after a delete.
                return ((List) textReplaceList).size();
            case 1:
                return ((String[]) mcontext).length;
            default: {
                int[] reminderColors = ((ReminderFragment) textReplaceList).reminderColors;
                // A null colour array yields zero rows.
                return reminderColors != null ? reminderColors.length : 0;
            }
        }
    }
}
