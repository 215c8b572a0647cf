/*
 * Builds both adapters on the application context and binds their holders by hand, with no
 * activity. The range adapter for 123 episodes gives three pages. Once setSelectNumber picks a
 * page, the episode adapter shows only that page and maps a local position back to a position in
 * the whole series.
 */
package com.video.lizhi.rest.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.lizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Episode picking in the select-episode popup: a long series is split into pages of 50, the
 * range strip names the pages and a picked cell reports its episode across pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectVideoAdapterTest {

    @Test
    public void pagesOfFiftyAndPicksAcrossPages() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        // 123 episodes in pages of 50 gives three ranges: 1-50, 51-100 and 101-123. Position 2 is
        // the last, partial range.
        SelectListVideoAdapter ranges = new SelectListVideoAdapter(context, 123, 0, true);
        assertEquals(3, ranges.getItemCount());
        SelectListVideoAdapter.RangeHolder range = ranges.onCreateViewHolder(parent, 0);
        ranges.onBindViewHolder(range, 2);
        assertEquals("101-123", ((TextView) range.itemView.findViewById(R.id.tv_select_list_range)).getText().toString());

        final int[] picked = {-1};
        SelectVideoAdapter episodes = new SelectVideoAdapter(context, 123, 0, position -> picked[0] = position, null, 0, null, -1);
        // Before a page is picked, the episode adapter reports all 123 episodes.
        assertEquals(123, episodes.getItemCount());
        episodes.setSelectNumber(2);
        // Page 2 holds episodes 101 to 123, which is 23 in all.
        assertEquals(23, episodes.getItemCount());
        SelectVideoAdapter.EpisodeHolder cell = episodes.onCreateViewHolder(parent, episodes.getItemViewType(0));
        // Position 4 on page 2 is 2*50+4 = 104 counted from zero, so it is shown as episode 105.
        // Its click hands the zero-based 104 to the callback.
        episodes.onBindViewHolder(cell, 4);
        assertEquals("105", ((TextView) cell.itemView.findViewById(R.id.tv_select_video_title)).getText().toString());
        cell.itemView.performClick();
        assertEquals(104, picked[0]);
    }
}
