/*
 * Checks that LoadMoreRecycleViewContainer calls its LoadMoreHandler only when the
 * WrapRecyclerView reaches its end. It calls at most once until loadMoreFinish reports that load
 * done, and not at all once loadMoreFinish says there are no more pages. The list has 40 rows of
 * 100 pixels in a 500-pixel-high container, so 4000 pixels of content show through a 500-pixel
 * window.
 */
package com.aldano.library.widget.loadmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.widget.recycle.WrapRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecycleViewContainerTest {

    @Test
    public void asksOncePerLoadAtTheEndAndStopsWhenNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreRecycleViewContainer container = new LoadMoreRecycleViewContainer(activity);
        WrapRecyclerView list = new WrapRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 40;
            }
        });
        container.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        activity.setContentView(container);
        // A one-element array lets the anonymous handler raise a count that the test method then
        // reads.
        final int[] asked = {0};
        container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                asked[0]++;
            }
        });
        // Arms the container before any scroll with the same arguments later used to end a load;
        // the second argument is the one flipped to false below to mean no more pages.
        container.loadMoreFinish(false, true);
        // Runs the posted layout work so the list has measured rows before it is scrolled.
        shadowOf(Looper.getMainLooper()).idle();

        // 1000 of the 3500 scrollable pixels (4000 minus 500) leaves the last rows off screen, so
        // the end is not reached.
        list.scrollBy(0, 1000);
        assertEquals("not at the end yet", 0, asked[0]);
        // The oversized scroll stops at the end; the back-and-forth after it reaches the end again
        // while the first load is still open, which must not ask twice.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertEquals("asked once, not again while loading", 1, asked[0]);

        container.loadMoreFinish(false, true);
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertEquals("asked again after the load ended", 2, asked[0]);

        // false as the second argument marks no more pages, so reaching the end again must leave
        // the count at 2.
        container.loadMoreFinish(false, false);
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertEquals("no more pages: not asked", 2, asked[0]);
    }
}
