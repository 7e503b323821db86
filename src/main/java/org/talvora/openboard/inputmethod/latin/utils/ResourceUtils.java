package org.talvora.openboard.inputmethod.latin.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ralbevio.usemoji.R;

/** Keyboard sizes from the display and the config resources. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The full display width. */
    public static int getDefaultKeyboardWidth(final Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    /** A share of the display height (config_keyboard_height), at least config_min_keyboard_height. */
    public static int getDefaultKeyboardHeight(final Resources res) {
        final DisplayMetrics dm = res.getDisplayMetrics();
        final int height = (int) res.getFraction(R.fraction.config_keyboard_height,
                dm.heightPixels, dm.heightPixels);
        return Math.max(height, res.getDimensionPixelSize(R.dimen.config_min_keyboard_height));
    }
}
