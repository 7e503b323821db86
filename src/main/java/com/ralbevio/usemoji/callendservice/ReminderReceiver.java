package com.ralbevio.usemoji.callendservice;

import android.content.BroadcastReceiver;

/**
 * Abstract with no members; subclasses must supply onReceive.
 */
public abstract class ReminderReceiver extends BroadcastReceiver {

}
