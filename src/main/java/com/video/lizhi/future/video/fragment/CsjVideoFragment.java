/*
 * Shows a full-screen short video feed from the DPSdk draw widget and lays a progress ring and two
 * balance readouts over it. Pause and continue callbacks from the widget, two event codes from
 * EvtRunManager, and the resume lifecycle all lead to continueVideo and pauseVideo, which drive
 * the ring through CircleProgreeUtils. Balances come from UserManager's cached login user.
 * loadUserInfo refreshes them from the server, saves the new user back to UserManager and updates
 * both rolling texts. A Handler clears the isRequesting flag after a delay and updates or hides an
 * animation layer. Tapping either balance pauses the ring and opens a withdrawal screen or dialog.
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
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPBannerListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.aldano.library.log.Logger;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.core.event.EventListener;
import com.aldano.library.util.StatusBarUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.activity.UserPacketActivity;
import com.video.lizhi.future.user.activity.UserWithActivity;
import com.video.lizhi.server.api.API_Domain;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserBean;
import com.video.lizhi.utils.CircleProgreeUtils;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.DragViewGroup;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PageClickUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.MyCircleProgress;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements CircleProgreeUtils.IContinueVideo so the ring helper can call back into this fragment
 * to resume, refresh the title texts or ask for a balance reload.
 */
public class CsjVideoFragment extends BaseFragment implements CircleProgreeUtils.IContinueVideo {
    private View rootView;
    private IDPWidget dpWidget;

    private TextView animWechatText,animPacketText;

    /**
     * Static, so one value is shared by every instance. It is set true on resume and on any
     * setUserVisibleHint call, and false on pause.
     */
    public static boolean isPageVisible;

    private ImageView boxImage, dealImage, alipayImage, arrowImage, redPacketImage ,videoImage;
    private TextView boxText;
    private DragViewGroup  boxDragView;
    private CircleProgreeUtils circleProgreeUtils;
    private AlertDialog withdrawDialog;
    private CountDownTimer countDownTimer;

    private RollingTextView wechatRollingText;
    private RollingTextView packetRollingText;
    private RelativeLayout wechatClickLayout,animLayout;
    private boolean loadingFlag;
    private ConstraintLayout animationLayout;
    /**
     * Message code whose arrival clears isRequesting. It is queued 3.5 s after a successful reload
     * with show false, and 1 s after any failed reload.
     */
    private static final int REQUEST_DELAY_MSG = 104;
    /**
     * onResume skips the balance reload while this is true; the delayed message and onDestroy set
     * it back to false.
     */
    private boolean isRequesting = false;
    private RelativeLayout wechatLayout;

