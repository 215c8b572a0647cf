package com.video.lizhi.future.user.activity;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J22: a logged-in user signs in on the welfare centre's task list; the server credits the coins
 * once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareCentreActivityTest {

    private static final String MOBILE = "13912340022";

    @Rule
    public TestApp app = new TestApp();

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
        app.logIn(MOBILE);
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

    @Test
    public void signInDialogShowsTheStreakAndSignsIn() throws Exception {
        app.logIn("13800000001"); // seed user 10001 with 320 gold
        WelfareCentreActivity welfare = Robolectric.buildActivity(WelfareCentreActivity.class).setup().get();
        AlertDialog dialog = DialogUtils.partySignInDialog(welfare);
        TextView streak = dialog.findViewById(R.id.tv_sn_num);
        waitFor("no sign list", () -> "0".contentEquals(streak.getText()));

        assertFalse(dialog.findViewById(R.id.rl_ql_root).isShown());
        TestApp.click(dialog.findViewById(R.id.iv_qd));
        waitFor("not signed in", () -> "10".contentEquals(((TextView) dialog.findViewById(R.id.tv_conent)).getText()));
        assertTrue(dialog.findViewById(R.id.rl_ql_root).isShown());
        assertEquals("330", app.server.user(UserManager.ins().getUid()).get("gold").getAsString());
    }
}
