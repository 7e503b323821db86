/*
 * Helps get this app's input method enabled and chosen, and also switches the locale.
 * launchNotificationAccessSettings stores a callback, starts two watchers, opens a settings screen
 * and then shows a hint activity over it. The watchers are a content observer on the
 * enabled-input-methods setting and a Timer that polls isInputEnabled every 100 ms. Whichever sees
 * the keyboard first goes through triggerCallback, which uses the shared static flag
 * callbackTriggered to deliver the callback once on the main thread. unregisterKeyboardObserver
 * stops both watchers and resets the flag, so a later launch can fire again.
 */
package com.ralbevio.usemoji.ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.ui.activities.TranslucentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AppUtils {

    /**
     * Current observer on the enabled-input-methods setting; registerKeyboardObserver replaces it
     * and unregisterKeyboardObserver clears it.
     */
    public static KeyboardObserver keyboardObserver;
    /**
     * Callback handed to launchNotificationAccessSettings; CallbackRunnable runs it at most once
     * and then sets it to null.
     */
    public static OnKeyboardEnabledCallback pendingCallback;
    private static List<String> selectedEmojiList = new ArrayList<>();
    /**
     * Polling timer whose thread runs KeyboardCheckTask; triggerCallback, the task itself or
     * unregisterKeyboardObserver cancels it and sets it to null, whichever gets there first.
     */
    public static Timer checkTimer;
    /**
     * Set by triggerCallback so the observer and the timer cannot both deliver the callback; reset
     * to false before each new wait.
     */
    public static boolean callbackTriggered = false;

    public interface OnKeyboardEnabledCallback {
        void onKeyboardEnabled();
    }

    /**
     * Returns true when the system's default input method ID begins with this app's package name,
     * e.g. an ID of "pkg/.Ime" matches package "pkg"; a null setting gives false.
     */
    public static boolean checkCurrentInputMethod(Context context) {
        Log.i("AppUtils", "checkCurrentInputMethod: ");
        @SuppressLint("HardwareIds") String defaultInputId = Settings.Secure.getString( context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD );
        Log.e("rtrtrrtrtr", "checkCurrentInputMethod: "+defaultInputId );
        return defaultInputId != null && defaultInputId.startsWith( context.getOpPackageName());
    }

    /** Shows the system's input method picker, so the user can switch to this keyboard. */
    public static void showInputMethodPicker(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showInputMethodPicker();
        }
    }

    /**
     * Stores the callback, starts watching for this keyboard to be enabled, opens a settings
     * screen aimed at this app's input method, and 100 ms later shows a hint activity. Any
     * exception is printed and swallowed, so the caller never sees an error.
     */
    public static void launchNotificationAccessSettings(Context context, OnKeyboardEnabledCallback callback) {
        try{
            // Records "isshowappopen" as true in the "USER PREFS" preferences; commit writes the
            // value synchronously.
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = ApplicationClass.context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
            new Gson();
            editor.putBoolean("isshowappopen",true)
                    .commit();
            // Reset before starting the watchers, so a callback fired for an earlier request does
            // not block this one.
            callbackTriggered = false;
            pendingCallback = callback;

// Register new observer with callback
            registerKeyboardObserver(context);

            // The timer is created only after registerKeyboardObserver, because that call's
            // unregister step cancels any existing timer and resets callbackTriggered. This block
            // also cancels a leftover timer, so only one timer polls.
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer = null;
            }
            checkTimer = new Timer();
            // First check after 50 ms, then every 100 ms on the timer's own background thread,
            // until triggerCallback or the task cancels it.
            checkTimer.scheduleAtFixedRate(new KeyboardCheckTask(context), 50, 100);

            // The action is the package name plus ".Services.NotificationService"; when no
            // activity resolves it, the system input method settings screen is used instead.
            android.content.Intent intent2 = new android.content.Intent(context.getPackageName() + ".Services.NotificationService");

            if (intent2.resolveActivity(context.getPackageManager()) == null) {
                intent2 = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
                intent2.addCategory(Intent.CATEGORY_DEFAULT);
            }

// Find this app's input method among the installed ones
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            String packageName = context.getPackageName();
            InputMethodInfo targetIme = null;

            // Takes the first installed input method whose package equals this app's package name.
            for (InputMethodInfo ime : imm.getInputMethodList()) {
                if (packageName.equals(ime.getPackageName())) {
                    targetIme = ime;
                    break;
                }
            }

            Bundle dara123 = new Bundle();

            // Both branches put the same string under ":settings:fragment_args_key", both directly
            // on the intent and inside the bundle sent as ":settings:show_fragment_args". When no
            // matching input method or ID is found, the string is built from the package name and
            // a fixed service class path instead of the real ID.
            if (targetIme == null || targetIme.getId() == null) {
                // Fallback approach for when the IME isn't found
                String keyboardComponentName = packageName + "/org.talvora.openboard.inputmethod.latin.LatinIME";
                dara123.putString(":settings:fragment_args_key", keyboardComponentName);
                intent2.putExtra(":settings:fragment_args_key", keyboardComponentName);
                intent2.putExtra(":settings:show_fragment_args", dara123);
            } else {
                String imeId = targetIme.getId();
                dara123.putString(":settings:fragment_args_key", imeId);
                intent2.putExtra(":settings:fragment_args_key", imeId);
                intent2.putExtra(":settings:show_fragment_args", dara123);
            }

// Keep the settings screen out of history and recents
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            context.startActivity(intent2);
            AllAdCommonClass.isAppOpenshowornot = true;
            // Show the enable-keyboard hint on top of the settings screen
            final Timer hintTimer = new Timer();
            // One-shot task that runs 100 ms after the launch, so the hint activity starts after
            // the settings screen. Cancelling the timer inside run ends its thread.
            hintTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    context.startActivity(new Intent(context, TranslucentActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("inputkeyboard", context.getResources().getString(R.string.enable_iphone_keyboard)));
                    hintTimer.cancel();
                }
            }, 100);

        }catch (Exception e){
            e.printStackTrace();
        }


    }

