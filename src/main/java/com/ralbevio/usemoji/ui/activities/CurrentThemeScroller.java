package com.ralbevio.usemoji.ui.activities;

import com.ralbevio.usemoji.core.CustomKeyboardTheme;

/**
 * Scrolls the theme list of the theme screen to the active theme once the list is laid out.
 */
public final class CurrentThemeScroller implements Runnable {
    private final IphoneThemeActivity activity;

    public CurrentThemeScroller(IphoneThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.themeAdapter.themeList.size(); i++) {
            CustomKeyboardTheme theme = (CustomKeyboardTheme) activity.themeAdapter.themeList.get(i);
            if (theme.themeId == activity.themeAdapter.currentThemeId) {
                activity.binding.rvKeyboard.scrollToPosition(i);
                return;
            }
        }
    }
}
