package org.talvora.openboard.inputmethod.latin;

import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.content.ContextCompat;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.model.TextReplace;
import com.ralbevio.usemoji.ui.activities.LanguageActivityListener;

import java.util.List;

import org.talvora.openboard.inputmethod.keyboard.KeyboardActionListener;
import org.talvora.openboard.inputmethod.keyboard.KeyboardSwitcher;
import org.talvora.openboard.inputmethod.keyboard.KeyboardTheme;
import org.talvora.openboard.inputmethod.keyboard.MainKeyboardView;
import org.talvora.openboard.inputmethod.keyboard.emoji.EmojiCategory;
import org.talvora.openboard.inputmethod.keyboard.emoji.EmojiPalettesView;
import org.talvora.openboard.inputmethod.latin.settings.SpacingAndPunctuations;
import org.talvora.openboard.inputmethod.latin.suggestions.SuggestionStripView;

import session.SessionManager;

/**
 * The input method: the strip of the user's emoji above either the letters keyboard or the emoji
 * palette. keyboardActionListener commits what the keys send to the editor; a word separator typed
 * right after a stored shortcut ("USER PREFS"/"TextReplaceList") replaces it by its phrase.
 */
public class LatinIME extends InputMethodService {
    private static final int CODE_SHIFT = -1;
    private static final int CODE_DONE = -4;
    private static final int CODE_DELETE = -5;
    private static final int CODE_NUMBERS = -7;
    private static final int CODE_SYMBOLS = -8;
    private static final int CODE_EMOJI = -9;
    private static final int CODE_LETTERS = -10;
    /** ABC on the palette (and its search field); the symbol panel key on the letters. */
    private static final int CODE_ALPHA = -15;
    private static final int NO_CODE = Integer.MIN_VALUE;
    /** How far back the shortcut before the cursor is looked for. */
    private static final int MAX_SHORTCUT_LOOKBACK = 64;
    /** How far back the last character is read: the longest emoji sequences take about 14 chars. */
    private static final int MAX_CHARACTER_LOOKBACK = 32;

    private static LatinIME sInstance;

    public final KeyboardActionListener keyboardActionListener = new InputHandler();
    private final KeyboardSwitcher mKeyboardSwitcher = KeyboardSwitcher.getInstance();
    private View mInputView;
    private MainKeyboardView mKeyboardView;
    private EmojiPalettesView mEmojiPalettesView;
    private SuggestionStripView mSuggestionStripView;
    private LanguageActivityListener mWordScanner;
    private boolean mEmojiKeyEnabled = true;
    /** Letters typed go into the palette's search field, not the editor. */
    private boolean mSearchMode;
    private int mPressedCode = NO_CODE;
    private char mPendingHighSurrogate;

    /** Reloads the strip's emoji after the my-emoji screen changed them (when the keyboard runs). */
    public static void EmojiAdapter() {
        final LatinIME latinIME = sInstance;
        if (latinIME != null && latinIME.mSuggestionStripView != null) {
            latinIME.mSuggestionStripView.reloadEmoji();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AudioAndHapticFeedbackManager.sInstance.init(this);
        mWordScanner = new LanguageActivityListener(getResources(),
                getResources().getConfiguration().locale);
    }

    @Override
    public void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        mInputView = getLayoutInflater().inflate(R.layout.input_view, null);
        mSuggestionStripView = mInputView.findViewById(R.id.suggestion_strip_view);
        mKeyboardView = mInputView.findViewById(R.id.main_keyboard_view);
        mEmojiPalettesView = mInputView.findViewById(R.id.emojiMainPalettes);
        mKeyboardView.setKeyboardActionListener(keyboardActionListener);
        mEmojiPalettesView.setKeyboardActionListener(keyboardActionListener);
        mSuggestionStripView.setListener(this, mKeyboardView);
        mKeyboardSwitcher.setViews(this, mKeyboardView, mEmojiPalettesView);
        return mInputView;
    }

    @Override
    public void onStartInputView(final EditorInfo editorInfo, final boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        mSearchMode = false;
        mKeyboardSwitcher.hideEmojiPalettes();
        mPendingHighSurrogate = 0;
        applyKeyboardTheme();
        // The settings screen's switches ("MyPrefs"): the strip of the user's emoji, the emoji key.
        final boolean stripOn = ApplicationClass.application.getStoreBooleanValue("recentemoji_onoff");
        mSuggestionStripView.setVisibility(stripOn ? View.VISIBLE : View.GONE);
        if (stripOn) {
            mSuggestionStripView.reloadEmoji();
            mSuggestionStripView.reloadQuickTexts();
        }
        mEmojiKeyEnabled = ApplicationClass.application.getStoreBooleanValue("emoji_onoff");
        mKeyboardSwitcher.setEmojiKeyEnabled(mEmojiKeyEnabled);
        mKeyboardSwitcher.showLetters();
    }

