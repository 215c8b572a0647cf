/*
 * Covers the Alipay balance withdrawal screen and the binding screen for a seed user whose account
 * is bound. The main test enters through the static instens starter and checks the balance and
 * level. It then has a mismatched amount corrected to the chosen tier, and watches the balance
 * drop on both the screen and the server. Shorter tests cover a logged-out tap, a lone decimal
 * point, and re-binding, which clears the server account before the new one is bound.
 */
package com.video.lizhi.future.user.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J12 and J15: withdrawing the Alipay balance (wechat_money) of a user whose account is bound, by
 * tier; re-binding the account unbinds the old one on the server, then binds the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class UserWithActivityTest {

    private static final String MOBILE = "13800000002"; // seed user 10002: 1200 wechat_money, Alipay bound

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void withdrawsTheSelectedTier() throws Exception {
        app.logIn(MOBILE);
        // The logged-in user must already carry withdrawal status 1 before the screen opens.
        assertEquals(1, UserManager.ins().getLoginUser().getWithdrawal_account_status());
        // instens only starts the screen from the application context; the test takes that intent
        // and builds the activity itself.
        UserWithActivity.instens(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserWithActivity with = Robolectric.buildActivity(UserWithActivity.class, intent).setup().get();
        TextView count = with.findViewById(R.id.with_tv_count);
        EditText amount = with.findViewById(R.id.with_et);
        RecyclerView tiers = with.findViewById(R.id.with_rv);
        // The balance is shown as a decimal string, so 1200 appears as 1200.0.
        waitFor("no balance shown", () -> "1200.0".contentEquals(count.getText()));
        assertEquals("lv.5", ((TextView) with.findViewById(R.id.tv_leve)).getText().toString());
        waitFor("no tiers shown", () -> tiers.getChildCount() == 4);

        // choose the 800 tier, then ask for more than it: the app offers the tier instead
        click(tiers.findViewHolderForAdapterPosition(1).itemView);
        // 900 doesn't match the chosen tier, so the dialog names the current tier, and confirming
        // puts the tier amount into the field as 800.0.
        amount.setText("900");
        click(with.findViewById(R.id.with_img_withdraw));
        Dialog tier = ShadowDialog.getLatestDialog();
        assertEquals("提现金额档位有误 当前档位", ((TextView) tier.findViewById(R.id.dialog_tv_content)).getText().toString());
        click(tier.findViewById(R.id.dialog_tv_affix));
        assertEquals("800.0", amount.getText().toString());

        click(with.findViewById(R.id.with_img_withdraw));
        // The tier dialog stays the latest until the reply dialog is created, so the wait compares
        // by identity.
        waitFor("no withdrawal reply", () -> ShadowDialog.getLatestDialog() != tier);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("提现申请已提交", ((TextView) done.findViewById(R.id.dialog_tv_content)).getText().toString());
        click(done.findViewById(R.id.dialog_tv_affix));
        // After the reply, the balance shows 1200 - 800 = 400. The server record's type names
        // which balance paid.
        waitFor("balance not refreshed", () -> "400.0".contentEquals(count.getText()));
        assertEquals(400.0, app.server.user("10002").get("wechat_money").getAsDouble(), 0.001);
        assertEquals("wechat_money", app.server.withdrawals("10002").get(0).get("type").getAsString());
    }

    @Test
    public void loggedOutWithdrawTapSubmitsNothing() throws Exception {
        UserWithActivity with = Robolectric.buildActivity(UserWithActivity.class).setup().get();
        ((EditText) with.findViewById(R.id.with_et)).setText("500");
        // Without a login, the tap opens no dialog at all.
        click(with.findViewById(R.id.with_img_withdraw));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loneDecimalPointAsksForAnAmount() throws Exception {
        app.logIn(MOBILE);
        UserWithActivity with = Robolectric.buildActivity(UserWithActivity.class).setup().get();
        ((EditText) with.findViewById(R.id.with_et)).setText(".");
        // A lone decimal point counts as no amount, and the screen answers with the toast asking
        // for one.
        click(with.findViewById(R.id.with_img_withdraw));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebindingUnbindsTheOldAccountThenBindsTheNewOne() throws Exception {
        app.logIn(MOBILE);
        UserWithBindingActivity.instens(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserWithBindingActivity binding = Robolectric.buildActivity(UserWithBindingActivity.class, intent).setup().get();
        TextView button = binding.findViewById(R.id.binding_tv);
        // The seed account is shown with the Alipay prefix as soon as the screen opens.
        assertEquals("支付宝账号：pay2@example.com", ((TextView) binding.findViewById(R.id.binding_tv_number)).getText().toString());

        click(button); // 重新绑定
        // The first tap only unbinds: the server's status goes back to 0 and the account is
        // emptied, before any new details are typed.
        waitFor("old account still bound", () -> app.server.user("10002").get("withdrawal_account_status").getAsInt() == 0);
        assertEquals("", app.server.user("10002").get("withdrawal_account").getAsString());

        ((EditText) binding.findViewById(R.id.binding_et_content)).setText("王五");
        ((EditText) binding.findViewById(R.id.binding_et_number)).setText("pay5@example.com");
        // The second tap sends the new details. The wait lasts until the screen shows the new
        // account, and then the server's account and name are checked.
        click(button); // 立即绑定
        waitFor("new account not shown", () -> "支付宝账号：pay5@example.com".contentEquals(((TextView) binding.findViewById(R.id.binding_tv_number)).getText()));
        assertEquals("pay5@example.com", app.server.user("10002").get("withdrawal_account").getAsString());
        assertEquals("王五", app.server.user("10002").get("withdrawal_real_name").getAsString());
    }
}
