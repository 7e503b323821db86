/*
 * Launch screen that prepares app state and then hands control to SplashHandOff. On first run it
 * seeds a default emoji list and a text-replacement entry into stored preferences. It then gathers
 * ad consent: if ads may be requested, it starts the Mobile Ads SDK, whose completion listener
 * calls Gonextscreen; otherwise it calls Gonextscreen directly. The static isAppInPauseMode flag
 * links the lifecycle methods: while it is set, Gonextscreen does nothing, and onResume resumes
 * the hand-off instead.
 */
package com.ralbevio.usemoji.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.Database.Dbhelper;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.adsworld.AdscallendUtils;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.adsworld.AppOpenManager;
import com.ralbevio.usemoji.adsworld.GoogleMobileAdsConsentManager;
import com.ralbevio.usemoji.model.EmojiModel;
import com.ralbevio.usemoji.model.TextReplace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashScreenActivity extends AppCompatActivity {
    public GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Makes sure MobileAds.initialize is requested at most once per activity instance, even if the
     * consent callback runs more than once.
     */
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    public AddPrefs addPrefs;
    /**
     * Static, so the list outlives this activity and is shared by anything that reads it; the
     * seeding below appends to it.
     */
    public static List emojiModels = new ArrayList<>();
    /**
     * Set to 1 by Gonextscreen when the language step is not yet done; it is never reset here.
     */
    public static int initlan = 0;


    @Override
    public final void onResume()
    {
        super.onResume();

        // A pause during start-up makes Gonextscreen return early, so the hand-off is resumed here
        // once the screen is visible again.
        if (ApplicationClass.isAppInPauseMode)
        {
            ApplicationClass.isAppInPauseMode = false;
            SplashHandOff.onResumeListener(SplashScreenActivity.this);
        }
    }


    @Override
    public final void onPause() {
        // Gonextscreen returns early while this flag is set, and onResume then calls
        // SplashHandOff.onResumeListener instead.
        ApplicationClass.isAppInPauseMode = true;
        Log.d("SplashScreenActivity", "onPause: "+ApplicationClass.isAppInPauseMode);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        Log.d("SplashScreenActivity", "onDestroy: "+ApplicationClass.isAppInPauseMode);
        // Cleared so that the flag from this screen's last pause cannot block a later start-up.
        ApplicationClass.isAppInPauseMode = false;
        super.onDestroy();

    }

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        Window window = getWindow();
        // Lets the layout draw behind the transparent status and navigation bars.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_screen);
        // The helper is not kept; it is only constructed here with this activity as context.
        new Dbhelper(SplashScreenActivity.this);
        // Clears the static interstitial and app-open ad references before consent and ad start-up
        // begin.
        AllAdCommonClass.mInterstitialAd = null;
        AppOpenManager.appOpenAd = null;


        SharedPreferences sp = ApplicationClass.context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();



        // Written synchronously to the "USER PREFS" file before any ad code runs.
        editor.putBoolean("isshowappopen", false).commit();
        FirebaseApp.initializeApp(this);

        addPrefs = new AddPrefs(this);

        // FirstAddEmoji defaults to true, so a fresh install seeds the defaults, and the flag is
        // cleared at the end of this block.
        if (addPrefs.prefs.getBoolean("FirstAddEmoji", true)) {
            // Twenty seed entries follow; they are appended to the static list and then saved as
            // JSON under Emojicourses.
            emojiModels.add(new EmojiModel("\ud83d\ude00"));
            emojiModels.add(new EmojiModel("\ud83d\udc4d"));
            emojiModels.add(new EmojiModel("\u2764\ufe0f"));
            emojiModels.add(new EmojiModel("\ud83d\ude27"));
            emojiModels.add(new EmojiModel("\ud83d\ude2d"));
            emojiModels.add(new EmojiModel("\ud83d\ude0d"));
            emojiModels.add(new EmojiModel("\ud83d\ude0f"));
            emojiModels.add(new EmojiModel("\ud83d\ude37"));
            emojiModels.add(new EmojiModel("\ud83e\udd10"));
            emojiModels.add(new EmojiModel("\ud83e\udd21"));
            emojiModels.add(new EmojiModel("\ud83d\ude05"));
            emojiModels.add(new EmojiModel("\ud83d\ude18"));
            emojiModels.add(new EmojiModel("\ud83d\ude1e"));
            emojiModels.add(new EmojiModel("\ud83d\udc7b"));
            emojiModels.add(new EmojiModel("\ud83e\udd71"));
            emojiModels.add(new EmojiModel("\ud83d\ude24"));
            emojiModels.add(new EmojiModel("\ud83d\ude21"));
            emojiModels.add(new EmojiModel("\ud83e\udd29"));
            emojiModels.add(new EmojiModel("\ud83d\ude3a"));
            emojiModels.add(new EmojiModel("\ud83e\uddd0"));

            emojiModels = emojiModels;
            String json = addPrefs.gson.toJson(emojiModels);
            addPrefs.editor.putString("Emojicourses", json).apply();

            AddPrefs prefs1 = new AddPrefs(this);
            // A separate AddPrefs reads any saved list; null means nothing is stored yet, so an
            // empty list is created. The GM to Good Morning entry is appended to whatever is
            // there.
            List<TextReplace> textReplaceList = prefs1.getTextReplaceList();
            if (textReplaceList == null) {
                textReplaceList = new ArrayList<>();
            }
            textReplaceList.add(new TextReplace("GM", "Good Morning"));

            String json1 = prefs1.gson.toJson(textReplaceList);
            prefs1.editor.putString("TextReplaceList", json1).apply();

            Log.e("emojisizeeeee", "onCreate: " + new AddPrefs(this).getEmojiList().size());


            // The flag is cleared only after both lists are saved, so if the process dies earlier
            // the seeding runs again on the next launch.
            addPrefs.editor.putBoolean("FirstAddEmoji", false).commit();
        }
        Context context = this.getApplicationContext();


        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(context);
        // The callback runs whether or not consent succeeded: an error is only logged, and
        // canRequestAds alone decides whether the SDK starts.
        googleMobileAdsConsentManager.gatherConsent(SplashScreenActivity.this, consentError ->
        {
            if (consentError != null) {
                // Consent not obtained in current session.
                Log.d(
                        "SplashScreenActivity",
                        String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage())
                );
            }
            Log.e("TAG", "gatherConsent: "+googleMobileAdsConsentManager.canRequestAds() );

            if (googleMobileAdsConsentManager.canRequestAds()) {
                initializeMobileAdsSdk();
            } else {
                // No ads may be requested: the hand-off goes on without them.
                Gonextscreen();
            }
        });


        // Back exits the whole task with finishAffinity instead of just closing this screen.
        getOnBackPressedDispatcher().addCallback(SplashScreenActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                finishAffinity();
            }
        });

    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first call sees false and goes on to
        // initialize.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new AdsInitializationListener(this));

    }

    /**
     * Reached from the consent callback or from AdsInitializationListener. It does nothing if this
     * activity is gone, finishing or paused; a paused run is picked up again by onResume.
     */
    public final void Gonextscreen() {
        if (isDestroyed() || isFinishing() || ApplicationClass.isAppInPauseMode) {
            return;
        }
        // isLangDone defaults to false, so a first launch marks initlan as 1 before handing off.
        if (!ApplicationClass.application.preferences.getBoolean("isLangDone", false) )
        {
            initlan = 1;
            AppOpenManager.Strcheckad = "StrClosed";
            SplashHandOff.SplashAppOpenShow(SplashScreenActivity.this);
        } else
        {
            // Every branch from here, Xiaomi or not, with or without the phone-state permission,
            // sets Strcheckad to StrClosed and calls SplashAppOpenShow. Of the values set in this
            // method, only initlan differs from the language branch above.
            if (AdscallendUtils.isManufacturerXiaomi()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                {
                    if (AdscallendUtils.isAutoStartEnabled(this))
                    {
                        AppOpenManager.Strcheckad = "StrClosed";
                        SplashHandOff.SplashAppOpenShow(SplashScreenActivity.this);
                    } else
                    {
                        AppOpenManager.Strcheckad = "StrClosed";
                        SplashHandOff.SplashAppOpenShow(SplashScreenActivity.this);
                    }
                } else
                {
                    AppOpenManager.Strcheckad = "StrClosed";
                    SplashHandOff.SplashAppOpenShow(SplashScreenActivity.this);
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    AppOpenManager.Strcheckad = "StrClosed";
                    SplashHandOff.SplashAppOpenShow(SplashScreenActivity.this);
                } else {
                    Log.e("SplashScreenActivity", "run:11111 ");
                    AppOpenManager.Strcheckad = "StrClosed";
                    SplashHandOff.SplashAppOpenShow(SplashScreenActivity.this);
                }
            }
        }
    }
}
