/*
 * Item heights are recorded by adapter position after each layout and scroll. The scroll offset is
 * then the sum of the recorded heights above the first visible item, plus how far that item has
 * moved above the top.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A vertical list whose scroll offset is exact in pixels for items of different heights: it
 * remembers the height of each item it has laid out and adds up those above the first visible one.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Entries are only overwritten, so an item counts with its last measured height until it is
     * laid out again.
     */
    private final Map<Integer, Integer> heights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                // After a layout every attached child has its final height, so it is recorded
                // here.
                heights.put(getPosition(child), child.getHeight());
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                // Measured after the scroll, so items that just came into view are recorded too.
                heights.put(getPosition(child), child.getHeight());
            }
        }
        return scrolled;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return 0;
        }
        // getY is negative when the first item is partly scrolled off, so negating it adds the
        // hidden part.
        int offset = -(int) firstView.getY();
        for (int i = 0; i < first; i++) {
            Integer h = heights.get(i);
            // Items never laid out count as 0. Example: heights 200 and 300 above item 2, whose y
            // is -50, give 50 + 500 = 550.
            offset += h == null ? 0 : h;
        }
        return offset;
    }
}
