/*
 * Hosts a drama player widget from the drama SDK, keeps episodes past canLookIndex locked behind
 * an unlock dialog, drives a reward progress circle and posts many play, unlock, ad and timing
 * reports. instens passes the drama as JSON. initView parses it, restores the saved episode and
 * registers eventListener. initData calls initVideoDetail(true), which gets the unlock limits and
 * then has initVideo place the widget's fragment into fl_container. After that, the SDK calls
 * dramaListener and the event bus calls eventListener, and both hand UI and timer work to handler.
 * handler is set to null in onDestroy, and every caller checks it, so work that arrives after
 * destroy is skipped.
 */
package com.video.lizhi.future.video.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.google.gson.Gson;
import com.aldano.library.core.event.EventListener;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.JsonUtils;
import com.aldano.library.util.StatusBarUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.constants.MessageCodes;
import com.video.lizhi.data.drama.history.DramaHistoryStore;
import com.video.lizhi.future.user.activity.UserPacketActivity;
import com.video.lizhi.future.user.activity.UserWithActivity;
import com.video.lizhi.server.api.API_Activity;
import com.video.lizhi.server.api.API_Domain;
import com.video.lizhi.server.api.API_Stat;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.CheckFirstVideo;
import com.video.lizhi.server.entry.RedBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserBean;
import com.video.lizhi.server.entry.UserGetAdvPrice;
import com.video.lizhi.server.entry.VIdeoDetailBean;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.CircleProgreeUtils;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.PageClickUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADDataBean;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.MyCircleProgress;
import com.video.lizhi.utils.views.dialog.JieSuoDialog;
import com.video.lizhi.utils.views.dialog.JieSuoSuccessDialog;
import com.video.lizhi.utils.views.popup.ShortVideoPopup;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the circle helper's callback interface, so CircleProgreeUtils can pause and resume
 * playback, refresh the balance labels and trigger the balance request through dialog().
 */
public class ShortVideoDetailActivity extends BaseActivity implements CircleProgreeUtils.IContinueVideo {
    private DPDrama drama;
    private TextView pop_tv_title;
    private LinearLayout pop_tv_back;
    private TextView tv_title;
    private TextView tv_number;
    private final Gson mGson = new Gson();
    /**
     * Holds the callback from the most recent showAdIfNeeded call. videoContine fires
     * onDramaRewardArrived on it to let the SDK go on, and does nothing while it is still null.
     */
    private IDPDramaListener.Callback back;

    private ShortVideoPopup shortVideoPopup;
    private int lastIndex = 1;//最后一次播放的剧集
    private int scrollIndex = 1;//最后一次滑动的剧集
    /**
     * Starts at 1, so only the first episode is open until initVideoDetail sets a value from the
     * server, or 1000 when ScreenUtil.unlockAll is set. isNeedBlock blocks every index above it.
     */
    private int canLookIndex = 1;//能看到的剧集数
    private View view;
    private IDPWidget idpWidget;
    private int glod_number = 0;
    private RelativeLayout red_view;
    /**
     * Built in a field initializer, so the helper exists for onPause, onResume and onDestroy even
     * when the red view is hidden and initView never binds it.
     */
    private final CircleProgreeUtils circleProgreeUtils = new CircleProgreeUtils(this, true);
    private RollingTextView tv_money;
    private LinearLayout ll_tixian;

    private RelativeLayout home_tv_we_chat_rel;
    private RollingTextView tvWeChatPrice;
    private RollingTextView tvPackPrice;
    private JieSuoSuccessDialog jieSuoSuccessDialog;
    /**
     * Number of episodes that one unlock opens. It sets the jump target canLookIndex - max_num + 1
     * and the unlock_number in reward reports. For example, canLookIndex 6 with max_num 2 jumps to
     * episode 5.
     */
    private int max_num = 1;
    private JieSuoDialog jieSuoDialog;
    /**
     * Becomes false after a successful unlock moves the widget. While it is false, isNeedBlock
     * blocks even open episodes, until DISSMISS_UNLOCK or event 6244 sets it back to true.
     */
    private boolean canPlay = true;

