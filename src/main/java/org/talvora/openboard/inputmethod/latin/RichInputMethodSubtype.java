package org.talvora.openboard.inputmethod.latin;

import android.view.inputmethod.InputMethodSubtype;

/**
 * An input method subtype with the keyboard layout it names in its extra value
 * ("KeyboardLayoutSet=name").
 */
public final class RichInputMethodSubtype {
    private static final String KEYBOARD_LAYOUT_SET = "KeyboardLayoutSet=";
    private static final String EMOJI_EXTRA_VALUE = KEYBOARD_LAYOUT_SET + "emoji";

    public final InputMethodSubtype mSubtype;

    public RichInputMethodSubtype(final InputMethodSubtype subtype) {
        mSubtype = subtype;
    }

    public static RichInputMethodSubtype getEmojiSubtype() {
        return new RichInputMethodSubtype(new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeMode("keyboard")
                .setSubtypeLocale("zz")
                .setSubtypeExtraValue(EMOJI_EXTRA_VALUE)
                .setIsAuxiliary(false)
                .build());
    }

    /** The layout named in the extra value, "emoji" for the emoji subtype. */
    public String getKeyboardLayoutSetName() {
        final String extra = mSubtype.getExtraValue();
        final int start = extra.indexOf(KEYBOARD_LAYOUT_SET);
        if (start < 0) {
            return "";
        }
        final int end = extra.indexOf(',', start);
        return extra.substring(start + KEYBOARD_LAYOUT_SET.length(), end < 0 ? extra.length() : end);
    }
}
