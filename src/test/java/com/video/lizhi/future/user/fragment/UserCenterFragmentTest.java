/*
 * Robolectric tests open the main screen's third tab, the user centre, and check what it shows
 * against the TestApp server. The first test does this before and after logging in. Each test goes
 * through openUserCentre, which builds MainActivity and switches tabs. The tests then wait for the
 * asynchronously loaded user data to reach the views. Other tests cover the feedback tile and what
 * happens when the server forgets the session mid-use.
 */
package com.video.lizhi.future.user.fragment;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J11: the user centre, tab 2 of the main screen, logged out (a login prompt that opens the login
 * screen) and logged in (the server's user and totals, the feedback tile).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private static final String MOBILE = "13800000001"; // seed user 10001: 320 gold, 12.5 in red packets

    /**
     * The rule provides logIn, restart and the server whose stored user values the assertions
     * compare against.
     */
    @Rule
    public TestApp app = new TestApp();

    /**
     * The tab is switched by clicking its tab view, and the TabHost's current tab is asserted, so
     * every caller starts on the user centre.
     */
    private static MainActivity openUserCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        click(tabs.getTabWidget().getChildTabViewAt(2));
        assertEquals(2, tabs.getCurrentTab());
        return main;
    }

    @Test
    public void showsTheLoginPromptThenTheServersUser() throws Exception {
        MainActivity guest = openUserCentre();
        TextView name = guest.findViewById(R.id.tv_user_name);
        // A second of looper time lets pending loads run first, so the logged-out name is checked
        // once it has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("点击登录", name.getText().toString());
        // When logged out, the title row starts LoginActivity; the intent is checked by its
        // component class name.
        click(guest.findViewById(R.id.rl_title));
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // A fresh MainActivity is built after login, so the user centre loads with the session
        // from the start.
        app.logIn(MOBILE);
        MainActivity main = openUserCentre();
        TextView gold = main.findViewById(R.id.gold_num);
        TextView cash = main.findViewById(R.id.gold_num_today);
        // The totals and the user arrive separately, so each is waited for before the exact values
        // are asserted.
        waitFor("no totals shown", () -> cash.getText().length() > 0);
        waitFor("no user shown", () -> "测试用户".contentEquals(((TextView) main.findViewById(R.id.tv_user_name)).getText()));
        assertEquals("10001", ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        // The gold text is built from the server's stored value plus 个, so the check follows the
        // seed data rather than a fixed number.
        assertEquals(app.server.user("10001").get("gold").getAsString() + "个", gold.getText().toString());
        assertEquals("12.5元", cash.getText().toString());
    }

    @Test
    public void feedbackTileTakesAndKeepsFeedback() throws Exception {
        app.logIn(MOBILE);
        MainActivity main = openUserCentre();
        RecyclerView tiles = main.findViewById(R.id.user_items);
        // Five tiles must be laid out before position 3, the feedback tile, can be found.
        waitFor("no tiles shown", () -> tiles.getChildCount() == 5);
        click(tiles.findViewHolderForAdapterPosition(3).itemView); // 问题反馈
        // The feedback screen is started on the application context, so its intent is taken from
        // the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page is the first fragment's view. Child 1 is the input field and child 2 the send
        // button.
        ViewGroup page = (ViewGroup) Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get()
                .getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) page.getChildAt(1)).setText("第3集没有声音");
        click(page.getChildAt(2));

        // sent, and listed again when the page opens next time
        ViewGroup again = (ViewGroup) Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get()
                .getSupportFragmentManager().getFragments().get(0).getView();
        // A second FeedbackActivity built from the same intent lists the sent text as child 0, so
        // the feedback was kept.
        assertEquals("第3集没有声音", ((TextView) again.getChildAt(0)).getText().toString());
        // Sending also clears the first page's input field.
        assertEquals("", ((EditText) page.getChildAt(1)).getText().toString());
    }

    @Test
    public void sessionDroppedMidUseLogsTheUserOut() throws Exception {
        app.logIn(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let the startup requests finish while the session is still
        // valid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(UserManager.ins().isLogin());

        // the server restarts and forgets its sessions
        app.restart();

        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Switching to the user tab makes a request that the restarted server refuses, which logs
        // the user out and shows the toast.
        click(tabs.getTabWidget().getChildTabViewAt(2));
        waitFor("still logged in", () -> !UserManager.ins().isLogin());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
