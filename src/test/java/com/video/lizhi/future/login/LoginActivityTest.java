/*
 * Drives LoginActivity through its own widgets against TestApp's StubServer. With the right SMS
 * code, read back from the server, the user ends up logged in and the screen finishes. With a
 * wrong code a refusal toast appears and the progress dialog is closed.
 */
package com.video.lizhi.future.login;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J3: logging in by SMS code through the login screen's own views.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13900001234";

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void smsCodeLogsIn() throws Exception {
        // The phone is filled in and the agreement box ticked before any tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);

        // the fast-click guard is static: step past a click left by an earlier test in this process
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The code button first opens a captcha dialog instead of sending at once.
        login.findViewById(R.id.tv_yanzheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertNotNull("no captcha shown", captcha);
        ((ViewGroup) captcha.findViewById(R.id.shumei_container)).getChildAt(0).performClick();

        waitFor("no SMS code sent", () -> app.server.lastSmsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.et_verification)).setText(app.server.lastSmsCode(PHONE));
        // Moves looper time on between the code tap and the login tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.bt_login).performClick();

        waitFor("not logged in", () -> UserManager.ins().isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongSmsCodeTakesTheSpinnerDown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_verification)).setText("000000");
        // No code was requested in this test, so the login goes out with a code the server never
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        login.findViewById(R.id.bt_login).performClick();

        waitFor("no refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the one opened for the login request, and it must be dismissed
        // after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
