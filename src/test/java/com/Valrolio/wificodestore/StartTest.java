/*
 * Runs the splash screen with no shadows and waits in real time for it to start the next screen.
 * It then sets up that screen with its package check in force and expects failOnMismatch to stop
 * it. The printed lines trace progress per second and the outcome.
 */
package com.Valrolio.wificodestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a phone would: the launcher, then the main screen, whose package check is in force here. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashFillsThenOpensTheMainScreenThatThePackageCheckStops() throws Exception {
        Wifcosplsh splash = Robolectric.buildActivity(Wifcosplsh.class).setup().get();
        Intent next = null;
        // Polls once per real second, up to eight times, idling the main looper so the splash's
        // posted progress runs; it stops at the first started activity.
        for (int second = 1; second <= 8 && next == null; second++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Splash progress after " + second + " s: " + splash.progressBar.getProgress() + "%");
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(100, splash.progressBar.getProgress());
        assertEquals(WifiCodeStore.class.getName(), next.getComponent().getClassName());
        System.out.println("Main screen opened: " + next.getComponent().getClassName());
        ActivityController<WifiCodeStore> main = Robolectric.buildActivity(WifiCodeStore.class, next);
        try {
            main.setup();
            fail("the package check let the main screen start");
        } catch (NullPointerException stopped) {
            // The NullPointerException must come from failOnMismatch itself, the top stack frame.
            assertEquals("failOnMismatch", stopped.getStackTrace()[0].getMethodName());
            System.out.println("Main screen stopped by its package check (failOnMismatch)");
        } finally {
            // The activity object exists even though setup failed, so its timer is still stopped.
            main.get().stopTimer();
        }
    }
}
