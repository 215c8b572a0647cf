/*
 * attachList finds the list once and hooks a scroll listener. Scrolling, the list settling at its
 * end, and a footer click all lead to tryLoadMore, which passes only while no load is running and
 * hasMore is true. loadMoreFinish clears loading and stores hasMore, and every change of state
 * rewrites the footer text. hasMore starts false, so nothing is asked for until the caller first
 * reports a page with loadMoreFinish(..., true).
 */
package com.aldano.library.widget.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.widget.recycle.WrapRecyclerView;

/**
 * Holds a RecyclerView (its first RecyclerView descendant) and asks the {@link LoadMoreHandler}
 * for the next page when the list is scrolled to its last item. It asks once per load: not again
 * until {@link #loadMoreFinish} ends the load, and not at all after a load that said there is no
 * more. A WrapRecyclerView gets a footer that shows the state; without auto load-more a click on
 * the footer loads.
 */
public class LoadMoreRecycleViewContainer extends LinearLayout implements LoadMoreContainer {

    /**
     * Null until attachList finds it; once found it is kept and never searched for again.
     */
    private RecyclerView recyclerView;
    private final TextView footerView;
    private LoadMoreHandler loadMoreHandler;
    private boolean autoLoadMore = true;
    /**
     * True from the call to the handler until loadMoreFinish.
     */
    private boolean loading;
    private boolean hasMore;

    public LoadMoreRecycleViewContainer(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.GRAY);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footerView.setPadding(0, padding, 0, padding);
        // Uses RecyclerView layout params because the footer is laid out as an item of the list.
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The click goes through tryLoadMore, so it loads under the same guards in auto mode as
        // well.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
        // With hasMore still false, the footer first reads "没有更多了".
        updateFooter();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachList();
    }

    /**
     * Called from onFinishInflate for a layout from XML and from onAttachedToWindow for one built
     * in code. The null check keeps the footer and the scroll listener from being added twice. A
     * RecyclerView added after both calls is picked up only at a later attach.
     */
    private void attachList() {
        if (recyclerView != null) {
            return;
        }
        recyclerView = findRecyclerView(this);
        if (recyclerView == null) {
            return;
        }
        if (recyclerView instanceof WrapRecyclerView) {
            ((WrapRecyclerView) recyclerView).addFooterView(footerView);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls count, so scrolling up near the end does not ask.
                if (dy > 0 && autoLoadMore && isAtEnd()) {
                    tryLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Also asks when scrolling stops with the last item on screen, so a drag that ends
                // at the bottom asks again once an earlier load has finished.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && autoLoadMore && isAtEnd()) {
                    tryLoadMore();
                }
            }
        });
    }

    /**
     * Depth first in child order: each child is tested, then its own subtree is searched before
     * the next sibling.
     */
    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when the last item of the list is on screen. */
    private boolean isAtEnd() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A missing layout manager or adapter, or an empty list, never counts as the end, so an
        // empty list never asks.
        if (layoutManager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager and takes this path too. With 20 items,
            // the end is reached when position 19 is visible.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
        }
        // Other layout managers count as at the end when the list cannot scroll further down.
        return !recyclerView.canScrollVertically(1);
    }

    private void tryLoadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        // Set before the handler runs, so a handler that calls loadMoreFinish straight away leaves
        // loading false. If it were set after the call, it would stay true and block every later
        // load.
        loading = true;
        updateFooter();
        loadMoreHandler.onLoadMore(this);
    }

    private void updateFooter() {
        if (loading) {
            footerView.setText("正在加载...");
        } else if (hasMore) {
            // The hint follows the mode: pull up for auto load, tap otherwise.
            footerView.setText(autoLoadMore ? "上拉加载更多" : "点击加载更多");
        } else {
            footerView.setText("没有更多了");
        }
    }

    /** Shows or hides the footer (e.g. View.GONE). */
    public void setFooterVisibility(int visibility) {
        footerView.setVisibility(visibility);
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        updateFooter();
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // Clears the guard and takes the new hasMore. A false value stops all further asks until a
        // later call passes true.
        loading = false;
        this.hasMore = hasMore;
        updateFooter();
    }
}
