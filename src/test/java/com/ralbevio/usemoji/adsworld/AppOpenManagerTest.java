/*
 * Checks the lifecycle adapter that passes process lifecycle events to AppOpenManager, using a
 * subclass that only counts onAppBackgrounded calls.
 */
package com.ralbevio.usemoji.adsworld;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    static final class Counting extends AppOpenManager {
        int backgrounded;

        Counting() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onAppBackgrounded() {
            backgrounded++;
        }
    }

    @Test
    public void lifecycleAdapterPassesOnlyStopOncePerLogger() {
        Counting manager = new Counting();
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        MethodCallsLogger logger = new MethodCallsLogger();

        // The arguments are owner, event, an onAny flag and an optional logger. Neither ON_START
        // nor an ON_STOP flagged onAny reaches the counter, which stays at 0.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, null);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP, true, null);
        assertEquals(0, manager.backgrounded);
        // The shared logger passes a method through only the first time it is recorded, so two
        // ON_STOPs with it add 1. With a null logger that check is skipped and the next ON_STOP
        // brings the count to 2.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP, false, logger);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP, false, logger);
        assertEquals(1, manager.backgrounded);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP, false, null);
        assertEquals(2, manager.backgrounded);
    }
}
