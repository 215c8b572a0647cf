/*
 * addTab puts its own click listener on each new tab's view. That listener reads the current tab,
 * calls onTabClick, switches with setCurrentTab, then calls onTabSelected or onTabReselected. Each
 * tab's position is fixed from the tab count right after the base addTab, so positions match only
 * while tabs are added in order and none are removed.
 */
package com.video.lizhi.future.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

/**
 * The main screen's tab bar: a FragmentTabHost that also tells a listener of each tap on a tab,
 * before the switch (onTabClick), and after it whether the tab changed (onTabSelected) or was
 * already the current one (onTabReselected). Switches made in code are not taps and are not told.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    /**
     * May stay null; the callbacks are then skipped, but a tap still switches tabs.
     */
    private OnTabClickListener tabClickListener;

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        super.addTab(tabSpec, clss, args);
        // Taken as the last index right after the add: the third tab added gets position 2.
        final int position = getTabWidget().getTabCount() - 1;
        getTabWidget().getChildTabViewAt(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before setCurrentTab, so a tap on the tab that is already current is
                // reported as reselected, not selected.
                int old = getCurrentTab();
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
                setCurrentTab(position);
                if (tabClickListener != null) {
                    if (old == position) {
                        tabClickListener.onTabReselected(position);
                    } else {
                        tabClickListener.onTabSelected(position);
                    }
                }
            }
        });
    }

    public interface OnTabClickListener {
        void onTabSelected(int pos);

        void onTabClick(int pos);

        void onTabReselected(int pos);
    }
}
