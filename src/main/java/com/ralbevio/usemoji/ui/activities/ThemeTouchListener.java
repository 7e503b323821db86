/*
 * One touch listener serves three roles chosen by classId, casting target to the type each role
 * needs. Role 0 is the theme screen's text field, role 2 is a press-and-release key sending code
 * -5 to a KeyboardActionListener, and any other value is a SuggestionStripView chip.
 */
package com.ralbevio.usemoji.ui.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.talvora.openboard.inputmethod.keyboard.KeyboardActionListener;
import org.talvora.openboard.inputmethod.latin.suggestions.SuggestionStripView;

public final class ThemeTouchListener implements View.OnTouchListener {
    public final int classId;
    public Object target;

    /**
     * Leaves target null, so it must be assigned before the first touch arrives.
     */
    public ThemeTouchListener() {
        this.classId = 2;
    }

    public ThemeTouchListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.classId) {
            case 0:
                // Makes the field focusable with a visible cursor. The method then returns false,
                // so the EditText still handles the touch itself.
                IphoneThemeActivity iphonethemeactivity = (IphoneThemeActivity) this.target;
                ((EditText) iphonethemeactivity.binding.textKeyboard).setFocusable(true);
                ((EditText) iphonethemeactivity.binding.textKeyboard).setCursorVisible(true);
                break;
            case 2:
                int actionMasked = event.getActionMasked();
                // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel. Down
                // presses the key, and up or cancel sends the input and then the release; these
                // and move return true to consume the event. Other actions return false.
                if (actionMasked != 0) {
                    if (actionMasked == 1 || actionMasked == 3) {
                        ((KeyboardActionListener) this.target).onCodeInput(-5, -1, -1, false);
                        ((KeyboardActionListener) this.target).onReleaseKey(-5, false);
                        view.setPressed(false);
                        return true;
                    } else if (actionMasked == 2) {
                        float x2 = event.getX();
                        float y2 = event.getY();
                        // Example: on a 100 by 50 view, a move to x=120 is outside the bounds, so
                        // the background is cleared to color 0.
                        if (x2 < 0.0f || view.getWidth() < x2 || y2 < 0.0f || view.getHeight() < y2) {
                            view.setBackgroundColor(0);
                        }
                        return true;
                    }
                } else {
                    ((KeyboardActionListener) this.target).onPressKey(-5, 0, true);
                    view.setPressed(true);
                    return true;
                }
                return false;
            default:
                // The strip's quick-text chip types its text once, when the finger lifts.
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    break;
                }
                SuggestionStripView suggestionstripview = (SuggestionStripView) this.target;
                suggestionstripview.mMainKeyboardView.mKeyboardActionListener.onTextInput(suggestionstripview.txt_iam.getText().toString());
                break;
        }
        return false;
    }
}
