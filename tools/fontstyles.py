#!/usr/bin/env python3
"""The 56 font styles of the stylish-fonts list, from Unicode's letter sets.

  python3 tools/fontstyles.py gen TXT     write the style table (run once; the table is committed at
                                          src/main/resources/com/ralbevio/usemoji/fontstyle/fontstyles.txt)
  python3 tools/fontstyles.py db TXT OUT  build the asset database OUT (table textstyle) from that table;
                                          the build runs this, the database is never edited by hand

Table format: one style per line, in list order (row N of the list = line N, comments aside): the
style's name, a tab, then 62 tab-separated entries for a..z, A..Z, 0..9. An entry that equals the plain
character means the style has no form for it, so the character stays as typed.
"""
import sqlite3
import sys
import unicodedata

PLAIN = "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789"
DIGIT_NAMES = ["ZERO", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE"]


def look(name):
    try:
        return unicodedata.lookup(name)
    except KeyError:
        return None


def letterlike(word, c):
    """The Letterlike Symbols form that fills a hole in the mathematical alphanumerics."""
    if word == "ITALIC" and c == "h":
        return "\u210e"  # PLANCK CONSTANT
    case = "CAPITAL" if c.isupper() else "SMALL"
    return look("%s %s %s" % (word, case, c.upper()))


def math(style, letterlike_word=None, digits=None):
    def entry(c):
        if c.isdigit():
            if digits is None:
                return None
            return look("MATHEMATICAL %s DIGIT %s" % (digits, DIGIT_NAMES[int(c)]))
        case = "CAPITAL" if c.isupper() else "SMALL"
        return look("MATHEMATICAL %s %s %s" % (style, case, c.upper())) or \
            (letterlike(letterlike_word, c) if letterlike_word else None)
    return entry


def named(small, capital, digit, one_case=False):
    """Letters from name patterns; a set with one case only serves both cases when one_case."""
    def entry(c):
        if c.isdigit():
            return look(digit % DIGIT_NAMES[int(c)]) if digit else None
        found = look((capital if c.isupper() else small) % c.upper()) if (capital if c.isupper() else small) else None
        if found is None and one_case:
            other = small if c.isupper() else capital
            found = look(other % c.upper()) if other else None
        return found
    return entry


def negative_circled(c):
    if c.isdigit():
        if c == "0":
            return look("NEGATIVE CIRCLED DIGIT ZERO")
        return look("DINGBAT NEGATIVE CIRCLED DIGIT " + DIGIT_NAMES[int(c)])
    return look("NEGATIVE CIRCLED LATIN CAPITAL LETTER " + c.upper())


def superscript(c):
    if c.isdigit():
        return look("SUPERSCRIPT " + DIGIT_NAMES[int(c)]) or {"1": "\u00b9", "2": "\u00b2", "3": "\u00b3"}[c]
    if c.isupper():
        return look("MODIFIER LETTER CAPITAL " + c)
    return look("MODIFIER LETTER SMALL " + c.upper())


def small_caps(c):
    if c.isdigit():
        return None
    return look("LATIN LETTER SMALL CAPITAL " + c.upper())


def turned(c):
    if c.isdigit():
        return None
    case = "CAPITAL" if c.isupper() else "SMALL"
    return look("LATIN %s LETTER TURNED %s" % (case, c.upper()))


def diacritic(mark):
    def entry(c):
        if c.isdigit():
            return None
        case = "CAPITAL" if c.isupper() else "SMALL"
        return look("LATIN %s LETTER %s WITH %s" % (case, c.upper(), mark))
    return entry


def combining(mark):
    return lambda c: c + mark


STYLES = [
    ("Bold", math("BOLD", digits="BOLD")),
    ("Italic", math("ITALIC", "ITALIC")),
    ("Bold Italic", math("BOLD ITALIC")),
    ("Script", math("SCRIPT", "SCRIPT")),
    ("Bold Script", math("BOLD SCRIPT")),
    ("Fraktur", math("FRAKTUR", "BLACK-LETTER")),
    ("Bold Fraktur", math("BOLD FRAKTUR")),
    ("Double-struck", math("DOUBLE-STRUCK", "DOUBLE-STRUCK", digits="DOUBLE-STRUCK")),
    ("Sans-serif", math("SANS-SERIF", digits="SANS-SERIF")),
    ("Sans-serif Bold", math("SANS-SERIF BOLD", digits="SANS-SERIF BOLD")),
    ("Sans-serif Italic", math("SANS-SERIF ITALIC")),
    ("Sans-serif Bold Italic", math("SANS-SERIF BOLD ITALIC")),
    ("Monospace", math("MONOSPACE", digits="MONOSPACE")),
    ("Circled", named("CIRCLED LATIN SMALL LETTER %s", "CIRCLED LATIN CAPITAL LETTER %s", "CIRCLED DIGIT %s")),
    ("Negative Circled", negative_circled),
    ("Parenthesized", named("PARENTHESIZED LATIN SMALL LETTER %s", "PARENTHESIZED LATIN CAPITAL LETTER %s",
                            "PARENTHESIZED DIGIT %s")),
    ("Squared", named(None, "SQUARED LATIN CAPITAL LETTER %s", None, one_case=True)),
    ("Negative Squared", named(None, "NEGATIVE SQUARED LATIN CAPITAL LETTER %s", None, one_case=True)),
    ("Fullwidth", named("FULLWIDTH LATIN SMALL LETTER %s", "FULLWIDTH LATIN CAPITAL LETTER %s", "FULLWIDTH DIGIT %s")),
    ("Small Caps", small_caps),
    ("Superscript", superscript),
    ("Subscript", named("LATIN SUBSCRIPT SMALL LETTER %s", None, "SUBSCRIPT %s")),
    ("Turned", turned),
    ("Stroke", diacritic("STROKE")),
    ("Acute", diacritic("ACUTE")),
    ("Grave", diacritic("GRAVE")),
    ("Circumflex", diacritic("CIRCUMFLEX")),
    ("Tilde", diacritic("TILDE")),
    ("Diaeresis", diacritic("DIAERESIS")),
    ("Caron", diacritic("CARON")),
    ("Dot Above", diacritic("DOT ABOVE")),
    ("Dot Below", diacritic("DOT BELOW")),
    ("Hook", diacritic("HOOK")),
    ("Cedilla", diacritic("CEDILLA")),
    ("Macron", diacritic("MACRON")),
    ("Breve", diacritic("BREVE")),
    ("Ogonek", diacritic("OGONEK")),
    ("Line Below", diacritic("LINE BELOW")),
    ("Double Grave", diacritic("DOUBLE GRAVE")),
    ("Inverted Breve", diacritic("INVERTED BREVE")),
    ("Strikethrough", combining("\u0336")),
    ("Short Stroke", combining("\u0335")),
    ("Underline", combining("\u0332")),
    ("Double Underline", combining("\u0333")),
    ("Overline", combining("\u0305")),
    ("Double Overline", combining("\u033f")),
    ("Slash", combining("\u0338")),
    ("Short Slash", combining("\u0337")),
    ("Cross Above", combining("\u033d")),
    ("Cross Below", combining("\u0353")),
    ("Wave Below", combining("\u0330")),
    ("Dots Below", combining("\u0324")),
    ("Ring Below", combining("\u0325")),
    ("Arrow Below", combining("\u034e")),
    ("Asterisk Below", combining("\u0359")),
    ("Keycap", combining("\u20e3")),
]


def gen(path):
    assert len(STYLES) == 56, len(STYLES)
    with open(path, "w", encoding="utf-8") as out:
        out.write("# Generated by tools/fontstyles.py gen from Unicode %s; format in that script.\n"
                  % unicodedata.unidata_version)
        for name, entry in STYLES:
            out.write(name + "\t" + "\t".join(entry(c) or c for c in PLAIN) + "\n")


def read(path):
    rows = []
    with open(path, encoding="utf-8") as f:
        for line in f:
            line = line.rstrip("\n")
            if not line or line.startswith("#"):
                continue
            cells = line.split("\t")
            assert len(cells) == 1 + len(PLAIN), (cells[0], len(cells))
            rows.append(cells)
    return rows


def db(path, out):
    import os
    os.makedirs(os.path.dirname(out) or ".", exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    con = sqlite3.connect(out)
    con.execute("CREATE TABLE textstyle (_id INTEGER PRIMARY KEY, name TEXT, letters TEXT)")
    for i, cells in enumerate(read(path)):
        con.execute("INSERT INTO textstyle VALUES (?, ?, ?)", (i + 1, cells[0], "\t".join(cells[1:])))
    con.commit()
    con.close()


if __name__ == "__main__":
    if sys.argv[1] == "gen":
        gen(sys.argv[2])
    else:
        db(sys.argv[2], sys.argv[3])
