/*
 * Robolectric tests run the keyboard's input method service as the system would and check what
 * typing does to a real EditText. Before each test the SessionManager singleton is cleared and an
 * activity is built whose vertical layout holds the editor. start() connects a fresh service to
 * the editor's input connection and places the input view in that layout below the editor. It then
 * starts the input view and lays it out 480 px wide. Keys are pressed by dispatching down and up
 * touches at a key's centre on the key view, so the tests go through the same touch handling as a
 * finger; the tests cover letters, shift, the emoji palette and its search, the strip, shortcuts,
 * quick texts, themes, delete and done.
 */
package org.talvora.openboard.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.activities.ThemesIphoneThemeTest;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.talvora.openboard.inputmethod.keyboard.MainKeyboardView;
import org.talvora.openboard.inputmethod.keyboard.emoji.EmojiPalettesView;

import session.SessionManager;

/** The keyboard's jobs: the input method started as the system starts it, typing into an editor. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobsTest {
    /** The system hands the service the focused editor's connection; here an EditText's. */
    public static class EditorIME extends LatinIME {
        /**
         * Set by start() from the editor, so every commit the service makes lands in the EditText.
         */
        InputConnection ic;
        /**
         * Filled by the editor's onCreateInputConnection with its options, such as the IME action
         * used by the done key.
         */
        EditorInfo info = new EditorInfo();
        @Override public InputConnection getCurrentInputConnection() { return ic; }
        @Override public EditorInfo getCurrentInputEditorInfo() { return info; }
    }

    EditText editor;
    android.widget.LinearLayout window;
    EditorIME ime;
    View input;
    MainKeyboardView keys;
    EmojiPalettesView palette;

    @Before
    public void editor() throws Exception {
        // The themes screen's settings are held by a process-wide instance: a fresh one per test.
        java.lang.reflect.Field session = SessionManager.class.getDeclaredField("instance");
        // The field is reached by reflection and set to null, so the next getInstance builds a new
        // instance with no settings left from an earlier test.
        session.setAccessible(true);
        session.set(null, null);
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new EditText(act);
        window = new android.widget.LinearLayout(act);
        window.setOrientation(android.widget.LinearLayout.VERTICAL);
        window.addView(editor);
        act.setContentView(window);
    }

    /** Starts the keyboard on the editor, as when the editor takes the focus. */
    void start() {
        ime = Robolectric.setupService(EditorIME.class);
        // Must follow any change to the editor's options, because the EditorInfo is filled here;
        // doneSendsTheEditorsActionElseANewLine calls start() again for that reason.
        ime.ic = editor.onCreateInputConnection(ime.info);
        input = ime.onCreateInputView();
        // The input view in a window, as the system shows it (the keys track touches only there).
        if (window.getChildCount() > 1) window.removeViewAt(1);
        window.addView(input);
        ime.onStartInputView(ime.info, false);
        keys = input.findViewById(R.id.main_keyboard_view);
        palette = input.findViewById(R.id.emojiMainPalettes);
        layout();
    }

    void layout() {
        // Runs work posted during start before measuring, then lays out at exactly 480 px wide
        // with the height left to the view, and runs again so work posted by layout also
        // completes.
        shadowOf(Looper.getMainLooper()).idle();
        input.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, 480, input.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are the same instant; meta state is 0.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 5, 5);
        touch(v, MotionEvent.ACTION_UP, 5, 5);
        // Sent as touches and as a click, since some views act on one and some on the other.
        v.performClick();
    }

    /** A finger on the letters keyboard's key of this code. */
    void key(int code) {
        key(code, 0);
    }

    /** A finger held on the key for this time, as in a real tap, before it lifts. */
    void key(int code, long heldMillis) {
        for (Keyboard.Key k : keys.getKeyboard().getKeys()) {
            if (k.codes[0] == code) {
                // Key coordinates are relative to the keyboard, so the view's padding is added; a
                // key at x 40 of width 48 with no padding is touched at x 64.
                float x = keys.getPaddingLeft() + k.x + k.width / 2f;
                float y = keys.getPaddingTop() + k.y + k.height / 2f;
                touch(keys, MotionEvent.ACTION_DOWN, x, y);
                // Advances the looper clock between down and up so timers for a held key can fire.
                if (heldMillis > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(heldMillis));
                touch(keys, MotionEvent.ACTION_UP, x, y);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No key has this primary code on the keyboard shown.
        throw new AssertionError("no key " + code);
    }

    void type(String letters) {
        // Each character is used as its own key code, e.g. 'h' is 104.
        for (char c : letters.toCharArray()) key(c);
    }

    String text() {
        return editor.getText().toString();
    }

    static Context app() {
        return ApplicationClass.application;
    }

    @Test
    public void inputViewShowsStripAndLettersBelowIt() {
        start();
        assertNotNull(input);
        assertEquals(View.VISIBLE, input.findViewById(R.id.suggestion_strip_view).getVisibility());
        assertEquals(View.VISIBLE, keys.getVisibility());
        assertEquals(View.GONE, palette.getVisibility());
        assertTrue(keys.getHeight() > 0);
    }

    @Test
    public void lettersTypedWithShiftOnceThenSmall() {
        start();
        // Code -1 is shift, so only the first letter is capital.
        key(-1);
        type("hi");
        assertEquals("Hi", text());
    }

    @Test
    public void emojiKeyOfACategoryTypesItsEmoji() {
        start();
        // The key with code -9 brings up the palette in place of the letters.
        key(-9);
        assertEquals(View.VISIBLE, palette.getVisibility());
        View first = emojiKey(0);
        tap(first);
        assertTrue(text().length() > 0);
        assertEquals(label(first), text());
    }

    /** The i-th emoji key of the first row of the palette's page shown. */
    View emojiKey(int i) {
        layout();
        RecyclerView pages = palette.findViewById(R.id.emoji_keyboard_list);
        // The first child of the page list is the page on screen, its first child the first row,
        // and child i of that row the key.
        return ((ViewGroup) ((ViewGroup) pages.getChildAt(0)).getChildAt(0)).getChildAt(i);
    }

    static String label(View key) {
        return ((TextView) key).getText().toString();
    }

    @Test
    public void typedEmojiFirstInRecentsAlsoAfterARestart() {
        start();
        key(-9);
        // Types the second key of tab 1, then returns to tab 0, where that emoji must now come
        // first.
        palette.mTabHost.setCurrentTab(1);
        tap(emojiKey(1));
        palette.mTabHost.setCurrentTab(0);
        assertEquals(text(), label(emojiKey(0)));
        // Finishing and destroying the service and starting a new one shows the recents are
        // stored, not only held in memory.
        ime.onFinishInputView(true);
        ime.onDestroy();
        start();
        key(-9);
        assertEquals(0, palette.mEmojiCategory.mCurrentCategoryId);
        assertEquals(text(), label(emojiKey(0)));
    }

    @Test
    public void deleteOnThePaletteRemovesATwoCharEmojiWhole() {
        // "a" plus U+1F600 as a surrogate pair is three chars; the caret at 3 sits after the
        // emoji, and one delete must take both halves.
        editor.setText("a\uD83D\uDE00");
        editor.setSelection(3);
        start();
        key(-9);
        tap(palette.mDeleteKey);
        assertEquals("a", text());
    }

    @Test
    public void searchedEmojiTypedIntoTheEditor() {
        start();
        key(-9);
        palette.mSearchInput.performClick();
        layout();
        // While the search field is active, typed letters go to the search field and the editor
        // stays empty.
        type("fir");
        assertEquals("fir", palette.mSearchInput.getText().toString());
        assertEquals("", text());
        key(-9);
        layout();
        RecyclerView results = palette.findViewById(R.id.emoji_search_results);
        assertEquals(View.VISIBLE, results.getVisibility());
        results.getChildAt(0).performClick();
        assertEquals("\uD83D\uDD25", text());
    }

    @Test
    public void emojiOfTheStripTypedIntoTheEditor() {
        // The strip's entries are read from this JSON list in the "USER PREFS" file when the input
        // view starts.
        app().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit()
                .putString("Emojicourses", "[{\"textName\":\"\uD83D\uDE0D\"}]").commit();
        start();
        RecyclerView strip = input.findViewById(R.id.emoji_strip_list);
        strip.getChildAt(0).performClick();
        assertEquals("\uD83D\uDE0D", text());
    }

    @Test
    public void stripReloadsWhenTheMyEmojiListChanges() {
        start();
        RecyclerView strip = input.findViewById(R.id.emoji_strip_list);
        assertEquals(0, strip.getAdapter().getItemCount());
        app().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit()
                .putString("Emojicourses", "[{\"textName\":\"\uD83D\uDE0D\"}]").commit();
        // The static reload re-reads the stored list into the strip already shown, going from 0 to
        // 1 entry.
        LatinIME.EmojiAdapter();
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    @Test
    public void abcOnThePaletteBringsBackTheLetters() {
        start();
        key(-9);
        tap(palette.mAlphabetKeyLeft);
        assertEquals(View.GONE, palette.getVisibility());
        assertEquals(View.VISIBLE, keys.getVisibility());
        type("ok");
        assertEquals("ok", text());
    }

    @Test
    public void shortcutReplacedByItsPhraseWhenASeparatorFollows() {
        app().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit()
                .putString("TextReplaceList", "[{\"Short_Word\":\"brb\",\"Full_Word\":\"be right back\"}]").commit();
        start();
        type("brb");
        key(32);
        assertEquals("be right back ", text());
    }

    @Test
    public void quickTextChipTypesTheFirstAutoCopyText() {
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put("automsg", "On my way");
        // A row in the Autocopylist table; the chip shows the first row's automsg.
        new com.ralbevio.usemoji.Database.Dbhelper(app()).getWritableDatabase().insert("Autocopylist", null, cv);
        start();
        TextView chip = input.findViewById(R.id.txt_iam);
        assertEquals("On my way", chip.getText().toString());
        tap(chip);
        assertEquals("On my way", text());
    }

    @Test
    public void moreQuickTextsPanelTypesTheChosenTextAndCloses() {
        android.database.sqlite.SQLiteDatabase db = new com.ralbevio.usemoji.Database.Dbhelper(app()).getWritableDatabase();
        for (String msg : new String[] {"On my way", "Call you later"}) {
            android.content.ContentValues cv = new android.content.ContentValues();
            cv.put("automsg", msg);
            db.insert("Autocopylist", null, cv);
        }
        start();
        input.findViewById(R.id.more_quick_texts).performClick();
        assertTrue(keys.isShowingMoreKeysPanel());
        // The panel is the latest popup window; child 1 is the second stored text, "Call you
        // later".
        ViewGroup panel = (ViewGroup) shadowOf(ApplicationClass.application)
                .getLatestPopupWindow().getContentView();
        panel.getChildAt(1).performClick();
        assertEquals("Call you later", text());
        assertTrue(!keys.isShowingMoreKeysPanel());
    }

    @Test
    public void settingsHideTheStripAndTheEmojiKey() {
        // Both switches off: the strip is hidden, the -9 key has no label, and pressing it leaves
        // the palette hidden.
        ApplicationClass.application.preferences.edit()
                .putBoolean("recentemoji_onoff", false).putBoolean("emoji_onoff", false).commit();
        start();
        assertEquals(View.GONE, input.findViewById(R.id.suggestion_strip_view).getVisibility());
        key(-9);
        assertEquals(View.GONE, palette.getVisibility());
        for (Keyboard.Key k : keys.getKeyboard().getKeys()) {
            if (k.codes[0] == -9) assertNull(k.label);
        }
    }

    @Test
    public void categoryRememberedAcrossRestarts() {
        start();
        key(-9);
        palette.mTabHost.setCurrentTab(3);
        int category = palette.mEmojiCategory.mCurrentCategoryId;
        ime.onFinishInputView(true);
        ime.onDestroy();
        // Lets work posted during shutdown finish before the next service starts, so the stored
        // category is read back as the tab at index 3.
        shadowOf(Looper.getMainLooper()).idle();
        start();
        assertEquals(category, palette.mEmojiCategory.mCurrentCategoryId);
        assertEquals(3, palette.mTabHost.getCurrentTab());
    }

    @Test
    public void storedThemeShownBehindTheKeys() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("pref_keyboard_theme_20140509", "2").commit();
        start();
        assertEquals(R.drawable.keyboard_theme_dark, shadowOf(input.getBackground()).getCreatedFromResId());
    }

    @Test
    public void emojiKeySwitchedOffStaysHarmlessWhenHeld() {
        ApplicationClass.application.preferences.edit().putBoolean("emoji_onoff", false).commit();
        start();
        // Held for 200 ms so a long-press path also runs; the switched-off key must type nothing
        // and keep the letters shown.
        key(-9, 200);
        assertEquals(View.GONE, palette.getVisibility());
        assertEquals(View.VISIBLE, keys.getVisibility());
        assertEquals("", text());
    }

    @Test
    public void searchFieldAndResultsShownAboveTheLettersWhileTheQueryIsTyped() {
        start();
        key(-9);
        palette.mSearchInput.performClick();
        type("h");
        layout();
        RecyclerView results = palette.findViewById(R.id.emoji_search_results);
        assertTrue(palette.mSearchInput.isShown());
        assertTrue(keys.isShown());
        // The palette ends at or above the top of the letters, so the search field and results sit
        // above the keys being typed on.
        assertTrue(palette.getBottom() <= keys.getTop());
        assertEquals("h", palette.mSearchInput.getText().toString());
        int shown = results.getAdapter().getItemCount();
        assertTrue(results.isShown() && results.getHeight() > 0);
        // "ho" matches fewer keywords than "h", so the results list shrinks; its first entry is
        // then U+1F525.
        key('o');
        layout();
        assertTrue(results.getAdapter().getItemCount() < shown);
        assertEquals("\uD83D\uDD25", label(results.getChildAt(0).findViewById(R.id.emoji_text)));
        results.getChildAt(0).performClick();
        assertEquals("\uD83D\uDD25", text());
        assertEquals("ho", palette.mSearchInput.getText().toString());
    }

    @Test
    public void deleteTakesOffAHeartWithItsSelectorAndAFlagWhole() {
        // Seven chars: "a", U+2764 with selector U+FE0F, and a flag of two regional indicators,
        // each a surrogate pair; the first delete takes the four-char flag, the second the
        // two-char heart.
        editor.setText("a\u2764\uFE0F\uD83C\uDDEB\uD83C\uDDF7");
        editor.setSelection(editor.length());
        start();
        key(-5);
        assertEquals("a\u2764\uFE0F", text());
        key(-5);
        assertEquals("a", text());
    }

    @Test
    public void downloadedThemeShownUntilALocalThemeIsTapped() throws Exception {
        java.io.File picture = new java.io.File(app().getFilesDir(), "theme.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 4x4 PNG set as the background at opacity 60 gives alpha 60% of 255, i.e. 153.
        SessionManager.getInstance(app()).setKeyboardBackground(picture.getPath());
        SessionManager.getInstance(app()).setKeyboardOpacity(60);
        start();
        assertTrue(input.getBackground() instanceof BitmapDrawable);
        assertEquals(153, input.getBackground().getAlpha());

        // Uses ThemesIphoneThemeTest's helpers to make this keyboard enabled and current, then
        // taps the dark theme row (id 2), which must replace the picture.
        ThemesIphoneThemeTest.keyboard(true, ThemesIphoneThemeTest.IME);
        ThemesIphoneThemeTest.row(ThemesIphoneThemeTest.open(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stops the keyboard observer the themes screen registered, as ThemesIphoneThemeTest does
        // after each test.
        AppUtils.unregisterKeyboardObserver(app());
        ime.onFinishInputView(true);
        start();
        assertEquals(R.drawable.keyboard_theme_dark, shadowOf(input.getBackground()).getCreatedFromResId());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void shiftTwiceQuicklyLocksCapitalsUntilShiftAgain() {
        start();
        // Two quick shift presses lock capitals; the third press returns to small letters, giving
        // "OK" then "ok".
        key(-1);
        key(-1);
        type("ok");
        key(-1);
        type("ok");
        assertEquals("OKok", text());
    }

    @Test
    public void shortcutOnlyAsAWholeWordBeforeAnySeparator() {
        app().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit()
                .putString("TextReplaceList", "[{\"Short_Word\":\"brb\",\"Full_Word\":\"be right back\"}]").commit();
        start();
        // "xbrb" is not a whole shortcut and stays; "brb" followed by a comma typed from the
        // numbers page (-7, ',', back with -10) is replaced; "brbx" stays.
        type("xbrb");
        key(32);
        type("brb");
        key(-7);
        key(',');
        key(-10);
        type("brbx");
        key(32);
        assertEquals("xbrb be right back,brbx ", text());
    }

    @Test
    public void deleteTakesTheSelectionOrOneCharAndWorksOnAnEmptyEditor() {
        editor.setText("abcd");
        // Selection "bc" (1 to 3) is deleted as one, leaving "ad" with the caret at 1; the next
        // delete takes "a"; with the caret at 0 delete leaves "d" unchanged.
        editor.setSelection(1, 3);
        start();
        key(-5);
        assertEquals("ad", text());
        key(-5);
        assertEquals("d", text());
        editor.setSelection(0);
        key(-5);
        assertEquals("d", text());
    }

    @Test
    public void deleteAndDoneWhileSearchingActOnTheSearchField() {
        start();
        key(-9);
        palette.mSearchInput.performClick();
        // "crz" matches nothing, so the results list is hidden; deleting to "cr" shows it again,
        // and done (-4) leaves the palette up without typing into the editor.
        type("crz");
        View results = palette.findViewById(R.id.emoji_search_results);
        assertEquals(View.GONE, results.getVisibility());
        key(-5);
        assertEquals("cr", palette.mSearchInput.getText().toString());
        assertEquals(View.VISIBLE, results.getVisibility());
        key(-4);
        assertEquals(View.VISIBLE, palette.getVisibility());
        assertEquals("", text());
    }

    @Test
    public void searchMatchesKeywordStartsInAnyCaseAndNothingForBlank() {
        com.ralbevio.usemoji.adsworld.EmojiSearchHelper search =
                com.ralbevio.usemoji.adsworld.EmojiSearchHelper.getInstance(app());
        // Spaces are trimmed and case ignored: " Thumbs " matches thumbs up then thumbs down,
        // while "ire" matches nothing because it starts no keyword.
        assertEquals(java.util.Arrays.asList("\uD83D\uDC4D", "\uD83D\uDC4E"), search.searchEmoji(" Thumbs "));
        assertTrue(search.searchEmoji("ire").isEmpty());
        assertTrue(search.searchEmoji("  ").isEmpty());
    }

    @Test
    public void heartKeyOpensThePaletteOnTheSymbols() {
        start();
        // The key with code -15 opens the palette straight on the symbols category.
        key(-15);
        assertEquals(View.VISIBLE, palette.getVisibility());
        assertEquals(org.talvora.openboard.inputmethod.keyboard.emoji.EmojiCategory.ID_SYMBOLS,
                palette.mEmojiCategory.mCurrentCategoryId);
    }

    @Test
    public void doneSendsTheEditorsActionElseANewLine() {
        start();
        // The default multi-line editor gets a newline from the done key.
        key(-4);
        assertEquals("\n", text());
        int[] action = {0};
        editor.setText("");
        editor.setSingleLine(true);
        editor.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editor.setOnEditorActionListener((v, id, e) -> { action[0] = id; return true; });
        // Restarted so the EditorInfo picks up the single-line send action; done then calls the
        // listener with IME_ACTION_SEND and types nothing.
        start();
        key(-4);
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
        assertEquals("", text());
    }

    @Test
    public void unknownStoredThemeShowsTheLightOne() {
        // "x" is no theme id, so the light background is used.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("pref_keyboard_theme_20140509", "x").commit();
        start();
        assertEquals(R.drawable.keyborad_light, shadowOf(input.getBackground()).getCreatedFromResId());
    }

    @Test
    public void numbersAndSymbolsKeysThenAbcBackToLetters() {
        start();
        // -7 shows numbers, -8 the symbols page, -10 the letters again, so "1" and "a" are typed
        // from different layouts.
        key(-7);
        key('1');
        key(-8);
        key(-10);
        type("a");
        assertEquals("1a", text());
    }
}
