/*
 * Exposes one shared companion instance and a volatile instance slot, which starts null.
 */
package com.ralbevio.usemoji.callendservice.utils;

public final class PreferencesManager {

    public static final PreferencesManagerCompanion Companion = new PreferencesManagerCompanion();

    public static volatile PreferencesManager sInstance;
}
