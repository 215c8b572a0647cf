/*
 * Robolectric tests drive the welfare centre and the screens its tasks lead to, against the test
 * server held by the TestApp rule. Each test first logs a user in, because the task rows and their
 * buttons depend on the logged-in account. It then builds the screen with Robolectric and finds a
 * task's button by title through button(). Next it taps that button and waits until both the views
 * and the server's stored user show the result. The main looper is idled explicitly so
 * RecyclerView layouts and posted callbacks have run before views are read. The tests share no
 * state apart from the rule.
 */
package com.video.lizhi.future.user.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.usercenter.activity.BindPhoneActivity;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J22: a logged-in user's welfare tasks: signing in and claiming credit their gold once a day and
 * show in the account's gold bill; an invitation code binds once and the inviter sees the friend;
 * binding a phone makes it the account's mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareCentreActivityTest {

    /**
     * The first test logs in with this phone. The third test binds it to a third-party account and
     * then logs in with it, expecting to land on that same account.
     */
    private static final String MOBILE = "13912340022";

    /**
     * The rule supplies logIn, click and waitFor, and the server whose stored users, reports and
     * SMS codes the assertions read back.
     */
    @Rule
    public TestApp app = new TestApp();

    /** The action button of the named task, scrolled into view. */
    private static TextView button(RecyclerView tasks, String name) {
        // Each position is scrolled into view and the looper idled, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. When no
        // row carries the title the method returns null, which openTasks treats as "not loaded
        // yet".
        for (int i = 0; i < tasks.getAdapter().getItemCount(); i++) {
            tasks.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = tasks.findViewHolderForAdapterPosition(i);
            // A null holder is skipped. contentEquals compares the title's CharSequence directly,
            // so the text needs no toString.
            if (row != null && name.contentEquals(((TextView) row.itemView.findViewById(R.id.tv_title)).getText())) {
                return row.itemView.findViewById(R.id.tv_btn);
            }
        }
        return null;
    }

    private RecyclerView openTasks(String first) throws InterruptedException {
        // setup() runs create, start and resume. The task list arrives asynchronously, so the
        // caller only gets the list once the named row exists.
        WelfareCentreActivity welfare = Robolectric.buildActivity(WelfareCentreActivity.class).setup().get();
        RecyclerView tasks = welfare.findViewById(R.id.welfare_rv_task);
        waitFor("no task " + first, () -> button(tasks, first) != null);
        return tasks;
    }

    @Test
    public void signInAndClaimCreditGoldOncePerDayIntoTheBill() throws Exception {
        app.logIn(MOBILE);
        RecyclerView tasks = openTasks("每日签到");
        assertEquals("去签到", button(tasks, "每日签到").getText().toString());

        click(button(tasks, "每日签到"));
        // The tap sends the sign-in and the list is then reloaded. The button text changes only
        // after that reload, so the test waits rather than asserting at once.
        waitFor("list not reloaded", () -> "明日再来".contentEquals(button(tasks, "每日签到").getText()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertFalse(button(tasks, "每日签到").isClickable());
        // the row's earlier listener is still on the button: a second tap reaches the server, which refuses it
        click(button(tasks, "每日签到"));
        // The refusal is the server's own message, so this toast proves the second tap really
        // reached the server.
        waitFor("no refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        // Claiming repeats the sign-in pattern: a first tap succeeds and shows 明日再来, and a second
        // tap is refused with the server's 今日已领取.
        assertEquals("领取", button(tasks, "每日领金币").getText().toString());
        click(button(tasks, "每日领金币"));
        waitFor("claim not shown done", () -> "明日再来".contentEquals(button(tasks, "每日领金币").getText()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        click(button(tasks, "每日领金币"));
        waitFor("no refusal", () -> "今日已领取".equals(ShadowToast.getTextOfLatestToast()));

        // the user centre shows the balance: 10 coins signed in, 50 claimed
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        // Idling lets the tab switch's fragment transaction run, so gold_num exists in the
        // hierarchy before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView gold = main.findViewById(R.id.gold_num);
        // The balance is fetched after the tab shows, so the test polls rather than asserting at
        // once.
        waitFor("balance not shown", () -> "60个".contentEquals(gold.getText()));

        // the account details: the two credits on the income page, nothing spent
        AccountActivity.startActivity(main);
        // AccountActivity.startActivity records its intent on main's shadow. Building from that
        // intent gives the account screen the extras it expects.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A second of looper time lets the pager create its fragments and each fragment request
        // its bill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each fragment carries a "type" argument that decides which bill it lists.
        for (Fragment page : account.getSupportFragmentManager().getFragments()) {
            RecyclerView bill = page.getView().findViewById(R.id.detil_rv);
            View empty = page.getView().findViewById(R.id.detil_tv_empty);
            // A page of type 1 must list exactly two entries with its empty view GONE. Any other
            // type must list none with its empty view VISIBLE; for example, type 2 gives expected
            // 0.
            int expected = page.getArguments().getInt("type") == 1 ? 2 : 0;
            waitFor("bill of type " + page.getArguments().getInt("type"), () -> bill.getAdapter().getItemCount() == expected
                    && empty.getVisibility() == (expected == 0 ? View.VISIBLE : View.GONE));
            if (expected > 0) { // the older credit, the sign-in, on its line
                shadowOf(Looper.getMainLooper()).idle();
                // Child 1 is the second line, the sign-in credit. The pattern accepts any text
                // between the double-space separators but requires the sign-in label first and +10
                // last.
                assertTrue(((TextView) bill.getChildAt(1)).getText().toString().matches("签到奖励  .+  \\+10"));
            }
        }
    }

    @Test
    public void invitationCodeBindsOnceAndTheInviterSeesTheFriend() throws Exception {
        app.logIn(MOBILE);
        // The uid is kept because the test later logs in as the inviter and checks this account by
        // uid.
        String uid = UserManager.ins().getUid();
        RecyclerView tasks = openTasks("填写邀请码");
        String own = UserManager.ins().getLoginUser().getCode();
        // The own-code text sits in the same parent view as the 邀请好友 button, so it is reached
        // through that button.
        TextView ownCode = ((View) button(tasks, "邀请好友").getParent()).findViewById(R.id.tv_code);
        assertEquals("我的邀请码 " + own + " | 复制邀请码", ownCode.getText().toString());
        assertEquals("去绑定", button(tasks, "填写邀请码").getText().toString());

        click(button(tasks, "填写邀请码"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.tv_content);
        // Entering the account's own code is refused by the server. The dialog stays open, so the
        // same EditText and confirm button are reused for the next attempt.
        code.setText(own);
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor("own code taken", () -> "绑定失败:不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("A10001"); // seed user 10001's code
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor("not bound", () -> "已绑定".contentEquals(button(tasks, "填写邀请码").getText()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful bind dismisses the dialog, while a refusal leaves it showing.
        assertFalse(dialog.isShowing());

        click(button(tasks, "填写邀请码")); // the earlier listener again: the server refuses a second code
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.tv_content)).setText("A10002");
        click(again.findViewById(R.id.tv_confirm));
        waitFor("bound twice", () -> "绑定失败:已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));

        // the inviter's friends list shows the new user and the 100 coins earned
        app.logIn("13800000001");
        // Logged in now as seed user 10001, the inviter: tv_jilei shows the friend count and
        // tv_shiji the coins earned from friends.
        FriendContributionActivity friends = Robolectric.buildActivity(FriendContributionActivity.class).setup().get();
        waitFor("friend count not shown", () -> "1".contentEquals(((TextView) friends.findViewById(R.id.tv_jilei)).getText()));
        assertEquals("100", ((TextView) friends.findViewById(R.id.tv_shiji)).getText().toString());
        RecyclerView list = friends.findViewById(R.id.wrl_users_list);
        shadowOf(Looper.getMainLooper()).idle();
        // The invited account appears under the name 用户 followed by its uid, captured before
        // switching users.
        assertEquals("用户" + uid, ((TextView) list.getChildAt(0).findViewById(R.id.contribution_tv_name)).getText().toString());
        // The seed user starts with 320 gold, so the 100-coin invite reward gives 320 + 100 = 420
        // on the server.
        assertEquals("420", app.server.user("10001").get("gold").getAsString());
    }

    @Test
    public void boundPhoneBecomesTheAccountsMobile() throws Exception {
        // The one-element array lets the anonymous callback hand the response out, since captured
        // locals must be effectively final.
        String[] data = new String[1];
        // The account is created through the third-party login API instead of a phone login, so
        // the phone is first attached by the bind step below.
        API_User.ins().thirdLogin("", "wx-bind-1", "wx-token", "wechat", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                data[0] = response;
                return false;
            }
        });
        waitFor("no WeChat login", () -> data[0] != null);
        // Saving the parsed user makes UserManager treat the session as logged in before the
        // welfare centre is opened.
        UserManager.ins().saveUserInfo(User.formatUser(data[0]));
        String uid = UserManager.ins().getUid();
        RecyclerView tasks = openTasks("绑定手机号");

        click(button(tasks, "绑定手机号"));
        // The task's tap starts BindPhoneActivity from the activity hosting the list, so the
        // intent is taken from that activity's shadow.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                shadowOf((Activity) tasks.getContext()).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.bind_et_phone)).setText(MOBILE);
        // Sending the code opens a dialog. Its container's first child must be clicked before the
        // server records an SMS code for the phone.
        click(bind.findViewById(R.id.bind_tv_send_code));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.shumei_container)).getChildAt(0).performClick();
        // The code is read back from the test server and typed into the code field, just as a user
        // would copy it.
        waitFor("no SMS code sent", () -> app.server.lastSmsCode(MOBILE) != null);
        ((EditText) bind.findViewById(R.id.bind_et_code)).setText(app.server.lastSmsCode(MOBILE));
        click(bind.findViewById(R.id.bind_bt_submit));
        // The bind screen finishing is the success signal. Only then are the toast and the
        // server's stored mobile checked.
        waitFor("phone not bound", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MOBILE, app.server.user(uid).get("mobile").getAsString());

        // the phone now logs in to the same account
        app.logIn(MOBILE);
        // Logging in by phone now yields the uid of the third-party account, not a new account.
        assertEquals(uid, UserManager.ins().getUid());
    }

    @Test
    public void signInDialogShowsTheStreakAndSignsIn() throws Exception {
        app.logIn("13800000001"); // seed user 10001 with 320 gold
        WelfareCentreActivity welfare = Robolectric.buildActivity(WelfareCentreActivity.class).setup().get();
        // The sign-in dialog is built directly from DialogUtils with the welfare activity as its
        // host, without tapping any task.
        AlertDialog dialog = DialogUtils.partySignInDialog(welfare);
        TextView streak = dialog.findViewById(R.id.tv_sn_num);
        // A streak of 0 means the sign list has loaded and this user has not signed in yet.
        waitFor("no sign list", () -> "0".contentEquals(streak.getText()));

        // The rl_ql_root panel stays hidden until the sign-in succeeds, then it is shown with the
        // gold earned in tv_conent.
        assertFalse(dialog.findViewById(R.id.rl_ql_root).isShown());
        TestApp.click(dialog.findViewById(R.id.iv_qd));
        waitFor("not signed in", () -> "10".contentEquals(((TextView) dialog.findViewById(R.id.tv_conent)).getText()));
        assertTrue(dialog.findViewById(R.id.rl_ql_root).isShown());
        // The seed balance of 320 plus the 10 for signing in gives 330 on the server.
        assertEquals("330", app.server.user(UserManager.ins().getUid()).get("gold").getAsString());

        // opened again: the streak counts today, whose day reads 已签 with its gold
        AlertDialog again = DialogUtils.partySignInDialog(welfare);
        // A new dialog fetches the sign list again, so the streak now counts today's sign-in.
        waitFor("streak not counted", () -> "1".contentEquals(((TextView) again.findViewById(R.id.tv_sn_num)).getText()));
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the wl_jb list is today's cell.
        View today = ((RecyclerView) again.findViewById(R.id.wl_jb)).getChildAt(0);
        assertEquals("已签", ((TextView) today.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("10", ((TextView) today.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void accountHeaderTitleSwitchesThePage() throws Exception {
        app.logIn(MOBILE);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Tapping the header's right title moves the account pager from page 0 to page 1.
        click(account.findViewById(R.id.title_tv_right));
        assertEquals(1, ((ViewPager) account.findViewById(R.id.tabs_viewpager)).getCurrentItem());
    }
}