    /**
     * The drama goes in as a Gson JSON string extra and initView parses it back.
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void instens(Context cnt, DPDrama drama) {
        Intent intent = new Intent(cnt, ShortVideoDetailActivity.class);
        intent.putExtra("drama", new Gson().toJson(drama));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cnt.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.short_video_layout;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarTextColor(ShortVideoDetailActivity.this, false);
        StatusBarUtil.setBgColor(ShortVideoDetailActivity.this);
        Logger.d("init-----------------------");
        setSwipeBackEnable(false);
        // Sizes the title bar spacer to the status bar height, so the header sits below the system
        // bar.
        findViewById(R.id.v_title_bar).getLayoutParams().height = ScreenUtil.getStatusBarHeight(ShortVideoDetailActivity.this);

        pop_tv_title = findViewById(R.id.pop_tv_title);
        pop_tv_back = findViewById(R.id.pop_tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_number = findViewById(R.id.tv_number);
        view = findViewById(R.id.view);
        red_view = findViewById(R.id.red_view);
        tv_money = findViewById(R.id.tv_money);
        ll_tixian = findViewById(R.id.ll_tixian);

        home_tv_we_chat_rel = findViewById(R.id.home_tv_we_chat_rel);
        tvWeChatPrice = findViewById(R.id.home_tv_we_chat);
        // Guarded against fast repeat taps. A withdrawal_account_status of 1 opens the withdrawal
        // screen, and any other value shows the account-binding dialog. The tap reads
        // getLoginUser() without a null check, so it assumes a user is logged in.
        home_tv_we_chat_rel.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                PageClickUtil.pageClick("短剧页_支付宝提现");
                userUpLoadAliPayTitle();
                if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                    UserWithActivity.instens(ShortVideoDetailActivity.this);
                } else {
                    DialogUtils.shoWithDraw(ShortVideoDetailActivity.this, new ShortVideoLoginCallback(ShortVideoDetailActivity.this));
                }
            }
        });
        RelativeLayout home_tv_pack_rel = findViewById(R.id.home_tv_pack_rel);
        tvPackPrice = findViewById(R.id.home_tv_pack);
        // Same flow as the other withdrawal button, with its own click stat, and it opens
        // UserPacketActivity when the account is bound.
        home_tv_pack_rel.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                PageClickUtil.pageClick("短剧页_红包提现");
                userUpLoadWeChatTitle();

                if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                    UserPacketActivity.instens(ShortVideoDetailActivity.this);
                } else {
                    DialogUtils.shoWithDraw(ShortVideoDetailActivity.this, new ShortVideoLoginCallback(ShortVideoDetailActivity.this));
                }
            }
        });
        if (UserManager.ins().getLoginUser() != null) {
            //圈数达到120时不显示红包
            if (UserManager.ins().getLoginUser().getCircle_num() >= 120) red_view.setVisibility(View.GONE);
            else {
                // Binds the helper to red_view. The progress listener refreshes the two balance
                // labels on every progress tick through updateDetailTitle.
                circleProgreeUtils.initView(red_view, this);
                circleProgreeUtils.setAnimasion(CircleProgreeUtils.ROUND_TIME, 3, new MyCircleProgress.ProgressChangeListener() {
                    @Override
                    public void ProgressChange(int progress) {
                        updateDetailTitle();
                    }

                    @Override
                    public void ProgressEndChange(int progress) {
                    }
                });
                // After the 100 ms stop that setAnimasion queues.
                handler.sendEmptyMessageDelayed(INIT_CIRCLE, 300);
            }
        }

        ((RelativeLayout.LayoutParams) red_view.getLayoutParams()).setMargins(0, DeviceUtil.dipToPixel(285, ShortVideoDetailActivity.this), DeviceUtil.dipToPixel(17, ShortVideoDetailActivity.this), 0);

        // Keeps the display awake while this window is visible during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pop_tv_back.setOnClickListener(this);
        String s = getIntent().getStringExtra("drama");
        drama = mGson.fromJson(s, DPDrama.class);
        // A missing or unparsable extra returns here, before the history restore, the event
        // registration and the click report.
        if (drama == null) return;
        checkUserFirstVideo(drama.id + "", drama.index + "");
        // Replaces drama.index with the episode saved in history. initVideo passes drama.index to
        // the widget as its starting episode, so the restored value applies when the widget is
        // created.
        setHistoryList();
        //事件监听
        EvtRunManager.Companion.startEvent(eventListener);
        // Reports the click with the drama id and drama.index after setHistoryList has run, so the
        // restored episode is the one reported.
        VideoClickUp();

        ll_tixian.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Passing true means the widget is created once the unlock limits are known. With false,
        // the code would only jump between episodes.
        initVideoDetail(true);

        Logger.d("----------------首次观看");
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case FIRST_USER_PAUSE:
                    mPauseVideo();
                    break;
                // A self-rescheduling one-second tick. time goes 0 to 10 over ten ticks, the
                // eleventh tick sees 10, resets it, calls timeUp and counts up to 1 again, and
                // after that a report goes out every tenth tick. Removing before re-sending keeps
                // at most one tick pending.
                case TIME_REPORT:
                    if (handler != null) {
                        if (time >= 10) {
                            time = 0;
                            timeUp();
                        }
                        time++;
                        Logger.d("计时上报____" + time);
                        handler.removeMessages(TIME_REPORT);
                        handler.sendEmptyMessageDelayed(TIME_REPORT, 1000);
                    }
                    break;
                case TIME_PAUSE:
                    // Runs 100 ms after pauseTime and removes any TIME_REPORT pending at that
                    // moment, including one that startTime queued within those 100 ms.
                    if (handler != null) {
                        handler.removeMessages(TIME_REPORT);
                    }
                    break;
                case FIRST_USER_TITLE_DATA:
                    requestUserData(0);
                    break;
                case DISSMISS_DIALOG:
                    mContinueVideo();
                    startGetGoldAnimasion();
                    break;
                // Used after a balance refresh that follows an unlock. canPlay is set to true
                // before the SDK callback, so isNeedBlock stops blocking open episodes. The
                // success dialog is then closed so the circle can run again.
                case DISSMISS_UNLOCK:
                    startGetGoldAnimasion();
                    canPlay = true;
                    mContinueVideo();
                    videoContine();
                    if (jieSuoSuccessDialog != null && jieSuoSuccessDialog.isShowing()) jieSuoSuccessDialog.dismiss();
                    break;
                case INIT_CIRCLE:
                    startGetGoldAnimasion();
                    break;
            }
            return false;
        }
    });

    /**
     * The circle pauses at once. The widget is paused by posting setUserVisibleHint(false) to its
     * fragment, and that is skipped while the activity is not resumed or before the widget exists.
     */
    public void mPauseVideo() {
        circleProgreeUtils.pauseAnimasion();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (idpWidget != null && idpWidget.getFragment() != null && isShowIng) {
                        idpWidget.getFragment().setUserVisibleHint(false);
                    }
                }
            });
        }
    }

    /**
     * The counterpart of mPauseVideo. Because of the isShowIng check, a resume that arrives while
     * the activity is paused does not restart the fragment.
     */
    public void mContinueVideo() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (idpWidget != null && idpWidget.getFragment() != null && isShowIng) {
                        idpWidget.getFragment().setUserVisibleHint(true);
                    }
                }
            });
        }
    }


    //事件回调处理
    private final EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int code, int count, int dramId, Object data) {
            if (code == 6248) {//红包上报
                unlockUp((RedBean) data);
            } else if (code == 6247) {//激励视频上报
                jlADReport((ADDataBean) data);
            } else if (code == 6240) {//滑动解锁
                Logger.d("···········滑动解锁");
                VideoUnluck(count, dramId, data);
            } else if (code == 6246) {//点击解锁
                unlockClick();
            } else if (code == 16387) {//刷新红包金额
                requestUserData(1);
            } else if (code == 6259) {//看视频的广告回调上报
                upLoadUserVideoReport((ADDataBean) data);
            } else if (code == 6242) {
                if (scrollIndex > canLookIndex) {
                    idpWidget.setCurrentDramaIndex(canLookIndex);
                }
            } else if (code == 6244) {//继续播放
                // Acts only when an unlock left canPlay false, so a repeated event does not fire
                // the SDK reward callback again.
                if (!canPlay) {
                    canPlay = true;
                    videoContine();
                    startGetGoldAnimasion();
                }
            } else if (code == 6233) {//剧集切换
                // count is the target episode. Any exception is swallowed, including a
                // NullPointerException when the widget has not been created yet.
                try {
                    idpWidget.setCurrentDramaIndex(count);
                } catch (Exception e) {

                }
            }
        }
    };
    /**
     * Seconds counted since the last timeUp. Pausing does not reset it, so a partial count carries
     * over into the next playing stretch.
     */
    private int time = 0;

    /**
     * Tells the SDK the blocked episode may now play, using the callback saved in showAdIfNeeded.
     */
    private void videoContine() {
        if (back != null) back.onDramaRewardArrived();
    }

    private void pauseTime() {
        if (handler != null) {
            Logger.d("time____暂停计时上报");
            handler.removeMessages(TIME_REPORT);
            // The delayed TIME_PAUSE removes the tick a second time, after 100 ms.
            handler.sendEmptyMessageDelayed(TIME_PAUSE, 100);
        }
    }

    private void startTime() {
        if (handler != null) {
            Logger.d("time____开始计时上报");
            // Clearing first keeps repeated play and continue callbacks from stacking ticks that
            // would make the clock run faster.
            handler.removeMessages(TIME_REPORT);
            handler.sendEmptyMessageDelayed(TIME_REPORT, 1000);
        }
    }

    //短剧回调
    @SuppressLint("SetTextI18n")
    private final IDPDramaListener dramaListener = new IDPDramaListener() {
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            super.onDPVideoPlay(map);
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startTime();
                        Logger.d("Videoplay___视频开始播放");
                        // The map carries the episode under "index" and the drama under
                        // "drama_id", cast to int and long. lastIndex is updated first, so the
                        // start report and the first-view check both use the new episode.
                        if (map.get("index") != null) {
                            lastIndex = (int) map.get("index");
                            HashMap hashMap = new HashMap();
                            hashMap.put("标题_集数", drama.title + "_" + lastIndex);
                            hashMap.put("title_number", drama.title + "_" + lastIndex);
                            UMUpLog.upLog(ShortVideoDetailActivity.this, "video_start", hashMap);
                            playClick("start");//点播上报
                            Logger.d("------------" + (long) map.get("drama_id") + "-------------" + (int) map.get("index"));
                            checkVideoFirst((long) map.get("drama_id") + "", (int) map.get("index") + "");
                        }
                    }
                });
            }
        }

        @Override
        public void onDPVideoPause(Map<String, Object> map) {
            // Stops the report timer and the circle, and refreshes the balance labels only when a
            // user is logged in, because updateDetailTitle reads the cached user without a null
            // check.
            super.onDPVideoPause(map);
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pauseTime();
                        circleProgreeUtils.pauseAnimasion();
                        Logger.d("Videoplay___视频暂停");
                        if (UserManager.ins().isLogin()) {
                            updateDetailTitle();
                        }
                    }
                });
            }
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> map) {
            // Restarts the report timer and the circle. The unlock and reward state is left as it
            // is.
            super.onDPVideoContinue(map);
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("Videoplay___视频继续播放");
                        startTime();
                        startGetGoldAnimasion();
                        Logger.d("===============滑动解锁333");
                    }
                });
            }
        }

        @Override
        public boolean isNeedBlock(DPDrama currentDrama, int index, @Nullable Map<String, Object> obj) {
            Logger.d("```````````isNeedBlock");
            tv_number.setText("第" + index + "集|已完结");
            scrollIndex = index;
            Logger.d("===============滑动解锁000");
            if (index > canLookIndex) {//滑动解锁
                if (jieSuoDialog != null && jieSuoDialog.isShowing()) {
                    Logger.d("===============滑动解锁111");
                } else {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // When getVideo() on the cached user is 50 or more, only the
                                // daily-limit toast is shown. The episode stays blocked and no
                                // dialog opens.
                                if (UserManager.ins().getLoginUser() != null && UserManager.ins().getLoginUser().getVideo() >= 50) {
                                    ToastUtil.showBottomToast("当日已达最大解锁次数，请明日解锁");
                                } else {
                                    Logger.d("===============滑动解锁222");
                                    mPauseVideo();
                                    if (!isFinishing()) {
                                        // On fail, the circle and playback resume. success leaves
                                        // playback paused, and none of this activity's own state
                                        // changes there.
                                        jieSuoDialog = new JieSuoDialog(ShortVideoDetailActivity.this, canLookIndex, max_num, currentDrama.title, 1, new JieSuoDialog.IUnLockListener() {
                                            @Override
                                            public void fail() {
                                                startGetGoldAnimasion();
                                                mContinueVideo();
                                            }

                                            @Override
                                            public void success() {
                                            }
                                        });
                                        jieSuoDialog.getWindow().setWindowAnimations(R.style.mydialog);
                                        jieSuoDialog.show();
                                    }
                                }
                            }
                        });
                    }
                }
                // For a blocked index, the timer stops whether or not a dialog was shown.
                pauseTime();
                return true;
            } else {//canPlay 为 false 时拦截播放
                if (handler != null) handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For an allowed index, the circle restarts on every call, even when
                        // canPlay then blocks the episode.
                        startGetGoldAnimasion();
                    }
                });
                if (!canPlay) return true;
            }
            return super.isNeedBlock(currentDrama, index, obj);
        }

        @Override
        public void showAdIfNeeded(
                DPDrama drama, IDPDramaListener.Callback callback, @Nullable Map<String, Object> extraInfo) {
            // Only the most recent callback is kept, so a later unlock releases the episode the
            // SDK asked about last.
            super.showAdIfNeeded(drama, callback, extraInfo);
            back = callback;
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            Logger.d("Videoplay___视频播放结束");

            // Reports only when both keys are present. playClick sends lastIndex, the episode that
            // last started, while VideoComplete sends the map's index.
            if (map.get("drama_id") != null && map.get("index") != null) {
                Logger.d("短剧集数 结束回调:" + map.get("drama_id") + "---" + map.get("index"));
                //上报视频播放完成
                VideoComplete((Long) map.get("drama_id"), (Integer) map.get("index"));
                playClick("end");
                HashMap hashMap = new HashMap();
                hashMap.put("title_number", drama.title + "_" + (int) map.get("index"));
                UMUpLog.upLog(ShortVideoDetailActivity.this, "video_end", hashMap);
            }
        }

        @Override
        public void onDPSeekTo(int lastDramaIndex, long lastDuration) {
            super.onDPSeekTo(lastDramaIndex, lastDuration);
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            // The SDK's close callback and the back key both set isBack.
            isBack = true;
        }
    };

    boolean isBack = false;

    /**
     * Limits come either from ScreenUtil.unlockAll, which sets 1000 open episodes with max_num 2,
     * or from the server for drama.id. With first true the widget is created. Otherwise canPlay
     * turns false and the widget jumps to the first newly opened episode. For example, a server
     * value of 8 with max_num 2 gives episode 7. A failed or empty response changes nothing, and
     * on first load the widget is then never created.
     */
    private void initVideoDetail(boolean first) {
        if (ScreenUtil.unlockAll) {
            canLookIndex = 1000;
            max_num = 2;
            if (first) {
                initVideo();
            } else {//处理播放
                canPlay = false;
                idpWidget.setCurrentDramaIndex(canLookIndex - max_num + 1);
            }
        } else {
            API_Stting.ins().VideoInit("", new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String response, int requestType, String message, int callBackObject, boolean isCache) {
                    if (requestType == 200 && !TextUtils.isEmpty(response)) {
                        VIdeoDetailBean videoBean = new Gson().fromJson(response, VIdeoDetailBean.class);
                        canLookIndex = videoBean.getUnlocking_number();
                        max_num = videoBean.getMax_num();
                        if (first) {
                            initVideo();
                        } else if (idpWidget != null) {
                            canPlay = false;
                            idpWidget.setCurrentDramaIndex(canLookIndex - max_num + 1);
                        }
                    }
                    return false;
                }
            }, drama.id);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initVideo() {
        // Configures the widget with the "specific" detail layout, dramaListener as its hooks, the
        // more button hidden, and the saved episode as its start at position 0.
        idpWidget = DPSdk.factory().createDramaDetail(DPWidgetDramaDetailParams.obtain().detailConfig(DPDramaDetailConfig.obtain("specific").bottomOffset(20).scriptTipsTopMargin(-1)
                        .bottomOffset(1).listener(dramaListener).hideMore(true))

                .id(drama.id)
                .index(drama.index)
                .currentDuration(0)
                .from(DPWidgetDramaDetailParams.DPDramaEnterFrom.DEFAULT));
        if (idpWidget != null) {
            FragmentManager fg = getSupportFragmentManager();
            FragmentTransaction tran = fg.beginTransaction();
            tran.replace(R.id.fl_container, idpWidget.getFragment());
            // Commits at once so the fragment is attached before the title views are filled. The
            // state-loss variant does not throw if the activity state is already saved.
            tran.commitNowAllowingStateLoss();
            pop_tv_title.setText(drama.title + ".共" + drama.total + "集");
            tv_title.setText(drama.title + ".共" + drama.total + "集");
            tv_number.setText("第" + drama.index + "集|已完结");
        } else {
            // A null widget leaves nothing to show, so the screen closes after the toast.
            ToastUtil.showBottomToast("页面加载异常，请退出重试~");
            finish();
        }
    }

    //播放一次本地 gif
    private void loadGif(int resId, ImageView imageView) {
        // The load finishes asynchronously, so isFinishing is checked both before the request and
        // again when the drawable arrives. The cast assumes resId is an animated GIF, and
        // setLoopCount(1) makes it play once.
        if (isFinishing()) return;
        try {
            Glide.with(this).load(resId).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (isFinishing()) return;
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(1);
                    imageView.setImageDrawable(resource);
                    gifDrawable.start();
                }
            });
        } catch (Exception e) {

        }
    }

    private void showUnLockSuccessDialog(int count, Object data) {
        // Kept in a field so startGetGoldAnimasion can skip the circle while it shows, and so
        // DISSMISS_UNLOCK and onDestroy can close it.
        jieSuoSuccessDialog = new JieSuoSuccessDialog(this, drama.title, count, data);
        jieSuoSuccessDialog.show();
    }

    @SuppressLint("HandlerLeak")
    public void startGetGoldAnimasion() {
        // Posted so the visibility check runs after the current dialog work. The circle restarts
        // only while the unlock success dialog is not showing.
        if (handler != null) handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.d("mContinueVideo----------");
                if (jieSuoSuccessDialog != null && jieSuoSuccessDialog.isShowing()) {

                } else {
                    Logger.d("-------------------我是短剧的转圈");
                    circleProgreeUtils.runAnimasion();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so pause and resume runnables that are already posted do nothing while
        // the activity is in the background. The history entry is saved with lastIndex.
        isShowIng = false;
        saveHistory();
        circleProgreeUtils.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowIng = true;
        circleProgreeUtils.onResum();
    }

    @Override
    public void continueVideo(boolean add) {
        mContinueVideo();
    }

    @Override
    public void pauseVideo() {
        mPauseVideo();
    }

    @Override
    public void updateDetailTitle() {
        tvWeChatPrice.setText(UserManager.ins().getLoginUser().getWechat_money() + "元");
        tvPackPrice.setText(UserManager.ins().getLoginUser().getRedenvelope_money() + "元");
    }

    @Override
    public void updateTitleUi() {
        updateDetailTitle();
    }

    @Override
    public void dialog() {
        // The balances from the server, then the drama goes on (DISSMISS_DIALOG).
        requestUserData(0);
    }

    //短剧数据保存本地
    private void saveHistory() {
        // Copies the display fields into a new DPDrama whose index is lastIndex, the last episode
        // that actually started. onDestroy stores scrollIndex instead.
        if (drama == null) return;
        DPDrama mdrama = new DPDrama();
        mdrama.id = drama.id;
        mdrama.status = drama.status;
        mdrama.total = drama.total;
        mdrama.title = drama.title;
        mdrama.coverImage = drama.coverImage;
        mdrama.index = lastIndex;
        mdrama.type = drama.type;
        mdrama.desc = drama.desc;
        DramaHistoryStore.save(mdrama);
    }

    /**
     * The values are distinct, so removeMessages(what) cancels only its own kind. onDestroy clears
     * each one.
     */
    private static final int FIRST_USER_PAUSE = 102;//暂停播放
    private static final int INIT_CIRCLE = 101;//开始转圈动画
    private static final int TIME_REPORT = 100;//计时上报
    private static final int FIRST_USER_TITLE_DATA = 103;//红包数据刷新
    private static final int DISSMISS_DIALOG = 104;
    private static final int DISSMISS_UNLOCK = 105;
    private static final int TIME_PAUSE = 200;


    private void checkUserFirstVideo(String drama_id, String index) {//检测是否首次观看
        // Both branches only log, so this request has no effect on the screen or on rewards.
        API_User.ins().requestVideoFirst("", drama_id, index, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int extra, boolean isCache) {
                if (TextUtils.isEmpty(response) || code != 200) {
                    if (TextUtils.isEmpty(response)) {
                        Logger.d("------------------------检测");
                    }
                } else {
                    CheckFirstVideo status = JsonUtils.parseObject(response, CheckFirstVideo.class);
                    if (status != null && status.getIs_view() == 0) {
                        Logger.d("------------------------检测");
                    }
                }
                return false;
            }
        });
    }

    private void checkVideoFirst(String drama_id, String index) {//首次观看时上报
        // Counts an episode as a first view when the body is empty or when is_view is 0. A
        // non-empty body with a status other than 200 reports nothing.
        API_User.ins().requestVideoFirst("", drama_id, index, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int extra, boolean isCache) {
                if (TextUtils.isEmpty(response) || code != 200) {
                    if (TextUtils.isEmpty(response)) {
                        Logger.d("------------------------检测");
                        upLoadVideoCompile(drama_id, index);
                    }
                } else {
                    CheckFirstVideo status = JsonUtils.parseObject(response, CheckFirstVideo.class);
                    if (status != null && status.getIs_view() == 0) {
                        Logger.d("------------------------检测");
                        upLoadVideoCompile(drama_id, index);
                    }
                }
                return false;
            }
        });
    }

    private void upLoadVideoCompile(String drama_id, String index) {//视频观看上报
        try {
            //上报
            API_User.ins().requestVideoCompile("", drama_id, index, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String response, int code, String msg, int extra, boolean isCache) {
                    // Only a 200 reply goes on to request the "look_video" reward.
                    if (code == 200) {
                        Logger.d("------------------------上报");
                        uploadAward("look_video");
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("````````上报中报错");
        }
    }

    private void upLoad(String drama_id, String index) {//视频观看上报
        //上报
        API_User.ins().requestVideoCompile("", drama_id, index, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                return false;
            }
        });
    }

    private void VideoUnluck(int count, int dramId, Object data) {
        // count is sent with drama.id as the unlock size. On 200, while handler is still set, the
        // limits are reloaded with first false. Event 16387 then reaches eventListener, which
        // calls requestUserData(1) and so ends in DISSMISS_UNLOCK.
        API_Stting.ins().VideoUnluck("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                if (requestType == 200) {
                    if (handler != null) initVideoDetail(false);
                    ToastUtil.showCenterToast("解锁成功");
                    if (handler != null && !isFinishing()) showUnLockSuccessDialog(count, data);
                    EventManager.getInstance().sendEvent(16387, 0, 0, 0);
                }
                return false;
            }
        }, drama.id, count);
    }

    /**
     * 查询用户信息
     */
    private void requestUserData(int type) {
        // On success, caches the user and sets both balance labels before scheduling the
        // follow-up. If the body parses without userinfo, no message is sent and playback stays
        // paused.
        API_User.ins().getUserInfo("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                if (TextUtils.isEmpty(result) || requestType != 200) {
                    ToastUtil.showBottomToast("网络失联了");
                    if (handler != null) {
                        // type 0 ends with DISSMISS_DIALOG. type 1 ends with DISSMISS_UNLOCK,
                        // which also sets canPlay, answers the SDK and closes the unlock success
                        // dialog. Playback resumes 1 s after a failure and 3 s after a success.
                        // Other types send nothing.
                        if (type == 0) {
                            handler.removeMessages(DISSMISS_DIALOG);
                            handler.sendEmptyMessageDelayed(DISSMISS_DIALOG, 1000);
                        } else if (type == 1) {
                            handler.removeMessages(DISSMISS_UNLOCK);
                            handler.sendEmptyMessageDelayed(DISSMISS_UNLOCK, 1000);
                        }
                    }
                } else {
                    UserBean data = JsonUtils.parseObject(result, UserBean.class);
                    if (data != null) {
                        User user = data.getUserinfo();
                        if (user != null) {
                            UserManager.ins().saveUserInfo(user);
                            Logger.d("uid=======" + user.getUid());
                            tvWeChatPrice.setText(user.getWechat_money() + "元");
                            tvPackPrice.setText(user.getRedenvelope_money() + "元");
                            if (handler != null) {
                                if (type == 0) {
                                    handler.removeMessages(DISSMISS_DIALOG);
                                    handler.sendEmptyMessageDelayed(DISSMISS_DIALOG, 3000);
                                } else if (type == 1) {
                                    handler.removeMessages(DISSMISS_UNLOCK);
                                    handler.sendEmptyMessageDelayed(DISSMISS_UNLOCK, 3000);
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
    }


    private void upLoadUserFirstVideo(double user_video_num) {//看剧奖励发放上报
        // Builds a type 4 reward record with status "1", no gold and only a video amount, and
        // reports it through unlockUp. uploadAward passes 2.
        RedBean redBean = new RedBean();
        redBean.setStatus("1");
        redBean.setGoldnum("");
        redBean.setErrcode("");
        redBean.setType(4);
        redBean.setWechat_money(0.0);
        redBean.setRedenvelope_money(0.0);
        redBean.setVideo_money(user_video_num);
        unlockUp(redBean);
    }

    private void uploadAward(String scene) {
        API_User.ins().requestUserAdv("", scene, null, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                Logger.d("------------------------奖励");
                // Stores the returned video_money on the cached login user before the reward
                // report goes out.
                if (!TextUtils.isEmpty(result) && requestType == 200) {
                    UserGetAdvPrice bean = JsonUtils.parseObject(result, UserGetAdvPrice.class);
                    UserManager.ins().getLoginUser().setVideo_money(bean.getVideo_money());
                    upLoadUserFirstVideo(2);
                }
                return false;
            }
        });
    }

    private void VideoClickUp() {
        if (drama == null) return;
        HashMap hashMap = new HashMap();
        hashMap.put("video_id", drama.id);
        hashMap.put("episodes", drama.index);
        // The report carries the drama id and the restored episode. The result is only logged.
        API_Stat.ins().VideoClick("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                if (requestType == 200) {
                    Logger.d("视频点击上报成功");
                }
                return false;
            }
        }, hashMap);
    }

    private void VideoComplete(long dramaId, int index) {
        // The reply is not read.
        API_Activity.ins().VideoComplete("", dramaId, index, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                return false;
            }
        });
    }

    /**
     * 上报视频
     */
    private void upLoadUserVideoReport(ADDataBean game_id) {
        // err_code is added only when the action type is 3.
        HashMap map = new HashMap();
        map.put("action_type", game_id.getType());
        if (game_id.getType() == 3) {
            map.put("err_code", game_id.getErrcode());
        }
        map.put("position_id", game_id.getPositionid());
        map.put("code_id", game_id.getCodeid());
        map.put("action_type", game_id.getType());
        map.put("type", game_id.getTypes());
        API_Domain.ins().upLoadUserVideo("", map, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                return false;
            }
        });
    }

    private void jlADReport(ADDataBean game_id) {
        // Ties the ad action to the drama, to lastIndex and to a fixed position_type of 45.
        // err_code is added and logged only when the action type is 3.
        HashMap map = new HashMap();
        map.put("position_id", game_id.getPositionid());
        map.put("code_id", game_id.getCodeid());
        map.put("action_type", game_id.getType());
        map.put("video_id", drama.id);
        map.put("number", lastIndex);
        map.put("video_title", drama.title);
        map.put("position_type", 45);
        if (game_id.getType() == 3) map.put("err_code", game_id.getErrcode());
        if (game_id.getType() == 3) {
            Logger.d("广告上报：positionid" + game_id.getPositionid() + "---code_id" + game_id.getCodeid()
                    + "---type" + game_id.getType() + "---err_code" + game_id.getErrcode());
        } else {
            Logger.d("广告上报：positionid" + game_id.getPositionid() + "---code_id" + game_id.getCodeid()
                    + "---type" + game_id.getType());
        }
        API_Domain.ins().videoAdReport("", map, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                if (requestType == 200) Logger.d("广告上报：请求成功");
                else Logger.d("广告上报：失败---code" + requestType + "---msg" + errMsg);
                return false;
            }
        });
    }

    private void timeUp() {
        HashMap map = new HashMap();
        map.put("video_id", drama.id);
        map.put("number", lastIndex);
        // The 10 matches the ten-tick threshold in the TIME_REPORT handler.
        map.put("seconds", 10);//每次上报固定为10秒
        map.put("video_title", drama.title);
        API_Domain.ins().playTime("", map, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                if (requestType == 200) Logger.d("计时上报成功");
                return false;
            }
        });
    }

    private void playClick(String type) {
        // Called with "start" on play and "end" on completion. In both cases it reports lastIndex.
        HashMap map = new HashMap();
        map.put("video_id", drama.id);
        map.put("number", lastIndex);
        map.put("type", type);//开始点击使用start结束点击使用end
        map.put("video_title", drama.title);
        API_Domain.ins().playClick("", map, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                if (requestType == 200) Logger.d("点播上报成功");
                return false;
            }
        });
    }

    private void unlockClick() {
        // Sends the same unlock request twice: to the server and to the analytics tracker.
        HashMap map = new HashMap();
        map.put("video_id", drama.id);
        map.put("number", lastIndex);
        map.put("video_title", drama.title);
        API_Domain.ins().unlockClick("", map, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                if (requestType == 200) Logger.d("点击解锁上报成功");
                return false;
            }
        });
        //友盟统计
        HashMap hashMap = new HashMap();
        hashMap.put("commit_user_play_let_un_lock", "短剧解锁发起上报");
        hashMap.put("video_id", drama.id + "");
        hashMap.put("number", lastIndex + "");
        hashMap.put("video_title", drama.title + "");
        PageClickUtil.uMengUpLoad(ShortVideoDetailActivity.this, "commit_user_play_let_un_lock", hashMap);
    }

    /**
     * 解锁奖励发放上报
     */
    private void unlockUp(RedBean bean) {
        // unlock_number is max_num only for type 1 and 0 otherwise. gold is always sent, and
        // err_code only when the status is not "1". getStatus must not be null because equals is
        // called on it. The analytics copy always sends gold as "0" and uses an empty title prefix
        // for types other than 1 and 4.
        HashMap map = new HashMap();
        map.put("video_id", drama.id);
        map.put("number", lastIndex);
        if (bean.getType() == 1) map.put("unlock_number", max_num);
        else map.put("unlock_number", 0);
        map.put("status", bean.getStatus());
        map.put("video_title", drama.title);
        map.put("type", bean.getType());
        if (bean.getStatus().equals("1")) map.put("gold", bean.getGoldnum());
        else {
            map.put("err_code", bean.getErrcode());
            map.put("gold", bean.getGoldnum());
        }
        map.put("wechat_money", bean.getWechat_money());
        map.put("redenvelope_money", bean.getRedenvelope_money());
        map.put("video_money", bean.getVideo_money());
        API_Domain.ins().unlockUnlock("", map, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int requestType, String errMsg, int callBackObject, boolean isCache) {
                if (requestType == 200) Logger.d("解锁奖励发放上报成功");
                return false;
            }
        });
        String title = "";
        if (bean.getType() == 1) title = "短剧解锁奖励发放";
        else if (bean.getType() == 4) title = "看剧奖励发放";
        //友盟统计
        HashMap hashMap = new HashMap();
        hashMap.put("commit_user_Incentive_video_detail", title + "短剧详情页奖励发放上报");
        hashMap.put("status", bean.getStatus() + "");
        hashMap.put("err_code", bean.getErrcode() + "");
        hashMap.put("video_title", drama.title + "");
        hashMap.put("video_id", drama.id + "");
        hashMap.put("number", lastIndex + "");
        hashMap.put("gold", "0");
        if (bean.getType() == 1) hashMap.put("unlock_number", max_num + "");
        else hashMap.put("unlock_number", "0" + "");
        hashMap.put("type", bean.getType() + "");
        hashMap.put("wechat_money", bean.getWechat_money() + "");
        hashMap.put("redenvelope_money", bean.getRedenvelope_money() + "");
        hashMap.put("video_money", bean.getVideo_money() + "");
        PageClickUtil.uMengUpLoad(ShortVideoDetailActivity.this, "commit_user_Incentive_video_detail", hashMap);
    }

    @Override
    public void onClick(View view) {
        // Only the back-area view is handled. Like isNeedBlock, a count of 50 or more shows the
        // daily-limit toast. Otherwise playback pauses and the episode selector opens with the
        // unlocked range, the scrolled episode and max_num. Closing it resumes the circle and
        // playback.
        if (view.getId() == R.id.pop_tv_back) {
            if (UserManager.ins().getLoginUser() != null && UserManager.ins().getLoginUser().getVideo() >= 50) {
                ToastUtil.showBottomToast("当日已达最大解锁次数，请明日解锁");
            } else {
                mPauseVideo();
                if (!isFinishing()) {
                    shortVideoPopup = new ShortVideoPopup(ShortVideoDetailActivity.this, drama, canLookIndex, scrollIndex, max_num, new ShortVideoPopup.ISelectorListener() {
                        @Override
                        public void dismiss() {
                            Logger.d("-----------------");
                            startGetGoldAnimasion();
                            mContinueVideo();
                        }
                    });
                    shortVideoPopup.show(this.view);
                }
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //popup 显示时拦截 activity 的触摸事件
        if (shortVideoPopup != null && shortVideoPopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super still handles the key, so back still closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (drama != null && !TextUtils.isEmpty(drama.title)) {//保存最后一次观看的剧集数
            // Stores a one-item list, which replaces the previous value. As a result, only the
            // most recently closed drama is kept under this key. pl_id holds the episode total and
            // current holds scrollIndex.
            List<VideoModel> releaseBeanList = new ArrayList<>();
            VideoModel model = new VideoModel();
            model.setTitle(drama.title);
            model.setPl_id(drama.total + "");
            model.setVer_pic(drama.coverImage);
            model.setCurrent(scrollIndex + "");
            model.setNews_id(drama.id + "");
            releaseBeanList.add(model);
            String jsonMa = new Gson().toJson(releaseBeanList);
            PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL_DIALOG", jsonMa);
            PreferenceHelper.ins().commit();
            EventManager.getInstance().sendEvent(MessageCodes.RESET_HISTORY_OVERLAY, 0, 0, null);
        }

        EvtRunManager.Companion.delect(eventListener);
        circleProgreeUtils.relese();
        if (handler != null) {
            handler.removeMessages(TIME_REPORT);
            handler.removeMessages(TIME_PAUSE);
            handler.removeMessages(FIRST_USER_PAUSE);
            handler.removeMessages(INIT_CIRCLE);
            handler.removeMessages(FIRST_USER_TITLE_DATA);
            handler.removeMessages(DISSMISS_DIALOG);
            handler.removeMessages(DISSMISS_UNLOCK);
            // After this, every null check on handler skips its work, so late network callbacks do
            // not reload limits or show dialogs.
            handler = null;
        }
        if (idpWidget != null) {
            // Releases the widget and clears the field, so later checks on idpWidget see null.
            idpWidget.destroy();
            idpWidget = null;
        }
        if (jieSuoSuccessDialog != null) {
            jieSuoSuccessDialog.cancel();
            jieSuoSuccessDialog = null;
        }
        if (jieSuoDialog != null) {
            jieSuoDialog.cancel();
            jieSuoDialog = null;
        }
    }

    //页面是否可见
    boolean isShowIng = true;
    //读取历史记录中的剧集并上报点击
    private void setHistoryList() {
        // If several saved entries match the id, the last one's index wins. With no match,
        // drama.index keeps the value from the intent, and that index is reported in the click
        // stat.
        String string = DramaHistoryStore.load();
        if (!TextUtils.isEmpty(string)) {
            ArrayList<DPDrama> favorites = JsonUtils.parseList(string, DPDrama.class);
            if (favorites != null && favorites.size() > 0) {
                for (int i = 0; i < favorites.size(); i++) {
                    if (drama.id == favorites.get(i).id) {
                        drama.index = favorites.get(i).index;
                    }
                }
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put("title_number", drama.title + "_" + drama.index);
        UMUpLog.upLog(ShortVideoDetailActivity.this, "shortvideo_click", hashMap);
    }

    //友盟上报
    private void userUpLoadAliPayTitle() {
        // Sends the analytics event for the first withdrawal button, with the page label as its
        // value.
        HashMap<String, String> commitPayMap = new HashMap<>();
        commitPayMap.put("commit_user_play_let_ali_pay_click", "短剧页_支付宝提现");
        PageClickUtil.uMengUpLoad(ShortVideoDetailActivity.this, "commit_user_play_let_ali_pay_click", commitPayMap);
    }

    //友盟上报
    private void userUpLoadWeChatTitle() {
        // Sends the analytics event for the second withdrawal button, with its page label as the
        // value.
        HashMap<String, String> commitPayMap = new HashMap<>();
        commitPayMap.put("commit_user_play_let_we_chat_click", "短剧页_红包提现");
        PageClickUtil.uMengUpLoad(ShortVideoDetailActivity.this, "commit_user_play_let_we_chat_click", commitPayMap);
    }

    //友盟上报 看剧奖励
    private void userUpLoadWatch() {
        // Sends the analytics event for the watch-reward entry, in the same one-key form as the
        // two withdrawal reports.
        HashMap<String, String> commitPayMap = new HashMap<>();
        commitPayMap.put("commit_user_play_let_watch_click", "短剧_底部_看剧奖励");
        PageClickUtil.uMengUpLoad(ShortVideoDetailActivity.this, "commit_user_play_let_watch_click", commitPayMap);
    }
}
