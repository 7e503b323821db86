/*
 * Shows the wallpaper list screen in portrait with the saved app language. When online it starts
 * `FontsListAsyncCaller` in mode 1; when offline it shows the no-internet view and hides the
 * loader. A bottom adaptive banner is loaded only when online. The banner replaces its shimmer
 * placeholder on success, or the strip is removed and the navigation bar restored on failure. The
 * static `arrayList` is shared with the preview screen, which reads items from it by pager
 * position.
 */
package com.ralbevio.usemoji.wallpaper.iphone_activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;
import com.ralbevio.usemoji.fontstyle.fragment.FontsListAsyncCaller;
import com.ralbevio.usemoji.ui.activities.AppLanguageKt;
import com.ralbevio.usemoji.ui.activities.FinishOnBackCallback;
import com.ralbevio.usemoji.ui.utils.AppUtils;
import com.ralbevio.usemoji.wallpaper.iphone_model.wallpaperitem;

import java.util.ArrayList;

public class WallpaperListActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and is read by index from `iPhoneImagePreviewActivity`
     * and `PreviewClickListener`; changing its contents shifts which item each pager page refers
     * to.
     */
    public static final ArrayList<wallpaperitem> arrayList = new ArrayList();
    /**
     * Stays null when the device is offline during `onCreate`, which is why every lifecycle method
     * null-checks it.
     */
    public AdView adView;
    public FrameLayout adfrm;

    public RecyclerView recycler_wallpaper;
    public LinearLayout llNointernet;
    public RelativeLayout relAdsBottom;
    public ShimmerFrameLayout banner_shimmer;
    public ProgressBar proload;
    public int name = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_wallpaper_list);

        // The navigation bar starts hidden and is shown again only when there is no banner, either
        // offline or after a failed ad load.
        CDOUtiler.hideNavigationBar(this);
        recycler_wallpaper = findViewById(R.id.recycler_wallpaper);
        llNointernet = findViewById(R.id.llNointernet);
        relAdsBottom = findViewById(R.id.relAdsBottom);
        banner_shimmer = findViewById(R.id.banner_shimmer);
        proload = findViewById(R.id.proload);

        findViewById(R.id.back_img).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        // Connectivity is checked once here and again for the banner, so the list and the ad each
        // decide independently.
        if (ApplicationClass.isConnected(WallpaperListActivity.this)) {
            new FontsListAsyncCaller(WallpaperListActivity.this,1).execute();

        } else {
            llNointernet.setVisibility(View.VISIBLE);
            proload.setVisibility(View.GONE);
        }

        adfrm = findViewById(R.id.banner_conntainer);

        if (ApplicationClass.isConnected(WallpaperListActivity.this)) {

            adView = new AdView(this);
            SharedPreferences prefs;
            prefs = getSharedPreferences("USER PREFS", MODE_PRIVATE);
            prefs.edit();
            new Gson();
            // The banner unit id comes from the "USER PREFS" preferences under "admbannerid", with
            // "ca" used when nothing is stored.
            adView.setAdUnitId(prefs.getString("admbannerid", "ca"));

            adfrm.addView(adView);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The pixel width is converted to dp for the adaptive size, for example 1080 px / 2.75
            // density = 392.7, truncated to 392.
            int adWidth = (int) (widthPixels / density);

            // The anchored adaptive height is computed for that width in the current orientation,
            // which this activity fixes to portrait.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // No banner: the bottom strip goes and the navigation bar comes back, as offline.
                    relAdsBottom.setVisibility(View.GONE);
                    CDOUtiler.showNavigationBar(WallpaperListActivity.this);
                }

                @Override
                public void onAdLoaded() {
                    // The shimmer stays visible as a placeholder until the ad actually loads.
                    banner_shimmer.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // When offline, no `AdView` is created at all, so the bottom strip is dropped and the
            // navigation bar shown.
            relAdsBottom.setVisibility(View.GONE);
            CDOUtiler.showNavigationBar(this);
        }

        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources when one was created; with no banner, nothing needs
        // releasing.
        if (adView != null) adView.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}
