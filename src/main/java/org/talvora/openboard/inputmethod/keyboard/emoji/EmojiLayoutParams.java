package org.talvora.openboard.inputmethod.keyboard.emoji;

/**
 * The layout numbers of the emoji palette, computed in its constructor (the field names are the
 * ones the palette was written with): mChildEnd the bottom padding, mChildStart the horizontal key
 * gap, mRvStart the page indicator height, mRvEnd the alphabet row height, mBoundFlags the height
 * of the emoji pages.
 */
public final class EmojiLayoutParams {
    public int mChildEnd;
    public int mChildStart;
    public int mRvStart;
    public int mRvEnd;
    public int mBoundFlags;
}
