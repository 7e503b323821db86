/*
 * Checks the keyboard setup screen reached from the home tile. Tapping enable opens the system
 * input method settings, and the enable card turns disabled once this app's keyboard shows up in
 * the enabled list. Switching only finishes the screen after this app's keyboard is the default
 * input method, and it then stores that the first permission pass is done. The keyboards helper
 * sets the enabled input method list and the default-input-method secure setting together, and the
 * After hook unregisters the app's keyboard observer so it does not carry into the next test.
 */
package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OnboardKeyboardTest {
    /**
     * Both values use the package/class form that keyboards splits on "/" into a package name and
     * a class name.
     */
    static final String OURS = "com.ralbevio.usemoji/org.talvora.openboard.inputmethod.latin.LatinIME";
    static final String OTHER = "com.example.keys/.Ime";

    @After
    public void stopWatching() {
        AppUtils.unregisterKeyboardObserver(RuntimeEnvironment.getApplication());
    }

    static void keyboards(String current, String... enabled) {
        Context app = RuntimeEnvironment.getApplication();
        InputMethodInfo[] infos = new InputMethodInfo[enabled.length];
        for (int i = 0; i < enabled.length; i++) {
            String[] parts = enabled[i].split("/");
            // Builds each InputMethodInfo by reflection from a package name, a class name, the
            // label "Keys" and a null settings activity name.
            infos[i] = ReflectionHelpers.callConstructor(InputMethodInfo.class, from(String.class, parts[0]),
                    from(String.class, parts[1]), from(CharSequence.class, "Keys"), from(String.class, null));
        }
        // With (OTHER, OTHER, OURS) the enabled list holds OTHER and OURS, and OTHER is also the
        // default input method.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Arrays.asList(infos));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, current);
    }

    static KeyboardPermissionActivity fromHomeTile() {
        BusinessActivity home = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        home.findViewById(R.id.lay_setkey).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(KeyboardPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // windowFocusChanged(true) gives the activity window focus, so anything it does on gaining
        // focus runs before the test taps.
        return Robolectric.buildActivity(KeyboardPermissionActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    @Test
    public void enableOpensInputMethodSettingsAndRestylesOnceEnabled() throws InterruptedException {
        keyboards(OTHER, OTHER);
        KeyboardPermissionActivity activity = fromHomeTile();
        assertTrue(activity.binding.cardEnable.isEnabled());

        activity.binding.cardEnable.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        keyboards(OTHER, OTHER, OURS);
        // Polls at most 50 times, 100 ms apart, so about five seconds, and stops as soon as the
        // card is disabled. The real sleeps let a change that arrives outside the main looper
        // reach it, and idle then runs what was posted.
        for (int i = 0; i < 50 && activity.binding.cardEnable.isEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.binding.cardEnable.isEnabled());
    }

    @Test
    public void switchStoresFirstPermissionDoneAndFinishesOnceOursIsCurrent() {
        keyboards(OTHER, OTHER, OURS);
        KeyboardPermissionActivity activity = fromHomeTile();
        assertFalse(activity.binding.cardEnable.isEnabled());

        activity.binding.cardSwitch.performClick();
        // Three seconds of looper time while another keyboard is still the default; the screen
        // must stay open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.isFinishing());

        // This app's keyboard is now the default, and two more seconds let the screen notice.
        keyboards(OURS, OTHER, OURS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        // The read defaults to true, so this passes only if false was stored under "USER PREFS".
        assertFalse(ApplicationClass.application.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE)
                .getBoolean("isFirstPermissionTime", true));
    }
}
