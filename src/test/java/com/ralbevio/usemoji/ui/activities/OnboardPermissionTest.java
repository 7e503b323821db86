package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.ralbevio.usemoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardPermissionTest {

    static ShadowActivity.PermissionsRequest allow(PermissionActivity activity, int dialogButton) {
        activity.findViewById(R.id.btnAllow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(dialogButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getLastRequestedPermission();
    }

    static void answer(PermissionActivity activity, ShadowActivity.PermissionsRequest request, int result) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneStateGrantLeadsToTheOverlayStepThenTheIntro() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = allow(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        answer(activity, request, PackageManager.PERMISSION_GRANTED);
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay, Activity.RESULT_OK, null);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertFalse(intro.getBooleanExtra("ImageClose", true));
    }

    @Test
    public void cancelOrRefusalStaysAndAGrantedOverlayGoesStraightOn() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertNull(allow(activity, DialogInterface.BUTTON_NEGATIVE));

        answer(activity, allow(activity, DialogInterface.BUTTON_POSITIVE), PackageManager.PERMISSION_DENIED);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
        answer(activity, allow(activity, DialogInterface.BUTTON_POSITIVE), PackageManager.PERMISSION_GRANTED);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Please grant Draw over other apps permission", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.btnAllow).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
