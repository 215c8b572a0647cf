/*
 * Withdrawal screen. initView wires the three-column option grid and the buttons. initData fetches
 * the withdrawal options, balance, notice text and saved Alipay account, then refills config_list,
 * which the adapter shares. Submit checks the payee name and an 11-character phone number held in
 * UserManager, then posts the selected option's amount; on success it closes the screen, logs
 * analytics and opens the record screen. onResume repaints the masked number from UserManager on
 * every resume.
 */
package com.video.lizhi.future.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.StatusBarUtil;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.WithdrawDepositAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.WithdrawListInfo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class WithdrawDispositActivity extends BaseActivity {

    private WithdrawDepositAdapter withdrawDepositAdapter;
    private WrapRecyclerView selectDepositListView;
    private TextView tv_pay_phone_num,tv_content,tv_hint;

    /**
     * This single list instance is handed to the adapter in initView and is only cleared and
     * refilled in place, never replaced, so the adapter always sees the current options.
     */
    private ArrayList<WithdrawListInfo.List> config_list = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // The request is tagged with the activity name and the current uid; the response writes
        // straight into views and the adapter, so initView must have created them first.
        API_User.ins().getWithdrawList("WithdrawDispositActivity", UserManager.ins().getUid(), new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int ret, String msg, int requestid, boolean iscache) {
                // Only an empty body is checked here, not ret; an empty body shows the failure
                // toast and leaves the previous list as it was.
                if (!TextUtils.isEmpty(result)) {
                    WithdrawListInfo withdrawListInfo = new Gson().fromJson(result, WithdrawListInfo.class);
                    ArrayList<WithdrawListInfo.List> config_list1 = withdrawListInfo.getConfig_list();
                    // Clearing before addAll replaces the old options instead of appending
                    // duplicates when the data loads again.
                    config_list.clear();
                    config_list.addAll(config_list1);
                    withdrawDepositAdapter.notifyDataSetChanged();
                    String string = withdrawListInfo.getDesc();
                    tv_hint.setText(string);
                    tv_content.setText("可提现余额 "+withdrawListInfo.getMoney()+" 元");
                    WithdrawListInfo.Account account = withdrawListInfo.getAccount();
                    // The saved account is copied into UserManager only when both name and account
                    // are non-empty, and those copies are what the submit checks read later.
                    if(account != null){
                        if (!TextUtils.isEmpty(account.getAlipay_username()) && !TextUtils.isEmpty(account.getAlipay_account())) {
                            UserManager.ins().setPlayName(account.getAlipay_username());
                            UserManager.ins().setPlayPhoneNumber(account.getAlipay_account());
                            // Masking keeps the first three and last four characters, for example
                            // 12345678901 becomes 123****8901; a number of any other length leaves
                            // the view unchanged.
                            if (!TextUtils.isEmpty(UserManager.ins().getPlayPhoneNumber()) && UserManager.ins().getPlayPhoneNumber().length() == 11) {
                                tv_pay_phone_num.setTextColor(Color.parseColor("#FF9641"));
                                tv_pay_phone_num.setText(UserManager.ins().getPlayPhoneNumber().substring(0, 3) + "****" + UserManager.ins().getPlayPhoneNumber().substring(UserManager.ins().getPlayPhoneNumber().length() - 4, UserManager.ins().getPlayPhoneNumber().length()));
                            }
                        }
                    }
                } else {
                    ToastUtil.showBottomToast("获取数据失败");
                }
                return false;
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setStatusBarLightMode(this,true);
        selectDepositListView = findViewById(R.id.select_deposit_list_view);
        // 创建网格布局管理器，跨度为 3
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        selectDepositListView.setLayoutManager(gridLayoutManager);
        findViewById(R.id.tv_deposit_record).setOnClickListener(this);
        findViewById(R.id.his_back).setOnClickListener(this);
        findViewById(R.id.tv_deposit_btn).setOnClickListener(this);
        tv_pay_phone_num = findViewById(R.id.tv_pay_phone_num);
        tv_content = findViewById(R.id.tv_content);
        tv_hint = findViewById(R.id.tv_hint);
        findViewById(R.id.add_phone_num).setOnClickListener(this);
        // The adapter receives config_list itself, so calling notifyDataSetChanged after refilling
        // the list is enough to redraw the grid.
        withdrawDepositAdapter = new WithdrawDepositAdapter(this, config_list);
        selectDepositListView.setAdapter(withdrawDepositAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.add_phone_num:
                Intent intent1 = new Intent(this, AddPhoneNumActivity.class);
                startActivity(intent1);
                break;
            case R.id.his_back:
                Utils.finish(this);
                break;
            case R.id.tv_deposit_btn:
                // The checks run in the order name, phone, list; the first one that fails shows
                // its toast and returns before any request is sent.
                if(TextUtils.isEmpty(UserManager.ins().getPlayName())){
                    ToastUtil.showBottomToast("用户姓名不符合格式，请修改后提交");
                    return;
                }
                if(TextUtils.isEmpty(UserManager.ins().getPlayPhoneNumber()) || UserManager.ins().getPlayPhoneNumber().length() != 11){
                    ToastUtil.showBottomToast("用户手机不符合格式，请修改后提交");
                    return;
                }
                // An empty list means the options never loaded, and checking it here keeps
                // config_list.get from running on an empty list.
                if (config_list.isEmpty()) {
                    ToastUtil.showBottomToast("获取数据失败");
                    return;
                }
                // The amount comes from the option at the adapter's selected position; the payee
                // name and phone come from UserManager, as validated above.
                API_User.ins().withdrawalDeposit("WithdrawDispositActivity", config_list.get(withdrawDepositAdapter.getSelectedPosition()).getRmb(),UserManager.ins().getPlayName(), UserManager.ins().getPlayPhoneNumber(), new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String result, int ret, String msg, int requestid, boolean iscache) {
                        // Only ret 200 counts as success; any other code shows the server message
                        // after the failure prefix.
                        if (ret == 200) {
                            ToastUtil.showBottomToast("提交成功");
                            Utils.finish(WithdrawDispositActivity.this);
                            // The selected amount is recorded twice, as commit_money through
                            // UMUpLog and as commit_money_cv through MobclickAgent with value 1,
                            // each time as a string in its own map.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("money",""+config_list.get(withdrawDepositAdapter.getSelectedPosition()).getRmb());
                            UMUpLog.upLog(WithdrawDispositActivity.this, "commit_money",map);

                            HashMap<String, String> map2 = new HashMap<>();
                            map2.put("money",""+config_list.get(withdrawDepositAdapter.getSelectedPosition()).getRmb());
                            MobclickAgent.onEventValue(WithdrawDispositActivity.this, "commit_money_cv", map2,1);

                            startActivity(new Intent(WithdrawDispositActivity.this, DispositRecordActivity.class));
                        } else {
                            ToastUtil.showBottomToast("提交失败:" + msg);
                        }
                        return false;
                    }
                });
                break;
            case R.id.tv_deposit_record:
                // Opening the record list is logged as WITHDRAWAL_RECORD before the record screen
                // starts.
                UMUpLog.upLog(this,"WITHDRAWAL_RECORD");
                startActivity(new Intent(this, DispositRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the same 11-character check and 3-plus-4 masking as initData, this time to
        // whatever value UserManager holds when the screen resumes.
        if (!TextUtils.isEmpty(UserManager.ins().getPlayPhoneNumber()) && UserManager.ins().getPlayPhoneNumber().length() == 11) {
            tv_pay_phone_num.setTextColor(Color.parseColor("#FF9641"));
            tv_pay_phone_num.setText(UserManager.ins().getPlayPhoneNumber().substring(0, 3) + "****" + UserManager.ins().getPlayPhoneNumber().substring(UserManager.ins().getPlayPhoneNumber().length() - 4, UserManager.ins().getPlayPhoneNumber().length()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

}
