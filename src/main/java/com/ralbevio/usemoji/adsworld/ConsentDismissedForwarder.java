package com.ralbevio.usemoji.adsworld;

import androidx.core.view.inputmethod.InputConnectionCompat$$ExternalSyntheticLambda0;

import com.google.android.ump.ConsentForm$OnConsentFormDismissedListener;
import com.google.android.ump.FormError;

/**
 * Passes the consent form's dismiss event, with its FormError unchanged, to
 * consentGatheringComplete on the held callback.
 */
public final class ConsentDismissedForwarder implements ConsentForm$OnConsentFormDismissedListener {

    public final InputConnectionCompat$$ExternalSyntheticLambda0 callback;

    public ConsentDismissedForwarder(InputConnectionCompat$$ExternalSyntheticLambda0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        callback.consentGatheringComplete(formError);
    }
}