    /**
     * Registered with EvtRunManager in initViews and removed in onDestroy. Codes 6244 and 6249
     * both resume the ring; any other code is ignored.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (what == 6244) {
                continueVideo();
            }else if (what == 6249) {
                continueVideo();
            }
        }
    };

    /**
     * Runs once, from onCreateView after the widget fragment is attached, and binds the overlay
     * views, the click listeners and the ring.
     */
    private void initViews() {
        EvtRunManager.Companion.startEvent(eventListener);
        LinearLayout depositTitleLayout = rootView.findViewById(R.id.home_deposit_title);
        if (null != getActivity()) {
            // Puts the title row below the status bar: its top margin equals the status bar
            // height, with 12 dp on the left and right. This is skipped when the fragment has no
            // activity.
            RelativeLayout.LayoutParams depositTitleLayoutLayoutParams = (RelativeLayout.LayoutParams) depositTitleLayout.getLayoutParams();
            depositTitleLayoutLayoutParams.setMargins(DeviceUtil.dipToPixel(12.0f, getActivity()), ScreenUtil.getStatusBarHeight((Context) getActivity()), DeviceUtil.dipToPixel(12.0f, getActivity()), 0);
        }
        wechatLayout = rootView.findViewById(R.id.rl_we_chat);
        // The helper is created for every user so pause and resume calls have a target, but it is
        // only wired to the box view when the checks below pass.
        circleProgreeUtils = new CircleProgreeUtils(getActivity(), false);
        if (UserManager.ins().getLoginUser() != null) {
            // The ring is set up only while circle_num is below 120. For example, 119 sets it up,
            // while 120 leaves the helper with no initView or animation; a null login user skips
            // it too.
            if (UserManager.ins().getLoginUser().getCircle_num() < 120 ) {
                circleProgreeUtils.initView(rootView.findViewById(R.id.video_rl_box), this);
                // Each progress tick rereads the cached balances into the title texts; the end
                // callback does nothing here.
                circleProgreeUtils.setAnimasion(CircleProgreeUtils.ROUND_TIME, 3, new MyCircleProgress.ProgressChangeListener() {
                    @Override
                    public void ProgressChange(int progress) {
                        updateTitleUi();
                    }

                    @Override
                    public void ProgressEndChange(int progress) {
                    }
                });
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the 100 ms stop that setAnimasion queues.
                        continueVideo();
                    }
                }, 300);
            }
        }
        boxImage = rootView.findViewById(R.id.video_img_box);
        boxText = rootView.findViewById(R.id.video_tv_box);
        boxDragView = rootView.findViewById(R.id.video_rl_box);
        wechatClickLayout = rootView.findViewById(R.id.home_tv_we_chat_rel);
        wechatRollingText = rootView.findViewById(R.id.home_tv_we_chat);
        // isFastClick filters rapid repeat taps. A tap logs the click, pauses the ring, then opens
        // UserWithActivity with 1 when the withdrawal account status is 1, or shows the withdrawal
        // dialog otherwise.
        wechatClickLayout.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                PageClickUtil.pageClick("短视频_支付宝_提现");
                reportWechatClick();
                pauseVideo();
                if (UserManager.ins().getLoginUser() != null
                        && UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                    UserWithActivity.instens(getActivity(), 1);
                } else {
                    DialogUtils.shoWithDraw(getActivity(), new CashWithdrawCallback(this));
                }
            }
        });
        RelativeLayout packLayout = rootView.findViewById(R.id.home_tv_pack_rel);
        packetRollingText = rootView.findViewById(R.id.home_tv_pack);
        // Same flow as the previous button, except that status 1 opens UserPacketActivity.
        packLayout.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                PageClickUtil.pageClick("短视频_红包_提现");
                reportPacketClick();
                pauseVideo();
                if (UserManager.ins().getLoginUser() != null
                        && UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                    UserPacketActivity.instens(getActivity());
                } else {
                    DialogUtils.shoWithDraw(getActivity(), new CashWithdrawCallback(this));
                }
            }
        });

        videoImage=rootView.findViewById(R.id.short_img_video);
        animationLayout = rootView.findViewById(R.id.short_cl_animation);
        animWechatText = rootView.findViewById(R.id.animation_tv_wechat);
        animPacketText = rootView.findViewById(R.id.animation_tv_packet);
        animLayout =  rootView.findViewById(R.id.anim_rel);

        dealImage = rootView.findViewById(R.id.fapai_im);
        alipayImage = rootView.findViewById(R.id.fa_zfb);
        arrowImage = rootView.findViewById(R.id.iv_right);
        redPacketImage = rootView.findViewById(R.id.fa_hb);
    }

    private void reportBoxClick() {
        PageClickUtil.pageClick("短视频_宝箱触发事件");
        HashMap<String, String> params = new HashMap<>();
        params.put("commit_user_short_video_box_click", "短视频_宝箱触发事件");
        PageClickUtil.uMengUpLoad(getActivity(), "commit_user_short_video_box_click", params);
    }

    /**
     * Reports the tap through uMengUpLoad, using the event name as both the event id and the
     * single map key.
     */
    private void reportWechatClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("commit_user_short_video_we_chat_click", "短视频_支付宝_提现");
        PageClickUtil.uMengUpLoad(getActivity(), "commit_user_short_video_we_chat_click", params);
    }

    private void reportPacketClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("commit_user_short_video_packet_click", "短视频_红包_提现");
        PageClickUtil.uMengUpLoad(getActivity(), "commit_user_short_video_packet_click", params);
    }


    /**
     * 继续视频
     */
    public void continueVideo() {
        Logger.d("mContinueVideo----------");
        // Returns early while isInactive() reports true, so events that arrive then leave the ring
        // as it is.
        if (isInactive()) return;
        Logger.d("-------------------我是短剧的转圈");
        circleProgreeUtils.runAnimasion();
    }

    /***
     * 暂停视频
     */
    public void pauseVideo() {
        Logger.d("mPauseVideo----------");
        // Relies on circleProgreeUtils, which initViews assigns, so this must not be reached
        // before the view has been created.
        circleProgreeUtils.pauseAnimasion();
    }

    @Override
    public void continueVideo(boolean add) {
        continueVideo();
    }

    @Override
    public void updateDetailTitle() {
        updateTitleUi();
    }

    @Override
    public void updateTitleUi() {
        // Reads UserManager's cached login user rather than fetching, so it shows the last saved
        // balances and needs a logged-in user.
        wechatRollingText.setText(UserManager.ins().getLoginUser().getWechat_money() + "元");
        packetRollingText.setText(UserManager.ins().getLoginUser().getRedenvelope_money() + "元");
    }

    @Override
    public void dialog() {
        // The balances from the server, then the video goes on.
        loadUserInfo(false);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, widget creation and initViews run
        // only on the first call; later calls return the same view.
        if (rootView == null){

            rootView = inflater.inflate(R.layout.csj_video_layout,null);
            View titleImg=rootView.findViewById(R.id.v_title);
            // A spacer sized to the status bar height so the feed content starts below it.
            titleImg.getLayoutParams().height = ScreenUtil.getStatusBarHeight((Context) getActivity());
            // 创建 Draw Feed 聚合页参数
            try {
                // The draw widget is built with fixed content and channel types and a title top
                // margin of 30. Its listener maps widget pause and continue onto the ring so the
                // ring follows playback.
                dpWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                        .drawContentType(1)
                        .drawChannelType(3)
                        .hideClose(true, null)
                        .setDisableLuckView(true)
                        .hideChannelName(true)
                        .titleTopMargin(30)
                        .listener(new IDPBannerListener() {
                            @Override
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                // Completion is only logged; the ring is left alone.
                                super.onDPVideoCompletion(map);
                                Logger.d("Videoplay___视频播放结束");
                            }

                            @Override
                            public void onDPVideoContinue(Map<String, Object> map) {
                                super.onDPVideoContinue(map);
                                Logger.d("Videoplay___视频继续播放");
                                continueVideo();
                            }

                            @Override
                            public void onDPVideoPause(Map<String, Object> map) {
                                super.onDPVideoPause(map);
                                Logger.d("Videoplay___视频暂停");
                                pauseVideo();
                            }
                        }));
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.fl_container,dpWidget.getFragment());
                // Committed synchronously, so the widget fragment is in place before initViews
                // runs. An exception during creation is printed and initViews still runs.
                ft.commitNowAllowingStateLoss();
            }catch (Exception e){
                e.printStackTrace();
            }

            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the event listener and drops every pending handler message, so no delayed
        // flag reset or animation message runs after destruction.
        EvtRunManager.Companion.delect(eventListener);
        uiHandler.removeCallbacksAndMessages(null);
        isRequesting = false;
        // Null when no view was ever made (a tab restored detached).
        if (circleProgreeUtils != null) circleProgreeUtils.relese();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPageVisible = false;
        // Lets the ring helper stop while the page is hidden; onResume restarts it.
        circleProgreeUtils.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageVisible = true;
        // Resumes the helper, restarts the ring, then reloads balances with show true. On success,
        // show true skips both the extra continueVideo and the delayed flag reset.
        circleProgreeUtils.onResum();
        StatusBarUtil.setDarkMode(getActivity(), false);
        continueVideo();
        if (!isRequesting) {
            loadUserInfo(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("打印是否显示" + isVisibleToUser);
        isPageVisible = true;
    }

    private void reportBoxReward(double mWechatMoney, double mPacketMoney) {
        // Sends both amounts to the server with type 6 and ignores the reply, then logs the same
        // amounts as strings through uMengUpLoad.
        API_Domain.ins().upLoadUserClick("", 6, mWechatMoney, mPacketMoney, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String content, int status, String desc, int dataStatus, boolean isCache) {
                return false;
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("commit_user_short_video_box", "短视频_领取宝箱奖励上报");
        params.put("wechat_money", mWechatMoney + "");
        params.put("redenvelope_money", mPacketMoney + "");
        PageClickUtil.uMengUpLoad(getActivity(), "commit_user_short_video_box", params);
    }

    /**
     * Does nothing when logged out. With show true, only the balances are refreshed. With show
     * false, a success also resumes the ring and schedules the 3.5 s reset. A 200 reply that does
     * not parse into a user with userinfo changes nothing.
     */
    private void loadUserInfo(boolean show) {
        if (UserManager.ins().isLogin()) {
            API_User.ins().getUserInfo("", new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String content, int status, final String desc, int dataStatus, boolean isCache) {
                    if (status == 200 && !TextUtils.isEmpty(content)) {
                        UserBean user = GsonUtils.json2Bean(content, UserBean.class);
                        if (user != null) {
                            User userinfo = user.getUserinfo();
                            if (userinfo != null) {
                                // Saved before the texts are set, so later updateTitleUi calls
                                // read the fresh balances.
                                UserManager.ins().saveUserInfo(userinfo);
                                wechatRollingText.setText(userinfo.getWechat_money() + "元");
                                packetRollingText.setText(userinfo.getRedenvelope_money() + "元");
                                if (!show) {
                                    continueVideo();
                                }
                                if (!show && uiHandler != null) {
                                    // removeMessages before sending keeps at most one reset
                                    // pending. For example, two quick replies leave a single reset
                                    // 3.5 s after the second one.
                                    uiHandler.removeMessages(REQUEST_DELAY_MSG);
                                    uiHandler.sendEmptyMessageDelayed(REQUEST_DELAY_MSG, 3500);
                                }
                            }
                        }
                    } else {
                        // A non-200 status or an empty body lands here. The ring resumes only when
                        // show is false, but the 1 s reset is scheduled either way.
                        ToastUtil.showBottomToast("网络失联了~");
                        if (!show) {
                            continueVideo();
                        }
                        if (uiHandler != null) {
                            uiHandler.removeMessages(REQUEST_DELAY_MSG);
                            uiHandler.sendEmptyMessageDelayed(REQUEST_DELAY_MSG, 1000);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Built with the no-argument-looper constructor, so it uses the looper of the thread that
     * constructs the fragment. Code 0 copies the cached balances into the animation texts, code 1
     * hides the animation layer, and REQUEST_DELAY_MSG clears isRequesting. Returning false lets
     * Handler.handleMessage run afterwards.
     */
    private final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                if (UserManager.ins().getLoginUser() != null) {
                    animWechatText.setText(UserManager.ins().getLoginUser().getWechat_money() + "元");
                    animPacketText.setText(UserManager.ins().getLoginUser().getRedenvelope_money() + "元");
                }
            }else if (msg.what== 1){

                if(animationLayout!=null)animationLayout.setVisibility(View.GONE);

            }else if (msg.what == REQUEST_DELAY_MSG) {
                // the delay after a user info request has passed, allow the next one
                isRequesting = false;

            }
            return false;
        }
    });
}
