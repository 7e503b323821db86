package com.ralbevio.usemoji.ui.views.keyboard;

import android.content.Context;

/**
 * A keyboard layout with a three-way shift state: 1 lower case, 2 shifted for one character,
 * 3 caps lock. States 2 and 3 both turn the shift key on and draw letter labels in upper case.
 */
public class Keyboard extends BaseKeyboard {

    public static final int SHIFT_OFF = 1;
    public static final int SHIFT_ONCE = 2;
    public static final int SHIFT_LOCKED = 3;

    public int shiftState = SHIFT_OFF;

    public Keyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    public void setShiftState(int shiftState) {
        this.shiftState = shiftState;
        setShifted(shiftState == SHIFT_ONCE || shiftState == SHIFT_LOCKED);
    }
}
