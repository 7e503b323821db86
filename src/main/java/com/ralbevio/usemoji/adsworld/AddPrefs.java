/*
 * Reads two JSON lists from the "USER PREFS" preferences file and turns them back into typed lists
 * with Gson. The type-token subclasses carry the generic element types that a plain class literal
 * would lose. The editor is created once in the constructor and exposed for callers that write.
 */
package com.ralbevio.usemoji.adsworld;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralbevio.usemoji.model.EmojiModel;
import com.ralbevio.usemoji.model.TextReplace;

import java.lang.reflect.Type;
import java.util.List;

public final class AddPrefs {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final Gson gson;

    public AddPrefs(Context context) {
        prefs = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        editor = prefs.edit();
        gson = new Gson();
    }

    public final List<EmojiModel> getEmojiList() {
        Type typeTokenType = new EmojiListTypeToken().getType();
        // If the key was never written, the empty default makes Gson return null rather than an
        // empty list, so callers must handle null.
        String json = prefs.getString("Emojicourses", "");
        return gson.fromJson(json, typeTokenType);
    }

    public final List<TextReplace> getTextReplaceList() {
        Type typeTokenType2 = new TextReplaceListTypeToken().getType();
        String json2 = prefs.getString("TextReplaceList", "");
        return gson.fromJson(json2, typeTokenType2);
    }
}
