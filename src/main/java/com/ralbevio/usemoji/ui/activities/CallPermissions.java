package com.ralbevio.usemoji.ui.activities;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Permission checks of the call-screen onboarding step. */
public final class CallPermissions {

    private CallPermissions() {
    }

    /** True when every runtime permission PermissionActivity asks for is granted. */
    public static boolean isAllPermissionGranted(Context context) {
        for (String permission : PermissionActivity.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
