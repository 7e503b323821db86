package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Set on AdManager.interstitialAd when it is shown: once it closes (or cannot show) the shown ad
 * is dropped, AdManager.afterAdListener goes on, and the next interstitial starts loading.
 */
public class InterstitialDismissCallback extends FullScreenContentCallback {

    private final Activity activity;

    public InterstitialDismissCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        goOn();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        goOn();
    }

    private void goOn() {
        AdManager.interstitialAd = null;
        if (AdManager.afterAdListener != null) {
            AdManager.afterAdListener.onAdFinished();
        }
        AdManager.loadInterstitial(activity);
    }
}
