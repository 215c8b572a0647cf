/*
 * setStatusBarMode is the one method that changes the text colour, and every mode name forwards to
 * it. It edits only the light-status-bar bit of the decor's flags, so the layout flags set by
 * setTransparent survive and the two can run in either order. setTransparent and setBgColor set
 * the bar's colour. setTranslucent only adds the translucent flag, which setTransparent clears
 * again. getStatusBarHeight lets content laid out under the bar pad itself.
 */
package com.aldano.library.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen: dark or light icons and text (the callers' several "mode" names all
 * take true for dark text on a light bar), a translucent or transparent bar over the content, its
 * color, and its height.
 */
public class StatusBarUtil {

    protected StatusBarUtil() {
    }

    /** Dark status bar text and icons when darkText is true, light ones otherwise (API 23 on). */
    public static void setStatusBarMode(Activity activity, boolean darkText) {
        // The light-status-bar flag exists from API 23 on. Before that the call does nothing, as
        // it does for a null activity.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    public static void setDarkText(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    public static void setStatusBarTextColor(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    public static void setDarkMode(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    /** A translucent status bar drawn over the content. */
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** A fully transparent status bar, with the content laid out beneath it. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // While the translucent flag is set the window ignores the status bar colour, so it is
        // cleared before the colour is set. The draws-backgrounds flag is what lets the window
        // paint the bar at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Lays the content out from the top of the screen, under the bar, and keeps that layout
        // stable when the bar shows or hides.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** A black status bar, for the full-screen video pages. */
    public static void setBgColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }

    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the platform's resources; an id of 0 means it was not found, and
        // the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
