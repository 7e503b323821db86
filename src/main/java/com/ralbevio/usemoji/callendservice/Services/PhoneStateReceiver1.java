/*
 * Watches phone-state broadcasts and opens MainCallActivity with the number, start and end times,
 * and call type once a call returns to idle. Static flags carry the call's progress between
 * broadcasts: RINGING and OFFHOOK set them, and IDLE reads them to classify the call.
 * openNewActivity then resets them. Each broadcast also preloads a banner ad when overlay or
 * background-start permission is granted. On MIUI the activity start is delayed and preceded by a
 * tiny transparent overlay window.
 */
package com.ralbevio.usemoji.callendservice.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AdscallendUtils;
import com.ralbevio.usemoji.callendservice.MainCallActivity;
import com.ralbevio.usemoji.callendservice.utils.PreferencesManager;

import java.util.Date;

public class PhoneStateReceiver1 extends BroadcastReceiver {
    /**
     * The first number seen in a call is kept until openNewActivity or a repeated IDLE clears it.
     */
    public static String outgoingSavedNumber;
    public static WindowManager.LayoutParams widowParams;
    public static boolean isMissCall = false;
    public static boolean isIncomingCall = false;
    public static boolean isRinging = false;
    /**
     * Set once the screen has been opened for a call. It stops repeated IDLE broadcasts from
     * opening it again, and RINGING or OFFHOOK clears it.
     */
    public static boolean isShowScreen = false;
    /**
     * Reset on RINGING and again on OFFHOOK, so for an answered call it ends up as the answer
     * time.
     */
    public static Date callStartTime = new Date();

    /**
     * The window manager and view are used only on the MIUI path, where they go to
     * CallScreenStarter after a 1000 ms delay. Otherwise they are null and the activity starts at
     * once.
     */
    public static void openNewActivity(final Context context, WindowManager windowManager, View view, String savedNumber,
                                       Date callStartTime, Date callEndTime, String callType) {
        try {
            Log.i("phoneStateCheck", "openNewActivity: ");
            Intent new_intent = new Intent(context, MainCallActivity.class);
            new_intent.putExtra("mobile_number", savedNumber);
            new_intent.putExtra("StartTime", callStartTime.getTime());
            new_intent.putExtra("EndTime", callEndTime.getTime());
            new_intent.putExtra("CallType", callType);
            new_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (AdscallendUtils.isMIUI()) {
                new Handler().postDelayed(new CallScreenStarter(context, new_intent, view, windowManager), 1000);
            } else {
                context.startActivity(new_intent);
            }
            // The flags are reset even on the delayed path, before the activity has started.
            // isShowScreen is left as it is, and the caller sets it.
            outgoingSavedNumber = "";
            isMissCall = false;
            isIncomingCall = false;
            isRinging = false;


        } catch (Exception e) {
            Log.i("phoneStateCheck", "openNewActivity: Exception " + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // The preferences singleton is created once, under a lock on the companion object.
        if (PreferencesManager.sInstance == null) {
            synchronized (PreferencesManager.Companion) {
                PreferencesManager manager = new PreferencesManager();
                context.getSharedPreferences("smart_messages", Context.MODE_PRIVATE).edit().apply();
                PreferencesManager.sInstance = manager;
            }
        }

        if (intent != null) {
            try {
                if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
                    Log.i("PhoneStateReceiver1", "onReceive: false");
                    String tm = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    // The number is captured only while none is held. Later broadcasts for the
                    // same call, which may carry no number, do not overwrite it.
                    if (outgoingSavedNumber == null || outgoingSavedNumber.isEmpty()) {
                        outgoingSavedNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    }
                    if (AdscallendUtils.isManufacturerXiaomi()) {
                        Log.e("callrecevier", "onReceive: ");
                        if (AdscallendUtils.isBackgroundStartActivityPermissionGranted(context)) {
                            AdscallendUtils.preLoadBannerCdoAds(context, context.getResources().getString(R.string.callcut_banner_id));

                        }

                    } else {
                        if (Settings.canDrawOverlays(context)) {
                            Log.e("callrecevier", "onReceive:111111 ");
                            AdscallendUtils.preLoadBannerCdoAds(context, context.getResources().getString(R.string.callcut_banner_id));


                        }
                    }


                    if (TelephonyManager.EXTRA_STATE_IDLE.equals(tm)) {
                        // IDLE after ringing without going off-hook means the call was not
                        // answered, so it is classed as missed.
                        if (!isIncomingCall && isRinging) {
                            isMissCall = true;
                            isIncomingCall = false;
                        }

                        // RINGING, OFFHOOK, IDLE gives "Incoming". RINGING, IDLE gives "Missed
                        // Call". OFFHOOK, IDLE with no ringing gives "Outgoing".
                        String callType = isIncomingCall ? "Incoming" : isMissCall ? "Missed Call" : "Outgoing";
                        if (isShowScreen) {
                            // A repeated IDLE after the screen was shown only drops the stored
                            // number.
                            outgoingSavedNumber = null;
                        } else {
                            WindowManager windowManager;

                            if (AdscallendUtils.isMIUI()) {
                                View overLayViewMIUI = new View(context);
                                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                if (Settings.canDrawOverlays(context)) {
                                    Log.d("TAG", "onReceivesetOverlay: setOverlay Grant");
                                    // A 50 by 50 transparent window that can show over the lock
                                    // screen, without taking focus, is attached before the delayed
                                    // start.
                                    widowParams = new WindowManager.LayoutParams(
                                            50,
                                            50,
                                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                            PixelFormat.TRANSLUCENT
                                    );
                                    overLayViewMIUI.setBackgroundColor(Color.TRANSPARENT);
                                    try {
                                        // The view is added only if it is not already attached. A
                                        // failure is logged and the activity still opens.
                                        if (overLayViewMIUI.getWindowToken() == null && widowParams != null) {
                                            windowManager.addView(overLayViewMIUI, widowParams);

                                        }
                                    } catch (Exception e) {
                                        Log.e("TAG", "onReceive: " + e.getMessage());
                                    }

                                }

                                Date callEndTime = new Date();
                                // On MIUI the activity is opened even without overlay permission,
                                // passing a view that was never attached.
                                openNewActivity(context, windowManager, overLayViewMIUI, outgoingSavedNumber, callStartTime, callEndTime, callType);
                            } else {
                                Date callEndTime = new Date();
                                openNewActivity(context, (WindowManager) null, (View) null, outgoingSavedNumber, callStartTime,
                                        callEndTime, callType);
                            }
                            isShowScreen = true;
                        }


                    } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(tm)) {
                        callStartTime = new Date();
                        // Going off-hook after ringing marks an answered incoming call. Going
                        // off-hook without ringing leaves the call as outgoing.
                        if (isRinging) {
                            isIncomingCall = true;
                        }
                        isShowScreen = false;
                    } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(tm)) {
                        callStartTime = new Date();
                        isRinging = true;
                        isShowScreen = false;
                    }

                    // Once a PHONE_STATE broadcast is handled, onReceive ends here. Any exception
                    // during handling is only printed.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
