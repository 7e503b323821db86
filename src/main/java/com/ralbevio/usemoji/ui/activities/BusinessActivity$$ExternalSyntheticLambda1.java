package com.ralbevio.usemoji.ui.activities;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * One click listener class that serves two targets. action selects the branch: 0 is the home
 * screen's "Install" snackbar action, any other value asks PermissionActivity's permissions again.
 */
public final class BusinessActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public BusinessActivity$$ExternalSyntheticLambda1(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Complete a downloaded app update
                BusinessActivity businessActivity = (BusinessActivity) this.target;
                AppUpdateManager manager = businessActivity.mAppUpdateManager;
                if (manager != null) {
                    // Installs the downloaded flexible update; the app restarts into the new version.
                    manager.completeUpdate();
                }
                return;
            default:
                ((PermissionActivity) this.target).permissionLauncher.launch(PermissionActivity.REQUIRED_PERMISSIONS);
                return;
        }
    }
}
