/*
 * Drives the font-styling screen under Robolectric. The tests check that the General page styles
 * typed text in every row, and that the Text Art page wraps typed text in decorations in each of
 * its modes. They also check that a row's buttons copy its text to the clipboard and share it
 * through an ACTION_SEND intent. Before each test, open() clears static state on DatabaseHelper
 * and FontsListFragment, then builds a fresh activity. Both pages fill their lists on worker
 * threads, so every read of a row waits in until(), which advances the main looper and sleeps
 * until a condition holds or 200 rounds pass.
 */
package com.ralbevio.usemoji.fontstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.fontstyle.adapter.FontsListAdapter;
import com.ralbevio.usemoji.fontstyle.fragment.FontsListFragment;
import com.ralbevio.usemoji.fontstyle.util.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The home's font tile: FontsListActivity with its "General" and "Text Art" pages. */
@RunWith(RobolectricTestRunner.class)
public class FontsListActivityTest {

    /**
     * The tests use this both as row 0's preview for the input "Hi 4" and as the text that row 0
     * copies and shares; the comparison is by exact string.
     */
    static final String BOLD_HI = "\uD835\uDC07\uD835\uDC22 \uD835\uDFD2";   // "Hi 4" in Bold, "Stylish Fonts 1"
    /**
     * In mode 0 this appears on both sides of the typed text, in mode 1 only on the left and in
     * mode 2 only on the right, as the mode test checks.
     */
    static final String ART = "\u2022\u266b\u2022\u266c\u2022";              // first text-art decoration

    /**
     * Kept so that a test can drive the lifecycle itself, as the broadcast check does with pause,
     * stop and destroy.
     */
    ActivityController<FontsListActivity> screen;
    FontsListActivity activity;

