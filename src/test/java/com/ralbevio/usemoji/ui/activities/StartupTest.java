/*
 * Starts the app through its launcher intent and follows where the splash hands off. A first run
 * seeds 20 emojis and one text shortcut and opens the language screen. Later runs open the
 * permission screen or home, depending on the language-done flag, the phone permission and one
 * manufacturer's app-op. nextScreen gives two seconds of main-looper time and then reads the
 * started activity, while the Before hook resets the splash's static list and initlan, which would
 * otherwise carry over between tests in the JVM.
 */
package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.adsworld.GoogleMobileAdsConsentManager;
import com.ralbevio.usemoji.model.TextReplace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void freshProcess() {
        SplashScreenActivity.emojiModels = new ArrayList<>();
        SplashScreenActivity.initlan = 0;
    }

    static ActivityController<SplashScreenActivity> launch() {
        // Resolves the app's launcher entry, so the test also checks that the splash is the
        // activity the launcher starts.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralbevio.usemoji");
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher);
    }

    /** Consent, ads start and the app-open wait, cut short by the ad that does not come. */
    static Intent nextScreen(SplashScreenActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Null if nothing was started within those two seconds.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchSeedsDefaultsAndOpensLanguageScreen() {
        SplashScreenActivity splash = launch().setup().get();
        Intent next = nextScreen(splash);

        AddPrefs prefs = new AddPrefs(splash);
        assertEquals(20, prefs.getEmojiList().size());
        assertEquals("\ud83d\ude00", prefs.getEmojiList().get(0).getTextName());
        List<TextReplace> shortcuts = prefs.getTextReplaceList();
        assertEquals(1, shortcuts.size());
        assertEquals("GM", shortcuts.get(0).getShort_Word());
        assertEquals("Good Morning", shortcuts.get(0).getFull_Word());
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // initlan is 1 after a first-run hand-off.
        assertEquals(1, SplashScreenActivity.initlan);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnSplashClosesTheApp() {
        SplashScreenActivity splash = launch().setup().get();
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(splash.isFinishing());
    }

    /** Home key on a first run, once while the splash waits for the app-open ad, once before that wait. */
    @Test
    public void leavingTheSplashHoldsTheHandOffUntilTheReturnAndSaveGoesOn() {
        for (boolean waitBegun : new boolean[] {true, false}) {
            // commit writes at once, so the splash built next sees language as not done and routes
            // as on a first run.
            ApplicationClass.application.editor.putBoolean("isLangDone", false).commit();
            SplashScreenActivity.initlan = 0;
            ActivityController<SplashScreenActivity> splash = launch().create().start().resume();
            // Gonextscreen sets initlan just before the wait starts.
            while (waitBegun && SplashScreenActivity.initlan == 0) {
                // Runs one main-looper task at a time, so the pause comes right after initlan
                // changes and not later.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            splash.pause().stop();
            // Ten seconds of looper time pass while the splash is stopped, and no screen may
            // start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertNull(shadowOf(splash.get()).getNextStartedActivity());

            splash.restart().resume();
            // Back in the foreground, the held hand-off happens during resume.
            Intent language = shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Nothing more starts afterwards, so the hand-off happens exactly once.
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
            LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
            // Phone state is not granted here, so saving the language leads on to the permission
            // screen.
            screen.findViewById(R.id.txt_save).performClick();
            assertEquals(PermissionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Consent answered, with the user declining ads: the splash still goes on, without them. */
    @Test
    public void declinedConsentStillLeavesTheSplash() throws Exception {
        GoogleMobileAdsConsentManager consent = GoogleMobileAdsConsentManager.getInstance(RuntimeEnvironment.getApplication());
        // Replaces the private consentInformation field of the shared manager by reflection and
        // keeps the old value, because the singleton outlives the test and must be restored in
        // finally.
        Field information = GoogleMobileAdsConsentManager.class.getDeclaredField("consentInformation");
        information.setAccessible(true);
        Object allowing = information.get(consent);
        information.set(consent, new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
                // Reports success right away, so consent counts as answered with no form.
                success.onConsentInfoUpdateSuccess();
            }

            @Override
            public boolean canRequestAds() {
                // Ads may not be requested, which is the user declining.
                return false;
            }

            @Override
            public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                return PrivacyOptionsRequirementStatus.REQUIRED;
            }
        });
        try {
            assertEquals(LanguageActivity.class.getName(), route());
        } finally {
            information.set(consent, allowing);
        }
    }

    static String route() {
        return nextScreen(launch().setup().get()).getComponent().getClassName();
    }

    @Test
    public void secondRunWithPermissionsGrantedReachesHomeWithItsTilesWithoutSeedingAgain() {
        // The first run seeds the defaults.
        nextScreen(launch().setup().get());
        // Language done plus the phone grant, on the default manufacturer, should route straight
        // home.
        ApplicationClass.application.editor.putBoolean("isLangDone", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent next = nextScreen(launch().setup().get());

        AddPrefs prefs = new AddPrefs(ApplicationClass.application);
        // Still one shortcut and 20 emojis, so the second run did not add another set.
        assertEquals(1, prefs.getTextReplaceList().size());
        assertEquals(20, prefs.getEmojiList().size());
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        BusinessActivity home = Robolectric.buildActivity(BusinessActivity.class, next).setup().get();
        // Each of the five home tiles must be visible.
        for (int tile : new int[]{R.id.lay_setkey, R.id.lay_theme, R.id.txtfontstyle, R.id.lay_ringtone, R.id.txtauto}) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
    }

    @Test
    public void handOffAsksPermissionWhilePhoneStateOrXiaomiAutostartIsMissing() {
        ApplicationClass.application.editor.putBoolean("isLangDone", true).commit();
        // Phone state is not granted yet, so the hand-off goes to the permission screen.
        assertEquals(PermissionActivity.class.getName(), route());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowAppOpsManager appOps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class));
        // Phone state is granted now, but with that manufacturer and its app-op ignored the route
        // is still the permission screen.
        appOps.setMode(10008, Process.myUid(), "com.ralbevio.usemoji", AppOpsManager.MODE_IGNORED);
        assertEquals(PermissionActivity.class.getName(), route());

        appOps.setMode(10008, Process.myUid(), "com.ralbevio.usemoji", AppOpsManager.MODE_ALLOWED);
        // Once the op is allowed, every condition holds and the route is home.
        assertEquals(BusinessActivity.class.getName(), route());
    }
}
