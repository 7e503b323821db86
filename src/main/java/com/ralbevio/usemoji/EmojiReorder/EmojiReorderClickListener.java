/*
 * Handles the two buttons on the reorder screen, chosen by the type given at construction. Type 0
 * sends a back press through the activity's dispatcher; any other type builds and shows a bottom
 * sheet for adding emoji. The sheet holds a text field, an eight-column emoji grid that starts on
 * smileys and emotion, and nine category icons. Each icon is wired to a CategoryClickListener that
 * swaps the grid contents. Its OK button goes to SharedRowClickListener with the dialog, while
 * close and cancel go to DialogDismissListener.
 */
package com.ralbevio.usemoji.EmojiReorder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.activities.DialogDismissListener;

public final class EmojiReorderClickListener implements View.OnClickListener {
  /**
   * 0 means back. Every other value opens the add sheet, which EmojiReorderActivity requests with
   * 1.
   */
  public final int type;
  public final EmojiReorderActivity activity;

  public EmojiReorderClickListener(EmojiReorderActivity emojiReorderActivity, int type) {
    this.type = type;
    this.activity = emojiReorderActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        // Going through the dispatcher instead of calling finish() directly lets the registered
        // OnBackPressedCallback decide what back does.
        this.activity.getOnBackPressedDispatcher().onBackPressed();
        return;
      default:
        EmojiReorderActivity activity = this.activity;

        // A new sheet is built on every tap, so nothing from a previous sheet is reused.
        final BottomSheetDialog reorderdialog = new BottomSheetDialog(activity, R.style.exitdialog_style11);
        reorderdialog.setContentView(R.layout.add_copytext);
        // Stored on the activity so that code holding the activity can reach the current sheet's
        // text field. Each new sheet overwrites it.
        activity.edit_text = reorderdialog.findViewById(R.id.edit_text);
        RecyclerView ll_selectemoji = reorderdialog.findViewById(R.id.ll_selectemoji);
        ImageView img_category1 = reorderdialog.findViewById(R.id.img_category1);
        ImageView img_category2 = reorderdialog.findViewById(R.id.img_category2);
        ImageView img_category3 = reorderdialog.findViewById(R.id.img_category3);
        ImageView img_category4 = reorderdialog.findViewById(R.id.img_category4);
        ImageView img_category5 = reorderdialog.findViewById(R.id.img_category5);
        ImageView img_category6 = reorderdialog.findViewById(R.id.img_category6);
        ImageView img_category7 = reorderdialog.findViewById(R.id.img_category7);
        ImageView img_category8 = reorderdialog.findViewById(R.id.img_category8);
        ImageView img_category9 = reorderdialog.findViewById(R.id.img_category9);

        ll_selectemoji.setLayoutManager(new GridLayoutManager(activity, 8));

        // The sheet opens on smileys and emotion, the same list as category type 0. No icon
        // background changes until a category is tapped.
        AdaperEmojiReorder adapter = new AdaperEmojiReorder(activity, EmojiReorderActivity.getEmojiList(activity.getResources().getStringArray(R.array.add_emoji_smileys_emotion)), new EmojiPickedListener(activity));

        ll_selectemoji.setAdapter(adapter);
        // Type codes by icon are 0, 6, 7, 8, 1, 2, 3, 4, 5. Each code must match the branch in
        // CategoryClickListener that marks that same icon; for example, icon 4 with 8 lands in the
        // default branch.
        img_category1.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji, 0));
        img_category2.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji,6));
        img_category3.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji,7));
        img_category4.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji,8));
        img_category5.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji,1));
        img_category6.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji,2));
        img_category7.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji,3));
        img_category8.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji,4));
        img_category9.setOnClickListener(new CategoryClickListener(activity, img_category1, img_category2, img_category3, img_category4,
            img_category5, img_category6, img_category7, img_category8, img_category9, ll_selectemoji,5));


        // OK hands the dialog itself to SharedRowClickListener with type 1.
        reorderdialog.findViewById(R.id.txt_ok).setOnClickListener(new SharedRowClickListener(1, activity, reorderdialog));
        // Close and cancel both go to DialogDismissListener, told apart by types 0 and 1.
        reorderdialog.findViewById(R.id.img_close).setOnClickListener(new DialogDismissListener(reorderdialog, 0));
        reorderdialog.findViewById(R.id.txt_cancel).setOnClickListener(new DialogDismissListener(reorderdialog, 1));
        reorderdialog.show();
        return;
    }
  }
}
