package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The remove dialog's submit button: closes the dialog and opens the store page of the package the
 * dialog names ("packgname"), in the store app or else in the browser.
 */
public class RemoveSubmitClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;
    private final String packageName;

    public RemoveSubmitClickListener(Activity activity, Dialog dialog, String packageName) {
        this.activity = activity;
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        openStorePage(activity, packageName);
    }

    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
