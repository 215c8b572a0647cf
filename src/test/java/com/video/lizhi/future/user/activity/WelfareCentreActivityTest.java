package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J22: a logged-in user signs in on the welfare centre's task list; the server credits the coins
 * once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareCentreActivityTest {

    private static final String MOBILE = "13912340022";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        AppStatusManager.getInstance().setAppStatus(1); // the app has passed its splash screen
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        // the fast-click guard is static and the next test's clock starts over: leave it as it began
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
        API_User.ins().sendCode("", "", MOBILE, 1, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                API_User.ins().login_note("", MOBILE, server.lastSmsCode(MOBILE), new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                        data[0] = response;
                        return false;
                    }
                });
                return false;
            }
        });
        waitFor("not logged in", () -> data[0] != null);
        UserManager.ins().saveUserInfo(User.formatUser(data[0]));
    }

    private static TextView signButton(RecyclerView tasks) {
        for (int i = 0; i < tasks.getChildCount(); i++) {
            TextView title = tasks.getChildAt(i).findViewById(R.id.tv_title);
            if ("每日签到".contentEquals(title.getText())) {
                return tasks.getChildAt(i).findViewById(R.id.tv_btn);
            }
        }
        return null;
    }

    @Test
    public void signInCreditsCoinsOncePerDay() throws Exception {
        logIn();
        WelfareCentreActivity welfare = Robolectric.buildActivity(WelfareCentreActivity.class).setup().get();
        RecyclerView tasks = welfare.findViewById(R.id.welfare_rv_task);
        waitFor("no sign-in task", () -> signButton(tasks) != null);
        assertEquals("去签到", signButton(tasks).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // past the fast-click guard
        signButton(tasks).performClick();
        waitFor("list not reloaded", () -> "明日再来".contentEquals(signButton(tasks).getText()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertFalse(signButton(tasks).isClickable());

        // the row's earlier listener is still on the button: a second tap reaches the server, which refuses it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        signButton(tasks).performClick();
        waitFor("no refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        // the user centre shows the balance: the one sign-in's 10 coins
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView gold = main.findViewById(R.id.gold_num);
        waitFor("balance not shown", () -> "10个".contentEquals(gold.getText()));
    }
}
