/*
 * Robolectric tests open the live TV page through its "直播" title extra and collect and uncollect a
 * channel against the TestApp server. openChannels builds a fresh page each time, so a state seen
 * again has come from the server, not from a view. collectIcon reads back which drawable the
 * collect button shows. A second tap on the same channel drops it, and a freshly built page shows
 * the drop.
 */
package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J30: the live TV page lists the server's channels; a collected channel stays collected when
 * the page is opened again and in its live room, and a second tap drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    /**
     * The rule provides logIn and the server that lists the channels and stores what is collected.
     */
    @Rule
    public TestApp app = new TestApp();

    /**
     * The page loads its channels asynchronously, and callers expect exactly two rows before they
     * index into them.
     */
    private static RecyclerView openChannels() throws InterruptedException {
        // the home's "直播" entry (TVHeaderTabAdapter)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("title", "直播");
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        RecyclerView channels = screen.findViewById(R.id.rv_live_channel);
        waitFor("channels not listed", () -> channels.getChildCount() == 2);
        return channels;
    }

    /**
     * The shadow of the background drawable gives the resource id it was created from, so the icon
     * can be compared with R.drawable ids.
     */
    private static int collectIcon(RecyclerView channels, int row) {
        return shadowOf(channels.getChildAt(row).findViewById(R.id.collect).getBackground()).getCreatedFromResId();
    }

    @Test
    public void collectedChannelShowsBack() throws Exception {
        app.logIn("13912340031");
        RecyclerView channels = openChannels();
        assertEquals("CCTV-6 电影", ((TextView) channels.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // Before the tap, row 1 shows the uncollected icon.
        assertEquals(R.drawable.collect_ic, collectIcon(channels, 1));
        click(channels.getChildAt(1).findViewById(R.id.collect));
        waitFor("not collected", () -> collectIcon(channels, 1) == R.drawable.collect_ic_select);

        // A second page instance reads the collected state afresh and shows row 1 as collected.
        RecyclerView again = openChannels();
        assertEquals(R.drawable.collect_ic_select, collectIcon(again, 1));
        // Tapping the row starts TVLiveActivity from the application context, so the intent comes
        // from the application's shadow.
        click(again.getChildAt(1));
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The live room's root view is kept so later lookups search the whole window, not just the
        // title's parent.
        View home = Robolectric.buildActivity(TVLiveActivity.class, room).setup().get().findViewById(R.id.tv_live_title).getRootView();
        waitFor("channel not loaded", () -> "CCTV-6 电影".contentEquals(((TextView) home.findViewById(R.id.tv_live_title)).getText()));
        assertEquals("已收藏", ((TextView) home.findViewById(R.id.tv_live_collect)).getText().toString());

        // A second tap on the collect button drops the channel. A third freshly built page then
        // shows the uncollected icon again.
        click(again.getChildAt(1).findViewById(R.id.collect));
        waitFor("not dropped", () -> collectIcon(again, 1) == R.drawable.collect_ic);
        assertEquals(R.drawable.collect_ic, collectIcon(openChannels(), 1));
    }
}
