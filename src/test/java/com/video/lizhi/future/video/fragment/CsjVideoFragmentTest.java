/*
 * Starts MainActivity under Robolectric with a logged-in user and switches to the second tab. It
 * then checks that the feed container fills with the one episode title and that both balance chips
 * show freshly fetched values. Before login, the served users.json is edited so the first user's
 * wechat_money is 3.5. makeBalanceStale sets the stored red-packet money to 0, so only a new fetch
 * from the server can bring back 12.5.
 */
package com.video.lizhi.future.video.fragment;

import static com.video.lizhi.TestApp.texts;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.aldano.library.util.ClickUtil;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J10: tab 1 of the main screen shows the drama SDK's draw feed under the two withdrawal chips and
 * refreshes the logged-in user from the server into them.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjVideoFragmentTest {

    private static final String MOBILE = "13800000001"; // seed user 10001 with 12.5 in red packets

    @Rule
    public TestApp app = new TestApp();

    /** Stores a balance older than the server's, so a refresh from the server shows. */
    private static void makeBalanceStale() {
        // Reads the saved user, zeroes its red-packet money and saves it back. The tests call it
        // only after logIn, since the returned user is used without a null check.
        User user = UserManager.ins().getLoginUser();
        user.setRedenvelope_money(0);
        UserManager.ins().saveUserInfo(user);
    }

    @Test
    public void tabOneShowsTheDrawFeedAndRefreshesTheUser() throws Exception {
        // The edit applies to the first user of the served list, so the refreshed user carries
        // wechat_money 3.5 and the chip text below can be checked against it.
        app.serve("users.json", users -> users.getAsJsonArray().get(0).getAsJsonObject().addProperty("wechat_money", 3.5));
        app.logIn(MOBILE);
        assertTrue(UserManager.ins().isLogin());
        makeBalanceStale();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0 refreshes the user on its own at startup. Waiting for that here and making the
        // balance stale again means the later 12.5 can only come from tab 1's refresh.
        waitFor("tab 0 did not refresh the user", () -> UserManager.ins().getLoginUser().getRedenvelope_money() == 12.5);
        makeBalanceStale();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Advances the main looper clock by ClickUtil.FAST_CLICK_WINDOW_MS before the tab click,
        // so the click falls outside that window counted from startup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.FAST_CLICK_WINDOW_MS));
        tabs.getTabWidget().getChildTabViewAt(1).performClick();

        // The container is looked up afresh on every poll because it exists only once tab 1's
        // fragment view is created. Its joined texts must equal the single episode title exactly,
        // so any extra text fails the wait.
        waitFor("no draw feed", () -> main.findViewById(R.id.fl_container) != null
                && String.join("", texts(main.findViewById(R.id.fl_container))).equals("山河故人归 第1集"));
        View feed = main.findViewById(R.id.fl_container);
        assertTrue(feed.isShown() && feed.getHeight() > 0);
        assertTrue(main.findViewById(R.id.home_tv_we_chat_rel).isShown());
        assertTrue(main.findViewById(R.id.home_tv_pack_rel).isShown());
        waitFor("user not refreshed", () -> UserManager.ins().getLoginUser().getRedenvelope_money() == 12.5);
        // Both chips end in the 元 suffix; 3.5 comes from the edited users.json and 12.5 from the
        // server's stored user.
        assertEquals("3.5元", ((TextView) main.findViewById(R.id.home_tv_we_chat)).getText().toString());
        assertEquals("12.5元", ((TextView) main.findViewById(R.id.home_tv_pack)).getText().toString());
    }
}
