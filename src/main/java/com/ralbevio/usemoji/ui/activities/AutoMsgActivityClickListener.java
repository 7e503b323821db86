/*
 * Uses one listener class for the two buttons of AutoMsgActivity, choosing the action by an int
 * type. The default branch builds a fresh Dialog from add_copytext on each click. It hands the
 * dialog and its EditText to AddTextClickListener for OK, and gives the close icon and cancel
 * button a DialogDismissListener each.
 */
package com.ralbevio.usemoji.ui.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ralbevio.usemoji.R;

// Type 0 goes back, any other type opens the add-text dialog
public final class AutoMsgActivityClickListener implements View.OnClickListener {
    public final int type;
    public final AutoMsgActivity activity;

    public AutoMsgActivityClickListener(AutoMsgActivity autoMsgActivity, int i) {
        this.type = i;
        this.activity = autoMsgActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Goes through the dispatcher so the activity's registered back callback, which
                // finishes it, is the one that runs.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                // A new dialog is made on every click, so text typed earlier and then cancelled is
                // not kept.
                Dialog dialog = new Dialog(this.activity, R.style.exitdialog_style11);
                dialog.setContentView(R.layout.add_copytext);

                EditText addtext = dialog.findViewById(R.id.edit_text);
                dialog.findViewById(R.id.txt_ok).setOnClickListener(new AddTextClickListener(this, addtext, dialog));

                dialog.findViewById(R.id.img_close).setOnClickListener(new DialogDismissListener(dialog, 0));
                dialog.findViewById(R.id.txt_cancel).setOnClickListener(new DialogDismissListener(dialog, 1));

                dialog.show();

                return;
        }
    }
}
