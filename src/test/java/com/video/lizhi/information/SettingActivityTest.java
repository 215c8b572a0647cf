package com.video.lizhi.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.base.AppStatusManager;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.ClickUtil;
import com.video.lizhi.R;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J23: from the user centre's 系统设置 tile, the settings screen logs the user out on the server
 * and, through the main screen, on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static final String MOBILE = "13800000001";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        AppStatusManager.getInstance().setAppStatus(1); // the app has passed its splash screen
        forgetLastClick();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        forgetLastClick();
    }

    /** The fast-click guard is static, but the clock starts again with each test. */
    private static void forgetLastClick() throws Exception {
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -ClickUtil.FAST_CLICK_WINDOW_MS);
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
        assertTrue(UserManager.ins().isLogin());
    }

    @Test
    public void logoutEndsTheSessionOnServerAndPhone() throws Exception {
        logIn();
        String token = UserManager.ins().getToken();
        assertTrue(server.hasSession(token));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        click(tabs.getTabWidget().getChildTabViewAt(2));
        RecyclerView tiles = main.findViewById(R.id.user_items);
        waitFor("no tiles shown", () -> tiles.getChildCount() == 5);
        click(tiles.findViewHolderForAdapterPosition(4).itemView); // 系统设置
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        View logout = setting.findViewById(R.id.setting_bt_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        waitFor("not logged out", () -> !UserManager.ins().isLogin());
        assertTrue(setting.isFinishing());
        assertFalse(server.hasSession(token));
    }
}
