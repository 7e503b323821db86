/*
 * Checks FontConverter.replaceFonts, which rewrites each character of the input using the style at
 * a given row index. The cases cover letters and digits, characters a style has no form for, rows
 * outside the list and empty input. A last test checks that each of rows 0 to 55 changes a sample
 * and that no two rows give the same result.
 */
package com.ralbevio.usemoji.fontstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The style converter behind both font pages (rows are zero-based: 0 Bold, 1 Italic, 13 Circled, 40 Strikethrough). */
public class FontConverterTest {

    @Test
    public void lettersAndDigitsTakeTheStyleForm() {
        assertEquals("\uD835\uDC07\uD835\uDC1E\uD835\uDC25\uD835\uDC25\uD835\uDC28", FontConverter.replaceFonts(0, "Hello"));
        assertEquals("\uD835\uDFD0\uD835\uDFCE\uD835\uDFD0\uD835\uDFD4", FontConverter.replaceFonts(0, "2026"));
        assertEquals("\u24D0\u24B7\u2460", FontConverter.replaceFonts(13, "aB1"));
        // Italic has no small h among the mathematical letters: the Planck constant fills the hole
        assertEquals("\u210E", FontConverter.replaceFonts(1, "h"));
        // Row 40 keeps each letter and adds the same character after it, so each input letter
        // becomes two chars.
        assertEquals("a\u0336b\u0336", FontConverter.replaceFonts(40, "ab"));
    }

    @Test
    public void charactersAStyleLacksStayAsTyped() {
        String others = " !?,.-\u00e9\u00df\u4e2d\uD83D\uDE00\n";
        assertEquals(others, FontConverter.replaceFonts(0, others));
        assertEquals("\uD835\uDC4E 42!", FontConverter.replaceFonts(1, "a 42!"));
        // Rows -1 and 56 lie outside 0 to 55, and the text comes back unchanged instead of raising
        // an error.
        assertEquals("a b", FontConverter.replaceFonts(-1, "a b"));
        assertEquals("a b", FontConverter.replaceFonts(56, "a b"));
        assertEquals("", FontConverter.replaceFonts(0, ""));
        assertEquals("", FontConverter.replaceFonts(55, ""));
    }

    @Test
    public void everyListedStyleWritesTheSampleItsOwnWay() {
        Set<String> seen = new HashSet<>();
        // HashSet.add returns false when the value is already present, which catches any two rows
        // that produce identical output for the sample.
        for (int style = 0; style < 56; style++) {
            String sample = FontConverter.replaceFonts(style, "Simple Text 2");
            assertNotEquals("style " + style, "Simple Text 2", sample);
            assertTrue("style " + style + " repeats another", seen.add(sample));
        }
    }
}
