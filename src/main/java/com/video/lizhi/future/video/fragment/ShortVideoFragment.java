/*
 * Hosts the short drama home page: a three-column drama grid fed page by page from the DPSdk, a
 * horizontal watch-history row, an auto-scrolling banner pager, and the balance and withdraw
 * entries. onCreateView builds everything once: it registers the event listener, binds views,
 * starts the banner and first-page requests, and wires the pull-to-refresh, load-more and click
 * listeners. Drama pages come back through DramaRequestCallback and DramaListUpdater, which read
 * and write the package-private pageNum, dramas, videoAdapter, communityRecycler and
 * loadStartIndex fields and call applySpanLookup. onResume reloads history and user info, and
 * onDestroy unregisters the listener and stops the banner timer.
 */
package com.video.lizhi.future.video.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.core.event.EventListener;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.util.ActivityUtil;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.data.drama.history.DramaHistoryStore;
import com.video.lizhi.future.user.activity.UserPacketActivity;
import com.video.lizhi.future.user.activity.UserWithActivity;
import com.video.lizhi.future.video.activity.VideoHistoryActivity;
import com.video.lizhi.future.video.adapter.ShortBannerAdapter;
import com.video.lizhi.future.video.adapter.ShortVIdeoAdapter;
import com.video.lizhi.future.video.adapter.VIdeoHistoryAdapter;
import com.video.lizhi.server.api.API_Domain;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.HomeBannerListBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserBean;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.DragViewGroup;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PageClickUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.ad.ADDataBean;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.DotManager2;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 短视频
 *
 */
public class ShortVideoFragment extends BaseFragment {
    /**
     * Message code for the banner auto-advance; loadBanners schedules the first tick, and each
     * handled tick schedules the next.
     */
    private static final int MSG_BANNER_SCROLL = 100;
    /**
     * Message code that refreshHandler handles by re-requesting user info.
     */
    private static final int MSG_REFRESH_USER_INFO = 515;

    private View rootView;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private SmartRefreshLayout refreshLayout;
    WrapRecyclerView communityRecycler;
    private WrapRecyclerView historyRecycler;
    /**
     * The 1-based page requested next from the SDK; onRefresh resets it to 1, and onLoadMore
     * increments it before requesting.
     */
    int pageNum = 1;
    /**
     * Backing list shared with videoAdapter; DramaListUpdater clears it on page 1 and appends to
     * it otherwise, inserting an entry titled "ad" before any later page of more than nine dramas.
     */
    ArrayList<DPDrama> dramas = new ArrayList<>();
    private ArrayList<DPDrama> historyDramas = new ArrayList<>();
    ShortVIdeoAdapter videoAdapter;
    String logTag = "shortvideofragment";
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private TextView moreText;
    private LinearLayout historyLayout;
    private RelativeLayout parentLayout;
    private View topView;
    private TextView moneyText, moneyText2;
    private TextView animPacketText, animWechatText;
    private ImageView shortVideoImage;
    private RelativeLayout animationRelLayout;
    private View goWithdrawView;
    private RollingTextView wechatMoneyText;
    private RelativeLayout wechatLayout;
    private ImageView sendImage, alipayImage, rightImage;
    private ImageView redPacketImage;
    private RelativeLayout redPacketLayout;
    private DotManager2 dotManager;
    private RollingTextView packMoneyText;
    private ViewPager bannerPager;
    private ImageView signImage;
    private List<String> banners;
    private DragViewGroup signDragView;
    private ConstraintLayout animationLayout;
    private CountDownTimer countDownTimer;
    private AlertDialog packetDialog;
    private boolean isLoading;


