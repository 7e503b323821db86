package com.ralbevio.usemoji.callendservice.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    /**
     * Public no-argument constructor lets the system instantiate the receiver from the manifest.
     */
    public BootReceiver() {

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
        }
    }
}
