package com.ralbevio.usemoji.ui.views.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyboard layout read from an XML file in the platform's Keyboard format (Keyboard / Row / Key
 * with android:codes, android:keyLabel, android:keyIcon, android:keyWidth and so on). Every key
 * is a {@link Key}, and {@link #keys} lists them in layout order.
 */
public class BaseKeyboard extends android.inputmethodservice.Keyboard {

    /** The same key objects the platform keyboard holds, so edits to a key show when redrawn. */
    public final List<Key> keys = new ArrayList<>();

    public BaseKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        for (android.inputmethodservice.Keyboard.Key key : getKeys()) {
            keys.add((Key) key);
        }
    }

    @Override
    protected android.inputmethodservice.Keyboard.Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        return new Key(res, parent, x, y, parser);
    }

    /**
     * One key: codes, label and icon are the platform key's public fields.
     */
    public static class Key extends android.inputmethodservice.Keyboard.Key {

        public Key(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        /** Keys with a negative first code (shift, delete, done, layout switches) are function keys. */
        public boolean isFunctionKey() {
            return codes != null && codes.length > 0 && codes[0] < 0;
        }
    }
}
