/*
 * Lays out a scrollable row of title views built from a CommonNavigatorAdapter, with the adapter's
 * optional indicator view stacked beneath the row. setAdapter builds the row and registers for the
 * adapter's change notices, so every adapter notifyDataSetChanged rebuilds the row here.
 * onPageSelected, called by MagicIndicator or by the rebuild, marks one title selected and the
 * rest deselected and then centres it. selectedIndex is kept so that a rebuild restores the last
 * selection.
 */
package com.aldano.library.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Horizontally scrolling row of page titles from a {@link CommonNavigatorAdapter}. The title of
 * the current page is told it is selected (the others that they are not) and scrolled into view.
 */
public class CommonNavigator extends HorizontalScrollView {

    private final LinearLayout titleContainer;
    /**
     * root is a vertical column with titleContainer at index 0 and the indicator view, if any,
     * after it.
     */
    private final LinearLayout root;
    private CommonNavigatorAdapter adapter;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(titleContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    /** Builds the titles again from the adapter and keeps the current selection. */
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        // Every child after the title row is an earlier indicator, and removing it first keeps at
        // most one indicator.
        while (root.getChildCount() > 1) {
            root.removeViewAt(1);
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            // Title views that are not Views are skipped, so the row can hold fewer children than
            // getCount.
            if (titleView instanceof View) {
                titleContainer.addView((View) titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        IPagerIndicator indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            root.addView((View) indicator);
        }
        if (count > 0) {
            // Clamps the kept selection to the new count: selectedIndex 5 with 3 titles selects 2.
            // With no titles the old index stays as it was.
            onPageSelected(Math.min(selectedIndex, count - 1));
        }
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        // count is the number of title children, not the adapter count, and a position outside
        // 0..count-1 leaves every title deselected and skips the scroll.
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
        if (position >= 0 && position < count) {
            final View selected = titleContainer.getChildAt(position);
            // Posted so the scroll runs after layout, when the title's left edge and width are
            // real. The target centres the title: view width 1000 and a title at left 1200 with
            // width 200 give 1200 - 400 = 800, and the scroll view clamps targets outside its
            // range.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }
}
