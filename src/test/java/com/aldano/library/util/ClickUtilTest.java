/*
 * Checks ClickUtil.isFastClick against Robolectric's clock, which idleFor advances. A true result
 * means the call came within FAST_CLICK_WINDOW_MS of an earlier click.
 */
package com.aldano.library.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilTest {

    @Test
    public void secondClickInsideTheWindowIsDroppedAndOneAfterItPasses() {
        // Moving a full window ahead first keeps any click time held from earlier from making the
        // first call look fast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.FAST_CLICK_WINDOW_MS));
        assertFalse(ClickUtil.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.FAST_CLICK_WINDOW_MS - 100));
        // A call 100 ms short of the window counts as fast.
        assertTrue(ClickUtil.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.FAST_CLICK_WINDOW_MS));
        assertFalse(ClickUtil.isFastClick());
    }
}
