package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.base.AppStatusManager;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.ClickUtil;
import com.video.lizhi.R;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J12: withdrawing the Alipay balance (wechat_money) of a user whose account is bound, by tier.
 */
@RunWith(RobolectricTestRunner.class)
public class UserWithActivityTest {

    private static final String MOBILE = "13800000002"; // seed user 10002: 1200 wechat_money, Alipay bound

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

    /**
     * The fast-click guard is static, but the clock starts again with each test.
     */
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
        assertEquals(1, UserManager.ins().getLoginUser().getWithdrawal_account_status());
    }

    @Test
    public void withdrawsTheSelectedTier() throws Exception {
        logIn();
        UserWithActivity.instens(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserWithActivity with = Robolectric.buildActivity(UserWithActivity.class, intent).setup().get();
        TextView count = with.findViewById(R.id.with_tv_count);
        EditText amount = with.findViewById(R.id.with_et);
        RecyclerView tiers = with.findViewById(R.id.with_rv);
        waitFor("no balance shown", () -> "1200.0".contentEquals(count.getText()));
        waitFor("no tiers shown", () -> tiers.getChildCount() == 4);

        // choose the 800 tier, then ask for more than it: the app offers the tier instead
        click(tiers.findViewHolderForAdapterPosition(1).itemView);
        amount.setText("900");
        click(with.findViewById(R.id.with_img_withdraw));
        Dialog tier = ShadowDialog.getLatestDialog();
        assertEquals("提现金额档位有误 当前档位", ((TextView) tier.findViewById(R.id.dialog_tv_content)).getText().toString());
        click(tier.findViewById(R.id.dialog_tv_affix));
        assertEquals("800.0", amount.getText().toString());

        click(with.findViewById(R.id.with_img_withdraw));
        waitFor("no withdrawal reply", () -> ShadowDialog.getLatestDialog() != tier);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("提现申请已提交", ((TextView) done.findViewById(R.id.dialog_tv_content)).getText().toString());
        click(done.findViewById(R.id.dialog_tv_affix));
        waitFor("balance not refreshed", () -> "400.0".contentEquals(count.getText()));
        assertEquals(400.0, server.user("10002").get("wechat_money").getAsDouble(), 0.001);
        assertEquals("wechat_money", server.withdrawals("10002").get(0).get("type").getAsString());
    }
}
