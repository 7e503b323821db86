/*
 * Forwards the key events of the underlying keyboard view to a KeyboardActionListener and shows at
 * most one popup panel of more keys over the keyboard. The constructor installs an adapter that
 * passes each callback to mKeyboardActionListener. onShowMoreKeysPanel and onDismissMoreKeysPanel
 * share mMoreKeysWindow and mMoreKeysPanel, which lets the code tell a panel closed here from one
 * closed by a touch outside or by back.
 */
package org.talvora.openboard.inputmethod.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralbevio.usemoji.ui.views.keyboard.BaseKeyboardView;
import com.ralbevio.usemoji.ui.views.keyboard.LatinKeyboardView;

/**
 * The letters keyboard of the input method: the keys of the platform keyboard view go to
 * mKeyboardActionListener, and a panel of more keys can be shown over it.
 */
public class MainKeyboardView extends LatinKeyboardView {
    /**
     * Read at every callback, so a listener set later takes effect from the next key without
     * registering the adapter again.
     */
    public KeyboardActionListener mKeyboardActionListener = KeyboardActionListener.EMPTY_LISTENER;
    private PopupWindow mMoreKeysWindow;
    private MoreKeysKeyboardView mMoreKeysPanel;

    public MainKeyboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnKeyboardActionListener(new BaseKeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(final int primaryCode) {
                // A press carries no repeat count and always counts as a single pointer.
                mKeyboardActionListener.onPressKey(primaryCode, 0, true);
            }

            @Override
            public void onRelease(final int primaryCode) {
                mKeyboardActionListener.onReleaseKey(primaryCode, false);
            }

            @Override
            public void onKey(final int primaryCode, final int[] keyCodes) {
                // No touch position is passed on, only -1, -1, and the key is never reported as a
                // repeat.
                mKeyboardActionListener.onCodeInput(primaryCode, -1, -1, false);
            }

            @Override
            public void onText(final CharSequence text) {
                mKeyboardActionListener.onTextInput(text.toString());
            }

            // No swipe gestures on this keyboard: a swipe types nothing.
            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void setKeyboardActionListener(final KeyboardActionListener listener) {
        mKeyboardActionListener = listener;
    }

    public boolean isShowingMoreKeysPanel() {
        return mMoreKeysWindow != null;
    }

    /** Shows the panel over the top of the keyboard, as wide as the keyboard. */
    public void onShowMoreKeysPanel(final MoreKeysKeyboardView panel) {
        // Any panel still open is closed first, so at most one window is current at a time.
        onDismissMoreKeysPanel();
        // The last argument makes the popup focusable, so it takes the back key; with outside
        // touches enabled, a tap beyond it dismisses it.
        final PopupWindow window = new PopupWindow(panel, getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            // Only a dismissal from outside (a touch outside, back) still finds it current.
            if (mMoreKeysWindow == window) {
                mMoreKeysWindow = null;
                mMoreKeysPanel = null;
                // Cancel runs before dismiss because dismissMoreKeysPanel clears the panel's
                // controller, which cancelMoreKeysPanel needs in order to report.
                panel.cancelMoreKeysPanel();
                panel.dismissMoreKeysPanel();
            }
        });
        mMoreKeysWindow = window;
        mMoreKeysPanel = panel;
        final int[] location = new int[2];
        // The panel's top-left corner is placed at this view's top-left position in the window.
        getLocationInWindow(location);
        window.showAtLocation(this, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    public void onDismissMoreKeysPanel() {
        final PopupWindow window = mMoreKeysWindow;
        final MoreKeysKeyboardView panel = mMoreKeysPanel;
        // The fields are cleared before window.dismiss(), so the dismiss listener finds its window
        // is no longer current and skips the cancel path.
        mMoreKeysWindow = null;
        mMoreKeysPanel = null;
        if (window != null) {
            window.dismiss();
        }
        if (panel != null) {
            panel.dismissMoreKeysPanel();
        }
    }
}
