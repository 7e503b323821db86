package com.ralbevio.usemoji.ui.activities;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.network.NetworkFetcher;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;
import com.google.android.play.core.appupdate.internal.zzx;
import com.google.android.play.core.appupdate.zzg;
import com.google.android.play.core.appupdate.zzm;
import com.google.android.play.core.appupdate.zzr;
import com.google.android.play.core.review.ReviewException;

/**
 * One click listener class that serves several targets. $r8$classId selects the branch, and f$0
 * must have the type that branch casts to, otherwise the cast throws.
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
                zzg manager = businessActivity.mAppUpdateManager;
                // A null manager means onStart has not run yet, and the click then does nothing.
                if (manager != null) {
                    zzr updateService = manager.zza;
                    String packageName = manager.zzc.getPackageName();
                    zzx serviceConnection = updateService.zza;
                    // With no service connection, error -9 is logged and a failed task is created
                    // and dropped, so the update is not applied.
                    if (serviceConnection == null) {
                        NetworkFetcher logger = zzr.zzb;
                        Object[] args = {-9};
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", NetworkFetcher.zzf((String) logger.networkCache, "onError(%d)", args));
                        }
                        Tasks.forException(new ReviewException(-9));
                        return;
                    } else {
                        zzr.zzb.zzd("completeUpdate(%s)", packageName);
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        // The completion request is posted to the connection's handler. The
                        // returned task is not observed, so the click gets no result back.
                        serviceConnection.zzc().post(new zzm(serviceConnection, taskCompletionSource, taskCompletionSource, new zzm(updateService, taskCompletionSource, taskCompletionSource, packageName, 1), 2));
                        taskCompletionSource.getTask();
                        return;
                    }
                }
                return;
            case 1:
                ((MaterialDatePicker) this.f$0).getDateSelector();
                throw null;
            case 2:
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) this.f$0;
                EditText editText = clearTextEndIconDelegate.editText;
                // A delegate with no attached field does nothing on click.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // The text is cleared first and the icon refreshed afterwards, so the icon
                        // state matches the now empty field.
                        text.clear();
                    }
                    clearTextEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 3:
                ((DropdownMenuEndIconDelegate) this.f$0).showHideDropdown();
                return;
            case 4:
                PasswordToggleEndIconDelegate passwordToggleEndIconDelegate = (PasswordToggleEndIconDelegate) this.f$0;
                TextView textView = passwordToggleEndIconDelegate.editText;
                if (textView != null) {
                    // The caret is saved before toggling and restored afterwards. A value of -1
                    // means there is no selection, and nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentEditText = passwordToggleEndIconDelegate.editText;
                    // A masked field becomes plain; any other transformation, or none, becomes
                    // masked.
                    if (currentEditText == null || !(currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleEndIconDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleEndIconDelegate.editText.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleEndIconDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            default:
                ((PermissionActivity) this.f$0).permissionLauncher.launch(PermissionActivity.REQUIRED_PERMISSIONS);
                return;
        }
    }
}
