package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The exit sheet's exit button: closes the sheet and every screen of the app's task. */
public class ExitClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;

    public ExitClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
