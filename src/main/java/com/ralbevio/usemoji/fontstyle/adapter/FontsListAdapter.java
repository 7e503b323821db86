/*
 * Shows a fixed list of rows, each rendering the same text in a different style through
 * FontConverter.replaceFonts, keyed by the row position. The field tempString holds the text last
 * typed into FontsListFragment.edit_default, and the watchers that each bind attaches to that
 * field keep it current. Binding, copying and sharing all read tempString and context. When
 * tempString is empty, a styled "Simple Text" sample is shown and used in its place. Each row's
 * copy button puts its text on the clipboard, and its share button sends the text out as a
 * plain-text send intent.
 */
package com.ralbevio.usemoji.fontstyle.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.fontstyle.FontConverter;
import com.ralbevio.usemoji.fontstyle.fragment.FontsListFragment;

import java.util.List;

public final class FontsListAdapter extends RecyclerView.Adapter {
    /**
     * Used for colour resources, the clipboard service, toasts and starting the share intent; it
     * is assigned outside this class.
     */
    public Context context;

    public List fontNames;
    /**
     * Holds the latest input text, and an empty string means no input yet. Every row's watcher
     * writes this same field, so after one edit all rows read the same value.
     */
    public String tempString;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fonts_list, parent, false);
        FontsListViewHolder vh = new FontsListViewHolder(v);

        LinearLayout layRowMain = (LinearLayout) v.findViewById(R.id.layRowMain);
        // The child views are looked up once per holder, so later binds reuse them without
        // searching the layout again.
        vh.txt_itemNumber = v.findViewById(R.id.txt_itemNumber);
        vh.fontPreview = v.findViewById(R.id.fontPreview);
        vh.fontPreviewTemp = v.findViewById(R.id.fontPreviewTemp);
        vh.fontName = v.findViewById(R.id.fontName);
        vh.img_shareText = v.findViewById(R.id.img_send);
        vh.img_copy = v.findViewById(R.id.imgcopy);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FontsListViewHolder viewHolder = (FontsListViewHolder) holder;

        Context context=this.context;
        try {
            // Positions are zero-based while the shown number is one-based, so position 0 displays
            // "1" and "Stylish Fonts 1".
            int itenNumber = position + 1;

            TextView fontPreview = viewHolder.fontPreview;
            TextView fontName = viewHolder.fontName;
            viewHolder.fontPreview.setTextColor(context.getResources().getColor(com.ralbevio.usemoji.R.color.white));
            viewHolder.fontPreviewTemp.setTextColor(context.getResources().getColor(com.ralbevio.usemoji.R.color.white));
            viewHolder.fontName.setTextColor(context.getResources().getColor(com.ralbevio.usemoji.R.color.white));
            viewHolder.txt_itemNumber.setText(String.valueOf(itenNumber));

            // With no input, the styled sample goes in as a hint, so it appears only while the
            // preview has no text of its own.
            if (tempString.equals("")){
                fontPreview.setHint(FontConverter.replaceFonts(position,"Simple Text"));
                viewHolder.fontPreview.setHintTextColor(context.getResources().getColor(com.ralbevio.usemoji.R.color.white));
            }else {
                // With stored input, the preview shows that text converted to the style for this
                // position.
                fontPreview.setText(FontConverter.replaceFonts(position,tempString));
                Log.e("FontsListAdapter", "onBindViewHolder: "+FontConverter.replaceFonts(position,tempString));

            }
            try {
                // Each bind replaces the holder's watcher on the fragment's shared edit_default,
                // so a typed change reaches each row once, for the position it shows now.
                FontsListFragment.edit_default.removeTextChangedListener(viewHolder.watcher);
                // The new watcher captures this bind's position and holder, so its updates use the
                // style of the row as bound now.
                viewHolder.watcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Text removed from the start with nothing inserted: redraw all rows
                        if (i == 0 && i2 == 0) {
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        tempString = "";
                        tempString = String.valueOf(editable);
                        // Converts the whole current input for the captured position, e.g.
                        // position 3 always uses the fourth style.
                        viewHolder.fontPreview.setText(FontConverter.replaceFonts(position,String.valueOf(editable)));
                        Log.e("hggog", "afterTextChanged: "+ FontConverter.replaceFonts(position,String.valueOf(editable)));
                    }
                };
                FontsListFragment.edit_default.addTextChangedListener(viewHolder.watcher);
            }catch (Exception e){
                e.printStackTrace();
            }

            fontName.setText("Stylish Fonts " + itenNumber);

            viewHolder.img_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = FontsListAdapter.this.context;
                    // The choice is made from the shared tempString at click time, not at bind
                    // time.
                    boolean isEmpty = tempString.equals("");
                    try {
                        if (isEmpty) {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the same styled sample that the hint shows.
                            ClipData clip = ClipData.newPlainText("label", FontConverter.replaceFonts(position,"Simple Text"));
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, context.getString(com.ralbevio.usemoji.R.string.copied), Toast.LENGTH_SHORT).show();
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the text already displayed, which afterTextChanged keeps
                            // converted for this row, so no new conversion is needed here.
                            ClipData clip = ClipData.newPlainText("label", viewHolder.fontPreview.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, context.getString(com.ralbevio.usemoji.R.string.copied), Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            viewHolder.img_shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing makes the same choice as copying and hands the text to an app that
                    // accepts ACTION_SEND with text/plain.
                    if (tempString.equals("")) {
                        context.startActivity(new Intent().setAction(Intent.ACTION_SEND)
                                .putExtra(Intent.EXTRA_TEXT, FontConverter.replaceFonts(position,"Simple Text")).setType("text/plain"));

                    } else {
                        context.startActivity(new Intent().setAction(Intent.ACTION_SEND)
                                .putExtra(Intent.EXTRA_TEXT, viewHolder.fontPreview.getText().toString()).setType("text/plain"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }






    @Override
    public int getItemCount() {
        // The row count is fixed at 56. Positions 0 to 55 are the only values ever passed to
        // FontConverter.replaceFonts.
        return 56;
    }

    /**
     * Caches a row's views along with the watcher its last bind attached, so the next bind can
     * detach that watcher.
     */
    public static final class FontsListViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_itemNumber,fontPreview,fontPreviewTemp, fontName;
        public LinearLayout img_shareText, img_copy;
        /** The watcher this row last put on the page's input field. */
        public TextWatcher watcher;

        public FontsListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
