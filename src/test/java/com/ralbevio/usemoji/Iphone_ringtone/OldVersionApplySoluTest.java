/*
 * Checks ApplySoluActivity, a ringtone screen opened with a "position" extra. It shows and plays
 * the chosen clip, pauses it, and jumps five seconds only within the clip. With storage and
 * write-settings access it sets the clip as the ringtone, notification or alarm sound; without
 * that access it asks for it. Its player is released when the screen ends. ShadowMediaPlayer
 * reports every data source as a 30 second clip, and the main looper is advanced by hand, so the
 * screen's clock updates run at known times.
 */
package com.ralbevio.usemoji.Iphone_ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.os.Process;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralbevio.usemoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import ads.AdManager;

/** ApplySoluActivity, the ringtone screen from another version, started by its intent (issue 9 item 3). */
@RunWith(RobolectricTestRunner.class)
public class OldVersionApplySoluTest {

    /**
     * Runs before each test. Every data source becomes a 30 000 ms clip with no preparation delay.
     * The static ad click count and interstitial are reset, so each test starts with no clicks and
     * no loaded ad.
     */
    @Before
    public void clips() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        AdManager.clickCount = 0;
        AdManager.interstitialAd = null;
    }

    /**
     * position picks the clip. Position 2 is shown as "Iphone Rigntone 3", so the shown names
     * count from one.
     */
    static ApplySoluActivity open(int position) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplySoluActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(ApplySoluActivity.class, i).setup().get();
    }

    static String text(ApplySoluActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * For a 30 s clip the end label reads "0 : 30". After 12.5 s of looper time, both the position
     * label and the seek bar show whole seconds, 12.
     */
    @Test
    public void playsTheChosenClipAndPauses() {
        ApplySoluActivity a = open(2);
        assertEquals("Iphone Rigntone 3", text(a, R.id.songName));
        assertEquals("0 : 30", text(a, R.id.textView3));

        a.findViewById(R.id.play_pause).performClick();
        assertTrue(a.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12500));
        assertEquals("0 : 12", text(a, R.id.textView2));
        assertEquals(12, a.seekBar.getProgress());

        a.findViewById(R.id.play_pause).performClick();
        assertFalse(a.player.isPlaying());
    }

    /**
     * At position 0 a backward jump is refused. After 8 s of play, a backward jump lands near 8000
     * - 5000 = 3000 ms. Another 20 s of play brings playback to about 23 s, so one forward jump to
     * about 28 s fits. The next jump would pass 30 s and is refused.
     */
    @Test
    public void jumpsStayInsideTheClip() {
        ApplySoluActivity a = open(0);
        a.findViewById(R.id.backword_btn).performClick();
        assertEquals("Cannot jump backward 5 seconds", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        a.findViewById(R.id.backword_btn).performClick();
        // The idle lets the seek complete before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have Jumped backward 5 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(3000, a.player.getCurrentPosition(), 150);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
        a.findViewById(R.id.fwd_btn).performClick();
        assertEquals("You have Jumped forward 5 seconds", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        a.findViewById(R.id.fwd_btn).performClick();
        assertEquals("Cannot jump forward 5 seconds", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Grants both permissions. For each of the four buttons, the test clears the matching system
     * setting so an earlier value cannot pass, clicks the button, and expects a media-store URI as
     * the new default. It also expects the success view to appear and then hide after 1 s.
     */
    @Test
    public void eachSetButtonWithAccessSetsTheDefaultTheSystemReports() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS);
        ApplySoluActivity a = open(4);
        // the media store's rows take their bytes here; a set without them fails
        ByteArrayOutputStream copies = new ByteArrayOutputStream();
        // Every id from 0 to 299 shares one stream, so the final byte count adds up the copies for
        // all rows, whichever ids they get.
        for (int id = 0; id < 300; id++) {
            shadowOf(a.getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), copies);
        }
        // The SMS button is expected to set the notification sound, the same type as the
        // notification button.
        int[][] buttons = {{R.id.ringTuneImg, RingtoneManager.TYPE_RINGTONE},
                {R.id.notificationImg, RingtoneManager.TYPE_NOTIFICATION},
                {R.id.smsImg, RingtoneManager.TYPE_NOTIFICATION},
                {R.id.alarmImg, RingtoneManager.TYPE_ALARM}};
        for (int[] b : buttons) {
            Settings.System.putString(a.getContentResolver(), settingFor(b[1]), null);
            a.findViewById(b[0]).performClick();
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(a, b[1]);
            assertNotNull(set);
            assertTrue(set.toString(), set.toString().startsWith("content://media/external/audio/media"));
            assertEquals(View.VISIBLE, a.findViewById(R.id.successful_set).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(View.GONE, a.findViewById(R.id.successful_set).getVisibility());
        }
        // The clip that the screen wrote under its external files directory gives the expected
        // size: four sets make four full copies.
        long clip = a.getExternalFilesDir(null).toPath().resolve("myRingtonFolder/Audio/iphone5.mp3").toFile().length();
        assertTrue(clip > 0);
        assertEquals(4 * clip, copies.size());
    }

    /**
     * Maps a RingtoneManager type to the Settings.System key that holds that default. Any type
     * other than ringtone or alarm maps to the notification sound.
     */
    static String settingFor(int type) {
        return type == RingtoneManager.TYPE_RINGTONE ? Settings.System.RINGTONE
                : type == RingtoneManager.TYPE_ALARM ? Settings.System.ALARM_ALERT : Settings.System.NOTIFICATION_SOUND;
    }

    /**
     * Write-settings is refused through AppOps, and the click then asks for storage with request
     * code 100. A denial gives a toast. A grant shows a dialog whose positive button opens the
     * system's write-settings screen for this package.
     */
    @Test
    public void refusedStorageOrWriteSettingsTakeTheCodesPath() {
        ApplySoluActivity a = open(0);
        a.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                a.getPackageName(), AppOpsManager.MODE_ERRORED);
        a.findViewById(R.id.ringTuneImg).performClick();
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        // Drops any activity the click started, so the later read finds the one the dialog's
        // button starts.
        shadowOf(a).getNextStartedActivity();
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Until you grant the permission, we can't set RingTune", ShadowToast.getTextOfLatestToast());

        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.ralbevio.usemoji", settings.getDataString());
    }

    /**
     * A clip played for 2 s and then paused must still be released when the screen is destroyed.
     * After another 500 ms, nothing may remain queued on the main looper, so no clock update keeps
     * running.
     */
    @Test
    public void leavingAPausedClipReleasesItsPlayerAndStopsTheClock() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplySoluActivity.class).putExtra("position", 1);
        ActivityController<ApplySoluActivity> screen = Robolectric.buildActivity(ApplySoluActivity.class, i).setup();
        ApplySoluActivity a = screen.get();
        a.findViewById(R.id.play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        a.findViewById(R.id.play_pause).performClick();
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.player).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void backLeavesTheScreen() {
        // The back image must finish the activity.
        ApplySoluActivity a = open(0);
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }
}
