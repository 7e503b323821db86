/*
 * Waits on the splash screen for an app-open ad and hands off to SplashHandOff once the ad is
 * ready, once loading has failed, or after eight seconds, whichever comes first. Each tick bumps
 * the shared counter and checks the flags set by AppOpenManager.
 */
package com.ralbevio.usemoji.adsworld;

import android.os.CountDownTimer;
import android.util.Log;

import com.ralbevio.usemoji.ui.activities.SplashHandOff;
import com.ralbevio.usemoji.ui.activities.SplashScreenActivity;

public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashScreenActivity splashActivity;

    public SplashCountDownTimer(SplashScreenActivity splashActivity) {
        // An 8000 ms total with 1000 ms steps gives about eight ticks before onFinish runs on its
        // own.
        super(8000, 1000);
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onFinish() {
        SplashHandOff.onResumeListener(splashActivity);
    }

    @Override
    public final void onTick(long l) {
        SplashHandOff.counter++;
        Log.e("@@SplashBeta", " - " + AppOpenManager.isAdAvailable());
        // Failure is checked before availability, so a failed load ends the wait without setting
        // loaded. Cancelling first stops the timer from calling onFinish a second time.
        if (AppOpenManager.failappOpen){
            cancel();
            onFinish();
        }else if (AppOpenManager.isAdAvailable()) {
            SplashHandOff.loaded = true;
            cancel();
            onFinish();
        }
        Log.e("@@SplashBeta", "- " + SplashHandOff.counter);
    }
}
