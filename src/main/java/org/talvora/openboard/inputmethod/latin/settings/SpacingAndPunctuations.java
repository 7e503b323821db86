/*
 * Reads a locale's word_separators string once into a sorted array of code points, so
 * isWordSeparator can answer by binary search.
 */
package org.talvora.openboard.inputmethod.latin.settings;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.ralbevio.usemoji.R;

import java.util.Arrays;
import java.util.Locale;

/** The word separators of a locale (R.string.word_separators in that locale). */
public final class SpacingAndPunctuations {
    private final int[] mSortedWordSeparators;

    public SpacingAndPunctuations(final Resources res, final Locale locale) {
        // Copying the configuration leaves the caller's resources untouched while resolving the
        // string in the given locale.
        final Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        final Resources localized = new Resources(res.getAssets(), res.getDisplayMetrics(), config);
        final String separators = localized.getString(R.string.word_separators);
        final int[] codes = new int[separators.codePointCount(0, separators.length())];
        // Steps by code point so a supplementary character fills one slot.
        for (int i = 0, offset = 0; i < codes.length; i++) {
            codes[i] = separators.codePointAt(offset);
            offset += Character.charCount(codes[i]);
        }
        // binarySearch in isWordSeparator needs this order; duplicates are harmless since only a
        // non-negative index counts.
        Arrays.sort(codes);
        mSortedWordSeparators = codes;
    }

    public boolean isWordSeparator(final int code) {
        return Arrays.binarySearch(mSortedWordSeparators, code) >= 0;
    }
}
