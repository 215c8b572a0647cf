/*
 * Runs phone-and-password login, password reset by SMS code, and WeChat login through
 * LoginActivity and RegisterActivity against TestApp's StubServer. The server's seed user 10001
 * has the phone and password below. The WeChat test hands UMShareAPI a fixed profile through
 * setAccount. An @After method clears that profile so later tests see no account. Taps go through
 * TestApp.click, which first moves looper time past the fast-click guard.
 */
package com.video.lizhi.future.login;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * J4 and J5: logging in by phone and password (and resetting a forgotten password), and by WeChat,
 * through the login screen's own views.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOtherWaysTest {

    private static final String PHONE = "13800000001"; // the seed user in stubs/server/users.json
    /**
     * The seed user's password, which must log in as uid 10001.
     */
    private static final String PASSWORD = "123456";

    @Rule
    public TestApp app = new TestApp();

    @After
    public void forgetWeChatAccount() {
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * Enters the password in the verification field; the caller must have switched the screen to
     * password mode first.
     */
    private static void passwordLogin(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_verification)).setText(password);
        click(login.findViewById(R.id.bt_login));
    }

    @Test
    public void phoneAndPasswordLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // Switching to password mode comes before entering anything.
        click(login.findViewById(R.id.tv_pasword_login));

        // A wrong password first: the refusal toast must appear and no one may be logged in.
        passwordLogin(login, "654321");
        waitFor("wrong password not answered", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.ins().isLogin());

        passwordLogin(login, PASSWORD);
        waitFor("not logged in", () -> UserManager.ins().isLogin());
        assertEquals("10001", UserManager.ins().getUid());
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box is left unticked until just before the final login.
        click(login.findViewById(R.id.tv_pasword_login));
        click(login.findViewById(R.id.tv_yanzheng)); // reads "找回密码" in password mode
        // getNextStartedActivity takes the intent off the queue, and it is then used to build the
        // reset screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.register_et_phone)).setText(PHONE);
        click(reset.findViewById(R.id.register_tv_send_code));
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertNotNull("no captcha shown", captcha);
        ((ViewGroup) captcha.findViewById(R.id.shumei_container)).getChildAt(0).performClick();
        waitFor("no SMS code sent", () -> app.server.lastSmsCode(PHONE) != null);

        ((EditText) reset.findViewById(R.id.register_et_code)).setText(app.server.lastSmsCode(PHONE));
        ((EditText) reset.findViewById(R.id.register_et_password)).setText("abc12345");
        click(reset.findViewById(R.id.register_bt_submit));
        // The reset screen finishes once the server accepts the new password.
        waitFor("password not reset", reset::isFinishing);

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // Back on the same login screen, still in password mode, the new password must log in the
        // same uid, 10001.
        passwordLogin(login, "abc12345");
        waitFor("not logged in with the new password", () -> UserManager.ins().isLogin());
        assertEquals("10001", UserManager.ins().getUid());
    }

    @Test
    public void weChatLogsIn() throws Exception {
        // Keys as the login code reads them; uid becomes the third-party account id stored by the
        // server.
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "wx-openid-1");
        profile.put("name", "微信用户");
        profile.put("iconurl", "");
        profile.put("gender", "男");
        profile.put("accessToken", "wx-token-1");
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, profile);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox1)).setChecked(true);
        click(login.findViewById(R.id.tv_btn_wx));

        waitFor("WeChat login did not open the main screen", () -> {
            // peekNextStartedActivity leaves the intent queued, so polling does not use it up.
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(UserManager.ins().isLogin());
        JsonObject user = app.server.user(UserManager.ins().getUid());
        assertNotNull("server has no such user", user);
        // The server stores the account as "wechat:" followed by the profile's uid.
        assertEquals("wechat:wx-openid-1", user.get("third_account").getAsString());
        assertTrue(login.isFinishing());
    }
}
