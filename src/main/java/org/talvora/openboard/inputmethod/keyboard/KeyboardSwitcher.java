package org.talvora.openboard.inputmethod.keyboard;

import android.content.Context;
import android.view.View;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.views.keyboard.Keyboard;

import java.util.HashMap;

import org.talvora.openboard.inputmethod.keyboard.emoji.EmojiPalettesView;

/**
 * Which keyboard the input view shows: the letters (with their shift state), the numbers, the
 * symbols, or the emoji palette.
 */
public final class KeyboardSwitcher {
    private static final KeyboardSwitcher sInstance = new KeyboardSwitcher();
    /** A second tap on shift within this time locks the capitals. */
    private static final long DOUBLE_TAP_SHIFT_MILLIS = 300L;
    private static final int CODE_EMOJI = -9;

    private MainKeyboardView mKeyboardView;
    private EmojiPalettesView mEmojiPalettesView;
    private Keyboard mLettersKeyboard;
    private Keyboard mNumbersKeyboard;
    private Keyboard mSymbolsKeyboard;
    private final HashMap<android.inputmethodservice.Keyboard.Key, CharSequence> mEmojiKeyLabels = new HashMap<>();
    private long mLastShiftTime;

    private KeyboardSwitcher() {
    }

    public static KeyboardSwitcher getInstance() {
        return sInstance;
    }

    public void setViews(final Context context, final MainKeyboardView keyboardView,
            final EmojiPalettesView emojiPalettesView) {
        mKeyboardView = keyboardView;
        mEmojiPalettesView = emojiPalettesView;
        mLettersKeyboard = new Keyboard(context, R.xml.qwerty_keyboard);
        mNumbersKeyboard = new Keyboard(context, R.xml.qwerty_number_keyboard);
        mSymbolsKeyboard = new Keyboard(context, R.xml.qwerty_shifted_number_keyboard);
        mEmojiKeyLabels.clear();
        for (final Keyboard keyboard : new Keyboard[] {mLettersKeyboard, mNumbersKeyboard, mSymbolsKeyboard}) {
            for (final android.inputmethodservice.Keyboard.Key key : keyboard.getKeys()) {
                if (key.codes[0] == CODE_EMOJI) {
                    mEmojiKeyLabels.put(key, key.label);
                }
            }
        }
    }

    public void showLetters() {
        showKeyboard(mLettersKeyboard);
    }

    public void showNumbers(final boolean symbols) {
        showKeyboard(symbols ? mSymbolsKeyboard : mNumbersKeyboard);
    }

    /** While an emoji search is typed, the search field stays above the letters and numbers. */
    private void showKeyboard(final Keyboard keyboard) {
        if (!mEmojiPalettesView.mSearching) {
            hideEmojiPalettes();
        }
        mLettersKeyboard.setShiftState(Keyboard.SHIFT_OFF);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public boolean isShowingLetters() {
        return mKeyboardView.getVisibility() == View.VISIBLE
                && mKeyboardView.getKeyboard() == mLettersKeyboard;
    }

    /** The palette comes back with its pages adapter, which stopEmojiPalettes takes away. */
    public void showEmojiPalettes() {
        mKeyboardView.onDismissMoreKeysPanel();
        mKeyboardView.setVisibility(View.GONE);
        mEmojiPalettesView.setSearchMode(false);
        if (mEmojiPalettesView.mEmojiRecyclerView.getAdapter() == null) {
            mEmojiPalettesView.mEmojiRecyclerView.setAdapter(mEmojiPalettesView.mEmojiPalettesAdapter);
        }
        mEmojiPalettesView.setVisibility(View.VISIBLE);
    }

    /** The palette's search field and its results, above the letters that type the query. */
    public void showEmojiSearch() {
        showLetters();
        mEmojiPalettesView.setSearchMode(true);
        mEmojiPalettesView.setVisibility(View.VISIBLE);
    }

    /** The whole palette, in place of the keys (not its search field above them). */
    public boolean isShowingEmojiPalettes() {
        return mEmojiPalettesView.getVisibility() == View.VISIBLE && !mEmojiPalettesView.mSearching;
    }

    public void hideEmojiPalettes() {
        if (mEmojiPalettesView.getVisibility() == View.VISIBLE) {
            mEmojiPalettesView.setSearchMode(false);
            mEmojiPalettesView.stopEmojiPalettes();
            mEmojiPalettesView.setVisibility(View.GONE);
        }
    }

    /** Off → once; once → locked on a quick second tap, else off; locked → off. */
    public void onShiftKey(final long now) {
        final int state = mLettersKeyboard.shiftState;
        final int next;
        if (state == Keyboard.SHIFT_OFF) {
            next = Keyboard.SHIFT_ONCE;
        } else if (state == Keyboard.SHIFT_ONCE && now - mLastShiftTime < DOUBLE_TAP_SHIFT_MILLIS) {
            next = Keyboard.SHIFT_LOCKED;
        } else {
            next = Keyboard.SHIFT_OFF;
        }
        mLastShiftTime = now;
        mKeyboardView.setShiftState(next);
    }

    public boolean isShifted() {
        return isShowingLetters() && mLettersKeyboard.shiftState != Keyboard.SHIFT_OFF;
    }

    /** A letter typed with shift once turns it off again. */
    public void onLetterTyped() {
        if (isShowingLetters() && mLettersKeyboard.shiftState == Keyboard.SHIFT_ONCE) {
            mKeyboardView.setShiftState(Keyboard.SHIFT_OFF);
        }
    }

    /** The emoji key shows its label only while enabled; LatinIME ignores it otherwise. */
    public void setEmojiKeyEnabled(final boolean enabled) {
        for (final android.inputmethodservice.Keyboard.Key key : mEmojiKeyLabels.keySet()) {
            key.label = enabled ? mEmojiKeyLabels.get(key) : null;
        }
        mKeyboardView.invalidateAllKeys();
    }
}
