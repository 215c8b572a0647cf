/*
 * setDotsView builds the dots once per page count and setDotPosition only recolours them, so the
 * count must be set before a position is lit. Each dot is a plain View with a new oval drawable as
 * its background.
 */
package com.video.lizhi.utils.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of page dots under a banner: one dot per page, the current page's dot lit.
 */
public class DotManager2 extends LinearLayout {

    private static final int COLOR_ON = Color.WHITE;
    private static final int COLOR_OFF = 0x80FFFFFF;

    public DotManager2(Context context) {
        this(context, null);
    }

    public DotManager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows count dots, none lit. */
    public void setDotsView(Context context, int count) {
        // Old dots are removed first, so calling it again for a new page count does not add to the
        // row.
        removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 3 a dot is 18 px wide, with 9 px of margin on each side, so
        // neighbouring dots are 18 px apart.
        int size = (int) (6 * density);
        int gap = (int) (3 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap, 0, gap, 0);
            dot.setLayoutParams(lp);
            dot.setBackground(dot(COLOR_OFF));
            addView(dot);
        }
    }

    /** Lights the dot of this page (positions past the last dot wrap around). */
    public void setDotPosition(int position) {
        int count = getChildCount();
        // An empty row is left alone, which also keeps the modulo below from dividing by zero.
        if (count == 0) {
            return;
        }
        // Wraps in both directions: with 4 dots, position 5 lights dot 1 and position -1 lights
        // dot 3.
        int current = ((position % count) + count) % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setBackground(dot(i == current ? COLOR_ON : COLOR_OFF));
        }
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }
}
