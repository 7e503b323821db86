package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralbevio.usemoji.ApplicationClass;

/**
 * Ad state shared by the screens of the older version (start, permission, theme and ringtone
 * screens): one interstitial, the click counter that paces it, and the native ad section.
 * Unit ids come from "USER PREFS", like AllAdCommonClass reads them.
 */
public final class AdManager {

    /** The loaded interstitial, or null while none is ready. An interstitial shows only once. */
    public static InterstitialAd interstitialAd;
    /** Counts the gated clicks of every screen; AdmShowclick decides which of them try an ad. */
    public static int clickCount = 0;
    /** Counts the gated clicks that went on without trying an ad. */
    public static int showQueueCount = 0;
    /** Runs once the interstitial closes, or at once when none is shown. */
    public static AdFinishedListener afterAdListener;
    private static boolean interstitialLoading = false;

    private AdManager() {
    }

    public interface AdFinishedListener {
        void onAdFinished();
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    /** Starts the ads SDK and loads the first interstitial once it is ready. */
    public static void init(Activity activity) {
        MobileAds.initialize(activity.getApplicationContext(), status -> loadInterstitial(activity));
    }

    /** Loads an interstitial ("adminterid") unless one is loaded or loading. */
    public static void loadInterstitial(Activity activity) {
        if (interstitialAd != null || interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        String unitId = prefs(activity).getString("adminterid", "ca");
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialLoading = false;
                interstitialAd = null;
                Log.e("AdManager", "interstitial onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * The back-press gate: every AdmShowclick-th gated click shows the loaded interstitial and
     * calls the listener when it closes; otherwise, or with none loaded, the listener runs at once.
     */
    public static void showBackAd(Activity activity, OnAdClosedListener listener) {
        afterAdListener = listener::onAdClosed;
        int every = prefs(activity).getInt("AdmShowclick", 1);
        if (clickCount % every == 0 && interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(activity));
        } else {
            if (clickCount % every != 0) {
                showQueueCount++;
            }
            afterAdListener.onAdFinished();
            loadInterstitial(activity);
        }
        clickCount++;
    }

    /**
     * Fills the native ad section: the placeholder image in framcustom shows while the AdMob native
     * ad ("SmallNative") loads; a loaded ad fills the template, and with no ad (no fill, or
     * offline) the whole section ad_rl is hidden and the screen goes on without it.
     */
    public static void showNativeAd(Activity activity, TemplateView template, RelativeLayout adSection,
                                    NativeAdLayout fbContainer, ImageView adImage, FrameLayout customAdView) {
        template.setVisibility(View.GONE);
        fbContainer.setVisibility(View.GONE);
        customAdView.setVisibility(View.VISIBLE);
        adImage.setVisibility(View.VISIBLE);
        if (!ApplicationClass.isConnected(activity)) {
            adSection.setVisibility(View.GONE);
            return;
        }
        adSection.setVisibility(View.VISIBLE);
        String unitId = prefs(activity).getString("SmallNative", "1");
        AdLoader adLoader = new AdLoader.Builder(activity, unitId)
                .forNativeAd(nativeAd -> {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    template.getPrimaryView().setText(nativeAd.getHeadline());
                    template.getTertiaryView().setText(nativeAd.getBody());
                    template.getCallToActionView().setText(nativeAd.getCallToAction());
                    template.getNativeAdView().setHeadlineView(template.getPrimaryView());
                    template.getNativeAdView().setBodyView(template.getTertiaryView());
                    template.getNativeAdView().setCallToActionView(template.getCallToActionView());
                    template.getNativeAdView().setNativeAd(nativeAd);
                    customAdView.setVisibility(View.GONE);
                    template.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("AdManager", "native onAdFailedToLoad: " + loadAdError.getMessage());
                        adSection.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
    }
}
