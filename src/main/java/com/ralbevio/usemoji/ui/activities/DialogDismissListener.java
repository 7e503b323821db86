/*
 * Closes its dialog on click. The type picks a switch branch, but every branch, including unknown
 * types, only dismisses.
 */
package com.ralbevio.usemoji.ui.activities;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int type;
    /**
     * Callers pass 0 for the close icon and 1 for the cancel button.
     */
    public DialogDismissListener(Dialog dialog,int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type)
        {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
        }

    }
}
