/*
 * Builds the user-center tab: a cached root view with a profile header, reward counters, three
 * shortcut rows, a three-column grid of fixed menu entries and an ad container. onCreateView
 * inflates the layout once and initViews binds views, click handlers and the grid adapter.
 * onResume then refreshes the profile and reward totals through two network calls whose callbacks
 * write straight into those views. Grid taps are dispatched by matching each entry's label text,
 * header and shortcut taps go through onClick, and most navigation is skipped on rapid repeat taps
 * and logged as a page click.
 */
package com.video.lizhi.future.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bytedance.sdk.dp.DPDrama;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.aldano.library.log.Logger;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.PageGuard;
import com.aldano.library.util.JsonUtils;
import com.aldano.library.util.StatusBarUtils;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.user.activity.UserPacketActivity;
import com.video.lizhi.future.user.activity.UserWithActivity;
import com.video.lizhi.future.user.adpater.UserCenterAdapterNew;
import com.video.lizhi.future.user.bean.UserCenterBean;
import com.video.lizhi.future.video.activity.MyVideoPlayActivity;
import com.video.lizhi.future.video.activity.VideoHistoryActivity;
import com.video.lizhi.data.drama.history.DramaHistoryStore;
import com.video.lizhi.information.SettingActivity;
import com.video.lizhi.server.api.API_Task;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.RewardBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserBean;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.PageClickUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.VodstudioUtils;
import com.video.lizhi.utils.ad.ADUserCenterUtils;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private ImageView userIconView;
    private TextView userNameView, userIdView;
    private RelativeLayout adRootLayout;

    private TextView goldNumView, goldNumTodayView;

    /**
     * Grid entries in display order; click positions are looked up in this list, so it must keep
     * the order the adapter was given.
     */
    private final List<UserCenterBean> itemList = new ArrayList<>();

    private UserCenterAdapterNew itemAdapter;
    private RecyclerView itemRecyclerView;

    /**
     * Clearing first keeps repeated calls from duplicating entries. With three grid columns the
     * five entries lay out as three on the first row and two on the second. Each label also serves
     * as the dispatch key in setItemClickListener, so a label must be changed in both places or
     * its tap will match no case and do nothing.
     */
    private void initItemList() {
        itemList.clear();
        itemList.add(new UserCenterBean("观看历史", R.drawable.bg_img_user_history));
        itemList.add(new UserCenterBean("隐私政策", R.drawable.bg_img_user_privaty));
        itemList.add(new UserCenterBean("用户协议", R.drawable.guanyu));
        itemList.add(new UserCenterBean("问题反馈", R.drawable.fankui));
        itemList.add(new UserCenterBean("系统设置", R.drawable.shezhi));
    }

    private void setItemClickListener() {
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position otherwise indexes itemList directly, so the list must match what the
                // adapter shows.
                if (itemList.size() == 0) return;
                String content = itemList.get(position).getContent();
                switch (content) {
                    case "观看历史":
                        // History is read as a stored JSON string and parsed into DPDrama items
                        // before the history screen is opened with them.
                        String historyStr = DramaHistoryStore.getHistoryJson();
                        if (!TextUtils.isEmpty(historyStr)) {
                            ArrayList<DPDrama> historyBeans = JsonUtils.parseList(historyStr, DPDrama.class);
                            // A stored string that parses to null or to no items opens nothing and
                            // shows no toast; only an empty string shows the toast.
                            if (historyBeans != null && historyBeans.size() > 0) {
                                VideoHistoryActivity.instens(getActivity(), historyBeans);
                            }
                        } else {
                            ToastUtil.showBottomToast("您还没有看剧哦");
                        }
                        break;
                    case "隐私政策":
                        // Skipped when ClickUtils.isFastClick reports a fast click, so a rapid
                        // double tap opens one web page, not two.
                        if (!ClickUtils.isFastClick()) {
                            MyVideoPlayActivity.startVideoWebView(getActivity(), "隐私政策", API_User.ins().getUserPrivacy());
                        }
                        break;
                    case "用户协议":
                        if (!ClickUtils.isFastClick()) {
                            MyVideoPlayActivity.startVideoWebView(getActivity(), "用户协议", API_User.ins().getUserUprot());
                        }
                        break;
                    case "问题反馈":
                        // This entry has no fast-click check, so each tap opens the feedback
                        // screen, calls startVod and records the click.
                        FeedbackAPI.openFeedbackActivity();
                        VodstudioUtils.startVod(getActivity(), 1);
                        PageClickUtil.pageClick("我的_意见反馈");
                        break;

                    case "系统设置":
                        if (!ClickUtils.isFastClick()) {
                            SettingActivity.startActivity(getActivity());
                            VodstudioUtils.startVod(getActivity(), 1);
                            PageClickUtil.pageClick("我的_系统设置");
                        }
                        break;
                }
            }
        });
    }

    private void gotoLogin() {
        LoginActivity.start(getContext());
    }

    /**
     * Requests the profile; a non-empty response is parsed with Gson into UserBean, its User is
     * stored through UserManager, and the avatar, nickname and username are written into the
     * header views. The callback touches views bound in initViews, so this must only run after
     * onCreateView.
     */
    private void fetchUserInfo() {
        API_User.ins().getUserInfo("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String s, int errCode, String errMsg, int useCode, boolean isOld) {
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(s, UserBean.class);
                    User userInfo = userBean.getUserinfo();
                    UserManager.ins().saveUserInfo(userInfo);
                    String userName = userInfo.getNickname();
                    String userHeadurl = userInfo.getHeaderimage();
                    String veiID = userInfo.getUsername();

                    BitmapLoader.ins().loadImage(getActivity(), userHeadurl, userIconView);
                    userNameView.setText(userName);
                    userIdView.setVisibility(View.VISIBLE);
                    userIdView.setText(veiID);
                } else {
                    // With errCode 1000 the server message is shown if present and the stored user
                    // data is cleared through outUserData, which needs an attached activity; the
                    // header views are left as they are.
                    if (errCode == 1000) {
                        if (!TextUtils.isEmpty(errMsg)) {

                            ToastUtil.showBottomToast(errMsg);
                        }
                        if (getActivity() != null) {
                            UserManager.ins().outUserData(getActivity());
                        }
                    } else {
                        // Any other failure resets the header to its logged-out look: login prompt
                        // text, hidden id, default icon background and an image load with an empty
                        // address.
                        userNameView.setText("点击登录");
                        userIdView.setVisibility(View.GONE);
                        userIconView.setBackgroundResource(R.drawable.user_ico);
                        BitmapLoader.ins().loadImage(getActivity(), "", userIconView);
                    }
                    // Every failed response is logged, whichever branch ran.
                    Logger.d("errCode=" + errCode + ",errMsg" + errMsg);
                }
                return false;
            }
        });
    }

    /**
     * Each report method sends one analytics event whose single map entry pairs the event key with
     * its label; the key is passed both as the event name and as the map key.
     */
    private void reportWithdrawClick() {
        HashMap<String, String> map = new HashMap<>();
        map.put("commit_my_ali_pay", "我的_支付宝_提现");
        PageClickUtil.uMengUpLoad(getActivity(), "commit_my_ali_pay", map);
    }

    private void reportBindingClick() {
        HashMap<String, String> map = new HashMap<>();
        map.put("commit_my_binding", "我的_提现_账号绑定");
        PageClickUtil.uMengUpLoad(getActivity(), "commit_my_binding", map);
    }

    private void reportPacketClick() {
        HashMap<String, String> map = new HashMap<>();
        map.put("commit_my_packet", "新人奖励领取事件");
        PageClickUtil.uMengUpLoad(getActivity(), "commit_my_packet", map);
    }

    private void reportWatchClick() {
        HashMap<String, String> map = new HashMap<>();
        map.put("commit_my_watch", "我的_看剧_提现");
        PageClickUtil.uMengUpLoad(getActivity(), "commit_my_watch", map);
    }

    public void initViews() {
        // Sizes the top spacer to the status bar height so the header starts below the status bar.
        rootView.findViewById(R.id.v_title).getLayoutParams().height = ScreenUtil.getStatusBarHeight(getActivity());
        View llTitle = rootView.findViewById(R.id.rl_title);
        userIconView = rootView.findViewById(R.id.user_icon);
        userNameView = rootView.findViewById(R.id.tv_user_name);
        userIdView = rootView.findViewById(R.id.tv_id);
        adRootLayout = rootView.findViewById(R.id.rl_ad_root);

        TextView tixianView = rootView.findViewById(R.id.tv_tixian);

        goldNumView = rootView.findViewById(R.id.gold_num);
        goldNumTodayView = rootView.findViewById(R.id.gold_num_today);


        LinearLayout user_ll_wechat = rootView.findViewById(R.id.user_ll_wechat);
        LinearLayout user_ll_packet = rootView.findViewById(R.id.user_ll_packet);
        LinearLayout user_ll_gift = rootView.findViewById(R.id.user_ll_gift);
        user_ll_wechat.setOnClickListener(this);
        user_ll_packet.setOnClickListener(this);
        user_ll_gift.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        tixianView.setOnClickListener(this);

        // The entries are filled before setNewData hands them to the adapter, so the grid shows
        // all five on first display.
        initItemList();
        itemRecyclerView = rootView.findViewById(R.id.user_items);
        itemAdapter = new UserCenterAdapterNew(R.layout.layout_user_center_item_gr);
        itemRecyclerView.setAdapter(itemAdapter);
        itemRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        itemAdapter.setNewData(itemList);
        // Must follow the adapter's creation, since setItemClickListener calls a method on
        // itemAdapter.
        setItemClickListener();

        // The ad loader receives the container it fills.
        ADUserCenterUtils.ins().loadAllAdList(getContext(), 42, adRootLayout);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tixian: {
            }
            break;
            case R.id.rl_title:
                // The login screen opens only for a logged-out user, while startVod runs on every
                // header tap.
                if (!UserManager.ins().isLogin()) {
                    gotoLogin();
                }
                VodstudioUtils.startVod(getActivity(), 1);
                break;
            case R.id.user_ll_wechat:
                // Each shortcut records a page click and an analytics event before opening its
                // screen, and the whole step is skipped on a fast repeat tap.
                if (!ClickUtils.isFastClick()) {
                    PageClickUtil.pageClick("我的_支付宝_提现");
                    reportWithdrawClick();
                    UserWithActivity.instens(getActivity());
                }
                break;
            case R.id.user_ll_packet:
                if (!ClickUtils.isFastClick()) {
                    PageClickUtil.pageClick("我的_红包_提现");
                    reportPacketClick();
                    UserPacketActivity.instens(getActivity());
                }
                break;
            case R.id.user_ll_gift:
                if (!ClickUtils.isFastClick()) {
                    PageClickUtil.pageClick("我的_看剧_提现");
                    reportWatchClick();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once; later calls return the same rootView, so
        // initViews, the list fill and the ad load run only on first creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_center, null);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When PageGuard.shouldSkip reports true, the status bar mode, profile and reward
        // refreshes are all skipped for this resume.
        if (PageGuard.shouldSkip()) {
            return;
        }
        StatusBarUtils.setStatusBarMode(getActivity(), true);
        fetchUserInfo();

        // Reward totals are applied only when errCode is 200; other responses leave the last shown
        // values in place.
        API_Task.ins().getTaskGoldNum(new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String s, int errCode, String errMsg, int useCode, boolean isOld) {
                if (errCode == 200) {
                    Gson gson = new Gson();
                    RewardBean rewardBean = gson.fromJson(s, RewardBean.class);
                    RewardBean.RewardInfo rewardInfo = rewardBean.getReward_info();
                    String cash_amount = rewardInfo.getCash_amount();
                    String gold_amount = rewardInfo.getGold_amount();
                    goldNumView.setText(gold_amount + "个");
                    // cash_amount is divided by 100 as a double and shown with the 元 suffix, so
                    // "150" shows as 1.5元 and "100" as 1.0元. A value that is not numeric makes
                    // parseDouble throw.
                    goldNumTodayView.setText(Double.parseDouble(cash_amount) / 100 + "元");
                }
                return false;
            }
        });
    }
}
