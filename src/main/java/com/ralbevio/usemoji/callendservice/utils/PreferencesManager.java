package com.ralbevio.usemoji.callendservice.utils;

public final class PreferencesManager {

    public static final PreferencesManager$Companion Companion = new PreferencesManager$Companion();

    /**
     * Volatile so a value written by one thread is seen by readers on other threads.
     */
    public static volatile PreferencesManager sInstance;
}
