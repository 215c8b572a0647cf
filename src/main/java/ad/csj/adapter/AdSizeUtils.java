/*
 * Reads the screen size from the context's display metrics and converts pixels to dp by dividing
 * by density. getAdWidth is the full screen width in dp, so an ad sized from it spans the screen.
 */
package ad.csj.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels and dp for the CSJ ad slots' accepted sizes.
 */
public class AdSizeUtils {

    /**
     * Width an ad may take: the full screen width, in dp.
     */
    public static float getAdWidth(Activity activity) {
        return getScreenWidthDp(activity);
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidthPx(context));
    }

    public static int getScreenWidthPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // A density of zero or below counts as 1, so the pixel count comes back unchanged instead
        // of dividing by zero; 1080 px at density 3 gives 360 dp.
        return px / (density <= 0 ? 1f : density);
    }
}
