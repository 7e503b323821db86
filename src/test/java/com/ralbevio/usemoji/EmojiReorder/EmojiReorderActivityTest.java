/*
 * Drives EmojiReorderActivity under Robolectric to check that the user's emoji list, saved as Gson
 * JSON under "Emojicourses" in "USER PREFS", stays in step with the grid on screen and survives a
 * restart. store seeds the preference directly, stored reads it back through AddPrefs, and shown
 * reads the grid's labels in adapter order. sheet opens the add dialog, and ok types into it and
 * confirms. Each helper that reads views first runs the main looper, so posted layout and adapter
 * updates have landed.
 */
package com.ralbevio.usemoji.EmojiReorder;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.model.EmojiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmojiReorderActivityTest {
    /**
     * Emoji used as test data; each test refers to them only by these names.
     */
    static final String GRIN = "\ud83d\ude00", BEAM = "\ud83d\ude01", JOY = "\ud83d\ude02";
    static final String ROCKET = "\ud83d\ude80", RAT = "\ud83d\udc00";

    /**
     * Writes with commit rather than apply, so the write is finished before the activity is built
     * and reads it.
     */
    static void store(String... emoji) {
        List<EmojiModel> list = new ArrayList<>();
        for (String e : emoji) {
            list.add(new EmojiModel(e));
        }
        ApplicationClass.application.getSharedPreferences("USER PREFS", 0).edit().putString("Emojicourses", new Gson().toJson(list)).commit();
    }

    /**
     * Reads the saved list back through AddPrefs.getEmojiList and keeps only each item's text, in
     * saved order.
     */
    static List<String> stored() {
        List<String> emoji = new ArrayList<>();
        for (EmojiModel e : new AddPrefs(ApplicationClass.application).getEmojiList()) {
            emoji.add(e.getTextName());
        }
        return emoji;
    }

    /**
     * setup runs the activity through create, start, resume and visible; idling afterwards lets
     * the work posted during those steps finish.
     */
    static ActivityController<EmojiReorderActivity> open() {
        ActivityController<EmojiReorderActivity> screen = Robolectric.buildActivity(EmojiReorderActivity.class).setup();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * throws for a cell that is off screen or past the end.
     */
    static View cell(RecyclerView grid, int position) {
        idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks every adapter position and reads each cell's lblItemName label, giving the grid's
     * order as text.
     */
    static List<String> shown(EmojiReorderActivity screen) {
        idle();
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < screen.recyclerView.getAdapter().getItemCount(); i++) {
            cells.add(((TextView) cell(screen.recyclerView, i).findViewById(R.id.lblItemName)).getText().toString());
        }
        return cells;
    }

    /**
     * Clicks the add image and returns the latest dialog Robolectric recorded, which is the add
     * sheet that the click opens.
     */
    static Dialog sheet(EmojiReorderActivity screen) {
        screen.findViewById(R.id.img_add).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the sheet's text field and presses its OK button; the sheet's own checks then decide
     * whether anything is added.
     */
    static void ok(Dialog sheet, String typed) {
        ((TextView) sheet.findViewById(R.id.edit_text)).setText(typed);
        sheet.findViewById(R.id.txt_ok).performClick();
        idle();
    }

    /**
     * A confirmed emoji goes to the front: GRIN, BEAM becomes ROCKET, GRIN, BEAM. The sheet
     * closes, and the new order is both saved and shown, including by a fresh activity after the
     * first is destroyed.
     */
    @Test
    public void typedEmojiIsAddedFirstAndSaved() {
        store(GRIN, BEAM);
        ActivityController<EmojiReorderActivity> screen = open();
        assertEquals(asList(GRIN, BEAM), shown(screen.get()));

        Dialog sheet = sheet(screen.get());
        ok(sheet, ROCKET);

        assertFalse(sheet.isShowing());
        assertEquals(asList(ROCKET, GRIN, BEAM), stored());
        assertEquals(asList(ROCKET, GRIN, BEAM), shown(screen.get()));
        screen.pause().stop().destroy();
        assertEquals(asList(ROCKET, GRIN, BEAM), shown(open().get()));
    }

    /**
     * Choosing the third category tab fills the sheet's picker. Tapping the picker's first cell
     * copies its emoji into the text field, and OK then adds that emoji at the front of the list.
     */
    @Test
    public void emojiPickedFromACategoryTabIsAdded() {
        store(GRIN);
        EmojiReorderActivity screen = open().get();
        Dialog sheet = sheet(screen);
        RecyclerView picker = sheet.findViewById(R.id.ll_selectemoji);
        sheet.findViewById(R.id.img_category3).performClick();

        // In that tab RAT is expected in the first cell.
        View rat = cell(picker, 0);
        assertEquals(RAT, ((TextView) rat.findViewById(R.id.item_emoji)).getText().toString());
        rat.performClick();
        assertEquals(RAT, ((TextView) sheet.findViewById(R.id.edit_text)).getText().toString());
        sheet.findViewById(R.id.txt_ok).performClick();

        assertEquals(asList(RAT, GRIN), stored());
        assertEquals(asList(RAT, GRIN), shown(screen));
    }

    /**
     * Four refused inputs in a row on the same open sheet: empty text, plain letters, a digit
     * before an emoji, and an emoji already in the list. Each gives its own toast, the sheet stays
     * open, and both list and grid keep only GRIN.
     */
    @Test
    public void emptyNonEmojiAndDuplicateInputAreRefused() {
        store(GRIN);
        EmojiReorderActivity screen = open().get();
        Dialog sheet = sheet(screen);

        ok(sheet, "");
        assertEquals("Please Enter emoji.....", ShadowToast.getTextOfLatestToast());
        ok(sheet, "ab");
        assertEquals("Please Add Only Emoji", ShadowToast.getTextOfLatestToast());
        // A mixed string is refused as a whole; it is not accepted for its emoji part.
        ok(sheet, "1" + GRIN);
        assertEquals("Please Add Only Emoji", ShadowToast.getTextOfLatestToast());
        ok(sheet, GRIN);
        assertEquals("This emoji already added!", ShadowToast.getTextOfLatestToast());

        assertTrue(sheet.isShowing());
        assertEquals(asList(GRIN), stored());
        assertEquals(asList(GRIN), shown(screen));
    }

    /**
     * Removing the last emoji swaps the grid for the empty view llnoemoji. A reopened activity
     * reading the saved empty list shows the same swap, so the empty state is also chosen at
     * start-up and not only after a removal.
     */
    @Test
    public void removingEveryEmojiShowsTheEmptyViewAlsoAfterARestart() {
        store(GRIN, BEAM);
        ActivityController<EmojiReorderActivity> screen = open();

        // After each removal position 0 holds the next emoji, so the same cell position is clicked
        // twice.
        cell(screen.get().recyclerView, 0).findViewById(R.id.img_remove).performClick();
        assertEquals(asList(BEAM), stored());
        assertEquals(asList(BEAM), shown(screen.get()));
        cell(screen.get().recyclerView, 0).findViewById(R.id.img_remove).performClick();

        assertEquals(asList(), stored());
        assertEquals(View.VISIBLE, screen.get().llnoemoji.getVisibility());
        assertEquals(View.GONE, screen.get().recyclerView.getVisibility());
        screen.pause().stop().destroy();
        EmojiReorderActivity again = open().get();
        assertEquals(View.VISIBLE, again.llnoemoji.getVisibility());
        assertEquals(View.GONE, again.recyclerView.getVisibility());
    }

    @Test
    public void draggedEmojiKeepsItsNewPlaceAfterARestart() throws Exception {
        store(GRIN, BEAM, JOY);
        ActivityController<EmojiReorderActivity> screen = open();
        RecyclerView grid = screen.get().recyclerView;
        // The ItemTouchHelper is taken as the grid's first item decoration. Its callback is read
        // by reflection from the private mCallback field, so the drag can be played by calling the
        // callback's steps directly.
        ItemTouchHelper helper = (ItemTouchHelper) grid.getItemDecorationAt(0);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);

        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder last = grid.findViewHolderForAdapterPosition(2);
        // The steps follow a drag from start to end: select for drag, onMove and onMoved from
        // position 0 to 2, then back to idle and clearView. The list may be saved in any of these
        // steps, so all of them are called.
        callback.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(callback.onMove(grid, first, last));
        callback.onMoved(grid, first, 0, last, 2, 0, 0);
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        callback.clearView(grid, first);

        // Moving GRIN from position 0 to 2 shifts BEAM and JOY up by one: GRIN, BEAM, JOY becomes
        // BEAM, JOY, GRIN.
        assertEquals(asList(BEAM, JOY, GRIN), stored());
        assertEquals(asList(BEAM, JOY, GRIN), shown(screen.get()));
        screen.pause().stop().destroy();
        assertEquals(asList(BEAM, JOY, GRIN), shown(open().get()));
    }
}
