/*
 * Captures the generic type List<EmojiModel> so Gson can rebuild element objects.
 */
package com.ralbevio.usemoji.adsworld;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.usemoji.model.EmojiModel;

import java.util.List;

class EmojiListTypeToken extends TypeToken<List<EmojiModel>> {
}
