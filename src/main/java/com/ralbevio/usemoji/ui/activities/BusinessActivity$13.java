/*
 * Reacts to Play Core install-state changes for the BusinessActivity it holds. Status 11
 * (InstallStatus.DOWNLOADED) shows the activity's install snackbar, and status 4
 * (InstallStatus.INSTALLED) unregisters the activity's listener. Every other status is only
 * logged.
 */
package com.ralbevio.usemoji.ui.activities;

import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class BusinessActivity$13 implements InstallStateUpdatedListener {
    public final BusinessActivity activity;

    public BusinessActivity$13(BusinessActivity businessActivity) {
        this.activity = businessActivity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        int status = installState.installStatus();
        if (status == 11) {
            this.activity.popupSnackbarForCompleteUpdate();
            return;
        }
        BusinessActivity businessActivity = this.activity;
        if (status == 4) {
            AppUpdateManager manager = businessActivity.mAppUpdateManager;
            if (manager != null) {
                // The activity's installStateUpdatedListener field is built with this activity, so
                // this unregisters the instance that onStart registered.
                manager.unregisterListener(businessActivity.installStateUpdatedListener);
            }
            return;
        }
        Log.i("updateee", "InstallStateUpdatedListener: state: " + status);
    }
}
