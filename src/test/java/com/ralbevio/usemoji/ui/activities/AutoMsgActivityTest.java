/*
 * Checks the saved-messages screen. Texts added through the "+" dialog appear in order, and a new
 * activity instance loads them again from storage. Empty text is refused with a toast, and the
 * dialog stays open. open() builds the activity and idles the main looper, shown() reads the
 * message text of every row, and add() drives the dialog and returns it so the caller can check
 * whether it closed.
 */
package com.ralbevio.usemoji.ui.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoMsgActivityTest {

    static ActivityController<AutoMsgActivity> open() {
        ActivityController<AutoMsgActivity> screen = Robolectric.buildActivity(AutoMsgActivity.class).setup();
        // Idling runs work posted during setup before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static List<String> shown(AutoMsgActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_copydata);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Needs every position laid out, because a null holder would throw; the lists in these
            // tests are short enough for that.
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_msg)).getText().toString());
        }
        return rows;
    }

    /** "+" opens the dialog; the text is typed and OK tapped. */
    static Dialog add(AutoMsgActivity screen, String text) {
        screen.findViewById(R.id.img_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserts that the "+" click really showed a dialog before typing into it.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.findViewById(R.id.txt_ok).performClick();
        return dialog;
    }

    @Test
    public void addedTextIsListedAndListedAgainAfterARestart() {
        ActivityController<AutoMsgActivity> screen = open();
        assertEquals(asList(), shown(screen.get()));

        // Accepted text closes the dialog, so isShowing is false.
        assertFalse(add(screen.get(), "On my way").isShowing());
        assertFalse(add(screen.get(), "Call you later").isShowing());

        List<String> both = asList("On my way", "Call you later");
        assertEquals(both, shown(screen.get()));
        screen.pause().stop().destroy();
        // A second instance built after destroy must list both texts in the same order, so they
        // come from storage rather than from the first screen's memory.
        assertEquals(both, shown(open().get()));
    }

    @Test
    public void emptyTextIsRefusedAndTheDialogStaysOpen() {
        AutoMsgActivity screen = open().get();

        // Empty text leaves the dialog open.
        assertTrue(add(screen, "").isShowing());

        assertEquals("Please Enter text.....", ShadowToast.getTextOfLatestToast());
        assertEquals(asList(), shown(screen));
        // The refused text must not reach dbhelper either.
        assertEquals(0, screen.dbhelper.getAlldata().size());
    }
}
