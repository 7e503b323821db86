/*
 * Runs the three-page intro in a ViewPager2 and, when the device is online, an anchored adaptive
 * banner ad below it. onCreate sets the locale, inflates and checks the layout, builds the
 * binding, then sets up the ad, the close button and the pager, in that order. The pager and its
 * adapter are held in static fields, so setFragment can advance the pager from code without an
 * activity reference. An IntroPageChangeCallback built with 0 keeps the next/start label in step
 * with the page. The ad view's pause, resume and destroy follow the activity's own lifecycle.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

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
import com.ralbevio.usemoji.fontstyle.getArt;
import com.ralbevio.usemoji.ui.fragments.Intro_oneFragment;
import com.ralbevio.usemoji.ui.fragments.Intro_threeFragment;
import com.ralbevio.usemoji.ui.fragments.Intro_twoFragment;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;


/**
 * Three-page intro. Swiping is turned off, so pages change only through setFragment, and the close
 * button leads to the home screen (BusinessActivity).
 */
public class IntroActivity extends AppCompatActivity {
    /**
     * Static so that setFragment can reach it; it refers to the pager of the most recently created
     * IntroActivity.
     */
    public static ViewPager2 viewPager;
    /**
     * Also static; setupViewPager assigns it, with the three intro pages.
     */
    public static IntroViewPagerAdapter adapter;
    public TextView txt_next;
    public AppCompatImageView img_close;
    public AdView adView;
    /**
     * Taken from the "ImageClose" intent extra; true shows the close button.
     */
    public boolean bool_imgclose;
    public getArt binding;

    /**
     * Moves the pager one page forward, e.g. from page 0 to 1. It reads the static viewPager, so
     * it works only after onCreate has assigned it.
     */
    public static void setFragment() {
        int nextItem = viewPager.getCurrentItem() + 1;
        Log.e("ViewPager", "setFragment: " + nextItem);

        viewPager.setCurrentItem(nextItem);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is set before inflating, so the layout's strings resolve in the chosen
        // language.
        AppUtils.setLocale(IntroActivity.this, AppLanguageKt.get_language(IntroActivity.this));

        // Bind the layout; every listed view is required
        View root = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        // Each lookup that returns null throws at once through missingView. The image, start, text
        // and pager views are only checked here and are looked up again further down.
        ShimmerFrameLayout bannerShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(root, R.id.banner_shimmer);
        if (bannerShimmer == null) {
            throw missingView(root, R.id.banner_shimmer);
        }
        FrameLayout framBanner = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fram_banner);
        if (framBanner == null) {
            throw missingView(root, R.id.fram_banner);
        }
        if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.img_close) == null) {
            throw missingView(root, R.id.img_close);
        }
        // The inflated root must itself be a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) root;
        RelativeLayout relAdsBottom = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.relAdsBottom);
        if (relAdsBottom == null) {
            throw missingView(root, R.id.relAdsBottom);
        }
        if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.rel_start) == null) {
            throw missingView(root, R.id.rel_start);
        }
        if ((TextView) ViewBindings.findChildViewById(root, R.id.txt_next) == null) {
            throw missingView(root, R.id.txt_next);
        }
        if ((ViewPager2) ViewBindings.findChildViewById(root, R.id.viewPager) == null) {
            throw missingView(root, R.id.viewPager);
        }
        // Below, binding.one is cast to FrameLayout to hold the banner, and binding.two is cast to
        // RelativeLayout to hide the ad area when offline.
        binding = new getArt(rootLayout, bannerShimmer, framBanner, relAdsBottom, 9);
        setContentView(rootLayout);


        // The navigation bar stays hidden unless the offline branch below shows it again.
        CDOUtiler.hideNavigationBar(IntroActivity.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Pads R.id.main by the system bar insets so that content is not drawn under the status
        // and navigation bars. The insets are returned unconsumed, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        viewPager = findViewById(R.id.viewPager);
        img_close = findViewById(R.id.img_close);
        txt_next = findViewById(R.id.txt_next);

        // Defaults to false, so the close button stays hidden unless the caller sets this extra.
        bool_imgclose = getIntent().getBooleanExtra("ImageClose", false);
        Log.e("ngedoioioioioioioioioioig", "onCreate: " + bool_imgclose);
        // The banner is built only when connected. Otherwise adView stays null, and the lifecycle
        // methods check for that.
        if (ApplicationClass.isConnected(IntroActivity.this)) {
            adView = new AdView(IntroActivity.this);
            SharedPreferences sharedPreferences;
            sharedPreferences = getSharedPreferences(
                    "USER PREFS", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();

            // The unit ID is read from the "admbannerid" entry of the "USER PREFS" file, with "ca"
            // used when the entry is absent.
            adView.setAdUnitId(sharedPreferences.getString("admbannerid", "ca"));
            ((FrameLayout) binding.one).addView(adView);

            // The size and the unit ID are both set before loadAd, as the Mobile Ads SDK requires.
            adView.setAdSize(getAdSize());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }


                @Override
                public void onAdOpened() {
                }


            });
        } else {
            ((RelativeLayout) binding.two).setVisibility(View.GONE);
            // Offline: the ad container is removed from the layout and the navigation bar is shown
            // again.
            CDOUtiler.showNavigationBar(IntroActivity.this);
        }

        if (bool_imgclose) {
            img_close.setVisibility(View.VISIBLE);
        } else {
            img_close.setVisibility(View.GONE);
        }


        // Finishing here means Back from the home screen does not return to the intro.
        img_close.setOnClickListener(v -> {
            startActivity(new Intent(IntroActivity.this, BusinessActivity.class));
            finish();
        });

        // setupViewPager ends by enabling user input, so it must run before the
        // setUserInputEnabled(false) call below for swiping to stay off.
        setupViewPager(viewPager);

        // Keeps one page on each side of the current page attached.
        viewPager.setOffscreenPageLimit(1);

        viewPager.setUserInputEnabled(false);

        // Variant 0 of IntroPageChangeCallback relabels txt_next when the page changes.
        viewPager.registerOnPageChangeCallback(new IntroPageChangeCallback(this, 0));


    }

    /**
     * Returns the exception rather than throwing it. The message holds the full resource name,
     * such as "com.ralbevio.usemoji:id/txt_next".
     */
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The width in dp is the pixel width divided by density, truncated. For example, 1080 px at
     * density 3.0 gives 360 dp, and the SDK derives the banner height from that width for the
     * current orientation.
     */
    AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Pages take indexes 0, 1 and 2 in the order they are added; index 2 is the page that
     * IntroPageChangeCallback labels title_start. Any exception is only logged, which leaves the
     * pager without this adapter if it occurred before setAdapter.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        try {
            adapter = new IntroViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
            adapter.arrayList = new ArrayList<>();
            adapter.arrayList.add(new Intro_oneFragment());
            adapter.arrayList.add(new Intro_twoFragment());
            adapter.arrayList.add(new Intro_threeFragment());


            viewPager.setAdapter(adapter);
            viewPager.setUserInputEnabled(true);
        } catch (Exception e) {
            Log.e("TAG", "setupViewPager: " + e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adView is null when the device was offline at creation.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        // The ad is paused before the superclass pause runs, and it is resumed after the
        // superclass resume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