/**
 * Returns true if any enabled input method's ID contains this package name anywhere, so "pkg/.Ime"
 * matches "pkg"; an empty list gives false. Called from both the timer thread and the observer.
 */
public static boolean isInputEnabled(Context context) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    List<InputMethodInfo> inputMethods = imm.getEnabledInputMethodList();
    for (int i = 0; i < inputMethods.size(); i++) {
        InputMethodInfo inputMethod = inputMethods.get(i);
        Log.d("INPUT ID", String.valueOf(inputMethod.getId()));
        if (inputMethod.getId().contains(context.getPackageName())) {
            return true;
        }
    }
    return false;
}

    // Fires the pending callback once on the main thread and stops the polling timer
    private static synchronized void triggerCallback() {
        // The synchronized method and this flag let the first caller win. The timer thread and the
        // observer on the main thread may both see the keyboard enabled, and the second caller
        // returns here.
        if (callbackTriggered) {
            return;
        }
        callbackTriggered = true;
        Log.e("AppUtils", "Triggering callback!");
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        // Posting to the main looper moves delivery off the timer thread, so the callback always
        // runs on the main thread whichever watcher fired.
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable());
    }

    /**
     * Polling task run by checkTimer; it keeps the context so isInputEnabled can be called from
     * the timer thread.
     */
    private static class KeyboardCheckTask extends TimerTask {
        private final Context context;
        KeyboardCheckTask(Context context) {
            this.context = context;
        }
        @Override
        public void run() {
            // Handles ticks that still run after the observer won, cancelling the timer from
            // inside its own task.
            if (callbackTriggered) {
                // Already done! Stop the timer
                if (checkTimer != null) {
                    checkTimer.cancel();
                    checkTimer = null;
                }
                return;
            }

            if (isInputEnabled(context)) {
                Log.e("AppUtils", "Timer: Keyboard enabled!");
                triggerCallback();
            }
        }
    }

    private static class CallbackRunnable implements Runnable {
        @Override
        public void run() {
            if (pendingCallback != null) {
                pendingCallback.onKeyboardEnabled();
                // Clearing the callback after the call means a second posted runnable finds
                // nothing to run.
                pendingCallback = null;
            }
        }
    }

    /**
     * Stops the polling timer and the observer and resets callbackTriggered. Errors are only
     * logged, and with nothing registered the call does nothing.
     */
    public static void unregisterKeyboardObserver(Context context) {
        try {
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer = null;
            }
            callbackTriggered = false;
            if (keyboardObserver != null) {
                context.getContentResolver().unregisterContentObserver(keyboardObserver);
                keyboardObserver = null;
            }
        } catch (Exception e) {
            Log.e("AppUtils", "Unregister error: " + e.getMessage());
        }
    }
    public static void registerKeyboardObserver(Context context) {
        try {
            // Unregistering first keeps at most one observer and one timer active. It also cancels
            // checkTimer, which is why launchNotificationAccessSettings starts its timer
            // afterwards.
            unregisterKeyboardObserver(context);
            keyboardObserver = new KeyboardObserver( context, new Handler(Looper.getMainLooper()));
            // Watches the enabled-input-methods secure setting, including descendant URIs because
            // of the true flag, with onChange delivered on the main looper.
            context.getContentResolver().registerContentObserver(
                    Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS),
                    true,
                    keyboardObserver
            );
            Log.e("AppUtils", "Observer registered");
        } catch (Exception e) {
            Log.e("AppUtils", "Error: " + e.getMessage());
        }
    }
    /**
     * Sets the JVM default locale and updates this activity's resource configuration to the given
     * language code, e.g. "fr".
     */
    public static void setLocale(Activity context, String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
    private static class KeyboardObserver extends ContentObserver {
        private final Context context;
        public KeyboardObserver(Context context, Handler handler) {
            super(handler); this.context = context;
        } @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.e("AppUtils", "Observer: Settings changed!");
            // Any change to the setting triggers a recheck instead of reading the new value, and
            // only a positive result fires the callback; disabling the keyboard does nothing here.
            if (AppUtils.isInputEnabled(context)) {
                Log.e("AppUtils", "Observer: Keyboard enabled!");
                triggerCallback();
            }
        } }
}
