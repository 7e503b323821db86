/*
 * Drives the text-replacement list screen and its add/edit screen under Robolectric; the two share
 * only the stored list. Each test seeds the list with store, opens the screen with open, and reads
 * the list back two ways: stored decodes what is saved, and shown reads the rows the RecyclerView
 * has bound. A click on the add button or on a row starts the editor, which editor builds from the
 * started intent, and type fills it in and saves. The list screen is paused while the editor is up
 * and resumed afterwards, as on a device, so refreshed rows are checked after a resume.
 */
package com.ralbevio.usemoji.TextReplace;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.model.TextReplace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextReplaceActivityTest {

    static void store(TextReplace... pairs) {
        // Writes the pairs as one Gson JSON array under the key the app reads from the "USER
        // PREFS" file. commit, unlike apply, finishes the write before it returns, so the screen
        // opened next sees the data.
        ApplicationClass.application.getSharedPreferences("USER PREFS", 0).edit().putString("TextReplaceList", new Gson().toJson(asList(pairs))).commit();
    }

    static List<String> stored() {
        List<String> pairs = new ArrayList<>();
        // Reads back through the app's own AddPrefs, so the check also covers its decoding. Each
        // pair is flattened to "short=full", for example "GM=Good Morning", so whole lists compare
        // with one assertEquals.
        for (TextReplace t : new AddPrefs(ApplicationClass.application).getTextReplaceList()) {
            pairs.add(t.getShort_Word() + "=" + t.getFull_Word());
        }
        return pairs;
    }

    static ActivityController<TextReplaceActivity> open() {
        ActivityController<TextReplaceActivity> screen = Robolectric.buildActivity(TextReplaceActivity.class).setup();
        // Idles the main looper so anything posted during setup has run before the caller inspects
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static List<String> shown(TextReplaceActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_textlist);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns only rows that are laid out, so this relies
            // on every item having a bound row in the test window.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.txt_shortname) + "=" + text(row, R.id.txt_fullname));
        }
        return rows;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(TextReplaceActivity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_textlist)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the last click started, opened from the intent it was given. */
    static AddTextActivity editor(TextReplaceActivity screen) {
        // getNextStartedActivity removes the intent it returns. Asserting the class first makes
        // sure the click opened the editor, and the editor is then built from that exact intent,
        // extras included.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddTextActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddTextActivity.class, next).setup().get();
    }

    static void type(AddTextActivity editor, String shortcut, String phrase) {
        ((EditText) editor.findViewById(R.id.edit_shortcut)).setText(shortcut);
        ((EditText) editor.findViewById(R.id.edit_phrase)).setText(phrase);
        editor.findViewById(R.id.txt_save).performClick();
    }

    @Test
    public void addedShortcutIsListedOnReturnAndAfterARestart() {
        store(new TextReplace("GM", "Good Morning"));
        ActivityController<TextReplaceActivity> screen = open();
        assertEquals(asList("GM=Good Morning"), shown(screen.get()));

        screen.get().findViewById(R.id.img_add).performClick();
        AddTextActivity editor = editor(screen.get());
        // Pausing the list screen before the save matches a device, where the editor covers it;
        // resume then runs the list's return path.
        screen.pause();
        type(editor, "BRB", "Be right back");
        assertEquals("Successfully Added", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        screen.resume();

        List<String> both = asList("GM=Good Morning", "BRB=Be right back");
        assertEquals(both, shown(screen.get()));
        assertEquals(View.GONE, screen.get().findViewById(R.id.ll_nodata).getVisibility());
        // Destroying the screen and opening a fresh one shows the new pair came from storage, not
        // from the old activity's memory.
        screen.pause().stop().destroy();
        assertEquals(both, shown(open().get()));
    }

    @Test
    public void rowTapOpensTheEntryAndUpdateReplacesIt() {
        store(new TextReplace("GM", "Good Morning"), new TextReplace("BRB", "Be right back"));
        ActivityController<TextReplaceActivity> screen = open();

        // Position 1 is the second seeded pair, so the editor must open filled with it and
        // labelled Update. Saving as BBS replaces that entry in place, so GM stays first and the
        // list does not grow.
        row(screen.get(), 1).performClick();
        AddTextActivity editor = editor(screen.get());
        screen.pause();
        assertEquals("BRB", text(editor.getWindow().getDecorView(), R.id.edit_shortcut));
        assertEquals("Be right back", text(editor.getWindow().getDecorView(), R.id.edit_phrase));
        assertEquals("Update", text(editor.getWindow().getDecorView(), R.id.txt_save));
        type(editor, "BBS", "Be back soon");
        assertTrue(editor.isFinishing());
        screen.resume();

        List<String> updated = asList("GM=Good Morning", "BBS=Be back soon");
        assertEquals(updated, stored());
        assertEquals(updated, shown(screen.get()));
    }

    @Test
    public void emptyShortcutOrPhraseIsRefusedAndNothingIsSaved() {
        store(new TextReplace("GM", "Good Morning"));
        TextReplaceActivity screen = open().get();
        screen.findViewById(R.id.img_add).performClick();
        AddTextActivity editor = editor(screen);

        // With both fields empty the phrase message shows, so the expected toasts imply the phrase
        // is checked before the shortcut.
        type(editor, "", "");
        assertEquals("Please enter phrase word", ShadowToast.getTextOfLatestToast());
        type(editor, "", "Be right back");
        assertEquals("Please enter shortcut word", ShadowToast.getTextOfLatestToast());
        type(editor, "BRB", "");
        assertEquals("Please enter phrase word", ShadowToast.getTextOfLatestToast());

        // After all three refusals the editor is still open and storage still holds only the
        // seeded pair.
        assertFalse(editor.isFinishing());
        assertEquals(asList("GM=Good Morning"), stored());
    }

    @Test
    public void deletingTheLastEntryShowsTheEmptyViewAlsoAfterARestart() {
        store(new TextReplace("GM", "Good Morning"), new TextReplace("BRB", "Be right back"));
        ActivityController<TextReplaceActivity> screen = open();

        // Row 0 is deleted twice: after the first delete the former row 1 moves up to position 0,
        // so the second click removes the last pair.
        row(screen.get(), 0).findViewById(R.id.img_delete).performClick();
        assertEquals(asList("BRB=Be right back"), stored());
        assertEquals(asList("BRB=Be right back"), shown(screen.get()));
        assertEquals(View.GONE, screen.get().findViewById(R.id.ll_nodata).getVisibility());
        row(screen.get(), 0).findViewById(R.id.img_delete).performClick();

        assertEquals(asList(), stored());
        assertEquals(asList(), shown(screen.get()));
        // The empty view is shown only when no pairs are left, and a fresh screen shows it again
        // because storage is empty too.
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.ll_nodata).getVisibility());
        screen.pause().stop().destroy();
        TextReplaceActivity again = open().get();
        assertEquals(asList(), shown(again));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_nodata).getVisibility());
    }

    @Test
    public void firstTimeGuideShowsOnceAndIsStoredAsSeen() {
        // No list is seeded, and the guide flag is read with a default of true, so a missing key
        // means not yet seen. The first open must both show the popup and store false.
        open();
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        assertFalse(ApplicationClass.application.getSharedPreferences("USER PREFS", 0).getBoolean("FirstTimeGuide", true));
        guide.getContentView().performClick();
        assertFalse(guide.isShowing());

        open();
        // The second open shows no new popup, since the latest popup is still the first one, the
        // same object.
        assertSame(guide, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
