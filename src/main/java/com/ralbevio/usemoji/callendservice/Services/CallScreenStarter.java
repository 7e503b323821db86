package com.ralbevio.usemoji.callendservice.Services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

/**
 * Posted by PhoneStateReceiver1 on MIUI-like devices: starts the after-call screen, then takes
 * away the small overlay that let the app start it from the background (if it was added).
 */
public final class CallScreenStarter implements Runnable {
    private final Context context;
    private final Intent intent;
    private final View overlayView;
    private final WindowManager windowManager;

    public CallScreenStarter(Context context, Intent intent, View overlayView, WindowManager windowManager) {
        this.context = context;
        this.intent = intent;
        this.overlayView = overlayView;
        this.windowManager = windowManager;
    }

    @Override
    public void run() {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("phoneStateCheck", "CallScreenStarter: " + e.getMessage());
        }
        try {
            // The overlay is only in the window manager when the overlay permission was granted.
            if (overlayView != null && windowManager != null && overlayView.getWindowToken() != null) {
                windowManager.removeView(overlayView);
            }
        } catch (Exception e) {
            Log.e("phoneStateCheck", "CallScreenStarter: " + e.getMessage());
        }
    }
}
