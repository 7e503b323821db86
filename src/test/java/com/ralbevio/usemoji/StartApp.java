/*
 * Walks the app's screens under Robolectric without asserting anything. It resolves the package's
 * launch intent, builds each started activity through setup, and lets the main looper run ten
 * simulated seconds. It then prints the visible text of the view tree and follows the next
 * activity that screen started. The loop ends when a screen starts nothing or after ten screens,
 * so screens that keep starting each other cannot loop forever.
 */
package com.ralbevio.usemoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not part of the test run): launches the manifest's launcher
 * activity under Robolectric, follows the screens that start, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralbevio.usemoji");
        for (int screen = 0; intent != null && screen < 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // idleFor moves the paused main looper's clock ahead, so work posted with delays of up
            // to ten seconds runs before the tree is printed and the next started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            System.out.println("== " + type.getName());
            print(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("== no further screen starts");
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, since nothing under a GONE or
        // INVISIBLE parent is drawn.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

}
