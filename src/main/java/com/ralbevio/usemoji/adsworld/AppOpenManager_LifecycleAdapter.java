package com.ralbevio.usemoji.adsworld;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import compat.MethodCallRecorder;

import java.util.Map;

import lifecycle.LifecycleHost;

/**
 * Forwards lifecycle events to AppOpenManager. Only ON_STOP is acted on, and it calls
 * onAppBackgrounded.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    @Override
    public void callMethods(LifecycleHost owner, Lifecycle.Event event, boolean skip, MethodCallRecorder logger) {
        int cond = logger != null ? 1 : 0;
        // When skip is true, nothing is called for any event.
        if (skip) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (cond != 0) {
                // Bit 1 under "onAppBackgrounded" records that the call was already made with this
                // recorder. Once the bit is set, later dispatches with the same recorder do not
                // repeat the call.
                Integer num = (Integer) ((Map) logger.calledMethods).get("onAppBackgrounded");
                int ave = num != null ? num : 0;
                if ((ave & 1) != 0) {
                    cond = 1;
                } else {
                    cond = 0;
                }
                ((Map) logger.calledMethods).put("onAppBackgrounded", ave | 1);
                if (cond == 0) {
                    appOpenManager.onAppBackgrounded();
                    return;
                }
            } else {
                appOpenManager.onAppBackgrounded();
                return;
            }
        }
    }

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

}
