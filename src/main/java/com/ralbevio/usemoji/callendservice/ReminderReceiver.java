/*
 * Schedules and delivers reminder notifications. schedule registers an alarm whose intent carries
 * only the reminder id. When the alarm fires, onReceive reloads the reminder from ReminderDbHelper
 * and builds the notification from its current row, so any edits made after scheduling show up.
 * Both the alarm and the tap action use the reminder id as their PendingIntent request code.
 */
package com.ralbevio.usemoji.callendservice;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.model.Reminder;
import com.ralbevio.usemoji.callendservice.utils.ReminderDbHelper;

import java.text.DateFormat;
import java.util.Date;

/**
 * Fires at a reminder's time (scheduled by {@link #schedule}) and posts its notification. A
 * reminder deleted after it was scheduled is no longer in the table, so nothing is posted.
 */
public class ReminderReceiver extends BroadcastReceiver {
    public static final String EXTRA_REMINDER_ID = "reminder_id";
    public static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent that lacks the extra yields -1 and is ignored.
        int id = intent.getIntExtra(EXTRA_REMINDER_ID, -1);
        if (id == -1) {
            return;
        }
        Reminder reminder;
        // try-with-resources closes the database helper before the notification is built.
        try (ReminderDbHelper databaseHelper = new ReminderDbHelper(context)) {
            reminder = databaseHelper.getReminder(id);
        }
        if (reminder != null) {
            showNotification(context, reminder);
        }
    }

    /** Sets the alarm that brings this receiver at the reminder's time (exact where allowed). */
    public static void schedule(Context context, Reminder reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Using reminder.id as the request code gives each reminder its own alarm. Scheduling the
        // same reminder again replaces its pending alarm instead of adding a second one.
        PendingIntent operation = PendingIntent.getBroadcast(context, reminder.id,
                new Intent(context, ReminderReceiver.class).putExtra(EXTRA_REMINDER_ID, reminder.id),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // From Android 12 on, exact alarms need the user's permission. Without it the alarm is
        // inexact and may fire somewhat late.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, reminder.time, operation);
        } else {
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, reminder.time, operation);
        }
    }

    static void showNotification(Context context, Reminder reminder) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not duplicate it, so doing this on every
            // notification is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // A tap opens the dialer with the reminder's number, or the app when it has none.
        Intent open;
        if (!TextUtils.isEmpty(reminder.mobileNumber)) {
            open = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reminder.mobileNumber));
        } else {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // The reminder time in milliseconds is formatted in the device locale's short style. With
        // a number, it is wrapped in the reminder_notification_text template along with that
        // number.
        String text = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(reminder.time));
        if (!TextUtils.isEmpty(reminder.mobileNumber)) {
            text = context.getString(R.string.reminder_notification_text, reminder.mobileNumber, text);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(TextUtils.isEmpty(reminder.title) ? context.getString(R.string.reminder) : reminder.title)
                .setContentText(text)
                .setColor(reminder.color)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // open can be null when the package has no launch intent. The notification is then posted
        // with no tap action.
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, reminder.id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        try {
            // Without POST_NOTIFICATIONS (API 33+) the system refuses the notification.
            manager.notify(reminder.id, builder.build());
        } catch (SecurityException e) {
            // A refused post is only logged, so the alarm delivery ends quietly with no
            // notification.
            e.printStackTrace();
        }
    }
}
