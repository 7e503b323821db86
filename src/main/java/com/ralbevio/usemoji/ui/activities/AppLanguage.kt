package com.ralbevio.usemoji.ui.activities

import android.content.Context

/** MyPrefs key of the language code that the language screen saves. */
const val LANGUAGE_KEY = "language"

/** The saved language code, or "" until the language screen has saved one. */
fun Context.get_language(): String =
    getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString(LANGUAGE_KEY, "") ?: ""
