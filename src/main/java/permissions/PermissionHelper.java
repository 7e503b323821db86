package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission checks that also answer on versions before runtime permissions. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
