/*
 * Exercises the start, storage-permission, no-internet and guide screens, each built from its own
 * intent. The start button goes through AdManager, whose static counters, interstitial and
 * listener are reset before each test. ShownAd counts show() calls and keeps the callback the
 * screen sets, so a test can dismiss the ad or make it fail. The update and remove dialogs depend
 * on "USER PREFS" keys written through prefs() before start(). next() reports the class of the
 * next started component, or the data string when the intent has no component.
 */
package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralbevio.usemoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ads.AdManager;

/** The screens from another version, each started by its intent (issue 6 item 6). */
@RunWith(RobolectricTestRunner.class)
public class OldVersionScreensTest {

    /** An interstitial that counts its shows; the test closes it through the callback the screen set. */
    static class ShownAd extends InterstitialAd {
        /**
         * Counts show() calls; nothing is displayed.
         */
        int shows;
        /**
         * Holds the callback the screen set, so a test can call its dismiss or failure method to
         * let navigation go on.
         */
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback c) {
            callback = c;
        }

        @Override
        public void show(Activity activity) {
            shows++;
        }
    }

    @Before
    public void resetAdState() {
        // AdManager's fields are static and would otherwise carry clicks and ads from one test
        // into the next.
        AdManager.clickCount = 0;
        AdManager.showQueueCount = 0;
        AdManager.interstitialAd = null;
        AdManager.afterAdListener = null;
    }

    static android.content.SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
    }

    static StartActivity start() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)).setup().get();
        // Idling runs work posted during startup, such as showing a dialog, before the test looks
        // for it.
        ShadowLooper.idleMainLooper();
        return a;
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Pops the intent; a store link has no component, so its market URI is returned instead.
        return i == null ? null : i.getComponent() == null ? i.getDataString() : i.getComponent().getClassName();
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the networks and the active network info makes the screen's connectivity
        // check see no connection.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void startOpensHomeOnlineAndNoInternetScreenOffline() {
        StartActivity a = start();
        a.findViewById(R.id.start).performClick();
        // With Robolectric's default network, the start button opens BusinessActivity.
        assertEquals(BusinessActivity.class.getName(), next(a));

        goOffline();
        a.findViewById(R.id.start).performClick();
        assertEquals(NointernetActivity.class.getName(), next(a));
    }

    @Test
    public void startShowsTheInterstitialOnEveryAdmShowclickthClickAndGoesOnWhenItCloses() {
        // With AdmShowclick 2, an ad is shown on clicks 1 and 3 and skipped on click 2, as traced
        // below.
        prefs().putInt("AdmShowclick", 2).commit();
        StartActivity a = start();
        ShownAd ad = new ShownAd();
        AdManager.interstitialAd = ad;

        a.findViewById(R.id.start).performClick();
        assertEquals(1, ad.shows);
        // Nothing starts while the ad is up; navigation waits for its callback.
        assertNull(next(a));
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(BusinessActivity.class.getName(), next(a));
        // Dismissal clears AdManager.interstitialAd, so the test sets a new ad before the next
        // click.
        assertNull(AdManager.interstitialAd);

        ShownAd second = new ShownAd();
        AdManager.interstitialAd = second;
        a.findViewById(R.id.start).performClick();
        // Click 2 is not an ad turn, so it goes straight on without showing the ad.
        assertEquals(0, second.shows);
        assertEquals(BusinessActivity.class.getName(), next(a));
        a.findViewById(R.id.start).performClick();
        assertEquals(1, second.shows);
        // Failing to show goes on to the home screen just as dismissal does.
        second.callback.onAdFailedToShowFullScreenContent(null);
        assertEquals(BusinessActivity.class.getName(), next(a));
    }

    @Test
    public void backOpensTheExitSheetAndExitLeaves() {
        StartActivity a = start();
        // Back opens the exit sheet instead of finishing at once.
        a.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_exit).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void removeDialogOpensTheStorePageOfTheStoredPackage() {
        // Both keys are needed: the flag shows the dialog and the package name becomes the id in
        // the store URI.
        prefs().putBoolean("getremovepckg", true)
                .putString("packgname", "com.example.old").commit();
        StartActivity a = start();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.submit).performClick();
        assertFalse(d.isShowing());
        assertEquals("market://details?id=com.example.old", next(a));
    }

    @Test
    public void updateDialogOpensThisAppsStorePage() {
        prefs().putBoolean("updatebul", true).commit();
        StartActivity a = start();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.submit).performClick();
        // The update dialog opens a store URI built from this app's own package.
        assertEquals("market://details?id=com.ralbevio.usemoji", next(a));
    }

    @Test
    public void dialogsFollowTheirPrefsAndLaterCloses() {
        start();
        // With no flags stored, startup shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        prefs().putBoolean("updatebul", true).putInt("Updateversionnum", 1).commit();
        start();
        // With Updateversionnum set to 1, the update flag shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        prefs().putBoolean("getremovepckg", true).commit();
        StartActivity a = start();
        Dialog d = ShadowDialog.getLatestDialog();
        // "later" closes the remove dialog without starting anything.
        d.findViewById(R.id.later).performClick();
        assertFalse(d.isShowing());
        assertNull(next(a));
    }

    @Test
    public void permissionScreenGoesOnWhenStorageIsGranted() {
        // The permission is granted before the activity is built, so the screen moves on to
        // StartActivity and finishes during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FPermissionActivity a = Robolectric.buildActivity(FPermissionActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void permissionScreenAsksAndStaysWhenRefused() {
        FPermissionActivity a = Robolectric.buildActivity(FPermissionActivity.class).setup().get();
        assertNull(next(a));
        assertEquals("Allow usemoji to use storage, so it can save ringtones and wallpapers on this device.",
                ((TextView) a.findViewById(R.id.txt_dec)).getText().toString());

        a.findViewById(R.id.btn_allow).performClick();
        // Pops whatever the allow click started, so the later null check sees only what the
        // results below start.
        next(a);
        // Request code 1 is the code passed back in the results below.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        a.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // Neither a denial nor an empty result, such as a cancelled request returns, may move on
        // or finish.
        a.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(next(a));
        assertFalse(a.isFinishing());

        a.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(StartActivity.class.getName(), next(a));
    }

    @Test
    public void noInternetScreenShowsItsMessage() {
        NointernetActivity a = Robolectric.buildActivity(NointernetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NointernetActivity.class)).setup().get();
        // The message is read as the second child of the layout's root view, so this depends on
        // the order of views in that layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.no_internet_connection), ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void xiaomiGuideShowsTheAutostartTextAndClosesOnTap() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), XiomiGuideActivity.class)
                .putExtra("autostart", "Turn on Autostart for usemoji");
        XiomiGuideActivity a = Robolectric.buildActivity(XiomiGuideActivity.class, i).setup().get();
        // The "autostart" extra replaces the guide text, and a tap on translayRel finishes the
        // screen.
        assertEquals("Turn on Autostart for usemoji", ((TextView) a.findViewById(R.id.text_trans)).getText().toString());
        a.findViewById(R.id.translayRel).performClick();
        assertTrue(a.isFinishing());

        // Without the extra, the guide falls back to its string resource.
        XiomiGuideActivity plain = Robolectric.buildActivity(XiomiGuideActivity.class).setup().get();
        assertEquals(plain.getString(R.string.xiaomi_autostart_guide),
                ((TextView) plain.findViewById(R.id.text_trans)).getText().toString());
    }
}