    @Override
    public void onFinishInputView(final boolean finishingInput) {
        if (mInputView != null) {
            mSuggestionStripView.dismissMoreSuggestionsPanel();
            mKeyboardSwitcher.hideEmojiPalettes();
        }
        super.onFinishInputView(finishingInput);
    }

    /**
     * The stored theme's background behind the strip and keys; see-through keys on the dark one.
     * A picture applied on the downloadable-themes screen comes first, at its opacity, with
     * see-through keys as that screen's test keyboard shows it.
     */
    private void applyKeyboardTheme() {
        final KeyboardTheme theme = KeyboardTheme.getKeyboardTheme(this);
        final SessionManager session = SessionManager.getInstance(this);
        final Drawable picture = Drawable.createFromPath(session.getKeyboardBackground());
        if (picture != null) {
            // 0 to 100 percent mapped to 0 to 255, as on that screen.
            picture.setAlpha((int) (session.getKeyboardOpacity() * 2.55));
            mInputView.setBackground(picture);
        } else {
            mInputView.setBackgroundResource(theme.mBackgroundId);
        }
        final boolean seeThrough = picture != null || theme.isDark();
        mKeyboardView.setTransparentKeyBG(seeThrough);
        mEmojiPalettesView.mAlphabetKeyLeft.setTextColor(ContextCompat.getColor(this,
                seeThrough ? R.color.white : R.color.black));
    }

    private final class InputHandler implements KeyboardActionListener {
        @Override
        public void onPressKey(final int primaryCode, final int repeatCount,
                final boolean isSinglePointer) {
            mPressedCode = primaryCode;
            // The emoji key switched off has nothing on it for the key preview to show.
            mKeyboardView.setPreviewEnabled(primaryCode != CODE_EMOJI || mEmojiKeyEnabled);
            AudioAndHapticFeedbackManager.sInstance.performHapticFeedback(mInputView);
            AudioAndHapticFeedbackManager.sInstance.performAudioFeedback(primaryCode);
        }

        @Override
        public void onCodeInput(final int primaryCode, final int x, final int y,
                final boolean isKeyRepeat) {
            // A code without a press before it comes from the palette: its search field or results.
            final boolean pressed = mPressedCode == primaryCode;
            switch (primaryCode) {
                case CODE_SHIFT:
                    mKeyboardSwitcher.onShiftKey(SystemClock.uptimeMillis());
                    return;
                case CODE_NUMBERS:
                    mKeyboardSwitcher.showNumbers(false);
                    return;
                case CODE_SYMBOLS:
                    mKeyboardSwitcher.showNumbers(true);
                    return;
                case CODE_LETTERS:
                    mKeyboardSwitcher.showLetters();
                    return;
                case CODE_EMOJI:
                    if (mEmojiKeyEnabled) {
                        mSearchMode = false;
                        mKeyboardSwitcher.showEmojiPalettes();
                    }
                    return;
                case CODE_ALPHA:
                    if (!pressed && (mSearchMode || mKeyboardSwitcher.isShowingEmojiPalettes())) {
                        // The palette's search field: the letters type the query below it.
                        mSearchMode = true;
                        mKeyboardSwitcher.showEmojiSearch();
                    } else if (mKeyboardSwitcher.isShowingEmojiPalettes()) {
                        mSearchMode = false;
                        mKeyboardSwitcher.showLetters();
                    } else {
                        mSearchMode = false;
                        mEmojiPalettesView.setCurrentCategoryAndPageId(EmojiCategory.ID_SYMBOLS,
                                0, false);
                        mKeyboardSwitcher.showEmojiPalettes();
                    }
                    return;
                case CODE_DONE:
                    if (mSearchMode) {
                        mSearchMode = false;
                        mKeyboardSwitcher.showEmojiPalettes();
                    } else {
                        performEnter();
                    }
                    return;
                case CODE_DELETE:
                    if (mSearchMode) {
                        deleteFromSearch();
                    } else {
                        deleteBeforeCursor();
                    }
                    return;
                default:
                    // While searching, the keys type the query and a result tapped the editor.
                    if (primaryCode > 0 && mSearchMode && pressed) {
                        mEmojiPalettesView.mSearchInput.getText().append(new String(Character.toChars(primaryCode)));
                    } else if (primaryCode > 0) {
                        typeCode(primaryCode);
                    }
            }
        }

