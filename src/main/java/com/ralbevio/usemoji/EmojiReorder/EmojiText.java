package com.ralbevio.usemoji.EmojiReorder;

/**
 * Tells emoji input from other text by its code points: pictographs, emoticons, dingbats and flag
 * letters, held together by the joiner, the variation selector, skin tones, keycaps and tags.
 */
public final class EmojiText {

    private EmojiText() {
    }

    /**
     * True when `text` holds at least one emoji and nothing but emoji sequences.
     */
    public static boolean isOnlyEmoji(String text) {
        boolean hasEmoji = false;
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            if (isEmojiCodePoint(codePoint)) {
                hasEmoji = true;
            } else if (isKeycapBase(codePoint)) {
                // "1", "#" or "*" counts only as the start of a keycap such as 1\uFE0F\u20E3
                if (i >= text.length()) {
                    return false;
                }
                int next = text.codePointAt(i);
                if (next != 0xFE0F && next != 0x20E3) {
                    return false;
                }
            } else if (!isSequencePart(codePoint)) {
                return false;
            } else if (codePoint == 0x20E3) {
                // the keycap mark completes an emoji such as 1\uFE0F\u20E3
                hasEmoji = true;
            }
        }
        return hasEmoji;
    }

    static boolean isEmojiCodePoint(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) // pictographs, emoticons, transport, flags' letters
                || (cp >= 0x2600 && cp <= 0x27BF) // miscellaneous symbols and dingbats
                || (cp >= 0x2300 && cp <= 0x23FF) // watch, hourglass, media buttons
                || (cp >= 0x2B00 && cp <= 0x2BFF) // star, circle, squares
                || (cp >= 0x2190 && cp <= 0x21FF) || (cp >= 0x2934 && cp <= 0x2935)
                || (cp >= 0x25AA && cp <= 0x25FE)
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x203C || cp == 0x2049 || cp == 0x2122
                || cp == 0x2139 || cp == 0x24C2 || cp == 0x3030 || cp == 0x303D || cp == 0x3297
                || cp == 0x3299;
    }

    static boolean isKeycapBase(int cp) {
        return (cp >= '0' && cp <= '9') || cp == '#' || cp == '*';
    }

    static boolean isSequencePart(int cp) {
        return cp == 0x200D // zero width joiner
                || cp == 0xFE0F || cp == 0xFE0E // variation selectors
                || cp == 0x20E3 // combining keycap
                || (cp >= 0xE0020 && cp <= 0xE007F); // tags of subdivision flags
    }
}
