/*
 * Adapts the consent form's dismissal listener to the consent manager's completion listener and
 * passes the form error, which may be null, straight through.
 */
package com.ralbevio.usemoji.adsworld;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissedForwarder implements ConsentForm.OnConsentFormDismissedListener {

    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener callback;

    public ConsentDismissedForwarder(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The dismissal is treated as the end of consent gathering, whether or not an error came
        // with it.
        callback.consentGatheringComplete(formError);
    }
}
