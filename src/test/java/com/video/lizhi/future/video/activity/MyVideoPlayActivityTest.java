/*
 * A single Robolectric test taps the login screen's agreement link. It checks that the link starts
 * MyVideoPlayActivity, that the page titles itself 用户协议, and that its WebView loads the agreement
 * page from the TestApp server's root.
 */
package com.video.lizhi.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldano.library.util.ClickUtil;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J6: the login screen's 用户协议 link opens the web page screen with the agreement from this
 * machine's server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVideoPlayActivityTest {

    /**
     * The rule provides the server whose root the loaded URL must start with.
     */
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void agreementLinkShowsTheServersAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.FAST_CLICK_WINDOW_MS)); // past the fast-click guard
        // performClick is called directly on the link instead of TestApp.click, after the looper
        // has been idled past ClickUtil.FAST_CLICK_WINDOW_MS.
        login.findViewById(R.id.tv_xieyi_yonghu).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MyVideoPlayActivity.class.getName(), intent.getComponent().getClassName());

        MyVideoPlayActivity page = Robolectric.buildActivity(MyVideoPlayActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.general_web_title)).getText().toString());
        WebView web = page.findViewById(R.id.general_web_view);
        // The expected URL is the server root plus the agreement path, so the check follows
        // whatever root the test server runs on.
        assertEquals(app.server.root() + "h5/fqdj/agreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
