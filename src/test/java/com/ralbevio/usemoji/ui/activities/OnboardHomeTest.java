/*
 * Checks the home screen and its settings. Each tile opens its screen through the AllAdCommonClass
 * ad gate, which tries an interstitial on every AdmShowclick-th tap and goes on when none shows.
 * The set-keyboard tile hides while this app's keyboard is the default, back must be pressed twice
 * to leave, and the settings switches are stored and read back. freshProcess clears the gate's
 * counter and ad before each test. click() taps a view, idles the main looper and pops the next
 * started intent.
 */
package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.ralbevio.usemoji.EmojiReorder.EmojiReorderActivity;
import com.ralbevio.usemoji.Iphone_ringtone.MainSoluActivity;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.TextReplace.TextReplaceActivity;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.fontstyle.FontsListActivity;
import com.ralbevio.usemoji.wallpaper.iphone_activity.WallpaperListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnboardHomeTest {

    @Before
    public void freshProcess() {
        // The counter and ad are static, so taps from earlier tests would otherwise shift which
        // turn tries an ad.
        AllAdCommonClass.Companion.setCount_inters(0);
        AllAdCommonClass.mInterstitialAd = null;
    }

    static BusinessActivity home() {
        return Robolectric.buildActivity(BusinessActivity.class).setup().get();
    }

    static Intent click(BusinessActivity home, int id) {
        home.findViewById(id).performClick();
        // Idling first lets a start that the gate posts happen before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreenThroughTheAdGate() {
        BusinessActivity home = home();
        Object[][] tiles = {{R.id.txtwallpaper, WallpaperListActivity.class}, {R.id.lay_theme, IphoneThemeActivity.class},
                {R.id.txtfontstyle, FontsListActivity.class}, {R.id.lay_ringtone, MainSoluActivity.class},
                {R.id.lay_recent, EmojiReorderActivity.class}, {R.id.txtauto, AutoMsgActivity.class},
                {R.id.lay_textreplace, TextReplaceActivity.class}, {R.id.lay_settings, SettingAppearanceActivity.class}};
        for (Object[] tile : tiles) {
            Intent next = click(home, (Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            // Each tap starts exactly one screen; no second intent is queued.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void gateTriesAnAdEveryAdmShowclickTurnAndGoesOnWhenItFails() {
        // isFirstTime false and AdmShowclick 3 make turns 0 and 3 ad turns. Those turns start
        // nothing at once and start the screen only after idling, once no ad shows; turns 1, 2 and
        // 4 start it immediately.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstTime", false).putInt("AdmShowclick", 3).commit();
        BusinessActivity home = home();
        boolean[] tried = new boolean[5];
        for (int turn = 0; turn < 5; turn++) {
            home.findViewById(R.id.lay_theme).performClick();
            // A null right after the tap means the gate held navigation back to try an ad.
            tried[turn] = shadowOf(home).getNextStartedActivity() == null;
            shadowOf(Looper.getMainLooper()).idle();
            if (tried[turn]) {
                assertEquals(IphoneThemeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
            // The gate's dialog is closed again after each turn, whether or not an ad was tried.
            assertFalse(AllAdCommonClass.showdialog.isShowing());
        }
        assertEquals("[true, false, false, true, false]", Arrays.toString(tried));
    }

    @Test
    public void setKeyboardTileHidesWhileOurKeyboardIsTheDefault() {
        // The default keyboard is set before setup; switching it and then pausing and resuming
        // shows that the tile's visibility is checked again on resume.
        OnboardKeyboardTest.keyboards(OnboardKeyboardTest.OURS);
        ActivityController<BusinessActivity> controller = Robolectric.buildActivity(BusinessActivity.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.lay_setkey).getVisibility());

        OnboardKeyboardTest.keyboards(OnboardKeyboardTest.OTHER);
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.lay_setkey).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        BusinessActivity home = home();
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(home.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // 2100 ms is past the two-second window, so the next press counts as a first press again
        // and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsSwitchesStoreTheirStateAndReadBack() {
        SettingAppearanceActivity settings = Robolectric.buildActivity(SettingAppearanceActivity.class,
                click(home(), R.id.lay_settings)).setup().get();
        SwitchCompat emoji = settings.findViewById(R.id.btnEmojiOnPress);
        SwitchCompat recent = settings.findViewById(R.id.btnRecentEmojiOnPress);
        // Each click turns its switch off, which must store false under its key.
        emoji.performClick();
        recent.performClick();
        SharedPreferences prefs = settings.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("emoji_onoff", true));
        assertFalse(prefs.getBoolean("recentemoji_onoff", true));
        assertEquals(R.drawable.default_emoji, shadowOf(settings.img_emoji_key.getDrawable()).getCreatedFromResId());

        // A new instance must show both switches off, read from the stored values.
        SettingAppearanceActivity again = Robolectric.buildActivity(SettingAppearanceActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.btnEmojiOnPress)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.btnRecentEmojiOnPress)).isChecked());
    }
}
