/*
 * Re-arms reminder alarms after the device restarts by loading every reminder due after the
 * current time and passing each one to ReminderReceiver.schedule.
 */
package com.ralbevio.usemoji.callendservice.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbevio.usemoji.callendservice.ReminderReceiver;
import com.ralbevio.usemoji.callendservice.model.Reminder;
import com.ralbevio.usemoji.callendservice.utils.ReminderDbHelper;

public class BootReceiver extends BroadcastReceiver {
    public BootReceiver() {

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the boot action is handled. Any other intent delivered here does nothing.
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            // Alarms do not survive a reboot: the reminders still due are scheduled again.
            try (ReminderDbHelper databaseHelper = new ReminderDbHelper(context)) {
                // Reminders whose time has already passed are skipped, so missed reminders are not
                // posted after boot.
                for (Reminder reminder : databaseHelper.getRemindersAfter(System.currentTimeMillis())) {
                    ReminderReceiver.schedule(context, reminder);
                }
            }
        }
    }
}
