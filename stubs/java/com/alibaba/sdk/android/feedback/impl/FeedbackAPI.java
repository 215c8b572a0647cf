// Stand-in for the Alibaba feedback SDK's FeedbackAPI (com.alibaba.sdk.android.feedback): only the
// members the app calls. It has no feedback service: settings and calls are written to the log under
// the tag "FeedbackAPI", the feedback page is an empty fragment, and opening the SDK's own feedback
// screen starts nothing.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public final class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";

    private FeedbackAPI() {
    }

    public static void openFeedbackActivity() {
        Log.d(TAG, "openFeedbackActivity");
    }

    /** The feedback page to embed: here an empty fragment. */
    public static Fragment getFeedbackFragment() {
        return new Fragment();
    }

    /**
     * Hands over what to run once the feedback page is ready (show) and when it asks to close
     * (close). The empty page is ready at once, so show runs now; nothing here asks to close.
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
