/*
 * Follows the permission screen through the phone-state request and the overlay permission step.
 * For one manufacturer it also follows two app-op steps, each done in its own settings screen.
 * Each test checks that a step leads on to the intro only once its grant is in place. allow taps
 * the screen's button, answers the explaining dialog with the given button and returns the last
 * permission request; answer grants the permission in the shadow application when the result is a
 * grant, then delivers that result to the activity. Shadow settings, app-ops and build values set
 * the system state, and started intents are read from the activity's shadow and answered with
 * receiveResult.
 */
package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.ralbevio.usemoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnboardPermissionTest {

    static ShadowActivity.PermissionsRequest allow(PermissionActivity activity, int dialogButton) {
        activity.findViewById(R.id.btnAllow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(dialogButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no permission was requested, as after the negative button.
        return shadowOf(activity).getLastRequestedPermission();
    }

    static void answer(PermissionActivity activity, ShadowActivity.PermissionsRequest request, int result) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is made in the shadow application first, so later permission checks agree
            // with the result delivered below.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        // One result entry for the single permission requested.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneStateGrantLeadsToTheOverlayStepThenTheIntro() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = allow(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        answer(activity, request, PackageManager.PERMISSION_GRANTED);
        // Overlays are not allowed by default, so after the phone grant the screen opens the
        // overlay settings.
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());

        // The overlay is allowed before the result comes back, so the result handler finds it
        // granted.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay, Activity.RESULT_OK, null);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // The default here is true, so the assert proves the intro was given an explicit false.
        assertFalse(intro.getBooleanExtra("ImageClose", true));
    }

    @Test
    public void cancelOrRefusalStaysAndAGrantedOverlayGoesStraightOn() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // a first refusal: the system will ask again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Cancelling the dialog makes no request and leaves the screen open.
        assertNull(allow(activity, DialogInterface.BUTTON_NEGATIVE));

        answer(activity, allow(activity, DialogInterface.BUTTON_POSITIVE), PackageManager.PERMISSION_DENIED);
        // The refusal came with a rationale, and the intent read is the recorded permission
        // request rather than a settings screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
        answer(activity, allow(activity, DialogInterface.BUTTON_POSITIVE), PackageManager.PERMISSION_GRANTED);
        // The overlay is still not allowed when its settings return cancelled, so the screen shows
        // a toast and stays open.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Please grant Draw over other apps permission", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With the phone permission and the overlay both granted, one tap goes straight to the
        // intro with no dialog.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.btnAllow).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusalForGoodOpensTheAppSettingsAndOnlyTheGrantThereGoesOn() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The overlay is allowed up front so that only the phone permission decides the route.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowActivity.PermissionsRequest request = allow(activity, DialogInterface.BUTTON_POSITIVE);
        // Discards the recorded permission request so that the next read is whatever the refusal
        // started.
        shadowOf(activity).getNextStartedActivity();
        answer(activity, request, PackageManager.PERMISSION_DENIED); // "don't ask again": no rationale
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The app details screen is opened for this app's own package URI.
        assertEquals("package:com.ralbevio.usemoji", settings.getDataString());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull("back without the grant", shadowOf(activity).getNextStartedActivity());

        // Once the grant exists in the system, a tap skips the dialog and the settings and opens
        // the intro.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.findViewById(R.id.btnAllow).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Xiaomi: background start, then the phone permission, then auto start, each in its settings. */
    @Test
    public void xiaomiStepsEachWaitForTheirOwnGrant() {
        // The manufacturer is set before the screen is built, so the screen takes that
        // manufacturer's branch from the start.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowAppOpsManager appOps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class));
        // Both app-op modes start as ignored, so both extra steps are pending.
        appOps.setMode(10021, Process.myUid(), "com.ralbevio.usemoji", AppOpsManager.MODE_IGNORED);
        appOps.setMode(10008, Process.myUid(), "com.ralbevio.usemoji", AppOpsManager.MODE_IGNORED);
        ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = screen.get();
        activity.findViewById(R.id.btnAllow).performClick();
        Intent background = shadowOf(activity).getNextStartedActivity();
        // The first step opens the permission editor action, ahead of any dialog.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", background.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The first op is allowed before its result is delivered, so the screen sees it granted
        // when it checks.
        appOps.setMode(10021, Process.myUid(), "com.ralbevio.usemoji", AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(background, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // background start alone does not skip the phone permission
        assertFalse(activity.isFinishing());
        // Next comes the phone permission dialog, which must be showing.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Discards the recorded request intent so that the next read is the step after the grant.
        shadowOf(activity).getNextStartedActivity();
        answer(activity, shadowOf(activity).getLastRequestedPermission(), PackageManager.PERMISSION_GRANTED);

        Intent autoStart = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", autoStart.getComponent().getClassName());
        screen.pause().stop(); // the auto start settings are up
        // While stopped with the op still ignored, 300 ms of looper time must start nothing and
        // must not finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        appOps.setMode(10008, Process.myUid(), "com.ralbevio.usemoji", AppOpsManager.MODE_ALLOWED);
        // The second op is allowed before the restart, so the check on resume leads on to the
        // intro.
        screen.restart().resume();
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