        @Override
        public void onReleaseKey(final int primaryCode, final boolean withSliding) {
            mPressedCode = NO_CODE;
        }

        @Override
        public void onTextInput(final String text) {
            if (mSearchMode) {
                mEmojiPalettesView.mSearchInput.getText().append(text);
                return;
            }
            final InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.commitText(text, 1);
            }
        }
    }

    /**
     * Types one code: shifted letters in capitals, a surrogate pair sent as two codes as one
     * character, and a word separator after the shortcut replacement.
     */
    private void typeCode(final int code) {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        if (Character.isHighSurrogate((char) code) && code <= Character.MAX_VALUE) {
            mPendingHighSurrogate = (char) code;
            return;
        }
        final String text;
        if (mPendingHighSurrogate != 0 && Character.isLowSurrogate((char) code)
                && code <= Character.MAX_VALUE) {
            text = new String(new char[] {mPendingHighSurrogate, (char) code});
        } else {
            final int c = mKeyboardSwitcher.isShifted() ? Character.toUpperCase(code) : code;
            text = new String(Character.toChars(c));
        }
        mPendingHighSurrogate = 0;
        ic.beginBatchEdit();
        if (((SpacingAndPunctuations) mWordScanner.target).isWordSeparator(code)) {
            replaceShortcutBeforeCursor(ic);
        }
        ic.commitText(text, 1);
        ic.endBatchEdit();
        mKeyboardSwitcher.onLetterTyped();
    }

    /** Replaces the word right before the cursor by its phrase when it is a stored shortcut. */
    private void replaceShortcutBeforeCursor(final InputConnection ic) {
        final CharSequence before = ic.getTextBeforeCursor(MAX_SHORTCUT_LOOKBACK, 0);
        if (TextUtils.isEmpty(before)) {
            return;
        }
        int lastBegin = -1;
        int lastEnd = -1;
        int begin = mWordScanner.getBeginningOfNextWord(before, -1);
        while (begin != -1) {
            lastBegin = begin;
            lastEnd = mWordScanner.getEndOfWord(before, begin);
            if (lastEnd >= before.length()) {
                break;
            }
            begin = mWordScanner.getBeginningOfNextWord(before, lastEnd);
        }
        if (lastBegin < 0 || lastEnd != before.length()) {
            return;
        }
        final String word = before.subSequence(lastBegin, lastEnd).toString();
        final List<TextReplace> shortcuts = new AddPrefs(this).getTextReplaceList();
        if (shortcuts == null) {
            return;
        }
        for (final TextReplace shortcut : shortcuts) {
            if (word.equals(shortcut.getShort_Word())) {
                ic.deleteSurroundingText(word.length(), 0);
                ic.commitText(shortcut.getFull_Word(), 1);
                return;
            }
        }
    }

    /**
     * Deletes the selection, else the last character as the user sees it: a whole emoji, with its
     * variation selector, skin tone, joined parts or the two letters of a flag.
     */
    private void deleteBeforeCursor() {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        final CharSequence selected = ic.getSelectedText(0);
        if (!TextUtils.isEmpty(selected)) {
            ic.commitText("", 1);
            return;
        }
        final CharSequence before = ic.getTextBeforeCursor(MAX_CHARACTER_LOOKBACK, 0);
        if (TextUtils.isEmpty(before)) {
            // Nothing to read before the cursor: the editor gets the delete key itself.
            sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
            return;
        }
        final String text = before.toString();
        final int start;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final android.icu.text.BreakIterator characters = android.icu.text.BreakIterator.getCharacterInstance();
            characters.setText(text);
            start = characters.preceding(text.length());
        } else {
            final java.text.BreakIterator characters = java.text.BreakIterator.getCharacterInstance();
            characters.setText(text);
            start = characters.preceding(text.length());
        }
        ic.deleteSurroundingText(text.length() - Math.max(start, 0), 0);
    }

    private void deleteFromSearch() {
        final Editable query = mEmojiPalettesView.mSearchInput.getText();
        final int length = query.length();
        if (length == 0) {
            return;
        }
        final int last = Character.codePointBefore(query, length);
        query.delete(length - Character.charCount(last), length);
    }

    /** The editor's action (go, search, send, ...) when it has one, else a new line. */
    private void performEnter() {
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        final int action = editorInfo == null ? EditorInfo.IME_ACTION_NONE
                : editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
        final boolean noEnterAction = editorInfo == null
                || (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0;
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null && !noEnterAction && action != EditorInfo.IME_ACTION_NONE
                && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            ic.performEditorAction(action);
            return;
        }
        typeCode('\n');
    }
}
