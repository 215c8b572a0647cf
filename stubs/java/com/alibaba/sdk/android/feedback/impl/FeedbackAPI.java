// Stand-in for the Alibaba feedback SDK's FeedbackAPI (com.alibaba.sdk.android.feedback): only the
// members the app calls. It has no feedback service: the feedback page (FeedbackFragment) keeps what
// the user sends on the phone, openFeedbackActivity shows that page on its own screen
// (FeedbackActivity), and the settings are written to the log under the tag "FeedbackAPI".
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public final class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";

    private FeedbackAPI() {
    }

    /** Opens the feedback screen. The app starts no init call, so the application is the running one. */
    public static void openFeedbackActivity() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            app.startActivity(new Intent(app, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no application to open the feedback screen from", e);
        }
    }

    /** The feedback page to embed. */
    public static Fragment getFeedbackFragment() {
        return new FeedbackFragment();
    }

    /**
     * Hands over what to run once the feedback page is ready (show) and when it asks to close
     * (close). The page is ready at once, so show runs now; it never asks to close.
     */
    public static void setFeedbackFragment(Callable<?> show, Callable<?> close) {
        try {
            show.call();
        } catch (Exception e) {
            Log.w(TAG, "showing the feedback page failed", e);
        }
    }

    public static void setBackIcon(int resId) {
        Log.d(TAG, "setBackIcon " + resId);
    }

    public static void setTranslucent(boolean translucent) {
        Log.d(TAG, "setTranslucent " + translucent);
    }

    public static void setUserNick(String nick) {
        Log.d(TAG, "setUserNick " + nick);
    }

    public static void setAppExtInfo(JSONObject info) {
        Log.d(TAG, "setAppExtInfo " + info);
    }
}
