/*
 * Shows the red-packet balance and the withdrawal tiers, and starts a withdrawal.
 * requestUserPacket turns the server's tier list into UserPacketBean rows and fills amounts in
 * step with them, so row i and amounts.get(i) describe the same tier. The click listener set in
 * initData keeps a single row selected, and withdraw maps that row's index back into amounts. The
 * user's withdrawal account status then decides between calling the withdraw API and opening the
 * bind dialog.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.callback.StringResponseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.UserPacketAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.UserPacketBean;
import com.video.lizhi.server.entry.WithdrawListInfo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包提现: the red-packet balance and the server's withdrawal tiers, each with how far the balance
 * has come towards it; the chosen tier is withdrawn to the bound Alipay account (an unbound account
 * is asked to bind first).
 */
public class UserPacketActivity extends BaseActivity {

    private TextView tvCount;
    private TextView tvDesc;
    private UserPacketAdapter adapter;
    /**
     * Parallel to the adapter's rows: index i holds row i's amount string exactly as the server
     * sent it, and withdraw passes it on unchanged.
     */
    private final ArrayList<String> amounts = new ArrayList<>();

    public static void instens(Context context) {
        Intent intent = new Intent(context, UserPacketActivity.class);
        // NEW_TASK is added for every caller, whether or not the context is an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_packet_activity;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.packet_img_back).setOnClickListener(view -> finish());
        tvCount = findViewById(R.id.packet_tv_count);
        tvDesc = findViewById(R.id.packet_tv_desc);
        findViewById(R.id.packet_tv_detail).setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                UserPriceRecord.instens(this);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.packet_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserPacketAdapter(R.layout.item_user_packet);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.packet_bt_withdraw).setOnClickListener(view -> withdraw());
    }

    @Override
    public void initData() {
        super.initData();
        // One tier is chosen at a time.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (a, view, position) -> {
            // Sets sel on the tapped row and clears it on all others, then redraws the whole list
            // because two rows change.
            List<UserPacketBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSel(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        requestUserPacket();
    }

    /**
     * Loads the balance and the tiers again; the first tier is chosen.
     */
    void requestUserPacket() {
        // A logged-out user gets no request, so the balance and tiers stay as the layout shows
        // them.
        if (!UserManager.ins().isLogin()) {
            return;
        }
        API_User.ins().getWithdrawList("", "", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String str, int code, String msg, int id, boolean isCache) {
                // On a failure or an empty body, the previous rows stay and the server's message
                // is shown.
                if (code != 200 || TextUtils.isEmpty(str)) {
                    ToastUtil.showBottomToast(msg);
                    return false;
                }
                WithdrawListInfo info = GsonUtils.json2Bean(str, WithdrawListInfo.class);
                if (info == null) {
                    return false;
                }
                // An empty money string counts as a balance of 0, which makes every positive tier
                // 0%.
                double balance = TextUtils.isEmpty(info.getMoney()) ? 0 : Double.parseDouble(info.getMoney());
                tvCount.setText(info.getMoney());
                tvDesc.setText(info.getDesc());
                amounts.clear();
                List<UserPacketBean> list = new ArrayList<>();
                if (info.getConfig_list() != null) {
                    for (int i = 0; i < info.getConfig_list().size(); i++) {
                        String rmb = info.getConfig_list().get(i).getRmb();
                        double tier = Double.parseDouble(rmb);
                        // Progress is the balance as a percentage of the tier, capped at 100 and
                        // truncated. A balance of 3.5 against a tier of 10 gives 35%, and 12
                        // against 10 gives 100%. A tier of 0 or less counts as reached, which also
                        // keeps the division away from zero.
                        int percent = tier <= 0 ? 100 : (int) Math.min(100, balance * 100 / tier);
                        UserPacketBean bean = new UserPacketBean();
                        bean.setTitle(rmb + "元");
                        bean.setPro(percent + "%");
                        // The first tier starts selected, so withdraw finds a selection whenever
                        // at least one tier came back.
                        bean.setSel(i == 0);
                        // setEnd marks only the last row.
                        bean.setEnd(i == info.getConfig_list().size() - 1);
                        list.add(bean);
                        amounts.add(rmb);
                    }
                }
                adapter.setNewData(list);
                return false;
            }
        });
    }

    private void withdraw() {
        if (ClickUtils.isFastClick() || !UserManager.ins().isLogin()) {
            return;
        }
        String amount = null;
        List<UserPacketBean> data = adapter.getData();
        // Maps the selected row's index into amounts; if several rows were marked, the last one
        // wins. With no selection, amount stays null.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSel()) {
                amount = amounts.get(i);
            }
        }
        if (amount == null) {
            ToastUtil.showBottomToast("请选择提现金额");
            return;
        }
        // Status 1 goes straight to the withdraw call for redenvelope_money. Any other status
        // opens the bind dialog instead, with a callback that holds this activity.
        if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
            API_User.ins().userWithDraw("", "redenvelope_money", amount, new UserPacketResponseHandler(this));
        } else {
            DialogUtils.shoWithDraw(this, new UserPacketBindingCallback(this));
        }
    }
}
