package com.video.lizhi.future.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.aldano.library.base.AppStatusManager;
import com.video.lizhi.R;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J3: logging in by SMS code through the login screen's own views.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13900001234";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        AppStatusManager.getInstance().setAppStatus(1); // the app has passed its splash screen
    }

    @After
    public void stopServer() {
        server.stop();
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);

        // the fast-click guard is static: step past a click left by an earlier test in this process
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        login.findViewById(R.id.tv_yanzheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertNotNull("no captcha shown", captcha);
        ((ViewGroup) captcha.findViewById(R.id.shumei_container)).getChildAt(0).performClick();

        waitFor("no SMS code sent", () -> server.lastSmsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.et_verification)).setText(server.lastSmsCode(PHONE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.bt_login).performClick();

        waitFor("not logged in", () -> UserManager.ins().isLogin());
        assertTrue(login.isFinishing());
    }
}
