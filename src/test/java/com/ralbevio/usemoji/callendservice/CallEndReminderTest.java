/*
 * Exercises the reminder tab of the after-call activity end to end under Robolectric. The form is
 * filled through real touches on the wheel pickers, and the saved reminder is checked in the
 * adapter, in the database and in the alarm that the shadow AlarmManager records. The tests fire
 * that alarm by sending again the intent saved inside its PendingIntent, then inspect the
 * notification that is posted. One test sends BOOT_COMPLETED and checks which stored reminders get
 * alarms again. Notification permission is granted in setUp for the posting.
 */
package com.ralbevio.usemoji.callendservice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.custom.WheelPicker;
import com.ralbevio.usemoji.callendservice.fragments.ReminderFragment;
import com.ralbevio.usemoji.callendservice.model.Reminder;
import com.ralbevio.usemoji.callendservice.utils.ReminderDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The reminder tab of the after-call screen, its alarm, notification and boot rescheduling. */
@RunWith(RobolectricTestRunner.class)
public class CallEndReminderTest {
    private Application app;
    private ShadowAlarmManager alarms;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The shadows expose scheduled alarms and posted notifications directly, so the tests read
        // them instead of waiting on real time.
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Opens the screen for a missed call from 12345 and makes it visible so its views accept
     * touches. Idling lets the fragment attach, and the reminder tab is taken as the first
     * fragment.
     */
    private ReminderFragment openTab() {
        Intent i = new Intent(app, MainCallActivity.class).putExtra("mobile_number", "12345").putExtra("CallType", "Missed Call");
        MainCallActivity a = Robolectric.buildActivity(MainCallActivity.class, i).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ReminderFragment) a.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Gives the view a real size so that child rows exist and touch points land inside it: exactly
     * 1000 px wide, and as tall as it measures up to 1000.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1000, v.getMeasuredHeight());
    }

    /**
     * A down and an up 50 ms apart at the same point form a tap rather than a drag; x is fixed at
     * 10.
     */
    private static void tap(View v, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void reminderAddedListedFiredAndDeleted() {
        ReminderFragment f = openTab();
        assertEquals(View.VISIBLE, f.binding.imgNoReminder.getVisibility());
        assertEquals("Call back 12345", f.binding.edtReminderTitle.getText().toString());
        // colour: third swatch
        layout(f.binding.rvReminderColors);
        f.binding.rvReminderColors.getChildAt(2).findViewById(R.id.frameMain).performClick();
        // day wheel: tap the item below the current one (a day later)
        WheelPicker day = f.binding.dateTimePicker.dayPicker;
        layout(day);
        int today = day.getCurrentItemPosition(); // 1 after 23:00
        // The centre line holds the selected item, so one item height below it is the next item.
        // Idling one second lets any scrolling the tap posted finish before the position is read.
        tap(day, day.getHeight() / 2f + day.getItemHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(today + 1, day.getCurrentItemPosition());
        f.binding.edtReminderTitle.setText("Call back Ann");
        f.binding.txtSaveReminder.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, f.reminderAdapter.dataList.size());
        assertEquals(View.GONE, f.binding.imgNoReminder.getVisibility());
        RecyclerView rv = f.binding.rvReminders;
        layout(rv);
        assertEquals("Call back Ann", ((TextView) rv.getChildAt(0).findViewById(R.id.reminderDetails)).getText().toString());
        Reminder r = (Reminder) f.reminderAdapter.dataList.get(0);
        assertEquals("Call back Ann", r.title);
        assertEquals("12345", r.mobileNumber);
        // Colour index 2 in the adapter matches the third swatch clicked above.
        assertEquals(f.reminderColors[2], r.color);
        // A reminder moved a day ahead is far more than an hour away, so this lower bound holds
        // without knowing the exact minute picked.
        assertTrue(r.time > System.currentTimeMillis() + 60 * 60 * 1000L);
        // The alarm must trigger at exactly the stored time, which ties the database row to the
        // scheduled alarm.
        assertEquals(r.time, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Instead of moving the clock, the test sends the very intent wrapped in the alarm's
        // PendingIntent.
        Intent fire = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        app.sendBroadcast(fire);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Call back Ann", shadowOf(n).getContentTitle().toString());
        assertTrue(shadowOf(n).getContentText().toString().contains("12345"));

        // Tapping the notification must dial the reminder's number through a tel: URI.
        assertEquals(Uri.parse("tel:12345"), shadowOf(n.contentIntent).getSavedIntent().getData());

        rv.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals(0, f.reminderAdapter.dataList.size());
        assertEquals(View.VISIBLE, f.binding.imgNoReminder.getVisibility());
        // A new helper reads the database directly, so the delete is checked in storage and not
        // only in the adapter; try-with-resources closes it.
        try (ReminderDbHelper h = new ReminderDbHelper(app)) {
            assertTrue(h.getAllReminders().isEmpty());
        }
        // the deleted reminder's alarm posts nothing
        nm.cancelAll();
        app.sendBroadcast(fire);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void formListsByTimeAndRefusesEmptyTitleAndPastTime() {
        ReminderFragment f = openTab();
        WheelPicker day = f.binding.dateTimePicker.dayPicker;
        layout(day);
        tap(day, day.getHeight() / 2f + day.getItemHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f.binding.edtReminderTitle.setText("Later");
        f.binding.txtSaveReminder.performClick();
        // One item above the centre moves the day back, so the second reminder is earlier than the
        // first. The list must still put it first, which means it is ordered by time and not by
        // insertion.
        tap(day, day.getHeight() / 2f - day.getItemHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f.binding.edtReminderTitle.setText("Sooner");
        f.binding.txtSaveReminder.performClick();
        assertEquals("Sooner", ((Reminder) f.reminderAdapter.dataList.get(0)).title);
        assertEquals("Later", ((Reminder) f.reminderAdapter.dataList.get(1)).title);
        assertEquals(2, openTab().reminderAdapter.dataList.size()); // stored ones listed on the next screen

        // A title made only of spaces must be refused just like an empty one.
        f.binding.edtReminderTitle.setText("  ");
        f.binding.txtSaveReminder.performClick();
        assertEquals(app.getString(R.string.reminder_enter_title), ShadowToast.getTextOfLatestToast());
        f.binding.edtReminderTitle.setText("Late");
        f.binding.dateTimePicker.dayPicker.setSelectedItemPosition(0);
        f.binding.dateTimePicker.hourPicker.setSelectedItemPosition(0);
        WheelPicker minute = f.binding.dateTimePicker.minutePicker;
        layout(minute);
        // Day and hour are set to 0 in code; the centre tap then selects the minute wheel's
        // current item by touch. The time these produce is expected to be already past.
        tap(minute, minute.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f.binding.txtSaveReminder.performClick();
        assertEquals(app.getString(R.string.reminder_time_passed), ShadowToast.getTextOfLatestToast());
        // Both refusals leave the two earlier reminders and their two alarms as they were.
        assertEquals(2, f.reminderAdapter.dataList.size());
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void bootSchedulesStoredRemindersStillDue() {
        long now = System.currentTimeMillis();
        try (ReminderDbHelper h = new ReminderDbHelper(app)) {
            // One time is a minute in the past and two are in the future. Only the two future ones
            // should get alarms after boot, and the earlier of them comes first.
            for (long t : new long[]{now - 60_000, now + 60_000, now + 120_000}) {
                Reminder r = new Reminder();
                r.title = "r" + t;
                r.time = t;
                h.insertReminder(r);
            }
        }
        // The boot broadcast goes to the registered receiver, and idling the looper runs it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(now + 60_000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // a reminder without a number opens the app from its notification
        app.sendBroadcast(shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("r" + (now + 60_000), shadowOf(n).getContentTitle().toString());
        // Only the components are compared, since the launch intent's other fields need not match
        // the one the notification holds.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent());
    }
}
