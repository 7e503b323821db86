/*
 * Checks the ringtone screens. MainSoluActivity lists eleven tones and opens PlayerActivity at a
 * row's position. PlayerActivity plays, pauses and seeks its clip, and sets it as the ringtone,
 * notification or alarm sound. The player lives in PlayerActivity's static mediaPlayer field,
 * which the list screen's jump buttons also move, so each test clears that field first. A test
 * that opens the player twice checks that the earlier player is released. Each raw clip is
 * registered as 30 s long, and write-settings access is switched through AppOps.
 */
package com.ralbevio.usemoji.Iphone_ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RingtoneScreensTest {
    /**
     * The eleven raw clips, each registered as a 30 s media source before every test.
     */
    private static final int[] CLIPS = {R.raw.iphone1, R.raw.iphone2, R.raw.iphone3, R.raw.iphone4, R.raw.iphone5,
            R.raw.iphone6, R.raw.iphone7, R.raw.iphone8, R.raw.iphone9, R.raw.iphone10, R.raw.iphone11};

    /**
     * Clearing the static player keeps one test's player out of the next. Each clip is registered
     * under its android.resource URI with a length of 30 000 ms and no preparation delay.
     */
    @Before
    public void clips() {
        PlayerActivity.mediaPlayer = null;
        for (int clip : CLIPS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ralbevio.usemoji/" + clip),
                    new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
    }

    /**
     * Sets the write-settings app op to allowed or errored for this app, then asserts that
     * Settings.System.canWrite agrees, so a test fails early if the switch did not take.
     */
    private static void writeSettings(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        assertEquals(granted, Settings.System.canWrite(app));
    }

    /**
     * Builds and shows PlayerActivity for a position, then runs the looper so any posted start of
     * playback has run.
     */
    private static PlayerActivity player(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("position", position);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Row 3 is labelled "Iphone Rigntone 4". Clicking its ll_main view starts PlayerActivity with
     * position 3, which is the adapter position and not the number in the label.
     */
    @Test
    public void listShowsElevenTonesAndARowOpensThePlayerAtItsPosition() {
        MainSoluActivity list = Robolectric.buildActivity(MainSoluActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainSoluActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.songsNameList);
        assertEquals(11, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(3);
        assertEquals("Iphone Rigntone 4", ((TextView) row.itemView.findViewById(R.id.song_name)).getText().toString());

        row.itemView.findViewById(R.id.ll_main).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("position", -1));
    }

    /**
     * The player starts as soon as the screen opens. The end label "0:30" and the seek-bar maximum
     * of 30000 show that the bar counts milliseconds.
     */
    @Test
    public void playerPlaysAtOncePausesResumesAndSeeks() {
        PlayerActivity activity = player(2);
        assertTrue(PlayerActivity.mediaPlayer.isPlaying());
        assertEquals("Iphone Rigntone 3", activity.txtsongName.getText().toString());
        assertEquals("0:30", activity.txtSongEnd.getText().toString());
        assertEquals(30000, activity.seekMusicBar.getMax());

        activity.btnPlay.performClick();
        assertFalse(PlayerActivity.mediaPlayer.isPlaying());
        int paused = PlayerActivity.mediaPlayer.getCurrentPosition();
        activity.btnFastForward.performClick();
        assertEquals("seeks only while playing", paused, PlayerActivity.mediaPlayer.getCurrentPosition());
        activity.btnPlay.performClick();
        assertTrue(PlayerActivity.mediaPlayer.isPlaying());

        // Fast forward adds 10 s. Starting from paused position p, the player must be at least p +
        // 10000 and under p + 11000, which leaves a second for playback between reads. Fast back
        // then brings it to under p + 1000.
        activity.btnFastForward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int afterForward = PlayerActivity.mediaPlayer.getCurrentPosition();
        assertTrue("at " + afterForward, afterForward >= paused + 10000 && afterForward < paused + 11000);
        activity.btnFastBackWard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayerActivity.mediaPlayer.getCurrentPosition() < paused + 1000);

        // The bar is moved to 20 000 ms, and the end of a drag is played by calling the listener's
        // onStopTrackingTouch. The player must then be at 20 s or later, and 2 s on the start
        // label still reads 0:2x.
        activity.seekMusicBar.setProgress(20000);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(activity.seekMusicBar).getOnSeekBarChangeListener();
        drag.onStopTrackingTouch(activity.seekMusicBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayerActivity.mediaPlayer.getCurrentPosition() >= 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.txtSongStart.getText().toString().startsWith("0:2"));
    }

    /**
     * Destroying the first screen must leave nothing scheduled on the main looper after 3 s.
     * Opening a second screen must release the first tone without starting it again, and then play
     * the new tone.
     */
    @Test
    public void reopeningThePlayerReleasesTheLastToneUnstartedAndLeavesNothingPosted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("position", 1);
        ActivityController<PlayerActivity> first = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        MediaPlayer tone = PlayerActivity.mediaPlayer;
        // as on a device, a call the player's state does not allow (start once stopped) fails
        shadowOf(tone).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        first.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("no seek-bar or clock update outlives the screen",
                Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        PlayerActivity second = player(2);
        // END means the first tone was released; a start after stopping would already have failed
        // under the ASSERT behaviour.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tone).getState());
        assertTrue(PlayerActivity.mediaPlayer.isPlaying());
        assertEquals("Iphone Rigntone 3", second.txtsongName.getText().toString());
    }

    /**
     * The list screen's forward button moves the shared player. With no tone it is refused. Once
     * tone 0 is paused, six jumps take it to 5000, 10000, up to 30000 ms. A seventh jump would
     * pass the 30 000 ms end and is refused, and backward then returns it to 25000.
     */
    @Test
    public void listJumpsMoveThePausedToneWithinItsLength() {
        MainSoluActivity list = Robolectric.buildActivity(MainSoluActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainSoluActivity.class)).setup().get();
        list.fwd_btn.performClick();
        assertEquals("no tone yet", "Cannot jump forward 5 seconds", ShadowToast.getTextOfLatestToast());

        // The tone starts on open and btnPlay toggles it, so this click pauses it.
        player(0).btnPlay.performClick();
        MediaPlayer tone = PlayerActivity.mediaPlayer;
        for (int at = 5000; at <= 30000; at += 5000) {
            list.fwd_btn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(at, tone.getCurrentPosition());
        }
        list.fwd_btn.performClick();
        assertEquals("Cannot jump forward 5 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(30000, tone.getCurrentPosition());
        list.backword_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25000, tone.getCurrentPosition());
    }

    /**
     * With write access granted, each set button inserts a new media row for iphone5.mp3 with the
     * matching ringtone, notification or alarm flag. It makes that row the default for its type
     * and shows a toast; the SMS button also sets the notification sound.
     */
    @Test
    public void eachSetButtonMakesTheClipTheDefaultWhenWriteSettingsIsGranted() {
        writeSettings(true);
        PlayerActivity activity = player(4);
        Application app = RuntimeEnvironment.getApplication();
        // No media store under Robolectric: its rows get small ids and the copies land in this
        // stream.
        ByteArrayOutputStream copies = new ByteArrayOutputStream();
        // Ids 0 to 299 all write into one stream, so its size counts the bytes copied into every
        // row.
        for (int id = 0; id < 300; id++) {
            shadowOf(activity.getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), copies);
        }
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION,
                MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM};
        int[] buttons = {R.id.ringTuneImg, R.id.notificationImg, R.id.smsImg, R.id.alarmImg};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
                RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] toasts = {"Ringtone Set Successfully", "Notification Sound Set Successfully",
                "Notification Sound Set Successfully", "Alarm Sound Set Successfully"};
        Uri before = null;
        // Each set URI must differ from the one before, and the i-th insert statement must belong
        // to the i-th click, so each set adds exactly one row.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(app, types[i]);
            assertNotNull(set);
            assertTrue(set.toString(), set.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
            assertNotEquals("each set adds a new media row", before, set);
            before = set;
            ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(i).getContentValues();
            assertEquals("iphone5.mp3", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            assertTrue(row.getAsBoolean(flags[i]));
        }
        // Four sets, each copying the whole saved file, give four times its length.
        File saved = new File(activity.getExternalFilesDir(null), "myRingtonFolder/Audio/iphone5.mp3");
        assertTrue(saved.length() > 0);
        assertEquals(4 * saved.length(), copies.size());
    }

    /**
     * Without write access, each set button shows a dialog, and its positive button closes it and
     * leaves the ringtone unset. The negative button starts the write-settings screen for a
     * result. A cancelled result then gives the "Permission Denied" toast and sets no alarm sound.
     */
    @Test
    public void setButtonsAskForWriteSettingsAndARefusalSaysPermissionDenied() {
        writeSettings(false);
        PlayerActivity activity = player(0);
        for (int button : new int[]{R.id.ringTuneImg, R.id.notificationImg, R.id.smsImg, R.id.alarmImg}) {
            activity.findViewById(button).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Cancel"
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(null, Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));

        activity.findViewById(R.id.alarmImg).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "OK"
        shadowOf(Looper.getMainLooper()).idle();
        // The write-settings screen is started for a result, so its return is fed back to the
        // activity below with receiveResult as RESULT_CANCELED.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.ralbevio.usemoji", settings.getDataString());

        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
    }
}
