/*
 * Follows a red-packet withdrawal across several screens. UserPacketActivity shows the balance and
 * five tiers. Withdrawing with an unbound account leads through a dialog to
 * UserWithBindingActivity, and after binding, a second withdrawal is accepted. The test checks
 * both the screen and the server state through app.server, and then the record screen opened by
 * the detail link. Dialogs are told apart by identity with getLatestDialog, because the prompt and
 * the reply use the same view ids.
 */
package com.video.lizhi.future.user.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * J13: withdrawing the red-packet balance to Alipay from the screen the user centre opens, binding
 * the account on the way, and finding the withdrawal in the records.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPacketActivityTest {

    private static final String MOBILE = "13800000001"; // seed user 10001 with 12.5 in red packets

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void bindsAlipayAndWithdrawsATier() throws Exception {
        app.logIn(MOBILE);
        assertTrue(UserManager.ins().isLogin());
        UserPacketActivity packet = Robolectric.buildActivity(UserPacketActivity.class).setup().get();
        TextView count = packet.findViewById(R.id.packet_tv_count);
        RecyclerView tiers = packet.findViewById(R.id.packet_rv);
        // The wait needs all five tiers and at least three bound children, so that position 2 has
        // a holder to click.
        waitFor("no tiers shown", () -> tiers.getAdapter().getItemCount() == 5 && tiers.getChildCount() > 2);
        assertEquals("12.5", count.getText().toString());

        // choose the 5 元 tier and withdraw: the account is not bound yet, so the app asks to bind
        click(tiers.findViewHolderForAdapterPosition(2).itemView);
        click(packet.findViewById(R.id.packet_bt_withdraw));
        // The binding prompt is checked right after the tap, without a wait.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("no binding dialog", ask);
        // Confirming the prompt starts the binding screen, which the test builds from the started
        // intent.
        click(ask.findViewById(R.id.dialog_tv_affix));
        Intent bindIntent = shadowOf(packet).getNextStartedActivity();
        assertEquals(UserWithBindingActivity.class.getName(), bindIntent.getComponent().getClassName());

        UserWithBindingActivity binding = Robolectric.buildActivity(UserWithBindingActivity.class, bindIntent).setup().get();
        ((EditText) binding.findViewById(R.id.binding_et_number)).setText("pay@example.com");
        ((EditText) binding.findViewById(R.id.binding_et_content)).setText("张三");
        TextView bind = binding.findViewById(R.id.binding_tv);
        click(bind);
        // The button reads 重新绑定 once the bind has been answered; the account line then shows the
        // bound account.
        waitFor("not bound", () -> "重新绑定".contentEquals(bind.getText()));
        assertEquals("支付宝账号：pay@example.com", ((TextView) binding.findViewById(R.id.binding_tv_number)).getText().toString());
        // The binding screen is closed, and the same packet screen instance is tapped again, now
        // with the account bound.
        binding.finish();

        click(packet.findViewById(R.id.packet_bt_withdraw));
        // The prompt stays the latest dialog until the reply dialog is created, so the wait
        // compares by identity.
        waitFor("no withdrawal reply", () -> ShadowDialog.getLatestDialog() != ask);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("提现申请已提交", ((TextView) done.findViewById(R.id.dialog_tv_content)).getText().toString());
        click(done.findViewById(R.id.dialog_tv_affix));
        // Dismissing the reply refreshes the balance: 12.5 - 5 = 7.5.
        waitFor("balance not refreshed", () -> "7.5".contentEquals(count.getText()));

        // On the server, the balance must be 7.5 and the account stored, with exactly one
        // withdrawal record of 5.0.
        JsonObject user = app.server.user("10001");
        assertEquals(7.5, user.get("redenvelope_money").getAsDouble(), 0.001);
        assertEquals("pay@example.com", user.get("withdrawal_account").getAsString());
        List<JsonObject> records = app.server.withdrawals("10001");
        assertEquals(1, records.size());
        assertEquals(5.0, records.get(0).get("money").getAsDouble(), 0.001);

        click(packet.findViewById(R.id.packet_tv_detail));
        Intent recordIntent = shadowOf(packet).getNextStartedActivity();
        // The record screen is built from the intent started by the detail link.
        UserPriceRecord record = Robolectric.buildActivity(UserPriceRecord.class, recordIntent).setup().get();
        RecyclerView list = record.findViewById(R.id.record_rv);
        waitFor("no record shown", () -> list.getChildCount() == 1);
        assertEquals("5.0", ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_price)).getText().toString());
        // The single record shows the amount as 5.0 and the pending status.
        assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_status)).getText().toString());
    }
}
