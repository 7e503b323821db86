/*
 * Robolectric tests drive the wallpaper list screen and the full-screen preview against a small
 * HTTP server on the loopback address. Before each test the static wallpaper list and
 * FileProvider's root cache are emptied and the server is started; after it the server is stopped.
 * The server answers any path starting with "/wall" with the fixed bytes and every other path with
 * 404. The list and preview screens are opened through these helpers, and background work is
 * awaited by polling the main looper. The saved file's path is rebuilt from the preview, and being
 * offline is simulated through the connectivity shadow.
 */
package com.ralbevio.usemoji.wallpaper.iphone_activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {
    /**
     * The bytes are not a real image; comparing the saved file with them shows the download copies
     * the body unchanged.
     */
    private static final byte[] IMAGE = "not really a jpeg, but bytes to save".getBytes();
    private HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws IOException {
        // The list is static and read by the preview through its "pos" extra, so entries left by
        // an earlier test would shift every position.
        WallpaperListActivity.arrayList.clear();
        // FileProvider keeps each authority's roots in a static cache; each test has new folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Port 0 lets the system pick a free port; list() reads the chosen one back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // For example "/wall1.jpg" gets 200 with the bytes, while "/gone.jpg" gets 404 with
            // length -1, which sends no body.
            boolean found = exchange.getRequestURI().getPath().startsWith("/wall");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? IMAGE.length : -1);
            if (found) {
                exchange.getResponseBody().write(IMAGE);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String list(String... paths) {
        StringBuilder json = new StringBuilder();
        for (String path : paths) {
            json.append(json.length() > 0 ? "," : "").append("{\"imageurl\":\"http://127.0.0.1:")
                    .append(server.getAddress().getPort()).append(path).append("\"}");
        }
        return "{\"wallpapers\":[" + json + "]}";
    }

    /**
     * Runs the main looper each round so results posted from background threads reach the screen,
     * sleeps 50 ms between checks, and fails with the given label after 15 seconds.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private WallpaperListActivity openList() {
        return Robolectric.buildActivity(WallpaperListActivity.class, new Intent(app, WallpaperListActivity.class)).setup().get();
    }

    private iPhoneImagePreviewActivity openPreview(int pos, String... paths) {
        // The parsed entries must be in the static list before the preview is built, since the
        // preview pages over that list.
        WallpaperListActivity.arrayList.addAll(WallpaperListListener.parse(list(paths)));
        Intent intent = new Intent(app, iPhoneImagePreviewActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(iPhoneImagePreviewActivity.class, intent).setup().get();
    }

    /**
     * The expected save location: the files folder, a fixed subfolder, and the wallpaper name with
     * ".jpg" appended.
     */
    private static File saved(iPhoneImagePreviewActivity preview, String name) {
        return new File(preview.getExternalFilesDir("") + "/com.ralbevio.usemoji/iPhone 12 Wallpaper/" + name + ".jpg");
    }

    private static void offline() {
        // A null active network is what the screens read as offline; it stays so for the rest of
        // the test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Checks that the started intent is a chooser and returns the intent wrapped inside it, after
     * checking its action.
     */
    private static Intent chosen(Intent chooser, String action) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    @Test
    public void listRequestFailureHidesLoaderAndShowsNoInternetAsDoesBeingOffline() throws Exception {
        WallpaperListActivity list = openList();
        // Online, the screen's own request ends on the error path, which hides the loader and
        // leaves the adapter empty.
        waitFor("the error path", () -> list.llNointernet.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.proload.getVisibility());
        assertEquals(0, list.recycler_wallpaper.getAdapter().getItemCount());

        offline();
        // Offline, the no-internet view is shown at once without any wait, and no adapter is ever
        // set.
        WallpaperListActivity offlineList = openList();
        assertEquals(View.VISIBLE, offlineList.llNointernet.getVisibility());
        assertEquals(View.GONE, offlineList.proload.getVisibility());
        assertNull(offlineList.recycler_wallpaper.getAdapter());
    }

    @Test
    public void servedListFillsTheGridAndATileOpensThePreviewAtItsPosition() throws Exception {
        WallpaperListActivity list = openList();
        waitFor("the grid", () -> list.recycler_wallpaper.getAdapter() != null);
        // The served JSON is handed straight to the listener, so the grid's content does not rest
        // on the screen's own request.
        new WallpaperListListener(list).onResponse(list("/wall1.jpg", "/wall2.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.GONE, list.proload.getVisibility());
        assertEquals(2, list.recycler_wallpaper.getChildCount());
        // The name comes from the URL with its folder and extension dropped: "/wall2.png" gives
        // "wall2".
        assertEquals("wall2", WallpaperListActivity.arrayList.get(1).imagename);
        RecyclerView.ViewHolder tile = list.recycler_wallpaper.findViewHolderForAdapterPosition(1);
        tile.itemView.findViewById(R.id.cardThumb).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(iPhoneImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pos", -1));
    }

    @Test
    public void previewDownloadsThenSaysAlreadyDownloadedSharesAndSets() throws Exception {
        iPhoneImagePreviewActivity preview = openPreview(1, "/wall1.jpg", "/wall2.jpg");
        assertEquals(1, preview.viewPager.getCurrentItem());

        // The download runs off the main thread; the test waits for the success toast before
        // checking the file.
        preview.findViewById(R.id.imgdownload).performClick();
        waitFor("the download", () -> app.getString(R.string.wallpaper_downloaded).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(IMAGE, Files.readAllBytes(saved(preview, "wall2").toPath()));
        // Only the page on screen (position 1) is saved.
        assertFalse(saved(preview, "wall1").exists());
        assertFalse(preview.alertDialog.isShowing());

        // With the file on disk a second tap only toasts and fetches nothing.
        preview.findViewById(R.id.imgdownload).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.imgshare).performClick();
        Intent share = chosen(shadowOf(preview).getNextStartedActivity(), Intent.ACTION_SEND);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ralbevio.usemoji.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/iPhone 12 Wallpaper/wall2.jpg"));

        preview.findViewById(R.id.imgset).performClick();
        Intent set = chosen(shadowOf(preview).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA);
        // Setting as wallpaper reuses the share's content URI and grants read access to the
        // receiving app.
        assertEquals(stream, set.getData());
        assertTrue((set.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareOfAMissingFileDownloadsFirstAFailedFetchSavesNothingOfflineOnlyToasts() throws Exception {
        iPhoneImagePreviewActivity preview = openPreview(0, "/wall1.jpg", "/gone.jpg");
        // No file exists yet, so sharing downloads first and starts the chooser only afterwards;
        // peek leaves the intent queued for the next line.
        preview.findViewById(R.id.imgshare).performClick();
        waitFor("the share after the download", () -> shadowOf(preview).peekNextStartedActivity() != null);
        chosen(shadowOf(preview).getNextStartedActivity(), Intent.ACTION_SEND);
        assertTrue(saved(preview, "wall1").exists());

        // Page 1 is "/gone.jpg", which the server answers with 404.
        preview.viewPager.setCurrentItem(1);
        preview.findViewById(R.id.imgset).performClick();
        waitFor("the failed fetch", () -> app.getString(R.string.wallpaper_download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved(preview, "gone").exists());
        // The folder holds only the earlier file, so the failed fetch leaves no partial file
        // behind.
        assertArrayEquals(new String[]{"wall1.jpg"}, saved(preview, "gone").getParentFile().list());
        assertNull(shadowOf(preview).getNextStartedActivity());

        offline();
        for (int button : new int[]{R.id.imgdownload, R.id.imgshare, R.id.imgset}) {
            // Cleared each round so a toast from the previous button cannot satisfy the check.
            ShadowToast.reset();
            preview.findViewById(button).performClick();
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(preview).getNextStartedActivity());
    }
}
