package com.ralbevio.usemoji.ui.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the theme screen's height for the soft keyboard. While it is up the banner area is
 * hidden so the test field stays in sight; when it goes down the area comes back and the field's
 * cursor is hidden again.
 */
public final class ThemeKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final IphoneThemeActivity activity;
    private final Rect visible = new Rect();
    private boolean keyboardShown = false;

    public ThemeKeyboardWatcher(IphoneThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.binding.rootView;
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        // A keyboard takes more than a sixth of the screen; smaller changes are bars.
        boolean shown = screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 6;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        activity.binding.relBottom.setVisibility(shown ? View.GONE : View.VISIBLE);
        if (!shown) {
            activity.binding.textKeyboard.setCursorVisible(false);
        }
    }
}
