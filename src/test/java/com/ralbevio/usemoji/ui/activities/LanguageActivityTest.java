/*
 * Checks the language picker. It lists eleven languages, moves the saved one to the top with its
 * checkmark shown, and moves the checkmark to a tapped row. Save stores the language code, then
 * opens PermissionActivity when initlan is 1 or finishes when it is 0. freshProcess resets the
 * SplashScreenActivity statics before each test. open() builds and idles the activity, and row()
 * and name() read bound rows.
 */
package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Before
    public void freshProcess() {
        // These statics live as long as the test JVM, so each test starts from an empty list and
        // initlan 0.
        SplashScreenActivity.emojiModels = new ArrayList<>();
        SplashScreenActivity.initlan = 0;
    }

    static LanguageActivity open() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View row(LanguageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_language);
        // Throws if the position is not laid out, so rows below the first screen are scrolled to
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.txt_lan)).getText().toString();
    }

    @Test
    public void listsElevenLanguagesWithEnglishFirstBeforeAnyChoice() {
        LanguageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_language);

        // With nothing saved, English is row 0 and is the only row showing the checkmark among the
        // first two.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("English", name(row(activity, 0)));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.lan_done).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.lan_done).getVisibility());
    }

    @Test
    public void savedLanguageComesFirstAndSelected() {
        // commit() writes synchronously, so the activity built next reads "fr" and moves French to
        // the top.
        ApplicationClass.application.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("language", "fr").commit();
        LanguageActivity activity = open();

        assertEquals("French", name(row(activity, 0)));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.lan_done).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.lan_done).getVisibility());
    }

    @Test
    public void tappedLanguageIsSavedAndFirstRunGoesOnToThePermissionScreen() {
        SplashScreenActivity.initlan = 1;
        LanguageActivity activity = open();
        // Position 4 is German in the default order, which starts with English.
        View german = row(activity, 4);
        assertEquals("German", name(german));

        german.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The checkmark moves to the tapped row and leaves row 0.
        assertEquals(View.VISIBLE, row(activity, 4).findViewById(R.id.lan_done).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.lan_done).getVisibility());
        activity.findViewById(R.id.txt_save).performClick();

        // Save stored German's code.
        assertEquals("de", AppLanguageKt.get_language(activity));
        assertTrue(ApplicationClass.application.preferences.getBoolean("isLangDone", false));
        // With initlan 1, save goes on to PermissionActivity and sets isLangDone.
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNextScreenShowsTheLanguageChosenOnTheFirstRun() {
        // Each entry holds a list position, the language name shown there and the title the
        // permission screen must show in that language.
        String[][] choices = {{"7", "Indonesian", "Tampilkan layar setelah panggilan"},
                {"3", "French", "Afficher l'écran après appel"}};
        for (String[] choice : choices) {
            SplashScreenActivity.initlan = 1;
            LanguageActivity activity = open();
            ((RecyclerView) activity.findViewById(R.id.recycler_language)).scrollToPosition(Integer.parseInt(choice[0]));
            shadowOf(Looper.getMainLooper()).idle();
            View row = row(activity, Integer.parseInt(choice[0]));
            assertEquals(choice[1], name(row));
            row.performClick();
            activity.findViewById(R.id.txt_save).performClick();

            // The next screen is built from the intent LanguageActivity started, so its title
            // shows whether the chosen language reaches the screen after it.
            PermissionActivity next = Robolectric.buildActivity(PermissionActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(choice[2], ((TextView) next.findViewById(R.id.txt_permission_title)).getText().toString());
        }
    }

    @Test
    public void saveWithoutATapKeepsTheSelectedLanguageAndReturns() {
        LanguageActivity activity = open();
        activity.findViewById(R.id.txt_save).performClick();

        // Without a tap, save keeps English ("en") and, with initlan 0, finishes instead of
        // opening another screen.
        assertEquals("en", AppLanguageKt.get_language(activity));
        assertTrue(activity.isFinishing());
    }
}
