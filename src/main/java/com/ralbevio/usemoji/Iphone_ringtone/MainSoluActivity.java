/*
 * Shows a portrait screen that lists eleven numbered ringtone names, with play, rewind and
 * fast-forward buttons, and adds a bottom adaptive banner ad when the device is online. onCreate
 * wires the views and gives the name array and the activity itself to an EmojiAdapter. It then
 * attaches SoluClickListener instances, which read and move the shared startTime and act on the
 * static PlayerActivity.mediaPlayer. The lifecycle overrides pass pause, resume and destroy on to
 * the banner, which is created only in the online branch of onCreate.
 */
package com.ralbevio.usemoji.Iphone_ringtone;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import com.ralbevio.usemoji.ui.activities.AppLanguageKt;

public class MainSoluActivity extends AppCompatActivity {
    public AdView adView;
    public ImageView backword_btn, play_pause, fwd_btn;
    public RelativeLayout relAdsBottom;
    public FrameLayout adfrm;
    /**
     * Eleven display names, "Iphone Rigntone 1" through "Iphone Rigntone 11", built by string
     * concatenation; the array becomes the adapter's emojiModels.
     */
    public final String[] ShowNameList = {"Iphone Rigntone " + 1, "Iphone Rigntone " + 2, "Iphone Rigntone " + 3, "Iphone Rigntone " + 4, "Iphone Rigntone " + 5, "Iphone Rigntone " + 6, "Iphone Rigntone " + 7, "Iphone Rigntone " + 8, "Iphone Rigntone " + 9, "Iphone Rigntone " + 10, "Iphone Rigntone " + 11};

    public RecyclerView songsNameList;
    /**
     * Position in milliseconds used by the jump buttons; it starts at 0, and SoluClickListener
     * adds or subtracts the 5000 ms steps below and then seeks the player to the result.
     */
    public double startTime = 0;
    public final int forwardTime = 5000;
    public final int backwardTime = 5000;
    public ShimmerFrameLayout banner_shimmer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout uses strings in the
        // saved app language.
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_solu_main);


        CDOUtiler.hideNavigationBar(this);
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds, so
        // this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // The on-screen back arrow goes through the dispatcher, so it reaches the callback
        // registered at the end of onCreate and finishes the activity.
        findViewById(R.id.img_back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        relAdsBottom = (RelativeLayout) findViewById(R.id.relAdsBottom);
        banner_shimmer = (ShimmerFrameLayout) findViewById(R.id.banner_shimmer);
        backword_btn = (ImageView) findViewById(R.id.backword_btn);
        play_pause = (ImageView) findViewById(R.id.play_pause);
        fwd_btn = (ImageView) findViewById(R.id.fwd_btn);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        TextView textView4 = (TextView) findViewById(R.id.textView4);
        songsNameList = (RecyclerView) findViewById(R.id.songsNameList);
        // The adapter receives the activity as its keyEventListener and the name array as its
        // items before it is attached to the list.
        EmojiAdapter emojiAdapter = new EmojiAdapter(1);
        emojiAdapter.keyEventListener = this;
        emojiAdapter.emojiModels = ShowNameList;
        songsNameList.setLayoutManager(new LinearLayoutManager(this));

        songsNameList.setAdapter(emojiAdapter);
        ((SeekBar) findViewById(R.id.seekBar)).setClickable(false);
        play_pause.setEnabled(false);


        // Request code 100 is the one matched in onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            play_pause.setOnClickListener(new SoluClickListener(this, 1));
            backword_btn.setOnClickListener(new SoluClickListener(this, 2));
            fwd_btn.setOnClickListener(new SoluClickListener(this, 3));
        }

        songsNameList.setVisibility(View.VISIBLE);
        // Case numbers select the action in SoluClickListener: 4 starts playback, 5 jumps back,
        // and 6 falls into the default forward jump.
        play_pause.setOnClickListener(new SoluClickListener(this, 4));
        fwd_btn.setOnClickListener(new SoluClickListener(this, 6));
        backword_btn.setOnClickListener(new SoluClickListener(this, 5));

        adfrm= (FrameLayout) findViewById(R.id.banner_conntainer);

        // When offline, no AdView is created, so adView stays null and the lifecycle overrides
        // skip it; the else branch shows the navigation bar and hides the ad strip instead.
        if (ApplicationClass.isConnected(this)) {

            adView = new AdView(this);

            SharedPreferences mPrefs = getSharedPreferences("USER PREFS", 0);
            mPrefs.edit();
            Gson gson = new Gson();

            // The banner unit id is read from the "USER PREFS" store under "admbannerid", with
            // "ca" used when the key is absent.
            adView.setAdUnitId(mPrefs.getString("admbannerid", "ca") );
            adfrm.addView(adView);
            AdSize adSize = getAdSize();
            // Step 4 - Set the adaptive ad size on the ad view.
            adView.setAdSize(adSize);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
        // A failed load hides the banner view and a successful one shows it; the other callbacks
        // do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                adView.setVisibility(View.GONE);
        }

            @Override
        public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
        }

            @Override
        public void onAdOpened() {
            }
        });

        } else {
            CDOUtiler.showNavigationBar(this);
            relAdsBottom.setVisibility(View.GONE);
        }
        // This enabled callback replaces the default back handling and simply finishes the
        // activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Works out the banner width in density-independent pixels for an anchored adaptive banner in
     * the current orientation. For example, a display 1080 px wide at density 2.625 gives 1080 /
     * 2.625 = 411.4, which is truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        // adView is null when onCreate took the offline branch, hence the null check here and in
        // onPause and onResume.
        if (adView != null) {
            adView.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grantResults[0] value of 0 is PERMISSION_GRANTED; either outcome leaves the song list
        // visible.
        if (requestCode == 100) {
            try {
                if (grantResults[0] == 0) {
                    songsNameList.setVisibility(View.VISIBLE);
                } else {
                    songsNameList.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // an empty result array is ignored
            }
        }
    }
}
