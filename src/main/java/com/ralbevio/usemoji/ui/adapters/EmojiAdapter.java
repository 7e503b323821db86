/*
 * Backs seven different RecyclerView lists with one adapter, choosing the behaviour by the integer
 * kind: 0 recent emojis typed through the keyboard, 1 a string list whose rows open a player
 * screen, 2 text-replacement shortcuts, 3 a fixed set of font-style previews, 4 listModel rows
 * with copy and dropdown buttons, 5 wallpaper thumbnails, and any other kind emoji search results.
 * The two untyped fields carry different objects per kind, and getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder each switch on kind and cast them. A caller must
 * therefore pass objects that match the kind, or a ClassCastException follows at the first layout.
 * Row taps go to EmojiClickListener and other listener classes, which get this adapter and read
 * the same fields back.
 */
package com.ralbevio.usemoji.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralbevio.usemoji.EmojiReorder.SharedRowClickListener;
import com.ralbevio.usemoji.Iphone_ringtone.adaptar.SongListViewHolder;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.TextReplace.TextReplaceListAdapter;
import com.ralbevio.usemoji.TextReplace.TextReplaceViewHolder;
import com.ralbevio.usemoji.fontstyle.FontConverter;
import com.ralbevio.usemoji.fontstyle.adapter.FontCopyListener;
import com.ralbevio.usemoji.fontstyle.adapter.FontPreviewWatcher;
import com.ralbevio.usemoji.fontstyle.adapter.FontsListAdapter;
import com.ralbevio.usemoji.fontstyle.adapter.ListAdapterClickListener;
import com.ralbevio.usemoji.fontstyle.adapter.Viewholdr;
import com.ralbevio.usemoji.fontstyle.fragment.FontsListFragment;
import com.ralbevio.usemoji.fontstyle.listModel;
import com.ralbevio.usemoji.model.EmojiModel;
import com.ralbevio.usemoji.model.TextReplace;
import com.ralbevio.usemoji.wallpaper.iphone_adapter.WallpaperAdapter;
import com.ralbevio.usemoji.wallpaper.iphone_model.wallpaperitem;

import java.util.ArrayList;
import java.util.List;

import org.talvora.openboard.inputmethod.keyboard.emoji.EmojiSearchAdapter;

public final class EmojiAdapter extends RecyclerView.Adapter {
    // Selects which list behaviour this adapter instance provides
    public final int kind;
    /**
     * Holds the row data for kinds 0, 2, 4 and 5 (a List) and kind 1 (a String array), the preview
     * text for kind 3, and the search click callback for the default kind.
     */
    public Object emojiModels;
    /**
     * Holds the host for kinds 0 to 5 (the keyboard service for kind 0, an activity or Context for
     * the rest). For the default kind it holds the ArrayList of result strings instead, and that
     * list may be null.
     */
    public Object keyEventListener;
    /** Kind 4's receiver for the "adapter" broadcast; its page unregisters it when it is destroyed. */
    public AdapterRefreshReceiver refreshReceiver;

