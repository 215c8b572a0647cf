/*
 * A frame whose only child is a WrapRecyclerView that it creates and sizes to fill itself, and all
 * list work goes through getRecyclerView.
 */
package com.aldano.library.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a {@link WrapRecyclerView} that fills it; callers set the adapter and scroll
 * through {@link #getRecyclerView()}. The list's over-scroll edge effect is left on.
 */
public class ReboundRecyclerView extends FrameLayout {

    private final WrapRecyclerView recyclerView;

    public ReboundRecyclerView(Context context) {
        this(context, null);
    }

    public ReboundRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new WrapRecyclerView(context);
        // ALWAYS shows the edge effect even when the content is too short to scroll.
        recyclerView.setOverScrollMode(OVER_SCROLL_ALWAYS);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WrapRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
