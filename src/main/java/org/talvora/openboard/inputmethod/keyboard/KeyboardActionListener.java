package org.talvora.openboard.inputmethod.keyboard;

import android.util.Log;

/**
 * What the keys of the keyboard send. LatinIME implements it and commits the input to the editor;
 * the emoji palette and the strip call it. Codes: characters as their code points, 32 space, -5
 * delete, -15 the alphabet key, -20 an unspecified key (release only).
 */
public interface KeyboardActionListener {
    void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer);

    void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat);

    void onReleaseKey(int primaryCode, boolean withSliding);

    void onTextInput(String text);

    /**
     * Set until a view is given the service's listener: input that arrives before then has no
     * editor to go to, so it is dropped with a log line.
     */
    KeyboardActionListener EMPTY_LISTENER = new KeyboardActionListener() {
        @Override
        public void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer) {
            Log.d("KeyboardActionListener", "no listener: press " + primaryCode + " dropped");
        }

        @Override
        public void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat) {
            Log.d("KeyboardActionListener", "no listener: code " + primaryCode + " dropped");
        }

        @Override
        public void onReleaseKey(int primaryCode, boolean withSliding) {
            Log.d("KeyboardActionListener", "no listener: release " + primaryCode + " dropped");
        }

        @Override
        public void onTextInput(String text) {
            Log.d("KeyboardActionListener", "no listener: text dropped");
        }
    };
}
