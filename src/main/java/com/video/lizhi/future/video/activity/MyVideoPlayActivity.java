/*
 * Opens the inherited web page screen under this class with a given title and url.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;

import com.video.lizhi.rest.Acticity.GeneralWebActivity;

/**
 * The in-app page for the agreement, the privacy policy and a video's web source: the web page
 * screen, opened with a fixed title.
 */
public class MyVideoPlayActivity extends GeneralWebActivity {

    /**
     * The intent comes from GeneralWebActivity's helper, with this class as the target.
     */
    public static void startVideoWebView(Context context, String title, String url) {
        context.startActivity(intent(context, MyVideoPlayActivity.class, title, url));
    }
}
