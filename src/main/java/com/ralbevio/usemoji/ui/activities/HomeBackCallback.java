package com.ralbevio.usemoji.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.ralbevio.usemoji.R;

/** Back on the home screen: the first press asks for a second one within two seconds, which leaves the app. */
public final class HomeBackCallback extends OnBackPressedCallback {
    private final BusinessActivity activity;

    public HomeBackCallback(BusinessActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.doubleBackToExitPressedOnce) {
            activity.finishAffinity();
            return;
        }
        activity.doubleBackToExitPressedOnce = true;
        Toast.makeText(activity, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.doubleBackToExitPressedOnce = false, 2000L);
    }
}
