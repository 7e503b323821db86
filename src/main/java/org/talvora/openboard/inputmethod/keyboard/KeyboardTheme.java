package org.talvora.openboard.inputmethod.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.ralbevio.usemoji.R;

/**
 * The keyboard theme the theme screen stores in the default preferences, as a string id: 2 dark,
 * 3 light (the default while none is stored), each with its background picture.
 */
public final class KeyboardTheme {
    public static final int THEME_ID_DARK = 2;
    public static final int THEME_ID_LIGHT = 3;
    public static final int DEFAULT_THEME_ID = THEME_ID_LIGHT;

    /** The preference key of SDK 19 and lower, and the key of newer SDKs. */
    static final String KLP_KEYBOARD_THEME_KEY = "pref_keyboard_layout_20110916";
    static final String LXX_KEYBOARD_THEME_KEY = "pref_keyboard_theme_20140509";

    public static final class BuildCompatUtils {
        public static final int EFFECTIVE_SDK_INT = Build.VERSION.SDK_INT;

        private BuildCompatUtils() {
        }
    }

    public final int mThemeId;
    public final int mBackgroundId;

    private KeyboardTheme(final int themeId, final int backgroundId) {
        mThemeId = themeId;
        mBackgroundId = backgroundId;
    }

    public boolean isDark() {
        return mThemeId == THEME_ID_DARK;
    }

    public static KeyboardTheme getKeyboardTheme(final Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String key = BuildCompatUtils.EFFECTIVE_SDK_INT <= 19
                ? KLP_KEYBOARD_THEME_KEY : LXX_KEYBOARD_THEME_KEY;
        final String themeIdString = prefs.getString(key, null);
        int themeId = DEFAULT_THEME_ID;
        if (themeIdString != null) {
            try {
                themeId = Integer.parseInt(themeIdString);
            } catch (NumberFormatException e) {
                themeId = DEFAULT_THEME_ID;
            }
        }
        if (themeId == THEME_ID_DARK) {
            return new KeyboardTheme(THEME_ID_DARK, R.drawable.keyboard_theme_dark);
        }
        // Any other stored id is not a theme of this keyboard: the default one is shown.
        return new KeyboardTheme(THEME_ID_LIGHT, R.drawable.keyborad_light);
    }
}
