/*
 * Empty final class whose single instance PreferencesManager exposes as Companion.
 */
package com.ralbevio.usemoji.callendservice.utils;

public final class PreferencesManagerCompanion {
}
