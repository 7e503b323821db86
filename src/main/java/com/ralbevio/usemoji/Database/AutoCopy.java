/*
 * Carries one piece of keyboard text in a public field; it has no behaviour.
 */
package com.ralbevio.usemoji.Database;

public final class AutoCopy {
    public String keyboardText;
}
