/*
 * Turns dp values into pixels using the display density.
 */
package com.aldano.library.widget.magicindicator.buildins;

import android.content.Context;

/**
 * Unit conversion for the indicator widgets.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** Converts density-independent pixels to whole screen pixels (rounded). */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * density + 0.5);
    }
}
