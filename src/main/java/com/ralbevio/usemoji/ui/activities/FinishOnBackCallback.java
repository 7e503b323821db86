package com.ralbevio.usemoji.ui.activities;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** Back (the system gesture or the screen's back arrow) closes the screen. */
public final class FinishOnBackCallback extends OnBackPressedCallback {
    private final Activity activity;

    public FinishOnBackCallback(Activity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
