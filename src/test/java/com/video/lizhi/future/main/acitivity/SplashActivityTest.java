/*
 * Drives the launcher screen through its splash on Robolectric's paused main looper and checks
 * that it starts MainActivity and finishes itself. The clock is advanced in small steps rather
 * than idled once, so both the timed ad and a server reply arriving from another thread have a
 * chance to land.
 */
package com.video.lizhi.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldano.library.base.AppStatusManager;
import com.video.lizhi.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: the launcher asks the server for the splash ad list, runs the splash ad and then goes
 * on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TestApp app = new TestApp(false); // the splash screen sets the app's status

    @Test
    public void splashGoesOnToMainAfterTheAd() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, AppStatusManager.getInstance().getAppStatus());

        Intent next = null;
        // At most 400 rounds of 100 ms of looper time, about 40 s in all, before the test gives
        // up. The real 10 ms sleep in each round lets background threads post their results to the
        // main looper.
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash never went on", next);
        // The next started activity must be the main screen, and the splash must have called
        // finish on itself.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
