/*
 * Forwards lifecycle events from a LifecycleOwner to an AppOpenManager. Only ON_STOP is acted on,
 * by calling onAppBackgrounded, and nothing runs when skip is true.
 */
package com.ralbevio.usemoji.adsworld;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean skip, MethodCallsLogger logger) {
        // cond is 1 when a logger is given; with no logger, every ON_STOP calls straight through.
        int cond = logger != null ? 1 : 0;
        if (skip) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With a logger, the call is made once per logger: approveCall records it.
            if (cond == 0 || logger.approveCall("onAppBackgrounded", 1)) {
                appOpenManager.onAppBackgrounded();
            }
        }
    }

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

}
