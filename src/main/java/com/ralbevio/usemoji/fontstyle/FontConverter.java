package com.ralbevio.usemoji.fontstyle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Writes text in one of the 56 font styles listed in fontstyles.txt, a resource next to this class
 * made by tools/fontstyles.py from Unicode's letter sets. Letters a-z, A-Z and digits 0-9 become the
 * style's form; every other character, and every character the style has no form for, stays as typed.
 */
public final class FontConverter {

    /** The characters a style line maps, in the order of its entries. */
    public static final String PLAIN = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static String[][] styles;

    /** style is the zero-based row of the font list; a style the table does not have changes nothing. */
    public static String replaceFonts(int style, String text) {
        String[][] all = styles();
        if (style < 0 || style >= all.length) {
            return text;
        }
        String[] forms = all[style];
        StringBuilder out = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int k = PLAIN.indexOf(c);
            if (k < 0) {
                out.append(c);
            } else {
                out.append(forms[k]);
            }
        }
        return out.toString();
    }

    /** Reads the table once: each line is a name and 62 entries, tab-separated; # lines are comments. */
    private static synchronized String[][] styles() {
        if (styles != null) {
            return styles;
        }
        ArrayList<String[]> rows = new ArrayList<>();
        try (InputStream in = FontConverter.class.getResourceAsStream("fontstyles.txt")) {
            if (in == null) {
                throw new IllegalStateException("fontstyles.txt is not packaged");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cells = line.split("\t", -1);
                String[] forms = new String[PLAIN.length()];
                System.arraycopy(cells, 1, forms, 0, forms.length);
                rows.add(forms);
            }
        } catch (IOException e) {
            throw new IllegalStateException("fontstyles.txt cannot be read", e);
        }
        styles = rows.toArray(new String[0][]);
        return styles;
    }
}
