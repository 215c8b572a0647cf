package com.video.lizhi.future.video.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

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
 * J10: tab 1 of the main screen shows the drama SDK's draw feed under the two withdrawal chips and
 * refreshes the logged-in user from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjVideoFragmentTest {

    private static final String MOBILE = "13800000001"; // seed user 10001 with 12.5 in red packets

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

    /** Stores a balance older than the server's, so a refresh from the server shows. */
    private static void makeBalanceStale() {
        User user = UserManager.ins().getLoginUser();
        user.setRedenvelope_money(0);
        UserManager.ins().saveUserInfo(user);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void tabOneShowsTheDrawFeedAndRefreshesTheUser() throws Exception {
        logIn();
        makeBalanceStale();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("tab 0 did not refresh the user", () -> UserManager.ins().getLoginUser().getRedenvelope_money() == 12.5);
        makeBalanceStale();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.FAST_CLICK_WINDOW_MS));
        tabs.getTabWidget().getChildTabViewAt(1).performClick();

        waitFor("no draw feed", () -> main.findViewById(R.id.fl_container) != null
                && texts(main.findViewById(R.id.fl_container)).equals("山河故人归 第1集"));
        View feed = main.findViewById(R.id.fl_container);
        assertTrue(feed.isShown() && feed.getHeight() > 0);
        assertTrue(main.findViewById(R.id.home_tv_we_chat_rel).isShown());
        assertTrue(main.findViewById(R.id.home_tv_pack_rel).isShown());
        waitFor("user not refreshed", () -> UserManager.ins().getLoginUser().getRedenvelope_money() == 12.5);
    }
}
