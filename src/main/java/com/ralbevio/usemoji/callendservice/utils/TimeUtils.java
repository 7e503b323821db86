package com.ralbevio.usemoji.callendservice.utils;

import java.util.Locale;

/**
 * Small helpers for the call duration text.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The value with at least two digits: 5 gives "05", 42 gives "42". */
    public static String addExtraZero(long value) {
        return String.format(Locale.US, "%02d", value);
    }
}
