/*
 * Tests the after-call activity and the phone-state receiver that opens it. phone() builds
 * PHONE_STATE_CHANGED intents and passes each to a new receiver, so the call's progress lives in
 * PhoneStateReceiver1's static fields. reset clears those fields and the AdscallendUtils banner
 * state before each test, so no earlier call leaks into the next. Activity tests build
 * MainCallActivity directly from an intent that carries the number, the call type and optional
 * start and end times. A local ContentProvider answers contact lookups.
 */
package com.ralbevio.usemoji.callendservice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.ralbevio.usemoji.adsworld.AdscallendUtils;
import com.ralbevio.usemoji.callendservice.Services.PhoneStateReceiver1;
import com.ralbevio.usemoji.callendservice.fragments.ReminderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

/** The after-call screen: opened by the phone-state broadcasts, showing the caller. */
@RunWith(RobolectricTestRunner.class)
public class CallEndScreenTest {
    private Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        PhoneStateReceiver1.outgoingSavedNumber = null;
        PhoneStateReceiver1.isMissCall = PhoneStateReceiver1.isIncomingCall = false;
        PhoneStateReceiver1.isRinging = PhoneStateReceiver1.isShowScreen = false;
        // The banner fields are static as well; clearing them keeps one test's preload from
        // changing the banner in the next test.
        AdscallendUtils.mBannerCDOAd = null;
        AdscallendUtils.adListnerFullScreenBanner = null;
        AdscallendUtils.isBannerCDOAdLoadProcessing = AdscallendUtils.isBannerCDOAdLoadFailed = false;
    }

    private void phone(String state, String number) {
        Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) i.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        assertTrue(shadowOf(app).hasReceiverForIntent(i)); // the manifest entry
        // Android makes a new receiver for every broadcast, so the call's state must outlive it.
        new PhoneStateReceiver1().onReceive(app, i);
    }

    @Test
    public void answeredCallOpensScreenWithItsDuration() throws Exception {
        ShadowSettings.setCanDrawOverlays(true); // the banner preload runs; its stand-in never fills
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, "5551234");
        // Real elapsed time is needed here, so the test uses Thread.sleep rather than idling the
        // looper. Just over one second between OFFHOOK and IDLE is expected to show as 00:01.
        Thread.sleep(1100);
        phone(TelephonyManager.EXTRA_STATE_IDLE, "5551234");
        // RINGING, then OFFHOOK, then IDLE marks an answered incoming call, so the started screen
        // carries "Incoming" and the ringing number.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Incoming", started.getStringExtra("CallType"));
        assertEquals("5551234", started.getStringExtra("mobile_number"));
        MainCallActivity a = Robolectric.buildActivity(MainCallActivity.class, started).setup().get();
        assertEquals("00:01", a.binding.txtCalliInfo.getText().toString());
        assertEquals("Incoming", a.binding.txtCallStatus.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Once pending work has run, the full banner area stays hidden.
        assertEquals(View.GONE, a.binding.loutFullBannerAd.getVisibility());
    }

    @Test
    public void missedOutgoingRepeatedIdleAndMiuiDelay() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, "777");
        // RINGING followed directly by IDLE, with no OFFHOOK, is a missed call.
        phone(TelephonyManager.EXTRA_STATE_IDLE, "777");
        Intent missed = shadowOf(app).getNextStartedActivity();
        assertEquals("Missed Call", missed.getStringExtra("CallType"));
        assertEquals("777", missed.getStringExtra("mobile_number"));
        // a second IDLE for the same call opens nothing
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // OFFHOOK with no RINGING before it is an outgoing call. The IDLE carries no number, so
        // the number from the OFFHOOK broadcast has to be kept in the static state across receiver
        // instances.
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, "888");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals("Outgoing", out.getStringExtra("CallType"));
        assertEquals("888", out.getStringExtra("mobile_number"));

        // MIUI-like phones start the screen a second later
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSettings.setCanDrawOverlays(true);
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "999");
        phone(TelephonyManager.EXTRA_STATE_IDLE, "999");
        // With overlay permission, the receiver first adds one window view and does not start the
        // activity. After 1.1 simulated seconds the view is gone and the missed-call screen has
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        Intent late = shadowOf(app).getNextStartedActivity();
        assertEquals("Missed Call", late.getStringExtra("CallType"));
        assertEquals("999", late.getStringExtra("mobile_number"));
    }

    /** The contacts provider answering a phone lookup with one contact without a photo. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Rows are filled by position as id, name, photo URI and a fourth null column, and
         * MatrixCursor rejects a row whose size differs from the projection. So the caller's query
         * must ask for exactly four columns in that order. The number is matched against the URI's
         * last path segment; any other number gets an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("5551234")) c.addRow(new Object[]{7L, "Ann Marie Lee", null, null});
            if (uri.getLastPathSegment().equals("5550000")) c.addRow(new Object[]{8L, "Bo", "content://p/photo/8", null});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void screenShowsContactNameAndInitialsAndAppIconOpensApp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering the provider under the contacts authority sends the screen's lookups to
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // EndTime minus StartTime is 3,725,000 ms, which is 3725 s or 1 h 2 min 5 s, shown below
        // as 01:02:05.
        Intent i = new Intent(app, MainCallActivity.class).putExtra("mobile_number", "5551234")
                .putExtra("CallType", "Incoming").putExtra("StartTime", 0L).putExtra("EndTime", 3725000L);
        MainCallActivity a = Robolectric.buildActivity(MainCallActivity.class, i).setup().get();
        assertEquals("Ann Marie Lee", a.binding.txtAppName.getText().toString());
        // For a three-word name the initials are the first letters of its first two words, and
        // they replace the default image.
        assertEquals("AM", a.binding.txtUserProName.getText().toString());
        assertEquals(View.VISIBLE, a.binding.txtUserProName.getVisibility());
        assertEquals(View.GONE, a.binding.ImageView.getVisibility());
        assertEquals("01:02:05", a.binding.txtCalliInfo.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        ReminderFragment tab = (ReminderFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Call back Ann Marie Lee", tab.binding.edtReminderTitle.getText().toString());
        // The tab layout holds a single tab, the reminder tab.
        assertEquals(1, a.binding.tabLayout.getTabCount());
        assertEquals(app.getString(com.ralbevio.usemoji.R.string.reminder), a.binding.tabLayout.getTabAt(0).getText());
        // The app icon opens the launch activity and closes this screen.
        a.binding.imgAppIcon.performClick();
        Intent launch = shadowOf(a).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
        assertTrue(a.isFinishing());
        // a contact with a photo shows the photo instead of initials
        i.putExtra("mobile_number", "5550000");
        MainCallActivity b = Robolectric.buildActivity(MainCallActivity.class, i).setup().get();
        assertEquals("Bo", b.binding.txtAppName.getText().toString());
        assertEquals(View.VISIBLE, b.binding.callerAvatar.getVisibility());
        assertEquals(View.GONE, b.binding.txtUserProName.getVisibility());
    }

    @Test
    public void screenWithoutContactShowsNumberAndCallButtonDials() {
        Intent i = new Intent(app, MainCallActivity.class).putExtra("mobile_number", "9876543210").putExtra("CallType", "Outgoing");
        MainCallActivity a = Robolectric.buildActivity(MainCallActivity.class, i).setup().get();
        // A number with no contact is shown in two groups of five digits; without start and end
        // times the duration reads 00:00.
        assertEquals("98765 43210", a.binding.txtAppName.getText().toString());
        assertEquals(View.VISIBLE, a.binding.ImageView.getVisibility());
        assertEquals(View.GONE, a.binding.txtUserProName.getVisibility());
        assertEquals("00:00", a.binding.txtCalliInfo.getText().toString());
        a.binding.imgCalliCall.performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
        assertTrue(a.isFinishing());

        MainCallActivity b = Robolectric.buildActivity(MainCallActivity.class, i).setup().get();
        // Going back through the dispatcher closes the screen.
        b.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(b.isFinishing());
        // a call without a number: the reminder tab has no "Call back null" title
        MainCallActivity c = Robolectric.buildActivity(MainCallActivity.class, new Intent(app, MainCallActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReminderFragment tab = (ReminderFragment) c.getSupportFragmentManager().getFragments().get(0);
        assertEquals("", tab.binding.edtReminderTitle.getText().toString());
        c.binding.imgCalliCall.performClick();
        // Even with no number the dial intent starts, with a bare tel: URI.
        assertEquals("tel:", shadowOf(c).getNextStartedActivity().getDataString());
    }
}
