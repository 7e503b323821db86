package com.ralbevio.usemoji.ui.views.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.inputmethodservice.KeyboardView;

/**
 * The platform keyboard view: it lays out the keys of a {@link Keyboard}, tracks touches and
 * reports them to its {@link OnKeyboardActionListener}.
 */
public class BaseKeyboardView extends KeyboardView {

    /**
     * Receives key presses, releases, codes and swipes (the platform listener under this name).
     */
    public interface OnKeyboardActionListener extends KeyboardView.OnKeyboardActionListener {
    }

    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
