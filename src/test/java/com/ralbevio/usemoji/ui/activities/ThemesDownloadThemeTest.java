/*
 * Tests the downloadable themes screen against a local HTTP server. Each test clears the
 * SessionManager singleton by reflection and sets a system property to this server's list URL.
 * await alternates real sleeps with main-looper idles until a condition holds, because downloads
 * complete away from the main looper. The failOnce and missing sets let a test make chosen paths
 * fail. The later tests type on the screen's preview keyboard by sending touch events at key
 * centres and check what appears in its text field.
 */
package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.views.keyboard.LatinKeyboardView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import session.SessionManager;

/**
 * The downloadable themes screen (started by intent only), served by a theme server the test runs
 * on 127.0.0.1 from stubs/theme-server/files.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesDownloadThemeTest {

    HttpServer server;
    /** Paths answered with 500 once (the list) or always 404 (a picture). */
    final Set<String> failOnce = ConcurrentHashMap.newKeySet(), missing = ConcurrentHashMap.newKeySet();

    @Before
    public void serveThemes() throws Exception {
        // Sets the private static instance to null, so getInstance builds a fresh manager rather
        // than reusing one from an earlier test.
        Field session = SessionManager.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        File files = new File("stubs/theme-server/files");
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Built from the port actually bound, and used both in the property and when rewriting
        // JSON bodies.
        String host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(files, path);
            // The body is null when the path is not a regular file under the served directory.
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            // 404 wins for a missing file or a path in missing; otherwise remove takes the path
            // out of failOnce, so it gets 500 once and 200 after. For example, a list path in
            // failOnce gets 500 on the first fetch and 200 on the retry.
            int code = body == null || missing.contains(path) ? 404 : failOnce.remove(path) ? 500 : 200;
            if (code == 200 && path.endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("127.0.0.1:8765", host).getBytes(StandardCharsets.UTF_8);
            }
            // A length of -1 sends no body, which is what every non-200 answer needs.
            exchange.sendResponseHeaders(code, code == 200 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (code == 200) out.write(body);
            }
        });
        server.start();
        // The property is cleared again after each test so it cannot leak into other tests.
        System.setProperty("usemoji.themes.url", "http://" + host + "/keyboard_themes/keyboard_themes.json");
    }

    @After
    public void stopServer() {
        System.clearProperty("usemoji.themes.url");
        server.stop(0);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The ten-second limit is on wall-clock time, because the waiting is real.
        long end = System.currentTimeMillis() + 10000;
        // Idles once first, so a condition that already holds returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep lets background threads make progress, and the idle then delivers the
            // results they posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ThemeActivity open() {
        return Robolectric.buildActivity(ThemeActivity.class,
                new Intent(ApplicationClass.application, ThemeActivity.class)).setup().get();
    }

    static ThemeActivity openListed() throws InterruptedException {
        ThemeActivity activity = open();
        await(() -> activity.categoryList.getVisibility() == View.VISIBLE);
        return activity;
    }

    static View theme(ThemeActivity activity, String category, int position) {
        RecyclerView row = activity.categoryLists.get(category);
        // findViewHolderForAdapterPosition is null for positions that are not laid out, so callers
        // only use positions shown in the row.
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listsTheServedCategoriesEachWithItsRowOfThemes() throws Exception {
        ThemeActivity activity = openListed();
        RecyclerView list = activity.categoryList;
        // The served list yields three categories, each with its own row of themes.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Colors", text(first.findViewById(R.id.txtCategoryName)));
        assertEquals(3, activity.categoryLists.get("Colors").getAdapter().getItemCount());
        assertEquals(2, activity.categoryLists.get("Dark").getAdapter().getItemCount());
        assertEquals(View.VISIBLE, theme(activity, "Colors", 0).getVisibility());

        // Tapping a category's name folds its row in.
        first.findViewById(R.id.txtCategoryName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fetches the holder again after idling, because the rebind may give position 0 another
        // holder.
        first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.layCategoryThemes).getVisibility());
    }

    @Test
    public void aFailedListShowsTheErrorViewAndATapRetries() throws Exception {
        // Only the first list request fails, so the retry from the error view gets the list.
        failOnce.add("/keyboard_themes/keyboard_themes.json");
        ThemeActivity activity = open();
        await(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.categoryList.getVisibility());

        activity.errorLayout.performClick();
        await(() -> activity.categoryList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals(3, activity.categoryList.getAdapter().getItemCount());
    }

    @Test
    public void tappingAThemeDownloadsItAndApplyStoresBackgroundAndOpacity() throws Exception {
        ThemeActivity activity = openListed();
        theme(activity, "Colors", 0).performClick();
        await(() -> activity.themeSheet != null && activity.themeSheet.isShowing());
        // The file is named category_name.png in themesPath, so category Colors and theme ocean
        // give Colors_ocean.png.
        String picture = ApplicationClass.themesPath + File.separator + "Colors_ocean.png";
        assertTrue(new File(picture).isFile());

        SeekBar bar = activity.themeSheet.findViewById(R.id.opacitySeekbar);
        assertEquals(50, bar.getProgress());
        // Progress 30 on the inverted bar means an opacity of 100 minus 30, which is 70.
        bar.setProgress(30);
        // the bar is inverted: the label shows the opacity it sets
        assertEquals("70", text(activity.themeSheet.findViewById(R.id.txtOpacity)));
        activity.themeSheet.findViewById(R.id.txtApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SessionManager session = SessionManager.getInstance(activity);
        assertEquals(picture, session.getKeyboardBackground());
        assertEquals(70, session.getKeyboardOpacity());
        assertEquals("Theme applied", ShadowToast.getTextOfLatestToast());
        // Only the theme just applied carries the mark.
        assertTrue(marked(activity, "Colors", 0));
        assertFalse(marked(activity, "Colors", 1));
        // The test keyboard then shows the picture at the stored opacity (70 % of 255).
        openKeyboard(activity);
        // 70 % of 255 is 178.5, and the stored alpha is 178.
        assertEquals(178, activity.keyboardView.getBackground().getAlpha());
    }

    static boolean marked(ThemeActivity activity, String category, int position) {
        return theme(activity, category, position).findViewById(R.id.imgThemeSelected).getVisibility() == View.VISIBLE;
    }

    static void apply(ThemeActivity activity, String category, int position) throws InterruptedException {
        theme(activity, category, position).performClick();
        await(() -> activity.themeSheet != null && activity.themeSheet.isShowing());
        activity.themeSheet.findViewById(R.id.txtApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAppliedThemeIsTheOnlyOneMarkedWhenTheScreenOpensAgain() throws Exception {
        // The second screen is new, so its mark can only come from what the session stored.
        apply(openListed(), "Colors", 0);
        ThemeActivity again = openListed();
        assertTrue(marked(again, "Colors", 0));

        apply(again, "Dark", 1);
        assertTrue(marked(again, "Dark", 1));
        // Applying another theme clears the earlier mark in the same screen.
        assertFalse(marked(again, "Colors", 0));
    }

    @Test
    public void aDownloadedThemeIsReusedAndAFailedDownloadOnlyDismisses() throws Exception {
        ThemeActivity activity = openListed();
        theme(activity, "Colors", 1).performClick();
        await(() -> activity.themeSheet != null && activity.themeSheet.isShowing());
        activity.themeSheet.dismiss();
        // The second tap takes the file already downloaded: the server no longer has it.
        missing.add("/previews/forest.png");
        theme(activity, "Colors", 1).performClick();
        // No await is needed because the stored file is used at once, so the sheet shows even
        // though the server now answers 404.
        assertTrue(activity.themeSheet.isShowing());
        activity.themeSheet.dismiss();

        missing.add("/previews/night.png");
        theme(activity, "Dark", 0).performClick();
        // A theme not yet stored shows the progress dialog while it downloads.
        assertTrue(activity.progressDialog.isShowing());
        await(() -> !activity.progressDialog.isShowing());
        assertFalse(activity.themeSheet.isShowing());
        assertFalse(new File(ApplicationClass.themesPath, "Dark_night.png").exists());
        // The failed download stores nothing, leaves no file and shows no sheet.
        assertEquals(null, SessionManager.getInstance(activity).getKeyboardBackground());
    }

    static void openKeyboard(ThemeActivity activity) {
        activity.findViewById(R.id.btnKeyboard).performClick();
        assertEquals(View.VISIBLE, activity.keyboardLayout.getVisibility());
    }

    /** Taps the test keyboard's key of each code (a touch down and up at the key's middle). */
    static void key(ThemeActivity activity, int... codes) {
        LatinKeyboardView view = activity.keyboardView;
        for (int code : codes) {
            Keyboard.Key key = null;
            // Keeps the last key whose first code matches; if no key has the code, key stays null
            // and the next line throws.
            for (Keyboard.Key k : view.getKeyboard().getKeys()) if (k.codes[0] == code) key = k;
            // Key positions are measured inside the view's padding, so the padding is added to
            // reach the centre in view coordinates.
            float x = view.getPaddingLeft() + key.x + key.width / 2f, y = view.getPaddingTop() + key.y + key.height / 2f;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Up comes 20 ms after down at the same point, a plain tap rather than a long press or
            // a slide.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void shiftAppliesOnceAndADoubleTapLocksCaps() throws Exception {
        ThemeActivity activity = openListed();
        openKeyboard(activity);
        TextView typed = activity.findViewById(R.id.txtKeyboard);
        // An empty field shows this placeholder.
        assertEquals("Enter text", text(typed));

        key(activity, 'a', 'b');
        // The first letter comes out capital and shift then turns off, so the second letter is
        // lowercase.
        assertEquals("Ab", text(typed));
        assertFalse(activity.keyboardView.currentKeyboard.isShifted());
        // 350 ms of real time between shift taps keeps separate taps from counting as a double
        // tap.
        Thread.sleep(350);
        key(activity, -1);
        assertTrue(activity.keyboardView.currentKeyboard.isShifted());
        key(activity, 'c', 'd');
        assertEquals("AbCd", text(typed));

        Thread.sleep(350);
        // Two quick shift taps lock caps, so E and F are both capitals and shift stays on.
        key(activity, -1, -1, 'e', 'f');
        assertEquals("AbCdEF", text(typed));
        assertTrue(activity.keyboardView.currentKeyboard.isShifted());
        Thread.sleep(350);
        // One shift tap after the wait turns the lock off, so g is lowercase.
        key(activity, -1, 'g');
        assertEquals("AbCdEFg", text(typed));

        // Done closes the keyboard.
        key(activity, -4);
        assertEquals(View.GONE, activity.keyboardLayout.getVisibility());
    }

    @Test
    public void backspaceRemovesAWholeEmojiAndOneLetterAndBackClosesTheKeyboard() throws Exception {
        ThemeActivity activity = openListed();
        openKeyboard(activity);
        TextView typed = activity.findViewById(R.id.txtKeyboard);
        key(activity, 'a', 'b', -9);
        // Code -9 opened the emoji popup whose grid is used here.
        GridView emojis = activity.emojiPopup.getContentView().findViewById(R.id.emojiGrid);
        emojis.performItemClick(null, 0, 0);
        // The chosen emoji is two UTF-16 chars added after "Ab".
        assertEquals("Ab\uD83D\uDE00", text(typed));

        key(activity, -5);
        // One backspace removes both chars of the emoji, not half of it.
        assertEquals("Ab", text(typed));
        emojis.performItemClick(null, 1, 1);
        activity.emojiPopup.getContentView().findViewById(R.id.emojiBackspace).performClick();
        // The popup's own backspace removes the emoji just added.
        assertEquals("Ab", text(typed));
        key(activity, -5, -5);
        // Two more backspaces remove b and A, and the empty field shows the placeholder again.
        assertEquals("Enter text", text(typed));

        // Back closes the keyboard first, and only then the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, activity.keyboardLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
