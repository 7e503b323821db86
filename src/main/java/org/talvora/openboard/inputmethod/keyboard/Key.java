package org.talvora.openboard.inputmethod.keyboard;

/**
 * One key of an emoji page. An emoji of one code point is sent as that code; a longer sequence
 * (skin tones, flags, joined emoji) is sent as text under the code -4.
 */
public final class Key {
    public static final int CODE_OUTPUT_TEXT = -4;

    private final String mLabel;
    private final int mCode;

    public Key(final String emoji) {
        mLabel = emoji;
        mCode = emoji.codePointCount(0, emoji.length()) == 1 ? emoji.codePointAt(0) : CODE_OUTPUT_TEXT;
    }

    public int getCode() {
        return mCode;
    }

    /** The text the key types: its emoji. */
    public String getOutputText() {
        return mLabel;
    }

    public String getLabel() {
        return mLabel;
    }
}
