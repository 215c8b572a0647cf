/*
 * Shows the withdrawal screen: the logged-in user's level, avatar and balance fetched from the
 * server, a grid of four preset amount tiers (500, 800, 1000, 2000) with exactly one selected, and
 * a free-text amount field. initView builds the views, the tier list and the adapter; initData
 * then attaches the tier click listener and loads user data, so it relies on initView having run
 * first because adapter is null until then. The withdraw button checks the typed amount, the
 * cached login user and that user's binding status. A bound account is checked against the
 * selected tier and then submitted. An unbound one gets the binding dialog instead.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.util.StatusBarUtil;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.StallAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.TallBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserBean;
import com.video.lizhi.utils.AutoLineFeedLayoutManager;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PageClickUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;
import com.aldano.library.widget.recycle.WrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我要提现
 */
public class UserWithActivity extends BaseActivity {

    private ImageView imgUserIcon;
    private TextView tvLeve;
    private TextView tvCount;
    private EditText etPrice;
    private StallAdapter adapter;

    /**
     * Launches with FLAG_ACTIVITY_NEW_TASK so a non-activity context can start it; no "type" extra
     * is set, so onDestroy sends no event for this launch.
     */
    public static void instens(Context context) {
        Intent intent = new Intent(context, UserWithActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Does nothing when logged out. The response is used only when the body is non-empty and id is
     * 200; unparseable JSON or a missing userinfo leaves the header views as they were. The
     * callback returns false on every path.
     */
    final void requestUserData() {
        if (UserManager.ins().isLogin()) {
            API_User.ins().getUserInfo("", new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String str, int id, String content, int row, boolean isLive) {
                    if (!TextUtils.isEmpty(str) && id == 200) {
                        UserBean user = GsonUtils.json2Bean(str, UserBean.class);
                        if (user != null) {
                            User userinfo = user.getUserinfo();
                            if (userinfo != null && userinfo != null) {
                                // The level is prefixed with "lv.", so a level of 3 shows as
                                // "lv.3".
                                tvLeve.setText("lv." + userinfo.getLevel());
                                BitmapLoader.ins().loadImage(UserWithActivity.this, userinfo.getHeaderimage(), imgUserIcon);
                                tvCount.setText(userinfo.getWechat_money() + "");
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Sends one click event to the analytics helper, using the same string as both the event key
     * and the map key.
     */
    private void withdrawDeposit() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("commit_user_ali_pay_click", "支付宝提现事件");
        PageClickUtil.uMengUpLoad(this, "commit_user_ali_pay_click", maps);
    }


    @Override
    protected int getLayoutId() {
        // Applies the status bar mode here, before the layout id is returned, so it takes effect
        // before the content is shown.
        StatusBarUtil.setStatusBarMode(UserWithActivity.this, false);
        return R.layout.user_with_wechat_activity;
    }

    @Override
    public void initData() {
        super.initData();
        // Keeps a single selection: the first selected tier is cleared, then the tapped one is
        // toggled. With 500 selected, tapping 800 clears 500 and selects 800; tapping 500 again
        // clears it and toggles it back on, so a tier stays selected. The amount field is emptied
        // so a typed amount never carries over to a new tier.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            TallBean bean = (TallBean) adapter.getItem(position);
            List<TallBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelector()) {
                    data.get(i).setSelector(false);
                    break;
                }
            }
            bean.setSelector(!bean.isSelector());
            adapter.notifyDataSetChanged();
            etPrice.setText("");
        });
        requestUserData();
    }

    @Override
    public void initView() {
        super.initView();
        // Moves the title bar below the status bar by setting its top margin to the status bar
        // height; the cast requires the bar's parent to be a LinearLayout.
        int statusHeight = StatusBarUtil.getStatusBarHeight(UserWithActivity.this);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.with_rl_title);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.topMargin = statusHeight;

        tvLeve = findViewById(R.id.tv_leve);
        findViewById(R.id.with_img_back).setOnClickListener(view -> finish());
        imgUserIcon = (ImageView) findViewById(R.id.with_img_icon);
        findViewById(R.id.with_tv_detail).setOnClickListener(view -> {
            // A tap that ClickUtils reports as a fast click is ignored, so the record screen is
            // not opened twice.
            if (!ClickUtils.isFastClick()) {
                UserPriceRecord.instens(this);
            }
        });
        tvCount = findViewById(R.id.with_tv_count);
        etPrice = findViewById(R.id.with_et);
        findViewById(R.id.with_tv_all_price).setOnClickListener(view -> {
            // Fills the field from the cached login user's balance, not from the value shown in
            // tvCount.
            if (UserManager.ins().getLoginUser() != null) {
                etPrice.setText(UserManager.ins().getLoginUser().getWechat_money() + "");
            }
        });
        WrapRecyclerView wxRecyclerview = findViewById(R.id.with_rv);
        findViewById(R.id.with_img_withdraw).setOnClickListener(view -> {
            // The checks run in order: empty amount shows a toast, a missing login user returns
            // silently, then the binding status picks the path.
            if (TextUtils.isEmpty(etPrice.getText().toString())) {
                ToastUtil.showBottomToast("请输入提现金额");
                return;
            }
            if (UserManager.ins().getLoginUser() == null) {
                return;
            }
            // Status 1 is the bound state that UserWithBindingActivity shows the stored account
            // for.
            if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                List<TallBean> data = adapter.getData();
                // If no tier is selected, price stays 0, so any positive amount takes the
                // over-tier dialog branch.
                double price = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelector()) {
                        price = data.get(i).getPrice();
                        break;
                    }
                }
                double inputPrice;
                try {
                    // Non-numeric text, such as "abc", shows the same toast as an empty field.
                    inputPrice = Double.parseDouble(etPrice.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showBottomToast("请输入提现金额");
                    return;
                }
                // An amount above the selected tier opens a dialog whose callback replaces the
                // input with the tier as a double string: tier 800 with input 900 becomes "800.0".
                // Otherwise the raw field text, not the parsed number, is sent.
                if (inputPrice > price) {
                    double temPrice = price;
                    DialogUtils.shoWithDrawInput(this, "提现金额档位有误 当前档位", () -> {
                        etPrice.setText(temPrice + "");
                    });
                } else {
                    API_User.ins().userWithDraw("", "wechat_money", etPrice.getText().toString(), new UserDataResponseHandler(UserWithActivity.this));
                }
            } else {
                // An unbound account gets the binding dialog, with a callback that holds this
                // activity.
                DialogUtils.shoWithDraw(UserWithActivity.this, new UserDataBindingCallback(UserWithActivity.this));
            }
        });
        TextView tvHtml = findViewById(R.id.with_tv_html);
        wxRecyclerview.setLayoutManager(new AutoLineFeedLayoutManager());
        adapter = new StallAdapter(R.layout.item_tall);
        wxRecyclerview.setAdapter(adapter);
        // The first tier is preselected, so a tier is selected before any tap.
        List<TallBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            TallBean tallBean = new TallBean();
            if (i == 0) {
                tallBean.setPrice(500);
                tallBean.setSelector(true);

            } else if (i == 1) {
                tallBean.setPrice(800);
            } else if (i == 2) {
                tallBean.setPrice(1000);
            } else if (i == 3) {
                tallBean.setPrice(2000);
            }
            list.add(tallBean);
        }
        adapter.setNewData(list);
        // LinkMovementMethod is needed for links inside the HTML text to respond to taps.
        tvHtml.setMovementMethod(LinkMovementMethod.getInstance());
        tvHtml.setText(Html.fromHtml(
                "<font color=\"#999999\">1.由于支付宝支付需要实名认证且绑定银行卡，未绑定银行卡的账号无法申请提现，" +
                        "请确保登录的支付宝号已实名认证且绑定银行卡。<br></br><br>" +
                        "2.单笔提现金额最低0.3元。</br><br></br><br>" +
                        "3.金币数足够且未超过当日提现次数即可申请提现，每日提现次数哦请查看金币提现页各提现项限制。</br><br></br><br>" +
                        "4.5元以内提现申请可即刻到账，5元以上提现申请审核时间通常为1小时到3个工作日；" +
                        "疑似违规操作的账户，审核时间为1～5个工作日，请您耐心等待。</br><br></br><br>" +
                        "5.由于支付宝官方限制每个支付宝账户每日最多提现到账20次，当日提现申请次数超过该限制时，我们会将涉及的金币退还到产品金币余额，" +
                        "请及时注意提现记录的状态变化。</br><br></br><br>" +
                        "6.如发现作弊、外挂等违规手段获取奖励，星河视频有权封禁作弊账号且没收一切奖励。</br><br></br><br>" +
                        "7.各提现项具体门槛详见《用户服务协议》第9.5.1条。</br>" +
                        "</font><br></br>"));

        // Opens the content dialog, ignoring fast repeated taps.
        findViewById(R.id.tv_dialog).setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                DialogUtils.showAdvContentDialog(UserWithActivity.this);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a launch that carried type 1 sends event 6249 when the screen is destroyed.
        if (getIntent() != null && getIntent().getIntExtra("type", 0) == 1) {
            EventManager.getInstance().sendEvent(6249, 0, 0, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores the type extra that onDestroy reads; pass 1 to get event 6249 on destroy.
     */
    public static void instens(Context context, int type) {
        Intent intent = new Intent(context, UserWithActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
