/*
 * Checks that PtrClassicFrameLayout starts a refresh only when its PtrHandler allows it and the
 * pull is long enough, and starts no second one until refreshComplete. Every gesture goes through
 * drag, which feeds real touch events to the frame, so the frame's own touch handling decides each
 * case.
 */
package com.aldano.library.widget.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    /**
     * Sends a down, ten evenly spaced moves and an up, all sharing down time t; from 10 to 800 the
     * moves land at 89, 168, … 800, 10 ms apart, with the up at 200 ms.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void refreshesOnlyWhenPulledPastTheHeaderAndAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtrClassicFrameLayout frame = new PtrClassicFrameLayout(activity);
        frame.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(frame);
        // Lets layout finish so the header is measured before the first drag.
        shadowOf(Looper.getMainLooper()).idle();
        final boolean[] allowed = {false};
        final int[] begun = {0};
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout f, View content, View header) {
                return allowed[0];
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                begun[0]++;
            }
        });

        // A long pull with checkCanDoRefresh returning false must start nothing.
        drag(frame, 10, 800);
        assertEquals("handler says no", 0, begun[0]);

        allowed[0] = true;
        // A 30-pixel pull, from 10 to 40, is expected to fall short and start nothing.
        drag(frame, 10, 40);
        assertEquals("short pull", 0, begun[0]);

        drag(frame, 10, 800);
        // The second long pull comes while the first refresh is still open, so the count must stay
        // at 1.
        drag(frame, 10, 800);
        assertEquals("one refresh until it completes", 1, begun[0]);

        frame.refreshComplete();
        drag(frame, 10, 800);
        assertEquals(2, begun[0]);
    }
}
