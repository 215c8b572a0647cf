/*
 * Logs in through the test rule and confirms the server holds a session for the token. It then
 * walks MainActivity's third tab to its fifth tile, which starts SettingActivity. That intent is
 * replayed into a built SettingActivity. Clicking logout must clear the login on the phone, finish
 * the activity and remove the server's session for the same token.
 */
package com.video.lizhi.information;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J23: from the user centre's 系统设置 tile, the settings screen logs the user out on the server
 * and, through the main screen, on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static final String MOBILE = "13800000001";

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void logoutEndsTheSessionOnServerAndPhone() throws Exception {
        app.logIn(MOBILE);
        assertTrue(UserManager.ins().isLogin());
        // The token is captured before logout so the final server check can still name the
        // session.
        String token = UserManager.ins().getToken();
        assertTrue(app.server.hasSession(token));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        click(tabs.getTabWidget().getChildTabViewAt(2));
        RecyclerView tiles = main.findViewById(R.id.user_items);
        // Five tiles are expected; position 4 is the last of them, the settings tile.
        waitFor("no tiles shown", () -> tiles.getChildCount() == 5);
        click(tiles.findViewHolderForAdapterPosition(4).itemView); // 系统设置
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and used to build SettingActivity by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        View logout = setting.findViewById(R.id.setting_bt_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        // Logout finishes only after the server answers, hence the poll. By then the settings
        // screen must be finishing.
        waitFor("not logged out", () -> !UserManager.ins().isLogin());
        assertTrue(setting.isFinishing());
        assertFalse(app.server.hasSession(token));
    }
}
