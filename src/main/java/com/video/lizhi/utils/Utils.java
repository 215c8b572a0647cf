/*
 * Static helpers for screens: finish closes an activity after hiding its keyboard, LocalIntent
 * opens the app's details page in the system settings, and transMapToString turns a string map
 * into JSON text.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * Small screen helpers: closing a screen, opening the app's system settings page, and writing a
 * map as text for a report.
 */
public class Utils {

    /**
     * Hides the soft keyboard of the screen, then closes it.
     */
    public static void finish(Activity activity) {
        // The keyboard is hidden through the focused view's window token. With no focused view
        // there is no token, and the activity simply closes.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // Finishing comes last, so the window is still alive while the hide request is made.
        activity.finish();
    }

    /**
     * Opens this app's page in the system settings, where the user can grant a denied permission.
     */
    public static void LocalIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data must be a package URI holding this app's name, such as package:<name>, so the
        // settings page knows which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * The map as a JSON object text, e.g. {"Referer":"..."}; "" for null.
     */
    public static String transMapToString(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        // JSONObject escapes quotes and other special characters, so the text parses back as JSON.
        return new JSONObject(map).toString();
    }
}