    @Before
    public void open() {
        // These statics live as long as the test JVM, so they are reset before the activity is
        // built; otherwise values a previous test's screen left in them would reach the new one.
        DatabaseHelper.ISTemp = true;
        DatabaseHelper.cursor = null;
        FontsListFragment.edit_default = null;
        // the home's font tile starts the screen with this plain intent (HomeTileAction)
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), FontsListActivity.class);
        // setup() runs create, start, resume and visible, so the pager and first page exist on
        // return, although their lists may still be empty.
        screen = Robolectric.buildActivity(FontsListActivity.class, tile).setup();
        activity = screen.get();
    }

    /** Runs the main looper until done: both pages build their lists on worker threads. */
    static void until(BooleanSupplier done) throws InterruptedException {
        until(done, () -> "list not ready in time");
    }

    static void until(BooleanSupplier done, Supplier<String> why) throws InterruptedException {
        // Each round advances the paused main looper by 50 ms of simulated time and then sleeps 20
        // ms of real time, because idling the looper does not run the worker threads; 200 rounds
        // give them about 4 seconds of real time.
        for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last idle after the loop runs anything the final worker posted, so a list finished
        // during the last sleep still counts; the supplier text explains a failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(why.get(), done.getAsBoolean());
    }

    static View row(RecyclerView list, int position) {
        // This returns null for positions not laid out, so callers scroll first (as with position
        // 55) and wait inside until() for a non-null row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    String clip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The chain throws if the clipboard holds no clip, so callers use this only after a copy
        // click.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    void assertShared(String expected) {
        // getNextStartedActivity removes the intent it returns, so each share is checked once; a
        // null here makes the getAction call throw.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(expected, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    RecyclerView fonts() throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.fonts_listRecyclerView);
        // Waiting for row 0 rather than for the adapter alone makes sure layout has run and rows
        // can be read.
        until(() -> list.getAdapter() != null && row(list, 0) != null);
        return list;
    }

    /** first: what row 0 must show; null takes the first list, whichever placeholder it wraps. */
    RecyclerView arts(String first) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_art);
        // With first set, the wait also needs 63 items and the exact row-0 text. It therefore
        // passes over the placeholder list and any list built for an older field value or mode
        // until the current one is bound. The message supplier prints the adapter, its count and
        // row 0's text for a timeout.
        until(() -> list.getAdapter() != null && row(list, 0) != null && (first == null
                || list.getAdapter().getItemCount() == 63 && first.equals(text(row(list, 0), R.id.text).getText().toString())),
                () -> "arts: " + list.getAdapter() + " " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount())
                        + " " + (row(list, 0) == null ? null : text(row(list, 0), R.id.text).getText()));
        return list;
    }

    @Test
    public void generalPageStylesTypedTextInEachRowThenCopiesAndShares() throws Exception {
        RecyclerView list = fonts();
        // 56 rows, the same count the fragment's fontNames reports further down.
        assertEquals(56, list.getAdapter().getItemCount());
        // typed while the last rows show (their watchers), then scrolled back (the bind)
        list.scrollToPosition(55);
        until(() -> row(list, 55) != null);
        ((EditText) activity.findViewById(R.id.edit_default)).setText("Hi 4");
        // Row 55 is still on screen, so its text changes through the watcher it registered on the
        // field rather than through a new bind.
        until(() -> "H\u20e3i\u20e3 4\u20e3".equals(text(row(list, 55), R.id.fontPreview).getText().toString()));
        list.scrollToPosition(0);
        // Row 0 was rebound after scrolling back, so this text comes from binding with the field's
        // current value.
        until(() -> row(list, 0) != null && BOLD_HI.equals(text(row(list, 0), R.id.fontPreview).getText().toString()));
        assertEquals("Stylish Fonts 1", text(row(list, 0), R.id.fontName).getText().toString());
        // Row 1 must match FontConverter's output for style index 1, just as row 0 matches the
        // style shown by BOLD_HI.
        assertEquals(FontConverter.replaceFonts(1, "Hi 4"), text(row(list, 1), R.id.fontPreview).getText().toString());

        row(list, 0).findViewById(R.id.imgcopy).performClick();
        assertEquals(BOLD_HI, clip());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.img_send).performClick();
        assertShared(BOLD_HI);
        // the asset database the page opens holds the 56 styles of the table
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof FontsListFragment) {
                // Checked on each FontsListFragment the manager holds; the first entry of
                // fontNames must equal the 56 rows listed.
                assertEquals(56, ((FontsListFragment) page).fontNames.get(0));
            }
        }
        activity.findViewById(R.id.img_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldShowsAndCopiesTheStyledSimpleText() throws Exception {
        RecyclerView list = fonts();
        String simple = FontConverter.replaceFonts(0, "Simple Text");
        // With the field empty, the styled sample sits in the hint and the text stays empty.
        assertEquals(simple, text(row(list, 0), R.id.fontPreview).getHint().toString());
        assertEquals(FontConverter.replaceFonts(1, "Simple Text"), text(row(list, 1), R.id.fontPreview).getHint().toString());
        row(list, 0).findViewById(R.id.imgcopy).performClick();
        // An empty field copies the styled sample rather than an empty string.
        assertEquals(simple, clip());

        // typed, then emptied again: the rows go back to the sample, and so does copy
        EditText field = activity.findViewById(R.id.edit_default);
        // The count is taken before two type-and-clear rounds. If binding a row added a watcher
        // without dropping the old one, the count after the loop would be larger.
        int watchers = shadowOf(field).getWatchers().size();
        for (int round = 0; round < 2; round++) {
            field.setText("Hi 4");
            until(() -> BOLD_HI.equals(text(row(list, 0), R.id.fontPreview).getText().toString()));
            field.setText("");
            // Length 0 means the preview has fallen back to its hint; row 0 is null-checked
            // because it may be rebinding.
            until(() -> row(list, 0) != null && text(row(list, 0), R.id.fontPreview).getText().length() == 0);
        }
        assertEquals("rows bound again keep one watcher each", watchers, shadowOf(field).getWatchers().size());
        assertEquals(simple, text(row(list, 0), R.id.fontPreview).getHint().toString());
        row(list, 0).findViewById(R.id.imgcopy).performClick();
        assertEquals(simple, clip());
    }

    @Test
    public void fontsListAdapterMakesItsRowsForTheListAndStylesTheTypedText() throws Exception {
        RecyclerView list = fonts();
        // The test builds the adapter itself, so it sets context and tempString by hand; with
        // tempString empty, row 0 starts with the sample as its hint.
        FontsListAdapter adapter = new FontsListAdapter();
        adapter.context = activity;
        adapter.tempString = "";
        list.setAdapter(adapter);
        // The wait needs the hint as well as the row, so the assertion below reads a bound row of
        // the new adapter.
        until(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.fontPreview) != null
                && text(row(list, 0), R.id.fontPreview).getHint() != null);
        assertEquals(FontConverter.replaceFonts(0, "Simple Text"), text(row(list, 0), R.id.fontPreview).getHint().toString());
        ((EditText) activity.findViewById(R.id.edit_default)).setText("Hi 4");
        until(() -> BOLD_HI.equals(text(row(list, 0), R.id.fontPreview).getText().toString()));
        row(list, 0).findViewById(R.id.imgcopy).performClick();
        assertEquals(BOLD_HI, clip());
    }

    @Test
    public void textArtPageWrapsTypedTextInEachDecorationThenCopiesAndShares() throws Exception {
        // Tapping the Text Art tab must move the pager to page 1.
        activity.findViewById(R.id.txttextart).performClick();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // Waits for the first list, whichever placeholder it shows, before typing.
        arts(null);
        ((EditText) activity.findViewById(R.id.edit_query)).setText("Hi");
        // Waits until the list rebuilt for "Hi" in mode 0 is bound.
        RecyclerView list = arts(ART + "Hi" + ART);

        assertEquals("\u2605\u5f61Hi\u5f61\u2605", text(row(list, 2), R.id.text).getText().toString());
        row(list, 0).findViewById(R.id.copy).performClick();
        assertEquals(ART + "Hi" + ART, clip());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.dropdown).performClick();
        assertShared(ART + "Hi" + ART);

        // the list redraws on the "adapter" broadcast while its page lives, and not after
        int[] redrawn = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // sendBroadcastSync delivers on the calling thread, so the count can be read straight
        // after.
        broadcasts.sendBroadcastSync(new Intent("adapter"));
        assertEquals(1, redrawn[0]);
        // After destroy, a second broadcast must leave the count at 1, meaning the page's receiver
        // is no longer registered.
        screen.pause().stop().destroy();
        broadcasts.sendBroadcastSync(new Intent("adapter"));
        assertEquals(1, redrawn[0]);
    }

    @Test
    public void textArtModesPutTheDecorationLeftOrRightAndAnEmptyFieldShowsThePlaceholder() throws Exception {
        arts(null);
        EditText field = activity.findViewById(R.id.edit_query);
        Spinner modes = activity.findViewById(R.id.spinner1);
        field.setText("Hi");
        arts(ART + "Hi" + ART);
        // Spinner positions 1 and 2 switch to left-only and right-only decoration; arts() waits
        // for each rebuilt list.
        modes.setSelection(1);
        arts(ART + "Hi");
        modes.setSelection(2);
        arts("Hi" + ART);
        field.setText("");
        // An empty field replaces the text with "type something", still decorated as mode 2 puts
        // it on the right.
        arts("type something" + ART);
    }
}
