package org.talvora.openboard.inputmethod.keyboard.emoji;

import org.talvora.openboard.inputmethod.keyboard.Key;

/** Press and release of a key on an emoji page. */
public interface OnKeyEventListener {
    void onPressKey(Key key);

    void onReleaseKey(Key key);
}
