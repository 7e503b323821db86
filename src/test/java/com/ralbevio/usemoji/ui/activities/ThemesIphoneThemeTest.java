package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import org.talvora.openboard.inputmethod.keyboard.KeyboardTheme;

/** The home's theme tile screen: the two local keyboard themes and what a tap on one does. */
@RunWith(RobolectricTestRunner.class)
public class ThemesIphoneThemeTest {

    public static final String IME = "com.ralbevio.usemoji/org.talvora.openboard.inputmethod.latin.LatinIME";

    @After
    public void stopKeyboardWatch() {
        AppUtils.unregisterKeyboardObserver(ApplicationClass.application);
    }

    /** Opens the screen from the intent the home's theme tile (HomeTileAction kind 29) sends. */
    public static IphoneThemeActivity open() {
        Context app = ApplicationClass.application;
        IphoneThemeActivity activity = Robolectric.buildActivity(IphoneThemeActivity.class,
                new Intent(app, IphoneThemeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static View row(IphoneThemeActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvKeyboard);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean marked(View row) {
        return row.findViewById(R.id.relSelect).getVisibility() == View.VISIBLE;
    }

    /** Our keyboard enabled, and the default input method set to current. */
    public static void keyboard(boolean enabled, String current) {
        Context app = ApplicationClass.application;
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(enabled ? Collections.singletonList(
                new InputMethodInfo("com.ralbevio.usemoji", "org.talvora.openboard.inputmethod.latin.LatinIME", "Usemoji", null))
                : Collections.emptyList());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, current);
    }

    @Test
    public void tappingAThemeWithTheKeyboardCurrentStoresItAndShowsTheDialog() {
        keyboard(true, IME);
        IphoneThemeActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvKeyboard);
        assertEquals(2, list.getAdapter().getItemCount());
        // Nothing stored yet: the light theme (id 3, second row) is the active one.
        assertFalse(marked(row(activity, 0)));
        assertTrue(marked(row(activity, 1)));

        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, KeyboardTheme.getKeyboardTheme(activity).mThemeId);
        assertTrue(marked(row(activity, 0)));
        assertFalse(marked(row(activity, 1)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.img_close));
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());

        // Opened again, the stored dark theme is the one marked.
        IphoneThemeActivity again = open();
        assertTrue(marked(row(again, 0)));
        assertFalse(marked(row(again, 1)));
    }

    @Test
    public void aTapStoresNothingUntilTheKeyboardIsEnabledAndCurrent() throws Exception {
        Context app = ApplicationClass.application;
        // Not enabled: the input method settings open.
        keyboard(false, null);
        IphoneThemeActivity activity = open();
        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The input method settings open, and the enable-keyboard hint follows on top of them
        // (from a timer, 100 ms later).
        String started = "";
        long end = System.currentTimeMillis() + 5000;
        while (started.split(" ").length < 2 && System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
            else started += (next.getAction() != null ? next.getAction() : next.getComponent().getShortClassName()) + " ";
        }
        assertTrue(started, started.contains(Settings.ACTION_INPUT_METHOD_SETTINGS + " "));
        assertTrue(started, started.contains(".ui.activities.TranslucentActivity "));
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("pref_keyboard_theme_20140509", null));
        assertNull(ShadowDialog.getLatestDialog());
        AppUtils.unregisterKeyboardObserver(activity);

        // Enabled but another keyboard is current: the picker is asked for, still nothing stored.
        keyboard(true, "com.other.keyboard/.Ime");
        activity = open();
        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(3, KeyboardTheme.getKeyboardTheme(app).mThemeId);

        // A stored id that is no theme of this keyboard reads back as the light default.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_keyboard_theme_20140509", "x").commit();
        assertEquals(3, KeyboardTheme.getKeyboardTheme(app).mThemeId);
    }
}
