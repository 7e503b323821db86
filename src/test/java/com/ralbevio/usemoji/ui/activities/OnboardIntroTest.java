/*
 * Drives the intro pager on two paths. On a first run the close icon is hidden, each page's button
 * moves one page on and the third page's button opens the home screen. From the home screen's help
 * tile the close icon shows and the last page's button is hidden. The helpers open the activity,
 * find a page's button by its fragment tag and tap it, then give the main looper one second so
 * pager moves and activity starts settle before the asserts.
 */
package com.ralbevio.usemoji.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnboardIntroTest {

    @Before
    public void freshProcess() {
        // Reset before each test because a static value survives from one test to the next in the
        // same JVM, so each test starts as if in a new process.
        AllAdCommonClass.help_start = 0;
    }

    static IntroActivity open(Intent intent) {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        // One second of main-looper time lets posted work, such as creating the pager's pages, run
        // before the caller looks them up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return intro;
    }

    static View pageButton(IntroActivity intro, int page) {
        // Pages are found by the tag "f" plus their position, so the third page is "f2";
        // requireView throws if that page has no view yet.
        return intro.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(R.id.btnAllow);
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void eachPageButtonMovesOnAndTheLastOpensHome() {
        IntroActivity intro = open(new Intent().putExtra("ImageClose", false));
        assertEquals(View.GONE, intro.findViewById(R.id.img_close).getVisibility());
        // viewPager is static on IntroActivity, so it shows the pager of the intro created most
        // recently.
        assertEquals(0, IntroActivity.viewPager.getCurrentItem());

        tap(pageButton(intro, 0));
        assertEquals(1, IntroActivity.viewPager.getCurrentItem());
        tap(pageButton(intro, 1));
        assertEquals(2, IntroActivity.viewPager.getCurrentItem());
        // Only on the last page does the label switch to the start title.
        assertEquals(intro.getString(R.string.title_start), ((TextView) intro.findViewById(R.id.txt_next)).getText().toString());
        assertEquals(View.VISIBLE, pageButton(intro, 2).getVisibility());

        tap(pageButton(intro, 2));
        assertEquals(BusinessActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void helpTileOpensTheIntroWithCloseAndNoLastButton() {
        BusinessActivity home = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        home.findViewById(R.id.lay_help).performClick();
        // The intent the help tile started is fed straight to the intro, so its extras decide
        // whether the close icon shows.
        IntroActivity intro = open(shadowOf(home).getNextStartedActivity());

        assertEquals(View.VISIBLE, intro.findViewById(R.id.img_close).getVisibility());
        tap(pageButton(intro, 0));
        tap(pageButton(intro, 1));
        // INVISIBLE rather than GONE, so the hidden button still keeps its place in the layout.
        assertEquals(View.INVISIBLE, pageButton(intro, 2).getVisibility());

        tap(intro.findViewById(R.id.img_close));
        assertEquals(BusinessActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
