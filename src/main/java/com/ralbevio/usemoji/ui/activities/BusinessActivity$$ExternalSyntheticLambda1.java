package com.ralbevio.usemoji.ui.activities;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * One click listener class that serves two targets. $r8$classId selects the branch: 0 is the home
 * screen's "Install" snackbar action, any other value asks PermissionActivity's permissions again.
 */
public final class BusinessActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    public BusinessActivity$$ExternalSyntheticLambda1(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                // Complete a downloaded app update
                BusinessActivity businessActivity = (BusinessActivity) this.f$0;
                AppUpdateManager manager = businessActivity.mAppUpdateManager;
                if (manager != null) {
                    // Installs the downloaded flexible update; the app restarts into the new version.
                    manager.completeUpdate();
                }
                return;
            default:
                ((PermissionActivity) this.f$0).permissionLauncher.launch(PermissionActivity.REQUIRED_PERMISSIONS);
                return;
        }
    }
}
