/*
 * Text view that swaps emoji characters in its text for EmojiSpan images before display. The
 * constructor reads the emoji size, start offset and a character limit from XML attributes. Every
 * setText copies the text into a builder, strips earlier EmojiSpans and scans from startOffset to
 * a computed end. Each recognised character or sequence gets a drawable from the EmojiTables maps
 * or from built-in keycap and flag switches. One span covers the whole sequence, so a surrogate
 * pair, keycap or flag becomes a single image.
 */
package com.ralbevio.usemoji.emoji_icons;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralbevio.usemoji.R;

import emoji.EmojiSpan;
import emoji.EmojiTables;

import res.StyleableArrays;

public class EmojiconTextView extends AppCompatTextView {
    /**
     * Limits how many chars after startOffset are scanned; a negative value scans the rest of the
     * text.
     */
    public int maxEmojiChars = -1;
    /**
     * Pixel size handed to every EmojiSpan; falls back to the text size.
     */
    public int emojiSize;
    /**
     * Index of the first char scanned; text before it never gets new spans.
     */
    public int startOffset = 0;

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            this.emojiSize = (int) this.getTextSize();
        } else {
            // Styleable indices 0, 1 and 2 are read as size, character limit and start offset.
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableArrays.emojiconTextView);
            this.emojiSize = (int) a.getDimension(0, this.getTextSize());
            this.startOffset = a.getInteger(2, 0);
            this.maxEmojiChars = a.getInteger(1, -1);
            a.recycle();
        }

        // If the superclass constructor sets text, this override runs before the field
        // initializers. At that point maxEmojiChars is still 0, so end is 0 and no spans are
        // added. Setting the text again here applies the configured size, offset and limit.
        this.setText(this.getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Context context = this.getContext();
        Log.e("hhghghg", "addEmojis: ");
        int length = builder.length();
        int end;
        // Example: length 10, startOffset 2 and maxEmojiChars 3 give 3 < 8, so end is 5 and
        // indices 2 to 4 are scanned. With maxEmojiChars 9 the test 9 < 8 fails and the scan runs
        // to 10.
        if (this.maxEmojiChars >= 0 && this.maxEmojiChars < length - this.startOffset) {
            end = this.maxEmojiChars + this.startOffset;
        } else {
            end = length;
        }

        // Drop emoji spans left over from a previous text
        EmojiSpan[] oldSpans = builder.getSpans(0, length, EmojiSpan.class);
        // Removal covers the whole text, so spans before startOffset or after end are dropped and
        // never re-added.
        for (int i = 0; i < oldSpans.length; i++) {
            builder.removeSpan(oldSpans[i]);
        }

        int skip;
        // skip is the number of chars the current match covers. Each pass sets it to at least 1,
        // so the loop always advances. A sequence that starts before end may run past it.
        for (int index = this.startOffset; index < end; index += skip) {
            char c = builder.charAt(index);
            int icon = 0;
            skip = 0;
            // Characters in U+E000..U+EFFF use their own table
            if (c >> 12 == 14) {
                // A result of 0 means no drawable; the char is then looked up as an ordinary code
                // point below.
                icon = EmojiTables.privateUseDrawables.get(c);
                if (icon != 0) {
                    skip = 1;
                }
            }
            if (icon == 0) {
                int codePoint = Character.codePointAt(builder, index);
                skip = Character.charCount(codePoint);
                // Code points up to 255 never reach the main table, so digits and '#' can only
                // match as the start of a keycap.
                if (codePoint > 255) {
                    icon = EmojiTables.emojiDrawables.get(codePoint);
                }
                if (icon == 0) {
                    int following = index + skip;
                    // A pair is considered only when its second code point starts before end.
                    if (following < end) {
                        int nextCodePoint = Character.codePointAt(builder, following);
                        int nextCount = Character.charCount(nextCodePoint);
                        if (nextCodePoint == 8419) {
                            // Keycap sequence: '#' or a digit followed by U+20E3
                            switch (codePoint) {
                                case 35:
                                    icon = R.drawable.emoji_0023;
                                    break;
                                case 48:
                                    icon = R.drawable.emoji_0030;
                                    break;
                                case 49:
                                    icon = R.drawable.emoji_0031;
                                    break;
                                case 50:
                                    icon = R.drawable.emoji_0032;
                                    break;
                                case 51:
                                    icon = R.drawable.emoji_0033;
                                    break;
                                case 52:
                                    icon = R.drawable.emoji_0034;
                                    break;
                                case 53:
                                    icon = R.drawable.emoji_0035;
                                    break;
                                case 54:
                                    icon = R.drawable.emoji_0036;
                                    break;
                                case 55:
                                    icon = R.drawable.emoji_0037;
                                    break;
                                case 56:
                                    icon = R.drawable.emoji_0038;
                                    break;
                                case 57:
                                    icon = R.drawable.emoji_0039;
                                    break;
                                default:
                                    nextCount = 0;
                                    break;
                            }
                        } else {
                            // Flags made of two regional indicator symbols
                            switch (codePoint) {
                                case 127464:
                                    if (nextCodePoint == 127475) {
                                        icon = R.drawable.emoji_1f1e8_1f1f3;
                                    }
                                    break;
                                case 127465:
                                    if (nextCodePoint == 127466) {
                                        icon = R.drawable.emoji_1f1e9_1f1ea;
                                    }
                                    break;
                                case 127466:
                                    if (nextCodePoint == 127480) {
                                        icon = R.drawable.emoji_1f1ea_1f1f8;
                                    }
                                    break;
                                case 127467:
                                    if (nextCodePoint == 127479) {
                                        icon = R.drawable.emoji_1f1eb_1f1f7;
                                    }
                                    break;
                                case 127468:
                                    if (nextCodePoint == 127463) {
                                        icon = R.drawable.emoji_1f1ec_1f1e7;
                                    }
                                    break;
                                case 127470:
                                    if (nextCodePoint == 127481) {
                                        icon = R.drawable.emoji_1f1ee_1f1f9;
                                    }
                                    break;
                                case 127471:
                                    if (nextCodePoint == 127477) {
                                        icon = R.drawable.emoji_1f1ef_1f1f5;
                                    }
                                    break;
                                case 127472:
                                    if (nextCodePoint == 127479) {
                                        icon = R.drawable.emoji_1f1f0_1f1f7;
                                    }
                                    break;
                                case 127479:
                                    if (nextCodePoint == 127482) {
                                        icon = R.drawable.emoji_1f1f7_1f1fa;
                                    }
                                    break;
                                case 127482:
                                    if (nextCodePoint == 127480) {
                                        icon = R.drawable.emoji_1f1fa_1f1f8;
                                    }
                                    break;
                                default:
                                    nextCount = 0;
                                    break;
                            }
                        }
                        // The second code point's length is added only on a match. For a flag made
                        // of two surrogate pairs, skip grows from 2 to 4 and the span covers all
                        // four chars.
                        if (icon > 0) skip += nextCount;
                    }
                }
            }
            if (icon > 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the emoji out of its
                // span.
                builder.setSpan(new EmojiSpan(context, icon, this.emojiSize), index, index + skip, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The superclass stores and shows the spanned builder, not the text passed in.
        super.setText(builder, type);
    }
}
