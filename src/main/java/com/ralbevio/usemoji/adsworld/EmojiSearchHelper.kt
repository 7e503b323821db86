/*
 * Maps a fixed set of emoji to comma-separated keywords and answers prefix searches over them. The
 * constructor registers each emoji through addEmoji, which stores the keywords by hex code and
 * converts that code into the emoji string. searchEmoji then walks the codes in registration order
 * and returns the emoji whose keywords start with the query, and getInstance keeps one shared
 * instance built from the application context.
 */
package com.ralbevio.usemoji.adsworld

import android.content.Context
import android.util.Log

public class EmojiSearchHelper(context: Context) {
    /**
     * Insertion order sets the result order; re-adding a code replaces its keywords but keeps its
     * first position.
     */
    private val emojiKeywords = LinkedHashMap<String, Array<String>>()
    private val emojiCodeToEmoji = HashMap<String, String>()

    init {
        val resources = context.resources
        
        // Add internal keywords
        addEmoji("1F600", "grinning,smile,happy,face")
        addEmoji("1F603", "smile,happy,joy,face")
        addEmoji("1F604", "smile,happy,laugh,face")
        addEmoji("1F602", "joy,laugh,cry,happy,tears,lol")
        addEmoji("1F622", "cry,sad,tear,unhappy")
        addEmoji("1F62D", "cry,sob,sad,tears,weep,bawling")
        addEmoji("1F625", "sad,disappointed,cry")
        addEmoji("1F972", "cry,happy,tears,smiling")
        addEmoji("1F97A", "pleading,cry,sad,puppy")
        addEmoji("1F63F", "cry,cat,sad,tear")
        addEmoji("1F620", "angry,mad,rage,face")
        addEmoji("1F621", "angry,rage,mad,pouting")
        addEmoji("1F495", "love,heart,two,hearts")
        addEmoji("1F496", "love,heart,sparkling")
        addEmoji("1F525", "fire,hot,flame,lit")
        addEmoji("1F44D", "thumbs,up,good,like,yes")
        addEmoji("1F44E", "thumbs,down,bad,dislike,no")
    }

    /**
     * Keywords are lowercased and split on commas without trimming, so " smile" with a leading
     * space would not match "smile". The code is read as hex: "1F600" gives 0x1F600, which
     * Character.toChars turns into a two-char surrogate pair.
     */
    fun addEmoji(code: String, keywords: String) {
        emojiKeywords[code] = keywords.lowercase().split(",").toTypedArray()
        try {
            val cp = code.toInt(16)
            val emoji = String(Character.toChars(cp))
            emojiCodeToEmoji[code] = emoji
        } catch (e: Exception) {
            Log.e("EmojiSearchHelper", "Error converting code: $code")
        }
    }

    /**
     * The emoji with a keyword that starts with the query (trimmed, any case), in the order they
     * were added. An empty query matches nothing.
     */
    fun searchEmoji(query: String): ArrayList<String> {
        val results = ArrayList<String>()
        val q = query.trim().lowercase()
        if (q.isEmpty()) return results
        // For example, "Cry " becomes "cry" and returns seven emoji in the order they were added,
        // with 1F602 first and 1F63F last.
        for ((code, keywords) in emojiKeywords) {
            val emoji = emojiCodeToEmoji[code] ?: continue
            if (keywords.any { it.startsWith(q) }) results.add(emoji)
        }
        return results
    }

    companion object {
        private var sInstance: EmojiSearchHelper? = null
        @JvmStatic
        fun getInstance(context: Context): EmojiSearchHelper {
            // Only the first caller's context is used; later contexts are ignored, and the
            // instance stays in the static field.
            if (sInstance == null) {
                sInstance = EmojiSearchHelper(context.applicationContext)
            }
            return sInstance!!
        }
    }
}
