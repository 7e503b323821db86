/*
 * Immutable pair of a theme id and a background value, both set once by the constructor.
 */
package com.ralbevio.usemoji.core;

public final class CustomKeyboardTheme {

    public final int themeId;
    public final int background;

    public CustomKeyboardTheme(int themeId, int background) {
        this.themeId = themeId;
        this.background = background;
    }

}
