/*
 * Holds one CommonNavigator that fills this frame and passes page selections to it, whether they
 * come from ViewPagerHelper or straight from the caller. setNavigator must come first, because
 * until then onPageSelected does nothing.
 */
package com.aldano.library.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aldano.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holder of a page-title navigator; passes page changes (from {@link ViewPagerHelper} or the
 * caller) on to it.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Removing the old views first keeps exactly one navigator child, so a second call
        // replaces the first navigator rather than stacking on it.
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    /** The titles change only on selection, so scrolling between pages draws nothing. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
