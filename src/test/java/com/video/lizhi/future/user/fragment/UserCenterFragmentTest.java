package com.video.lizhi.future.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.aldano.library.base.AppStatusManager;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.PageGuard;
import com.video.lizhi.R;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J11: the user centre, tab 2 of the main screen, logged out (a login prompt that opens the login
 * screen) and logged in (the server's user and totals).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private static final String MOBILE = "13800000001"; // seed user 10001: 320 gold, 12.5 in red packets

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        AppStatusManager.getInstance().setAppStatus(1); // the app has passed its splash screen
        forgetLastTimes();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        forgetLastTimes();
    }

    /**
     * The fast-click and page-refresh guards are static, but the clock starts again with each test.
     */
    private static void forgetLastTimes() throws Exception {
        Field click = ClickUtil.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, -ClickUtil.FAST_CLICK_WINDOW_MS);
        Field page = PageGuard.class.getDeclaredField("lastTime");
        page.setAccessible(true);
        page.setLong(null, -PageGuard.WINDOW_MS);
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.FAST_CLICK_WINDOW_MS)); // past the fast-click guard
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity openUserCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        click(tabs.getTabWidget().getChildTabViewAt(2));
        assertEquals(2, tabs.getCurrentTab());
        return main;
    }

    private void logIn() throws Exception {
        String[] data = new String[1];
        StringResponseCallback reply = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                data[0] = code == 200 ? String.valueOf(response) : "";
                return false;
            }
        };
        API_User.ins().sendCode("", "", MOBILE, 1, reply);
        waitFor("no SMS code sent", () -> data[0] != null && server.lastSmsCode(MOBILE) != null);
        data[0] = null;
        API_User.ins().login_note("", MOBILE, server.lastSmsCode(MOBILE), reply);
        waitFor("no login reply", () -> data[0] != null);
        UserManager.ins().saveUserInfo(User.formatUser(data[0]));
    }

    @Test
    public void showsTheLoginPromptThenTheServersUser() throws Exception {
        MainActivity guest = openUserCentre();
        TextView name = guest.findViewById(R.id.tv_user_name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("点击登录", name.getText().toString());
        click(guest.findViewById(R.id.rl_title));
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        MainActivity main = openUserCentre();
        TextView gold = main.findViewById(R.id.gold_num);
        TextView cash = main.findViewById(R.id.gold_num_today);
        waitFor("no totals shown", () -> cash.getText().length() > 0);
        waitFor("no user shown", () -> "测试用户".contentEquals(((TextView) main.findViewById(R.id.tv_user_name)).getText()));
        assertEquals("10001", ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(server.user("10001").get("gold").getAsString() + "个", gold.getText().toString());
        assertEquals("12.5元", cash.getText().toString());
    }

    @Test
    public void sessionDroppedMidUseLogsTheUserOut() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(UserManager.ins().isLogin());

        // the server restarts and forgets its sessions
        server.stop();
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());

        TabHost tabs = main.findViewById(android.R.id.tabhost);
        click(tabs.getTabWidget().getChildTabViewAt(2));
        waitFor("still logged in", () -> !UserManager.ins().isLogin());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
