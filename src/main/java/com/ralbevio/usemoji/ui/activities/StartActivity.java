/*
 * Screen opened from the permission gate. It starts the ad system, shows a native ad and a bottom
 * banner, and sends the start button through an interstitial on clicks where the shared click
 * count is a multiple of AdmShowclick. After that it opens BusinessActivity if a network is
 * connected, or NointernetActivity otherwise. Banner choice, ad ids and both dialogs read the USER
 * PREFS shared preferences. Each onResume may show a non-cancelable remove-package dialog and an
 * update dialog, and back opens an exit sheet instead of closing.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralbevio.usemoji.R;

import ads.AdManager;
import ads.InterstitialDismissCallback;
import ads.NetworkHelper;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ExitClickListener;
import listeners.RemoveSubmitClickListener;
import listeners.UpdateSubmitClickListener;

import screen.ScreenUtils;

public class StartActivity extends AppCompatActivity {

    /**
     * Both flags are overwritten in onResume from stored preferences, which default to false.
     */
    public Boolean updateBulletin = true;
    public Boolean removePackage = true;
    /**
     * onResume replaces it with the installed version code, then compares it with Updateversionnum
     * to decide on the update dialog.
     */
    public int versionCode = 12;
    public FrameLayout bannerContainer;
    public com.google.android.gms.ads.AdView adView;
    public AdView fbBannerAdView;
    public static final int ZERO = 0;
    // Connectivity Helper
    public NetworkHelper connectivityHelper;
    /** The remove and update dialogs last shown, so a resume does not stack another over them. */
    public AlertDialog removeDialog, updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Log.e("firstcall", "oncreat: ");
        AdManager.init(StartActivity.this);
        // init is called before any other AdManager use in this screen.
        AdManager.showNativeAd(StartActivity.this, findViewById(R.id.my_template), findViewById(R.id.ad_rl), findViewById(R.id.fb_container), findViewById(R.id.bannerimg), findViewById(R.id.framcustom));
        connectivityHelper = new NetworkHelper(this);

        RelativeLayout start = findViewById(R.id.start);
        start.setOnClickListener(v -> {
            // Assigned before the ad decision so the listener holds this click's navigation; the
            // branches without an interstitial call it directly.
            AdManager.afterAdListener = new AdManager.AdFinishedListener() {
                @Override
                public void onAdFinished() {
                    // The device counts as online if any network the ConnectivityManager reports
                    // is CONNECTED; with no manager or no networks the user goes to
                    // NointernetActivity.
                    ConnectivityManager cm = (ConnectivityManager)
                            connectivityHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    boolean isConnected = false;

                    if (cm != null) {
                        NetworkInfo[] info = cm.getAllNetworkInfo();
                        if (info != null) {

                            for (int i = 0; i < info.length; i++) {
                                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                                    isConnected = true;
                                    break;
                                }
                            }
                        }
                    }

                    Intent intent;
                    if (isConnected) {
                        intent = new Intent(StartActivity.this, BusinessActivity.class);
                    } else {
                        intent = new Intent(StartActivity.this, NointernetActivity.class);
                    }

                    startActivity(intent);

                }
            };
            SharedPreferences prefs = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
            prefs.edit();
            // AdmShowclick sets how often an ad is due. With 3, clickCount 0 and 3 qualify while
            // 1, 2 and 4 go straight through; the default of 1 makes every click qualify.
            // clickCount is raised only after this test, so the test sees the count of earlier
            // clicks.
            if ((AdManager.clickCount % prefs.getInt("AdmShowclick", 1)) == 0) {
                Log.e("jkhnfjkhnk", "inner AdShowActivityQue: " + AdManager.clickCount);
                if (AdManager.interstitialAd != null) {
                    AdManager.interstitialAd.show(StartActivity.this);
                    AdManager.interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(StartActivity.this));
                } else {
                    // With no interstitial ready the user moves on at once, and a new one is
                    // requested for a later click.
                    AdManager.afterAdListener.onAdFinished();
                    AdManager.loadInterstitial(StartActivity.this);
                }
            } else {
                AdManager.afterAdListener.onAdFinished();
                Log.e("jkhnfjkhnk", "outer AdShowActivityQue: " + AdManager.showQueueCount);
            }
            AdManager.clickCount++;

        });
        bannerContainer = findViewById(R.id.banner_container);

        SharedPreferences editor = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit;
        edit = editor.edit();
        // FbbannerOrnot 0, the default, tries a Facebook banner first and falls back to AdMob if
        // it fails to load; any other value loads AdMob directly.
        if (editor.getInt("FbbannerOrnot", 0) == 0) {
            try {
                editor = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
                edit = editor.edit();
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        Log.e("fbbannerrrr", "onError: " + adError.getErrorMessage());
                        // The AdMob view is added to the same container that already holds the
                        // failed Facebook view.
                        loadAdmobBanner();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                // The placement id comes from preferences, with a built-in default when none is
                // stored.
                String fbbannerid = editor.getString("fbbannerid", "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_I");
                fbBannerAdView = new AdView(this, fbbannerid, AdSize.BANNER_HEIGHT_50);
                // Add the ad view to your activity layout
                bannerContainer.addView(fbBannerAdView);
                AdView.AdViewLoadConfig loadAdConfig = fbBannerAdView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();
                // Request an ad
                fbBannerAdView.loadAd(loadAdConfig);
            } catch (Exception e) {
                // An exception while building the Facebook banner is only printed, and no AdMob
                // banner is loaded in that case.
                e.printStackTrace();
            }
        } else {
            loadAdmobBanner();
        }
    }

    /**
     * Builds an AdMob banner with the stored unit id and adds it to bannerContainer, so
     * bannerContainer must already be set; onCreate sets it before either banner path.
     */
    public final void loadAdmobBanner() {
        adView = new com.google.android.gms.ads.AdView(this);
        SharedPreferences editor;
        editor = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = editor.edit();
        adView.setAdUnitId(editor.getString("admbannerid", "ca"));
        bannerContainer.addView(adView);

        // Adaptive banner sized to the screen width
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float density = metrics.density;
        float adWidthPixels = metrics.widthPixels;
        // Converts the screen width to dp for the adaptive size: 1080 px at density 2.625 gives
        // 411.4, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly. A bottom sheet with a native ad opens instead,
        // and its tv_exit is handled by ExitClickListener.
        final BottomSheetDialog abc = new BottomSheetDialog(this, R.style.exitdialog_style);
        abc.setContentView(R.layout.exitdialog);
        TextView setts = abc.findViewById(R.id.tv_exit);
        AdManager.showNativeAd(StartActivity.this, abc.findViewById(R.id.my_template), abc.findViewById(R.id.ad_rl), abc.findViewById(R.id.fb_container), abc.findViewById(R.id.bannerimg), abc.findViewById(R.id.framcustom));
        setts.setOnClickListener(new ExitClickListener(this, abc));
        abc.show();
    }

    @Override
    public void onPause() {
        Log.e("firstcall", "onPause: ");
        // Only the AdMob view is paused and resumed; the Facebook banner is touched only in
        // onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        SharedPreferences edit11;
        edit11 = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = edit11.edit();
        // Both flags are re-read on every resume, so a change to the stored values takes effect
        // the next time the screen comes back.
        removePackage = edit11.getBoolean("getremovepckg", false);
        edit11 = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        editor = edit11.edit();
        updateBulletin = edit11.getBoolean("updatebul", false);

        SharedPreferences edit22;
        edit22 = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = edit22.edit();
        String storename22 = edit22.getString("packgname", "com.android");

        // Shown on a resume while getremovepckg is true and it is not already up. The dialog is not
        // cancelable, so only its two buttons close it.
        if (removePackage && (removeDialog == null || !removeDialog.isShowing())) {
            SharedPreferences edit2;
            edit2 = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = edit2.edit();
            // The stored package name, default com.android, is passed to RemoveSubmitClickListener
            // together with the dialog.
            String storename2 = edit2.getString("packgname", "com.android");

            AlertDialog.Builder builder11 = new AlertDialog.Builder(this, R.style.exitdialog_style11);
            View mView1 = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
            builder11.setView(mView1);
            AlertDialog mAlertDialog1 = builder11.create();
            removeDialog = mAlertDialog1;
            mAlertDialog1.show();
            mAlertDialog1.setCancelable(false);

            TextView later1 = mView1.findViewById(R.id.later);
            TextView yes1 = mView1.findViewById(R.id.submit);

            // The later and submit views come from dialog_rate; the update dialog below uses the
            // same layout.
            later1.setOnClickListener(new DialogDismissListener(mAlertDialog1, 0));
            yes1.setOnClickListener(new RemoveSubmitClickListener(this, mAlertDialog1, storename2));
        }


        try {
            // If the lookup fails, versionCode keeps its previous value, which is 12 on first use.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        Log.e("ijygg", "onCreate: 5");

        SharedPreferences edit33;
        edit33 = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor33 = edit33.edit();

        // Example: with the installed version at 12 and no Updateversionnum stored, 12 < 21 holds,
        // so the dialog depends on updatebul alone. It is shown after the remove dialog, so it
        // appears on top when both apply.
        if (versionCode < edit33.getInt("Updateversionnum", 21) && updateBulletin
                && (updateDialog == null || !updateDialog.isShowing())) {
            AlertDialog.Builder builder11 = new AlertDialog.Builder(this, R.style.exitdialog_style11);
            View mView1 = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
            builder11.setView(mView1);
            AlertDialog mAlertDialog1 = builder11.create();
            updateDialog = mAlertDialog1;
            mAlertDialog1.show();
            mAlertDialog1.setCancelable(false);

            TextView later1 = mView1.findViewById(R.id.later);
            TextView yes1 = mView1.findViewById(R.id.submit);
            later1.setOnClickListener(new DialogDismissListener(mAlertDialog1, 0));
            yes1.setOnClickListener(new UpdateSubmitClickListener(this, mAlertDialog1));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each banner view is released only if it was created; either may be null, depending on
        // which banner path ran.
        if (adView != null) {
            adView.destroy();
        }
        if (fbBannerAdView != null) {
            fbBannerAdView.destroy();
        }
    }

}
