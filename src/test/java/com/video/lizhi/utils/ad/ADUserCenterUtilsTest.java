/*
 * Two Robolectric tests drive ADUserCenterUtils.ins().loadAllAdList for position 42 into a bare
 * FrameLayout set as a set-up activity's content, then check that container's children and
 * visibility. The TestApp rule serves the ad list, and the second test first edits the served
 * ads.json so the first code_list entry carries ad_company_id "1". Loading finishes
 * asynchronously, so each test advances the main looper until the expected view appears before it
 * asserts anything.
 */
package com.video.lizhi.utils.ad;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The user-centre feed ad: the server's list for position 42 fills the container; an entry with
 * show_close_btn 1 gets its close button a second later, and closing it clears and hides the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class ADUserCenterUtilsTest {

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void filledAdGetsItsCloseButtonAfterASecondAndClosingClearsIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Starts hidden so the VISIBLE check below proves the loader showed it.
        container.setVisibility(View.GONE);
        activity.setContentView(container);

        ADUserCenterUtils.ins().loadAllAdList(activity, 42, container);
        // At most 300 rounds of 10 ms looper time and 10 ms real sleep, ending once a child
        // arrives.
        for (int i = 0; i < 300 && container.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(container.findViewById(R.id.iv_x) == null);

        // Runs the post delayed by a second that adds the close button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View close = container.findViewById(R.id.iv_x);
        assertTrue("no close button", close != null);
        close.performClick();
        // Checked without idling, so closing must remove the ad synchronously within the click.
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void gdtNativeEntryShowsWithItsTitle() throws Exception {
        app.serve("ads.json", ads -> ads.getAsJsonObject().getAsJsonObject("positions").getAsJsonObject("42")
                .getAsJsonArray("code_list").get(0).getAsJsonObject().addProperty("ad_company_id", "1"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        ADUserCenterUtils.ins().loadAllAdList(activity, 42, container);
        waitFor("no GDT ad shown", () -> container.findViewById(R.id.native_ad_container) != null);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("优量汇广告", ((TextView) container.findViewById(R.id.tv_title)).getText().toString());
    }
}
