package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.model.TextReplace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralbevio.usemoji");
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher);
    }

    /** Consent, ads start and the app-open wait, cut short by the ad that does not come. */
    static Intent nextScreen(SplashScreenActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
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
        assertEquals(1, SplashScreenActivity.initlan);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchNeitherSeedsAgainNorAsksLanguage() {
        nextScreen(launch().setup().get());
        ApplicationClass.application.editor.putBoolean("isLangDone", true).commit();

        SplashScreenActivity splash = launch().setup().get();
        Intent next = nextScreen(splash);

        assertEquals(1, new AddPrefs(splash).getTextReplaceList().size());
        assertEquals(20, new AddPrefs(splash).getEmojiList().size());
        if (next != null) {
            assertNotEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void backOnSplashClosesTheApp() {
        SplashScreenActivity splash = launch().setup().get();
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
