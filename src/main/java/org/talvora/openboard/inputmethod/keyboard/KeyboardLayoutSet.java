package org.talvora.openboard.inputmethod.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;

import com.ralbevio.usemoji.R;

import org.talvora.openboard.inputmethod.latin.RichInputMethodSubtype;

/**
 * The geometry of a keyboard layout: its size and how many keys a page holds. The emoji palette
 * builds one for the emoji subtype and lays its pages out from it.
 */
public final class KeyboardLayoutSet {
    public final String mLayoutSetName;
    public final int mKeyboardWidth;
    public final int mKeyboardHeight;
    public final int mColumnCount;
    public final int mRowCount;

    KeyboardLayoutSet(final String layoutSetName, final int width, final int height,
            final int columnCount, final int rowCount) {
        mLayoutSetName = layoutSetName;
        mKeyboardWidth = width;
        mKeyboardHeight = height;
        mColumnCount = columnCount;
        mRowCount = rowCount;
    }

    public int getKeysPerPage() {
        return mColumnCount * mRowCount;
    }

    public int getKeyHeight() {
        return mKeyboardHeight / mRowCount;
    }

    public static final class Builder {
        private final Context mContext;
        private RichInputMethodSubtype mSubtype;
        private int mKeyboardWidth;
        private int mKeyboardHeight;

        /** The editor does not change the emoji pages; the palette passes null. */
        public Builder(final Context context, final EditorInfo editorInfo) {
            mContext = context;
        }

        public Builder setSubtype(final RichInputMethodSubtype subtype) {
            mSubtype = subtype;
            return this;
        }

        public Builder setKeyboardGeometry(final int keyboardWidth, final int keyboardHeight) {
            mKeyboardWidth = keyboardWidth;
            mKeyboardHeight = keyboardHeight;
            return this;
        }

        /** Columns come from resources; as many rows of emoji keys as fit the height. */
        public KeyboardLayoutSet build() {
            final Resources res = mContext.getResources();
            final int columns = res.getInteger(R.integer.config_emoji_keyboard_columns);
            final int keyHeight = res.getDimensionPixelSize(R.dimen.config_emoji_key_height);
            final int rows = Math.max(1, mKeyboardHeight / keyHeight);
            return new KeyboardLayoutSet(mSubtype.getKeyboardLayoutSetName(), mKeyboardWidth,
                    mKeyboardHeight, columns, rows);
        }
    }
}
