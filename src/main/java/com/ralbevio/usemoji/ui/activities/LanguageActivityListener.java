/*
 * Serves two unrelated roles through one target field. As an AllAdCommonClass.MyListener, its
 * callback starts EmojiReorderActivity; when built from Resources and a Locale, it finds word
 * boundaries with a SpacingAndPunctuations. Each method casts target to the type it needs, so an
 * instance only works for the role its constructor set up.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.Intent;
import android.content.res.Resources;

import com.ralbevio.usemoji.EmojiReorder.EmojiReorderActivity;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;

import java.util.Locale;

import org.talvora.openboard.inputmethod.latin.settings.SpacingAndPunctuations;

public final class LanguageActivityListener implements AllAdCommonClass.MyListener {
    public final Object target;

    public LanguageActivityListener(Object obj) {
        this.target = obj;
    }

    public LanguageActivityListener(Resources resources, Locale locale) {
        this.target = new SpacingAndPunctuations(resources, locale);
    }

    /**
     * Returns the index of the first non-separator code point after the one at i (starting from 0
     * when i is negative). It returns -1 if i is at or past the end or if only separators follow.
     * Example: in "a b" with space as a separator, i=0 gives 2.
     */
    public int getBeginningOfNextWord(CharSequence charSequence, int i) {
        int length = charSequence.length();
        if (i >= length) {
            return -1;
        }
        int codePointAt;
        for (int charCount = i < 0 ? 0 : Character.offsetByCodePoints(charSequence, i, 1); charCount < length; charCount += Character.charCount(codePointAt)) {
            codePointAt = Character.codePointAt(charSequence, charCount);
            if (!((SpacingAndPunctuations) this.target).isWordSeparator(codePointAt)) {
                return charCount;
            }
        }
        return -1;
    }

    /**
     * Scans from the code point after i and returns the index of the first separator, or the
     * length if none is found. A separator equal to code point 46 does not end the word when a
     * non-separator or the end of text follows it. i must be below the length, or
     * offsetByCodePoints throws.
     */
    public int getEndOfWord(CharSequence charSequence, int i) {
        SpacingAndPunctuations spacingandpunctuations = (SpacingAndPunctuations) this.target;
        int length = charSequence.length();
        int offsetByCodePoints = i < 0 ? 0 : Character.offsetByCodePoints(charSequence, i, 1);
        while (offsetByCodePoints < length) {
            int codePointAt = Character.codePointAt(charSequence, offsetByCodePoints);
            if (spacingandpunctuations.isWordSeparator(codePointAt)) {
                if (46 != codePointAt) {
                    break;
                }
                int charCount = Character.charCount(46) + offsetByCodePoints;
                if (charCount < length && spacingandpunctuations.isWordSeparator(Character.codePointAt(charSequence, charCount))) {
                    break;
                }
            }
            offsetByCodePoints += Character.charCount(codePointAt);
        }
        return offsetByCodePoints;
    }

    @Override
    public void callback() {
        // target must be a HomeTileClickListener here. EmojiReorderActivity is started from its activity.
        HomeTileClickListener listener = (HomeTileClickListener) this.target;
        listener.activity.startActivity(new Intent(listener.activity, EmojiReorderActivity.class));
    }
}
