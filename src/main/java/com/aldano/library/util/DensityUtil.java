/*
 * All the names end in dip2px or px2dip, which scale by the display density and round half up. At
 * density 2.75, 10 dp is 27.5 and becomes 28 px, and 100 px becomes 36 dp. The constructor is
 * protected so that DisplayUtil can extend the class and share these statics.
 */
package com.aldano.library.util;

import android.content.Context;

/**
 * Converts between dp and px with the screen density, rounding to the nearest pixel. Callers use
 * several names for the same two conversions.
 */
public class DensityUtil {

    protected DensityUtil() {
    }

    public static int dip2px(Context context, double dp) {
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(double dp, Context context) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, double px) {
        return (int) Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, double px) {
        return px2dip(context, px);
    }

    public static int pxToDip(Context context, double px) {
        return px2dip(context, px);
    }
}