    /**
     * Leaves both fields null, so they must be assigned before the RecyclerView asks for a count.
     * The default kind alone tolerates this and reports zero rows.
     */
    public EmojiAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((List) this.emojiModels).size();
            case 1:
                return ((String[]) this.emojiModels).length;
            case 2:
                return ((List) this.emojiModels).size();
            case 3:
                // Kind 3 ignores its data and reports a fixed 56 rows; each row's position is used
                // as the font index passed to FontConverter.replaceFonts.
                return 56;
            case 4:
                return ((List) this.emojiModels).size();
            case 5:
                return ((List) this.emojiModels).size();
            default:
                // A null result list counts as an empty search rather than throwing.
                ArrayList arrayList = (ArrayList) this.keyEventListener;
                return arrayList != null ? arrayList.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.kind) {
            case 4:
                // Position 5 and the last position get view type 0 and every other position gets
                // 1. For example, with 10 items, positions 5 and 9 are type 0. onCreateViewHolder
                // inflates the same layout for both types, so the split only keeps those holders
                // in separate recycling pools.
                return (i == 5 || i == ((List) this.emojiModels).size() + (-1)) ? 0 : 1;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.kind) {
            case 0:
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) viewHolder;
                // The listener stores the bind-time position and looks up the same EmojiModel
                // again when tapped, then types its text through the keyboard.
                emojiViewHolder.item_emoji.setText(((EmojiModel) ((List) this.emojiModels).get(i)).getTextName());
                emojiViewHolder.itemView.setOnClickListener(new EmojiClickListener(this, i, 0));
                return;
            case 1:
                SongListViewHolder viewHolder2 = (SongListViewHolder) viewHolder;
                viewHolder2.textView.setText(((String[]) this.emojiModels)[i]);
                // Listener kind 1 starts the player screen with this row's index as the "position"
                // extra.
                viewHolder2.ll_main.setOnClickListener(new EmojiClickListener(this, i, 1));
                return;
            case 2:
                TextReplaceViewHolder viewHolder3 = (TextReplaceViewHolder) viewHolder;
                TextView textView = viewHolder3.txt_shortname;
                List list = (List) this.emojiModels;
                textView.setText(((TextReplace) list.get(i)).getShort_Word());
                viewHolder3.txt_fullname.setText(((TextReplace) list.get(i)).getFull_Word());
                // The delete icon is handled by SharedRowClickListener with code 3, which receives
                // this adapter and the holder.
                viewHolder3.img_delete.setOnClickListener(new SharedRowClickListener(3, this, viewHolder3));
                return;
            case 3:
                FontsListAdapter.FontsListViewHolder fontsListViewHolder = (FontsListAdapter.FontsListViewHolder) viewHolder;
                TextView textView2 = fontsListViewHolder.fontName;
                FragmentActivity fragmentActivity = (FragmentActivity) this.keyEventListener;
                try {
                    // The number shown is one-based: position 0 displays "1" and "Stylish Fonts
                    // 1".
                    int i2 = i + 1;
                    TextView textView3 = fontsListViewHolder.fontPreview;
                    textView3.setTextColor(fragmentActivity.getResources().getColor(R.color.white));
                    fontsListViewHolder.fontPreviewTemp.setTextColor(fragmentActivity.getResources().getColor(R.color.white));
                    textView2.setTextColor(fragmentActivity.getResources().getColor(R.color.white));
                    fontsListViewHolder.txt_itemNumber.setText(String.valueOf(i2));
                    // With empty preview text, the row still shows its style by converting "Simple
                    // Text" into a hint. Otherwise the entered text is converted with this row's
                    // font index.
                    if (((String) this.emojiModels).equals("")) {
                        textView3.setHint(FontConverter.replaceFonts(i, "Simple Text"));
                        textView3.setHintTextColor(fragmentActivity.getResources().getColor(R.color.white));
                    } else {
                        textView3.setText(FontConverter.replaceFonts(i, (String) this.emojiModels));
                        Log.e("FontsListAdapter", "onBindViewHolder: " + FontConverter.replaceFonts(i, (String) this.emojiModels));
                    }
                    try {
                        // Replaces this row's watcher on the fragment's shared input field on each
                        // bind. If this fails, the error is logged and the rest of the row is
                        // still bound.
                        FontsListFragment.edit_default.removeTextChangedListener(fontsListViewHolder.watcher);
                        fontsListViewHolder.watcher = new FontPreviewWatcher(i, fontsListViewHolder, this);
                        FontsListFragment.edit_default.addTextChangedListener(fontsListViewHolder.watcher);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    textView2.setText("Stylish Fonts " + i2);
                    // The copy and share buttons receive the position or holder, so they act on
                    // this row's converted text.
                    fontsListViewHolder.img_copy.setOnClickListener(new FontCopyListener(i, fontsListViewHolder, this));
                    fontsListViewHolder.img_shareText.setOnClickListener(new SharedRowClickListener(5, this, fontsListViewHolder));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                try {
                    Viewholdr viewholdr = (Viewholdr) viewHolder;
                    // Copy and dropdown share one listener class, told apart by action codes 0 and
                    // 1, and both get the tapped listModel itself rather than its position.
                    listModel listmodel = (listModel) ((List) this.emojiModels).get(i);
                    viewholdr._text.setText(listmodel._name);
                    viewholdr._copy.setOnClickListener(new ListAdapterClickListener(this, listmodel, 0));
                    viewholdr._dropDown.setOnClickListener(new ListAdapterClickListener(this, listmodel, 1));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 5:
                WallpaperAdapter.Viewholder viewholder = (WallpaperAdapter.Viewholder) viewHolder;
                wallpaperitem wallpaperitem = (wallpaperitem) ((List) this.emojiModels).get(i);
                ImageView imageView = viewholder.img_wallpaper;
                // Glide shows ic_load_theme until imageurl has loaded, and the request is tied to
                // the thumbnail view's context.
                Glide.with(imageView.getContext()).load(wallpaperitem.imageurl).placeholder(R.drawable.ic_load_theme).into(imageView);
                // Code 6 falls to EmojiClickListener's default branch, which opens the image
                // preview with this position as "pos".
                viewholder.cardmain.setOnClickListener(new EmojiClickListener(this, i, 6));
                return;
            default:
                EmojiSearchAdapter.ViewHolder viewHolder4 = (EmojiSearchAdapter.ViewHolder) viewHolder;
                // Search rows read their text from keyEventListener, not emojiModels, because
                // emojiModels holds the callback for this kind.
                String str = (String) ((ArrayList) this.keyEventListener).get(i);
                viewHolder4.emojiText.setText(str);
                // emojiModels holds the search's click callback, which gets the tapped emoji.
                viewHolder4.itemView.setOnClickListener(v -> ((EmojiSearchAdapter.OnEmojiClickListener) this.emojiModels).onEmojiClick(str));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emoji_item_recent_node, viewGroup, false);
                viewGroup.getContext();
                EmojiViewHolder emojiViewHolder = new EmojiViewHolder(inflate);
                emojiViewHolder.item_emoji = (TextView) inflate.findViewById(R.id.item_emoji);
                return emojiViewHolder;
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.name_list_solu_adapter, viewGroup, false);
                SongListViewHolder viewHolder = new SongListViewHolder(inflate2);
                ImageView imageView = (ImageView) inflate2.findViewById(R.id.menu_btn);
                viewHolder.textView = (TextView) inflate2.findViewById(R.id.song_name);
                viewHolder.ll_main = (LinearLayout) inflate2.findViewById(R.id.ll_main);
                return viewHolder;
            case 2:
                // The holder's edit click reads the list and Context from a TextReplaceListAdapter over the same data.
                return new TextReplaceViewHolder(new TextReplaceListAdapter((Context) this.keyEventListener, (List) this.emojiModels), LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_textreplace, viewGroup, false));
            case 3:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_fonts_list, viewGroup, false);
                FontsListAdapter.FontsListViewHolder fontsListViewHolder = new FontsListAdapter.FontsListViewHolder(inflate3);
                LinearLayout linearLayout = (LinearLayout) inflate3.findViewById(R.id.layRowMain);
                fontsListViewHolder.txt_itemNumber = (TextView) inflate3.findViewById(R.id.txt_itemNumber);
                fontsListViewHolder.fontPreview = (TextView) inflate3.findViewById(R.id.fontPreview);
                fontsListViewHolder.fontPreviewTemp = (TextView) inflate3.findViewById(R.id.fontPreviewTemp);
                fontsListViewHolder.fontName = (TextView) inflate3.findViewById(R.id.fontName);
                fontsListViewHolder.img_shareText = (LinearLayout) inflate3.findViewById(R.id.img_send);
                fontsListViewHolder.img_copy = (LinearLayout) inflate3.findViewById(R.id.imgcopy);
                return fontsListViewHolder;
            case 4:
                // Kinds 4 and 5 inflate with the host from keyEventListener instead of the
                // parent's context, so that field must be set before any row is created.
                View inflate4 = LayoutInflater.from((Context) this.keyEventListener).inflate(R.layout.item, viewGroup, false);
                Viewholdr viewholdr = new Viewholdr(inflate4);
                viewholdr._dropDown = (LinearLayout) inflate4.findViewById(R.id.dropdown);
                viewholdr._copy = (LinearLayout) inflate4.findViewById(R.id.copy);
                viewholdr._text = (TextView) inflate4.findViewById(R.id.text);
                return viewholdr;
            case 5:
                View inflate5 = LayoutInflater.from((Activity) this.keyEventListener).inflate(R.layout.iphone_list_image, viewGroup, false);
                WallpaperAdapter.Viewholder viewholder = new WallpaperAdapter.Viewholder(inflate5);
                viewholder.img_wallpaper = (ImageView) inflate5.findViewById(R.id.imgShape);
                viewholder.cardmain = (CardView) inflate5.findViewById(R.id.cardThumb);
                return viewholder;
            default:
                View inflate6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emoji_search_item, viewGroup, false);
                EmojiSearchAdapter.ViewHolder viewHolder2 = new EmojiSearchAdapter.ViewHolder(inflate6);
                viewHolder2.emojiText = (TextView) inflate6.findViewById(R.id.emoji_text);
                return viewHolder2;
        }
    }

    /**
     * The second argument becomes keyEventListener (host or result list) and the third becomes
     * emojiModels (data, text or callback), as described per kind on the fields.
     */
    public EmojiAdapter(int kind, Object keyEventListener, Object emojiModels) {
        this.kind = kind;
        this.keyEventListener = keyEventListener;
        this.emojiModels = emojiModels;
    }

    /**
     * Always builds a kind 4 adapter, with the activity as host and the list as rows.
     */
    public EmojiAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.kind = 4;
        this.keyEventListener = fragmentActivity;
        this.emojiModels = arrayList;
        notifyDataSetChanged();
        // The receiver is registered on the application-wide LocalBroadcastManager for the action
        // "adapter". It is kept in refreshReceiver so the same manager can later unregister it.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(fragmentActivity.getApplicationContext());
        IntentFilter intentFilter = new IntentFilter("adapter");
        refreshReceiver = new AdapterRefreshReceiver(this);
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }
}
