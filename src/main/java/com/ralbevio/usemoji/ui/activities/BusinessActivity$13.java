package com.ralbevio.usemoji.ui.activities;

import android.util.Log;

import com.google.android.play.core.appupdate.zzc;
import com.google.android.play.core.appupdate.zzg;
import com.google.android.play.core.install.zza;

/**
 * Install state listener. The same instance is registered in BusinessActivity.onStart and removed
 * here.
 */
public final class BusinessActivity$13 {
    public final BusinessActivity this$0;

    public BusinessActivity$13(BusinessActivity businessActivity) {
        this.this$0 = businessActivity;
    }

    public final void onStateUpdate(zza installState) {
        int status = installState.zza;
        // Status 11 shows the complete-update snackbar, again each time it is reported.
        if (status == 11) {
            this.this$0.popupSnackbarForCompleteUpdate();
            return;
        }
        BusinessActivity businessActivity = this.this$0;
        // Status 4 unregisters this listener, locking manager then registry as registration does.
        // Without a manager nothing happens. Any other status is only logged.
        if (status == 4) {
            zzg manager = businessActivity.mAppUpdateManager;
            if (manager != null) {
                BusinessActivity$13 listener = businessActivity.installStateUpdatedListener;
                synchronized (manager) {
                    zzc listenerRegistry = manager.zzb;
                    synchronized (listenerRegistry) {
                        listenerRegistry.zza.zzd("unregisterListener");
                        if (listener == null) {
                            throw new NullPointerException("Unregistered Play Core listener should not be null.");
                        }
                        listenerRegistry.zzb.remove(listener);
                        listenerRegistry.zze();
                    }
                }
                return;
            }
            return;
        }
        Log.i("updateee", "InstallStateUpdatedListener: state: " + installState.zza);
    }
}
