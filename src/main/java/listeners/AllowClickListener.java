package listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ralbevio.usemoji.ui.activities.FPermissionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission screen's allow button: asks for storage access (request code 1, answered in
 * FPermissionActivity.onRequestPermissionsResult), or moves on when it is already granted.
 */
public class AllowClickListener implements View.OnClickListener {

    private final FPermissionActivity activity;

    public AllowClickListener(FPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<String> missing = new ArrayList<>();
        activity.checkPermission(missing, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (missing.isEmpty()) {
            activity.goToStartActivity();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
}
