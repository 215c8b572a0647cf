/*
 * Checks that a drama watched on the short-drama detail screen appears in the watch history. It
 * logs in and builds a drama by hand, serialising it into the extra the detail screen reads. The
 * screen runs for two simulated seconds and is then paused and stopped. After that the test opens
 * MainActivity, selects tab 2 and taps the first user-centre tile. It builds the history activity
 * from the intent that tap started and checks its single row.
 */
package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.google.gson.Gson;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.main.acitivity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * J9: a drama watched on the detail screen is listed on the watch history the user centre opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryActivityTest {

    private static final String MOBILE = "13912340009";

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void watchedDramaIsListedInTheHistory() throws Exception {
        app.logIn(MOBILE);
        // Only id, title and total are set; the history row is expected to show this title and
        // "60集全" built from total.
        DPDrama drama = new DPDrama();
        drama.id = 7001;
        drama.title = "山河故人归";
        drama.total = 60;
        // the extra ShortVideoDetailActivity.instens passes
        Intent watch = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("drama", new Gson().toJson(drama));
        ActivityController<ShortVideoDetailActivity> detail = Robolectric.buildActivity(ShortVideoDetailActivity.class, watch).setup();
        // Two simulated seconds let the screen start playing and record the watch before it is
        // left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pause and stop run without destroy; the history has to be recorded by this point, since
        // it is read from another activity later in the same test.
        detail.pause().stop();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView items = main.findViewById(R.id.user_items);
        waitFor("no user centre tiles", () -> items.getChildCount() > 0);
        assertEquals("观看历史", ((TextView) items.getChildAt(0).findViewById(R.id.user_item_content)).getText().toString());
        items.getChildAt(0).performClick();

        // The tile's click is recorded by Robolectric on the main activity, so the intent is taken
        // from it and the history screen is built by hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("history not opened", opened);
        assertEquals(VideoHistoryActivity.class.getName(), opened.getComponent().getClassName());
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class, opened).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_history_list);
        waitFor("no history rows", () -> rows.getChildCount() > 0);
        // Exactly one row is expected, so an earlier watch left in the history would fail the
        // test.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("山河故人归", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("60集全", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Only episode 1 is expected to have been reached within the two simulated seconds.
        assertEquals("观看到第1集", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
    }
}
