/*
 * Routes a tap on a home tile, picked by tileId, to its action. Tile 0 either opens the keyboard
 * permission walkthrough or shows the system input-method picker and schedules a keyboard check on
 * the activity's keyboardCheckHandler. Tile 1 sets a shared static flag before opening the intro
 * screen. Every other tile hands AdShowdialogFirstActivityQue a MyListener (SharedRoleListener,
 * HomeTileAction or LanguageActivityListener), and the screen opens only from that listener's
 * callback.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;

/**
 * Click listener for the home tiles. tileId 0 to 8 follows the wiring order in
 * BusinessActivity.onCreate.
 */
public final class HomeTileClickListener implements View.OnClickListener {
    public final int tileId;
    public final BusinessActivity activity;

    public HomeTileClickListener(BusinessActivity businessActivity, int i) {
        this.tileId = i;
        this.activity = businessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.tileId;
        BusinessActivity businessActivity = this.activity;
        switch (i) {
            case 0:
                SharedPreferences preferences = businessActivity.getSharedPreferences("USER PREFS", 0);
                preferences.edit();
                new Gson();
                // The preference defaults to true when unset, so a fresh install opens the
                // permission walkthrough.
                if (preferences.getBoolean("isFirstPermissionTime", true)) {
                    businessActivity.startActivity(new Intent(this.activity, KeyboardPermissionActivity.class));
                } else if (!businessActivity.isFinishing() && businessActivity.hasWindowFocus()) {
                    // The string "input_method" is the value of Context.INPUT_METHOD_SERVICE, and
                    // the result is null-checked before use.
                    InputMethodManager inputMethodManager = (InputMethodManager) businessActivity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showInputMethodPicker();
                        // Check the keyboard state shortly after the picker is shown
                        HomeTileAction keyboardCheckRunnable = businessActivity.keyboardCheckRunnable = new HomeTileAction(this.activity, 24);
                        // After 500 ms, HomeTileAction kind 24 runs updateSetKeyboardTile unless
                        // the activity is finishing, so the tile follows the keyboard picked in
                        // the picker. The runnable is also kept in the activity's
                        // keyboardCheckRunnable field.
                        businessActivity.keyboardCheckHandler.postDelayed(keyboardCheckRunnable, 500L);
                    }
                }
                return;
            case 1:
                // Set before launching so the intro screen can read it.
                AllAdCommonClass.help_start = 1;
                businessActivity.startActivity(new Intent(this.activity, IntroActivity.class).putExtra("ImageClose", true));
                return;
            case 2:
                // From here on, each tile opens its screen only from the callback passed to
                // AdShowdialogFirstActivityQue.
                AllAdCommonClass.AdShowdialogFirstActivityQue(businessActivity, new SharedRoleListener(this, 0));
                return;
            case 3:
                AllAdCommonClass.AdShowdialogFirstActivityQue(businessActivity, new HomeTileAction(businessActivity, 29));
                return;
            case 4:
                AllAdCommonClass.AdShowdialogFirstActivityQue(businessActivity, new HomeTileAction(businessActivity, 28));
                return;
            case 5:
                AllAdCommonClass.AdShowdialogFirstActivityQue(businessActivity, new HomeTileAction(businessActivity, 27));
                return;
            case 6:
                AllAdCommonClass.AdShowdialogFirstActivityQue(businessActivity, new LanguageActivityListener(this));
                return;
            case 7:
                // With classId 2, SharedRoleListener.callback takes its default branch, which
                // opens AutoMsgActivity.
                AllAdCommonClass.AdShowdialogFirstActivityQue(businessActivity, new SharedRoleListener(this, 2));
                return;
            // Tile 8, and any tileId outside 0 to 7, lands here and opens text replacement (kind
            // 30).
            default:
                AllAdCommonClass.AdShowdialogFirstActivityQue(businessActivity, new HomeTileAction(businessActivity, 30));
                return;
        }
    }
}
