package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The update dialog's submit button: closes the dialog and opens this app's store page. */
public class UpdateSubmitClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;

    public UpdateSubmitClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        RemoveSubmitClickListener.openStorePage(activity, activity.getPackageName());
    }
}
