package org.talvora.openboard.inputmethod.latin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * The keyboard's own default preferences, kept in device-protected storage so the keyboard can
 * read them before the user unlocks the device.
 */
public final class DeviceProtectedUtils {
    private DeviceProtectedUtils() {
    }

    public static SharedPreferences getSharedPreferences(final Context context) {
        final Context storageContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.createDeviceProtectedStorageContext() : context;
        return PreferenceManager.getDefaultSharedPreferences(storageContext);
    }
}