    /**
     * Binds the view fields; it must run before loadBanners, loadFirstPage and initListeners,
     * whose callbacks and listeners use these fields.
     */
    private void initViews() {
        parentLayout = rootView.findViewById(R.id.parent);
        topView = rootView.findViewById(R.id.view_top);
        // Pushes the top view down by the status bar height; this is skipped when the fragment is
        // not attached to an activity.
        if (getActivity() != null) {
            ((RelativeLayout.LayoutParams) topView.getLayoutParams()).setMargins(0, ScreenUtil.getStatusBarHeight((Context) getActivity()),0,0);
        }
        refreshLayout = rootView.findViewById(R.id.smart_refresh);
        communityRecycler = rootView.findViewById(R.id.rv_community);
        moreText = rootView.findViewById(R.id.tv_more);
        historyLayout = rootView.findViewById(R.id.ll_history);
        historyRecycler = rootView.findViewById(R.id.rv_history);
        goWithdrawView = rootView.findViewById(R.id.tv_go_tixian);
        moneyText = rootView.findViewById(R.id.tv_money);
        moneyText2 = rootView.findViewById(R.id.tv_money2);
        wechatMoneyText=rootView.findViewById(R.id.home_tv_we_chat);
        wechatLayout=rootView.findViewById(R.id.home_tv_we_chat_rel);
        sendImage=rootView.findViewById(R.id.fapai_im);
        alipayImage=rootView.findViewById(R.id.fa_zfb);
        rightImage=rootView.findViewById(R.id.iv_right);

        redPacketImage=rootView.findViewById(R.id.fa_hb);
        animationRelLayout=rootView.findViewById(R.id.anim_rel);

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick debounces repeated taps. A user whose withdrawal account status is 1
                // goes straight to UserWithActivity; any other status gets the withdraw dialog
                // first.
                if (!ClickUtils.isFastClick()) {
                    PageClickUtil.pageClick("首页_支付宝_提现");
                    reportAliPayClick();
                    if(UserManager.ins().getLoginUser().getWithdrawal_account_status()==1){
                        UserWithActivity.instens(getActivity());
                    }else {
                        DialogUtils.shoWithDraw(getActivity(), new CashWithdrawCallback(ShortVideoFragment.this));
                    }
                }
            }
        });
        packMoneyText=rootView.findViewById(R.id.home_tv_pack);
        redPacketLayout=  rootView.findViewById(R.id.home_tv_pack_rel);
        redPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same debounce and account-status check as the handler above, but it opens
                // UserPacketActivity instead of UserWithActivity.
                if (!ClickUtils.isFastClick()) {
                    PageClickUtil.pageClick("首页_红包_提现");
                    reportWeChatClick();
                    if(UserManager.ins().getLoginUser().getWithdrawal_account_status()==1){
                        UserPacketActivity.instens(getActivity());
                    }else {
                        DialogUtils.shoWithDraw(getActivity(), new CashWithdrawCallback(ShortVideoFragment.this));
                    }
                }
            }
        });
        RelativeLayout layout = rootView.findViewById(R.id.rl_vp);
        bannerPager=rootView.findViewById(R.id.video_vp);
        dotManager=rootView.findViewById(R.id.video_dm);
        signImage=rootView.findViewById(R.id.video_img_sign);

        historyLayout.setVisibility(View.GONE);

        // The drama grid uses three columns, and applySpanLookup later lets "ad" entries span all
        // three; history scrolls horizontally in a single row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        communityRecycler.setLayoutManager(gridLayoutManager);
        historyRecycler.setLayoutManager(linearLayoutManager);

        signDragView=rootView.findViewById(R.id.viewgroup_dg_sign);
        shortVideoImage=rootView.findViewById(R.id.short_img_video);

        animationLayout=rootView.findViewById(R.id.short_cl_animation);
        animWechatText=rootView.findViewById(R.id.animation_tv_wechat);
        animPacketText=rootView.findViewById(R.id.animation_tv_packet);
    }

    //刷新用户信息
    private void refreshUserInfo() {
        // Does nothing when logged out. A status of 200 with a body replaces the saved user with
        // the parsed one; status 1000 shows the server message and logs the user out; other
        // statuses are ignored.
        if (UserManager.ins().isLogin()) {
            API_User.ins().getUserInfo(logTag, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String jsonString, int responseStatus, String responseMsg, int requestId, boolean isLoadmore) {
                    if (responseStatus == 200 && !TextUtils.isEmpty(jsonString)) {
                        UserBean userBean = GsonUtils.json2Bean(jsonString, UserBean.class);
                        if (userBean != null) {
                            User loginUser = userBean.getUserinfo();
                            if (loginUser != null) {
                                UserManager.ins().saveUserInfo(loginUser);
                                Logger.d("uid=======" + loginUser.getUid());
                            }
                        }
                    } else {//账号异常下线
                        if (responseStatus == 1000) {
                            if ( !TextUtils.isEmpty(responseMsg)) {
                                ToastUtil.showBottomToast(responseMsg);
                            }
                            if (getActivity() != null) {
                                UserManager.ins().outUserData(getActivity());
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    // 支付宝提现点击打点
    private void reportAliPayClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("commit_user_home_ali_pay_click", "首页_支付宝_提现");
        PageClickUtil.uMengUpLoad(getActivity(),"commit_user_home_ali_pay_click", params);
    }

    // 红包提现点击打点
    private void reportWeChatClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("commit_user_home_we_chat_click", "首页_红包_提现");
        PageClickUtil.uMengUpLoad(getActivity(),"commit_user_home_we_chat_click", params);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewgroup, @Nullable Bundle bundle) {
        // The root view is kept across view re-creation, so setup and the first requests run only
        // once per fragment instance, and later calls just return the same view.
        if (this.rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shortvideo, null);
            //开始监听
            startListening();
            //初始化view
            initViews();
            loadBanners();
            //获取第一页数据
            loadFirstPage();
            //初始化监听
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the flags and cancels pending banner ticks so the handler stops touching
        // destroyed views; the event listener is removed to match startListening.
        isUserInfoRequested = false;
        EvtRunManager.Companion.delect(eventListener);
        bannerHandler.removeCallbacksAndMessages(null);
        loadStartIndex = 0;
    }

    /**
     * Handles the user-info message by clearing isUserInfoRequested and re-requesting;
     * retryLoadDramas also posts its delayed retries on this handler.
     */
    private final Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_REFRESH_USER_INFO) {
                isUserInfoRequested = false;
                refreshUserInfo();
            }
            return false;
        }
    });

    /**
     * onResume requests user info only while this flag is false; the refresh message and onDestroy
     * reset it.
     */
    private boolean isUserInfoRequested;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so the row reflects the stored history each time the page comes
        // back into view.
        loadHistory();
        ActivityUtil.apply(getActivity(), true);
        if (!isUserInfoRequested) {
            refreshUserInfo();
        }
    }

    //加载观看历史
    private void loadHistory() {
        // Shows the history row only when the stored JSON parses to a non-empty list; an empty
        // string, a null parse result or an empty list all hide it.
        String jsonString = DramaHistoryStore.getHistoryJson();
        if (!TextUtils.isEmpty(jsonString)) {
            historyDramas = GsonUtils.jsonToList(jsonString, DPDrama.class);
            if (historyDramas != null && historyDramas.size() > 0) {
                historyLayout.setVisibility(View.VISIBLE);
                historyRecycler.setAdapter(new VIdeoHistoryAdapter(getActivity(), historyDramas, 1));
            } else {
                historyLayout.setVisibility(View.GONE);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each tick first reschedules itself 5 s later and then advances the pager; past the last
     * banner it wraps to 0, where the dot follows through onPageSelected. With three banners the
     * index goes 0, 1, 2, 0, moving every 5 s.
     */
    private final Handler bannerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (bannerHandler != null) {
                bannerHandler.removeMessages(MSG_BANNER_SCROLL);
                bannerHandler.sendEmptyMessageDelayed(MSG_BANNER_SCROLL, 5000);
            }
            if (bannerIndex < banners.size() - 1) {
                bannerIndex++;
                bannerPager.setCurrentItem(bannerIndex);
                dotManager.setDotPosition(bannerIndex);
            } else {
                bannerIndex = 0;
                bannerPager.setCurrentItem(0);
            }
            return false;
        }
    });
    /**
     * Position of the banner last shown by the auto-scroll; user swipes move only the dots, not
     * this index.
     */
    private int bannerIndex = 0;

    /**
     * Installs the banner adapter and dots and starts the 5 s ticker only for a 200 response with
     * a non-empty list; otherwise no tick is scheduled by this call.
     */
    private void loadBanners() {
        API_User.ins().requestBannerList(logTag, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String jsonString, int responseStatus, String responseMsg, int requestId, boolean isLoadmore) {
                if (!TextUtils.isEmpty(jsonString) && responseStatus == 200) {
                    HomeBannerListBean userBean = GsonUtils.json2Bean(jsonString, HomeBannerListBean.class);
                    if (userBean != null) {
                        banners = userBean.getList();
                        if (banners != null && banners.size() > 0) {
                            ShortBannerAdapter bannerAdapter = new ShortBannerAdapter(getActivity(), banners);
                            bannerPager.setAdapter(bannerAdapter);
                            dotManager.setDotsView(getActivity(), banners.size());
                            dotManager.setDotPosition(0);
                            if (bannerHandler != null) {
                                bannerHandler.sendEmptyMessageDelayed(MSG_BANNER_SCROLL, 5000);
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    private void loadFirstPage() {
        requestDramas(true);
    }

    private void startListening() {
        EvtRunManager.Companion.startEvent(eventListener);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 with refresh=true, so DramaListUpdater replaces
                // the list and builds a new adapter; finishRefresh is called as soon as the
                // request is issued, not from the callback.
                pageNum = 1;
                loadStartIndex = 0;
                requestDramas(true);
                loadHistory();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more bumps the page before requesting with refresh=false, so the updater
                // appends the page and notifies only the inserted range.
                pageNum++;
                requestDramas(false);
                refreshLayout.finishLoadMore();
            }
        });

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full history only when there is history to show.
                if (historyDramas != null && historyDramas.size() > 0) {
                    VideoHistoryActivity.instens(getActivity(), historyDramas);
                    PageClickUtil.pageClick("短剧_查看更多");
                }
            }
        });

        // Keeps the dots in step with the pager for both swipes and auto-scroll.
        pageChangeListener=new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dotManager.setDotPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        bannerPager.addOnPageChangeListener(pageChangeListener);
        goWithdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventManager.getInstance().sendEvent(348264, 0, 0, null);
                PageClickUtil.pageClick("短剧_去提现");
            }
        });
    }

    //广告行为上报
    private void reportAdAction(ADDataBean adDataBean) {
        // Builds the upload fields from the ad event; err_code is sent only for action type 3, and
        // the response is ignored.
        HashMap<String, Object> p = new HashMap<>();
        p.put("action_type", adDataBean.getType());
        if (adDataBean.getType() == 3)
            p.put("err_code", adDataBean.getErrcode());
        p.put("position_id", adDataBean.getPositionid());
        p.put("code_id", adDataBean.getCodeid());
        p.put("action_type", adDataBean.getType());
        p.put("type", adDataBean.getTypes());
        API_Domain.ins().upLoadUserVideo("", p, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String jsonString, int responseStatus, String responseMsg, int requestId, boolean isLoadmore) {
                return false;
            }
        });
    }

    /**
     * Shared by all drama requests and only ever incremented, so at most four retries are
     * scheduled over the fragment's lifetime; after that a toast asks the user to leave and retry.
     */
    private int retryCount = 0;
    /**
     * Set by DramaListUpdater to dramas.size() - 1 before a page is appended (the "ad" entry if
     * one was added, otherwise the last old item) and used to compute the inserted range; refresh
     * and onDestroy reset it to 0.
     */
    int loadStartIndex=0;

    /**
     * Requests page pageNum with 21 dramas, a multiple of the grid's three columns; if the SDK has
     * not started yet the request is retried after 350 ms, and if the call throws it is retried
     * after 200 ms.
     */
    private void requestDramas(final boolean refresh) {
        if (DPSdk.isStartSuccess()) {
            try {
                DPSdk.factory().requestAllDrama(pageNum, 21, true, new DramaRequestCallback(this, refresh));
            } catch (Exception e) {
                retryLoadDramas(refresh, 200);
            }
        } else {
            retryLoadDramas(refresh, 350);
        }
    }

    private void retryLoadDramas(final boolean refresh, long delay) {
        if (retryCount <= 3) {
            retryCount++;
            refreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestDramas(refresh);
                }
            }, delay);
        } else {
            ToastUtil.showBottomToast("页面加载异常，请退出重试~");
        }
    }

    /**
     * The lookup reads the live list passed in, so later appends are covered; an entry titled "ad"
     * fills all three columns as a full-width row, and every other entry takes one cell. Any
     * exception while installing the lookup is swallowed.
     */
    void applySpanLookup(ArrayList<DPDrama> list) {
        try {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (list.get(position).title.equals("ad")) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }

    private static boolean sHasShownAd;
    private AlertDialog withdrawDialog;
    /**
     * Registered in startListening and removed in onDestroy. Code 6244 refreshes the two balance
     * labels from the logged-in user, and code 6258 carries an ADDataBean that is reported through
     * reportAdAction.
     */
    private final EventListener eventListener = (eventCode, arg1, arg2, obj) -> {
        if (eventCode == 6244) {// 刷新余额显示
            if (UserManager.ins().isLogin()) {
                wechatMoneyText.setText(UserManager.ins().getLoginUser().getWechat_money()+"元");
                packMoneyText.setText(UserManager.ins().getLoginUser().getRedenvelope_money()+"元");
            }
        } else if (eventCode == 6258) {
            reportAdAction((ADDataBean) obj);
        }
    };

}
