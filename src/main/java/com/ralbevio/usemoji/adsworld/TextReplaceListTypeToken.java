/*
 * Captures the generic type List<TextReplace> so Gson can rebuild element objects.
 */
package com.ralbevio.usemoji.adsworld;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.usemoji.model.TextReplace;

import java.util.List;

class TextReplaceListTypeToken extends TypeToken<List<TextReplace>> {

}
