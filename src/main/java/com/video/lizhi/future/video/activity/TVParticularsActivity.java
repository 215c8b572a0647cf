/*
 * Shows one video's detail page: it loads the details, builds the episode picker, requests a play
 * link for the chosen episode and passes the URL to the embedded player, while also running ad
 * countdowns and sending playback, error and analytics reports. initView reads the intent extras
 * and wires the player callbacks, and initData requests the details. getVideoDateCallback fills
 * the header, derives selectPlayDates, builds PichAdapter and requests the related, series and
 * guess-you-like lists. Every episode pick goes through myHandler to setSpik, which resets
 * per-episode state and calls getTvURL; playLinkCallBack then picks a definition and calls
 * setSource. Much state is shared through fields (playingPosition, retry/next counters, schedule,
 * ad flags), and delayed messages on myHandler act as the page's timers.
 */
package com.video.lizhi.future.video.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.meituan.android.walle.WalleChannelReader;
import com.aldano.library.core.event.EventListener;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.JsonResponseCallback;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.CountFormatter;
import com.aldano.library.util.NetworkUtil;
import com.aldano.library.widget.loadmore.LoadMoreContainer;
import com.aldano.library.widget.loadmore.LoadMoreHandler;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.constants.MessageCodes;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.video.adapter.PichAdapter;
import com.video.lizhi.future.video.adapter.SeriesListAdapter;
import com.video.lizhi.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.lizhi.module.comment.helper.CommentHelper;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.server.entry.FlvcdInfo;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.SeriesInfo;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.AnimatorUtis;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.TVParticularsFlvcdUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.ad.ADEpisUtils;
import com.video.lizhi.utils.ad.ADVideoPauseUtils;
import com.video.lizhi.utils.ad.FXAdPlayUtils;
import com.video.lizhi.utils.umeng.UMShareUtil;
import com.video.lizhi.utils.views.dialog.PlayShareDialog;
import com.video.lizhi.utils.views.popup.TVParticularsIntroPopup;
import com.video.lizhi.utils.views.popup.TVSelectVideoDowloadPopup;
import com.video.lizhi.utils.views.popup.TVSelectVideoPopup;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放详情
 */
public class TVParticularsActivity extends TVLayoutActivity implements LoadMoreHandler, View.OnClickListener, EventListener {
    /**
     * Also used as the request tag for every API call, so HttpUtils.cancelTag(TAG) in onDestroy
     * drops all requests still pending from this page.
     */
    private String TAG = "TVParticularsActivity";
    /**
     * 选择视频位置
     */
    private final int VIEW_PLAY_SELECT_VIDEO = 18001;

    /**
     * Sent 500 ms after the player's dowload callback shrinks the view; the handler case does
     * nothing beyond returning early while isDowload is 0.
     */
    private final int VIEW_PLAY_STRTAT_DOWLOAD = 18002;

    /**
     * Posted 500 ms after a share click from the player so the system bars are hidden again once
     * the share UI has opened.
     */
    private final int VIEW_PLAY_HIDE_BAR = 18003;

    private final int VIEW_PLAY_ISACROSS_HIDE_BAR = 18004;

    /**
     * Its handler case calls theNextSetOf, which either advances one episode or stops projection
     * on the last one.
     */
    private final int VIEW_PLAY_GO_NEWXT = 18005;

    /**
     * Dismisses the intro and episode popups if either is currently showing.
     */
    private final int VIEW_PLAY_SHOW_CONSOLE = 18006;

    /**
     * Main entry for episode changes: the episode popup, PichAdapter and the player's selectVideo
     * callback all post it with the zero-based episode index in arg1.
     */
    private final int SELECT_VIDEO_POSITION = 18007;

    /**
     * arg1 is an index into videoThmeDates; the case opens that video's detail page through
     * instens.
     */
    private final int SELECT_RECOMMEND_POSITION = 18008;


    /**
     * Besides ending an ad, marks isShare when the current play link reports need_share 1.
     */
    private final int AD_DISSMISS = 1887;


    /**
     * Three-column grid for the related list; the scroll listener in initView reads its first
     * visible position to decide when to reload the episode banner ad.
     */
    private GridLayoutManager linearLayoutManager;

    /**
     * arg1 0 fades out the loading cover and shows the episode row; any other value shows the
     * tappable error view.
     */
    private final int LODING_END = 1701;

    /**
     * Shows the details' hint text as a toast; getVideoDateCallback posts it 3000 ms after the
     * first successful load.
     */
    private final int SHOW_HIT = 1702;


    private UMShareUtil shareUtil;

    /**
     * Backs mVideoThmeStyleAdapter; onLoadMore reads its last item's news_id as the cursor for the
     * next page, and page 1 clears it.
     */
    private List<VideoThmeStyleModel> videoThmeDates; /** 相关视频 */

    private VideoRecommendStyleAdapter mVideoThmeStyleAdapter;/** 相关视频Adapter */

    /**
     * Set from total_count when it equals up_count, otherwise from up_count; e.g. total "40" and
     * up "12" gives 12 playable episodes, used as the upper bound for the picker and for
     * theNextSetOf.
     */
    private int selectPlayDates; /** 可以播放的多少集 */

    /**
     * Image-ad countdown: shows adTimer each second, and at 0 sends AD_DISSMISS and clears the ad
     * container.
     */
    private final int AD_TIMER = 1101;/** 倒计时1显示定时 */
    private final int AD_ERROR = 1102;/** 广告出错 */
    /**
     * Video-ad countdown that decrements both the skip wait (adTimer) and the remaining ad length
     * (videoAdDuration) each tick.
     */
    private final int AD_TIMER_VIDEO = 1103; /** 视频倒计时 */

    /**
     * Runs after the skip wait ends; counts videoAdDuration down and clicks close_ad when it
     * reaches 0.
     */
    private final int AD_TIMER_VIDEO_DURATION = 1104;/** 视频倒计时 */
    /**
     * Fires skipAdDuration seconds after the skip wait ends and makes close_ad visible.
     */
    private final int SKIP_TIMER_VIDEO_DURATION = 1105;/** 显示关闭按钮定时 */


    /**
     * Zero-based episode index; API calls, analytics and feedback send playingPosition + 1.
     */
    private int playingPosition = 0;

    /**
     * Sent to getTvURL as a string with each play-link request; goEliminate resets it to 0.
     */
    private int source = 0;

    private PichAdapter pichAdapter; /** 选集 Adapter */
    private SeriesListAdapter seriesListAdapter;  /** 系列 Adapter */

    private SeriesListAdapter yourLikeAdapter;  /** 猜你喜欢 Adapter */
    private ArrayList<PichVariethBean> pichs = new ArrayList<>();

    /**
     * news_url stays empty until definitionSelect picks a URL; current and playNumber come from
     * the intent ("current" and "plid") and seed seekTo and playingPosition in IntelligentJump.
     */
    private String news_url, news_id, news_type, site = "", cp_id, pl_id, mpl_id = "0", site_name = "", current = "0", playNumber = "0", web_url;

    private boolean playing = false;

    private TVParticularsBean mTVParticularsBean; /** 播放信息|视频详情 */

    boolean isProjetionPlay = false;

    /**
     * seekTo is the start position taken from the intent or from schedule on a definition change;
     * endPlay is compared with the player position in setUpSchedule when auto-next is enabled.
     */
    private int seekTo = 0, endPlay;

    /**
     * Index into url_list of the definition chosen by definitionSelect.
     */
    private int playTVListPosition = 0;

    private String defName = "高清", play_form = "1";  /** defName 清晰度  play_form 播放方式*/
    /**
     * Page number for the related list; page 1 clears old rows and schedules LODING_END once
     * results arrive.
     */
    private int comment_page = 1;  /** 列表加载页 */

    /**
     * Subtracted from selectPlayDates in SELECT_VIDEO_POSITION to decide which picks take the
     * delayed path; goEliminate resets it to 0.
     */
    private int vip_count = 0; /** 限制播放集数*/

    /**
     * Upper limits for the retry and next counters used by clickErrorPlay and upError; setSpik
     * resets both to 0.
     */
    private int retry_num;
    private int next_num;

    private boolean isSubsection = false; /** 是否分段视频播放 */

    private HashMap<String, String> play_header = new HashMap<>(); /** 播放请求头 */

    /**
     * Latest position reported by the player in setUpSchedule; used as resume point, collect
     * progress and in error reports, and reset to 0 per episode.
     */
    private long schedule = 0;

    private boolean isError = false;  /** 详情数据 是否已加载失败 */

    private boolean isShowHitTost = false; /** 点赞提示Toast 是否已显示*/

    /**
     * Local copy of the like count and state so a like toggle updates the UI without refetching
     * details.
     */
    private int hit_count, hit_status; /** 点赞数 , 点赞状态 */

    private AlertDialog netWifiDialog;

    /**
     * Set by the player while the user drags the seek bar.
     */
    private Boolean isLatching = false; /** 拖动锁 */

    private int isSucceed = 0, isPlayOk = -1;

    /**
     * Episode names passed to the download popup; goEliminate clears it when switching videos.
     */
    private ArrayList<String> playNames = new ArrayList<String>();

    /**
     * WEAK_NETWORK_SWITCH reads its last element, so it must be non-empty when that event arrives
     * in segmented mode.
     */
    private ArrayList<Integer> playPassword = new ArrayList<Integer>();

    /**
     * True while an ad is on screen; the weak-network switch is skipped while it is set.
     */
    private boolean isAdShowing = false;

    private boolean isLoadAd = true;
    /**
     * Number of three-item grid rows between list ads; at its default 0 getCorrelaCallBack inserts
     * no ad rows.
     */
    private int listAdindex = 0; /** 相关推荐广告间隔 */

    /**
     * Seconds before an ad can be closed; showTimer and showqt reset it to 5.
     */
    private int adTimer = 5; /** 广告倒计时 默认 5秒 */

    private TVSelectVideoPopup tvSelectVideoPopup;  /** 选集弹窗 */

    private TVSelectVideoDowloadPopup tvSelectVideoDowloadPopup;  /** 缓存选集弹窗 */

    private TVParticularsIntroPopup tvParticularsIntroPopup; /** 简介弹窗 */

    private int isDowload = 0; /** 缓存开始|结束判断 */

    private FXAdPlayUtils fxAdPlayUtils;


    private CommentHelper comentHelp;

    private FlvcdInfo cp_data;

    private TVParticularsFlvcdUtils tvParticularsFlvcdUtils;

    private TVPlayLinkItemBean tvPlayLinkItemBean;

    private ArrayList<TVPlayLinkItemBean.url_listItem> url_list;

    private PlayShareDialog playShareDialog;

    /**
     * True when the intent carried a non-empty plid and current where at least one is not "0",
     * i.e. a resume point was supplied.
     */
    private boolean hintUserPlayCu = false;

    /**
     * Sent with every play-link request and report; clickErrorPlay raises them toward retry_num
     * and next_num, and a new episode resets them.
     */
    private int retry = 0;
    private int next = 0;
    /**
     * 页面消息处理
     */
    Handler myHandler = new Handler() {
        // Runs on the thread that created the activity, so every case may touch views directly;
        // delayed and re-posted messages here serve as the page's timers.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VIEW_PLAY_STRTAT_DOWLOAD:
                    if (isDowload == 0) {
                        return;
                    }
                    break;

                case SELECT_VIDEO_POSITION:
                    // e.g. selectPlayDates 20 and vip_count 3: indexes 17 and up shrink the player
                    // and replay through VIEW_PLAY_SELECT_VIDEO after 1 s, lower indexes call
                    // setSpik at once.
                    if (msg.arg1 >= selectPlayDates - vip_count) {
                        seekTo = 0;
                        isPlaySelecting = true;
                        superVodPlayerView.settingSmallVideo();
                        Message message = new Message();
                        message.arg1 = msg.arg1;
                        message.what = VIEW_PLAY_SELECT_VIDEO;
                        myHandler.sendMessageDelayed(message, 1000);
                    } else {
                        setSpik(msg.arg1, false);
                    }
                    break;
                case SELECT_RECOMMEND_POSITION:
                    // The list may have been cleared or reloaded between posting and delivery, so
                    // the index is checked against the current size.
                    if (msg.arg1 < videoThmeDates.size()) {
                        instens(TVParticularsActivity.this, videoThmeDates.get(msg.arg1).getNews_id());
                    }
                    break;

                case VIEW_PLAY_SELECT_VIDEO:
                    setSpik(msg.arg1, false);
                    break;
                case VIEW_PLAY_HIDE_BAR:
                    hideNavigationBar();
                    break;
                // Queues 702 only while the date row is hidden. 702 shows the episode row that
                // the details left invisible.
                case 701:
                    if (headRootView.findViewById(R.id.rl_date_ly_1).getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // A short delay lets the header layout settle before 702 reveals the episode
                    // row.
                    myHandler.sendEmptyMessageDelayed(702, 100);
                    break;
                case 702:
                    Logger.d("显示选集---");
                    // Only INVISIBLE is changed, so a row set GONE for single-episode content
                    // stays hidden.
                    if (rl_pitch_root.getVisibility() == View.INVISIBLE) {
                        rl_pitch_root.setVisibility(View.VISIBLE);
                    }
                    break;
                case VIEW_PLAY_GO_NEWXT:
                    theNextSetOf();
                    break;
                case AD_DISSMISS:
                    Logger.d("ADTIME--强行弹窗--");
                    if (tvPlayLinkItemBean != null && tvPlayLinkItemBean.getNeed_share() == 1) {
                        isShare = true;
                    }
                    break;
                case AD_TIMER:
                    // The countdown keeps re-posting itself, so a tick can arrive after finish()
                    // and must not touch views.
                    if (isFinishing()) {
                        return;
                    }
                    AD_timer.setVisibility(View.VISIBLE);
                    AD_timer.setText(adTimer + " 秒");
                    // Starting from 5 the label shows 5, 4, 3, 2, 1, 0 on successive ticks, and
                    // the sixth tick ends the ad.
                    if (adTimer == 0) {
                        myHandler.sendEmptyMessage(AD_DISSMISS);
                        myHandler.removeMessages(AD_TIMER);
                        isAdShowing = false;
                        Logger.d("ADTIME---1132");
                        AD_timer.setVisibility(View.GONE);
                        rl_Ad_video.removeAllViews();
                        return;
                    }
                    adTimer--;
                    // Removing before re-posting keeps at most one pending tick, so overlapping
                    // starts cannot speed the countdown up.
                    myHandler.removeMessages(AD_TIMER);
                    myHandler.sendEmptyMessageDelayed(AD_TIMER, 1000);
                    break;
                case AD_ERROR:
                    myHandler.sendEmptyMessage(AD_DISSMISS);
                    AD_timer.setVisibility(View.GONE);
                    isAdShowing = false;
                    Logger.d("ADTIME---1133");
                    rl_Ad_video.removeAllViews();
                    break;
                case AD_TIMER_VIDEO:
                    if (isFinishing()) {
                        return;
                    }
                    AD_timer.setVisibility(View.VISIBLE);
                    Logger.printArgs("测试remove", "isAdTimer==" + isAdTimer);
                    // While isAdTimer is false the tick still re-posts every second but changes
                    // nothing, which pauses the countdown.
                    if (isAdTimer) {
                        // Trace with adTimer 5 and videoAdDuration 15: ticks show 15|5, 14|4,
                        // 13|3, 12|2, 11|1; the next tick sees adTimer 0, shows "10 | 关闭", hands
                        // off to AD_TIMER_VIDEO_DURATION and schedules the close button.
                        if (adTimer <= 0) {
                            if (videoAdDuration >= 0) {
                                AD_timer.setText(videoAdDuration + " | 关闭");
                            } else {
                                AD_timer.setVisibility(View.GONE);
                            }
                            videoAdDuration--;
                            Logger.d("测试remove", "remove1");
                            myHandler.removeMessages(AD_TIMER_VIDEO);
                            myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                            myHandler.sendEmptyMessageDelayed(AD_TIMER_VIDEO_DURATION, 1000);
                            myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION);
                            // A skipAdDuration of 0 makes the close button appear on the next pass
                            // of the queue.
                            myHandler.sendEmptyMessageDelayed(SKIP_TIMER_VIDEO_DURATION, skipAdDuration * 1000);
                            return;
                        }
                        AD_timer.setText(videoAdDuration + " | " + adTimer + "秒可关闭");
                        adTimer--;
                        videoAdDuration--;
                    }
                    Logger.d("测试remove", "remove2");
                    myHandler.removeMessages(AD_TIMER_VIDEO);
                    Logger.d("测试remove", "send1");
                    myHandler.sendEmptyMessageDelayed(AD_TIMER_VIDEO, 1000);
                    break;
                case AD_TIMER_VIDEO_DURATION:
                    if (isFinishing()) {
                        return;
                    }
                    if (isAdTimer) {
                        if (videoAdDuration >= 0) {
                            AD_timer.setText(videoAdDuration + " | 关闭");
                        } else {
                            AD_timer.setVisibility(View.GONE);
                        }
                        // At zero the close button is clicked programmatically, so the ad ends
                        // through the same onClick path a user tap takes.
                        if (videoAdDuration <= 0) {
                            AD_timer.setText("0 | 关闭");
                            myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                            close_ad.performClick();
                            return;
                        }
                        videoAdDuration--;
                    }
                    myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
                    myHandler.sendEmptyMessageDelayed(AD_TIMER_VIDEO_DURATION, 1000);
                    break;

                case SKIP_TIMER_VIDEO_DURATION:
                    myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION);
                    close_ad.setVisibility(View.VISIBLE);
                    break;
                case VIEW_PLAY_SHOW_CONSOLE:
                    if (tvParticularsIntroPopup != null && tvParticularsIntroPopup.isShowing()) {
                        tvParticularsIntroPopup.dismiss();
                    }
                    if (tvSelectVideoPopup != null && tvSelectVideoPopup.isShowing()) {
                        tvSelectVideoPopup.dismiss();
                    }
                    break;
                case SHOW_HIT:
                    ToastUtil.showCenterTopToast("" + mTVParticularsBean.getHint());
                    break;
                case LODING_END:
                    // LODING_END sent with sendEmptyMessageDelayed carries arg1 0 and takes this
                    // success branch; only the details failure path sends 1.
                    if (msg.arg1 == 0) {
                        loding_Animation.stop();
                        AnimatorUtis.showAlphaAnimation(iv_loding_root, 1.0f, 0.0f, 1000);
                        myHandler.sendEmptyMessageDelayed(701, 300);
                        // A large negative scroll returns the related list to its top after
                        // loading.
                        rv_community.scrollBy(0, -10000);
                        findViewById(R.id.rl_error).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_error).setOnClickListener(TVParticularsActivity.this);
                    }
                    break;
            }
        }
    };


    /**
     * 友盟分享
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logger.d("onStart(SHARE_MEDIA");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("onResult(SHARE_MEDIA");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.d("onError(SHARE_MEDIA");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.d("onCancel(SHARE_MEDIA");
        }
    };


    @Override
    public void initView() {
        super.initView();
        shareUtil = new UMShareUtil(this, shareListener);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("current"))) {
            current = getIntent().getStringExtra("current");
        }
        playNumber = getIntent().getStringExtra("plid");
        // e.g. plid "3" with current "0" sets the flag; plid "0" with current "0", or a missing
        // plid, leaves it false.
        if ((!TextUtils.equals("0", playNumber) || !TextUtils.equals("0", current)) && !TextUtils.isEmpty(playNumber) && !TextUtils.isEmpty(current))
            hintUserPlayCu = true;
        news_id = getIntent().getStringExtra("news_id");
        // Built after news_id is read from the intent because the helper is tied to that id.
        comentHelp = new CommentHelper(this, tv_coment_num, rl_comment, rl_input_touch, news_id);
        Logger.d("打印页面news_id" + news_id);
        // Both this activity and eventListener are registered for app events; onDestroy removes
        // both.
        EvtRunManager.Companion.startEvent(this);
        initplayVideChanged();
        EvtRunManager.Companion.startEvent(eventListener);

        // 8 is the value of View.GONE, so the load-more footer starts hidden.
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        load_more.loadMoreFinish(true, true);

        rv_community.setOnScrollYListener(new WrapRecyclerView.OnScrollYListener() {
            @Override
            public void onScrollY(int scrollY) {
                int mFirstVisibleItemPosition, scrollY1 = rv_community.computeVerticalScrollOffset();
                mFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Once the list scrolls away from its first item the episode banner counts as
                // gone; scrolling back to the top while ADEpisUtils.isCsj reloads that banner into
                // mAdSelectBom.
                if (scrollY1 != 0 && mFirstVisibleItemPosition != 0 && !isLoadEspiAD) {
                    isLoadEspiAD = true;
                    Logger.d("rv_community", "广告消失");
                }
                if (mFirstVisibleItemPosition == 0 && isLoadEspiAD && ADEpisUtils.isCsj) {
                    isLoadEspiAD = false;
                    Logger.d("rv_community", "重新加载csj选集广告");
                    ADEpisUtils.ins().getCSJBanner(TVParticularsActivity.this, mAdSelectBom);
                }
            }

        });
    }



    @Override
    public void initData() {
        API_TV.ins().getVideoDate(TAG, news_id, getVideoDateCallback);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any id is handled.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        // The error view reloads the details; the null check below then ends the tap because
        // details are not yet loaded.
        if (id == R.id.rl_error) {
            initData();
        }
        // Every other tap acts on the loaded details.
        if (mTVParticularsBean == null) {
            return;
        }
        if (id == R.id.ll_intro) {
            tvParticularsIntroPopup = new TVParticularsIntroPopup(this, mTVParticularsBean, tvPlayLinkItemBean);
            tvParticularsIntroPopup.show(load_more);
        } else if (id == R.id.rl_pitch_root) {
            // The popup's selection is routed through SELECT_VIDEO_POSITION so it follows the same
            // vip-count check as other picks.
            tvSelectVideoPopup = new TVSelectVideoPopup(this, selectPlayDates, playingPosition,
                    position -> myHandler.sendMessage(myHandler.obtainMessage(SELECT_VIDEO_POSITION, position, 0)), vip_count, pichs);
            tvSelectVideoPopup.show(load_more);
        } else if (id == R.id.iv_dowload) {
            // The download popup is built once per video and reused; goEliminate sets it to null
            // so the next video builds a fresh one.
            if (tvSelectVideoDowloadPopup == null) {
                tvSelectVideoDowloadPopup = new TVSelectVideoDowloadPopup(this, mTVParticularsBean.getShare_info().getShare_image(),
                        mTVParticularsBean.getTitle(), playingPosition, news_id, pl_id, playNames, news_type, play_header);
            }
            tvSelectVideoDowloadPopup.show(load_more, new ArrayList<>(), playingPosition, retry, next, site, true);
        } else if (id == R.id.iv_collect) {
            // Toggles the local collect record; adding stores the current episode and schedule so
            // the collection can resume there.
            if (HistoryActivity.checkCollect(news_id)) {
                HistoryActivity.deleteCollect(news_id);
                iv_collect.setBackgroundResource(R.drawable.collect_ic);
                ToastUtil.showBottomToast("已取消收藏");
            } else {
                HistoryActivity.addCollectModle(news_id, mTVParticularsBean.getTitle(), mTVParticularsBean.getDesc(),
                        mTVParticularsBean.getShare_info().getShare_image(), news_type, "" + playingPosition, "" + schedule);
                iv_collect.setBackgroundResource(R.drawable.collect_ic_select);
                ToastUtil.showBottomToast("收藏成功");
            }
        } else if (id == R.id.iv_endorse) {
            // Requests the opposite of the current state, e.g. hit_status 1 sends 0.
            final int status = hit_status == 1 ? 0 : 1;
            API_TV.ins().getVideoAdmire(TAG, news_id, status, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String result, int code, String errorMsg, int page, boolean isCache) {
                    if (code != 200) {
                        ToastUtil.showBottomToast(errorMsg);
                        return false;
                    }
                    hit_status = status;
                    // Applied only after a 200 reply; e.g. count 10 while unliked becomes 11 with
                    // the red color, and toggling back returns it to 10.
                    hit_count += status == 1 ? 1 : -1;
                    iv_endorse.setBackgroundResource(status == 1 ? R.drawable.endorse_yes_ico : R.drawable.endorse_no_ico);
                    tv_endorse_num.setText(hit_count + "");
                    tv_endorse_num.setTextColor(Color.parseColor(status == 1 ? "#F1303C" : "#666666"));
                    return false;
                }
            });
        } else if (id == R.id.iv_share) {
            ScreenUtil.showShare(this, mTVParticularsBean, true, null);
        } else if (id == R.id.share_wx || id == R.id.share_wx_pyq || id == R.id.share_qq || id == R.id.share_qzone) {
            // Maps each share button id to the matching player share type, with the QQ zone button
            // as the fallback.
            ScreenUtil.showShare(this, mTVParticularsBean, true, id == R.id.share_wx ? MySuperPlayerView.shareType.WX
                    : id == R.id.share_wx_pyq ? MySuperPlayerView.shareType.PYQ : id == R.id.share_qq ? MySuperPlayerView.shareType.QQ : MySuperPlayerView.shareType.QQZM);
        } else if (id == R.id.tv_bug_up) {
            setFeedBackInfo();
            FeedbackAPI.openFeedbackActivity();
        } else if (id == R.id.rl_coment) {
            comentHelp.show();
        } else if (id == R.id.rl_jj) {
            rl_comment.setVisibility(View.GONE);
        } else if (id == R.id.rebroad) {
            share_play_finally.setVisibility(View.GONE);
            // refresh true makes setSpik replay the current episode instead of returning early.
            setSpik(playingPosition, true);
        } else if (id == R.id.iv_back_share) {
            share_play_finally.setVisibility(View.GONE);
        } else if (id == R.id.close_ad) {
            // Ends the ad through the same steps as the ad timeout callbacks.
            myHandler.sendEmptyMessage(AD_DISSMISS);
            adTimerOut();
        }
    }

    public void adTimerOut() {
        // INVISIBLE rather than GONE keeps the ad container's space in the layout.
        rl_Ad_video.setVisibility(View.INVISIBLE);
        rl_Ad_video.removeAllViews();
        AD_timer.setVisibility(View.GONE);
        AD_JL.setVisibility(View.GONE);
        isAdShowing = false;
    }

    /**
     * 广告轮播监听回掉
     * 用于更新UI
     */
    ADShowChanger adShowChanger = new ADShowChanger() {
        @Override
        public void showError(String erro) {
            myHandler.sendEmptyMessage(AD_DISSMISS);
            adTimerOut();
            Logger.d("ADTIME---141");
        }

        @Override
        public void timerOut() {
            myHandler.sendEmptyMessage(AD_DISSMISS);
            adTimerOut();
            Logger.d("ADTIME---142");
        }

    };

    /**
     * 复杂条件判断播放位置
     */
    private void IntelligentJump() {
        // Applies the intent's resume values: playNumber becomes the episode index and current the
        // seek position; both must be numeric strings because Integer.parseInt throws otherwise.
        if (!TextUtils.isEmpty(playNumber)) {
            playingPosition = Integer.parseInt(playNumber);
        }
        if (!TextUtils.isEmpty(current)) {
            seekTo = Integer.parseInt(current);
        }
    }

    private void loadAD(String Key_ad) {
        // All ad timers are cancelled first so no tick from an earlier ad updates the new one.
        myHandler.removeMessages(AD_TIMER);
        Logger.d("测试remove", "remove4");
        myHandler.removeMessages(AD_TIMER_VIDEO);
        myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
        myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION);
        AD_timer.setVisibility(View.GONE);
        rl_Ad_video.setVisibility(View.INVISIBLE);
        video_container_cbx.setVisibility(View.INVISIBLE);
        rl_Ad_video.removeAllViews();
        superVodPlayerView.onPause();
        isAdShowing = true;
        TvADEntry.JiBean jiBean = TvADEntry.loadADInfo().getJi();
        // The episode ad's adtype picks the banner loader: "1" and "2" choose different
        // ADEpisUtils banners, and any other value loads no banner.
        if (jiBean != null && TextUtils.equals("1", jiBean.getAdtype())) {
            ADEpisUtils.ins().getGDTBanner(this, mAdSelectBom).loadAD();
        } else if (jiBean != null && TextUtils.equals("2", jiBean.getAdtype())) {
            ADEpisUtils.ins().getCSJBanner(this, mAdSelectBom);
        }
    }




    /**
     * 注册统计
     */
    public void playtStatistics(String event) {
        // Without details only the event name is sent under a separate error event; otherwise the
        // map carries the one-based episode, e.g. position 0 gives number "1" and info
        // "Title_site_1", and NextAndRetry is retry + next.
        Logger.d("MobclickAgent.onEvent--------" + event);
        if (mTVParticularsBean == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("event", event);
            UMUpLog.upLog(TVParticularsActivity.this, "movie_up_error_event", map);
        } else if (mTVParticularsBean != null) {
            HashMap map = new HashMap<>();
            map.put("type", mTVParticularsBean.getTongJiNews_type());
            map.put("movieid", news_id);
            map.put("site_name", site_name);
            map.put("title", mTVParticularsBean.getTitle());
            map.put("number", "" + (1 + playingPosition));
            map.put("next", "" + next);
            map.put("retry", "" + retry);
            map.put("info", mTVParticularsBean.getTitle() + "_" + site_name + "_" + (1 + playingPosition));
            map.put("NextAndRetry", (retry + next) + "");
            Logger.d("点击---" + event);
            UMUpLog.upLog(TVParticularsActivity.this, event, map);
        } else {
            HashMap map = new HashMap<>();
            map.put("type", mTVParticularsBean.getTongJiNews_type());
            map.put("movieid", news_id);
            map.put("site_name", site_name);
            map.put("title", mTVParticularsBean.getTitle());
            map.put("number", "" + (1 + playingPosition));
            map.put("next", "" + next);
            map.put("retry", "" + retry);
            map.put("NextAndRetry", (retry + next) + "");
            map.put("info", mTVParticularsBean.getTitle() + "_" + site_name + "_" + (1 + playingPosition));
            Logger.d("点击---" + event);
            UMUpLog.upLog(TVParticularsActivity.this, event, map);
        }
    }

    private void statistics(boolean type) {
        // Returns early while details are not loaded.
        if (mTVParticularsBean == null) {
            return;
        }
        Calendar current = Calendar.getInstance();
        current.get(Calendar.YEAR);
        current.get(Calendar.MONTH);
        current.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Called by VideoRecommendStyleAdapter with the tapped row's position in videoThmeDates.
     */
    public interface RecommendClickListener {
        void onRecommendClick(int position);
    }



    /**
     * 初始化 播放器
     */
    private void initplayVideChanged() {
        // Every player-side action (episode pick, share, definition, progress, errors, pause ads)
        // returns to the activity through this callback object.
        superVodPlayerView.setMyTCVodControllerLargeCallback(new MySuperPlayerView.MyTCVodControllerLargeCallback() {
            @Override
            public void selectVideo(int position, boolean pause) {
                Message message = new Message();
                message.what = SELECT_VIDEO_POSITION;
                message.arg1 = position;
                // In segmented playback an automatic (unpaused) pick is ignored while a segment is
                // still playing; paused or non-segmented picks always go through.
                if (isSubsection) {
                    if (pause) {
                        myHandler.sendMessage(message);
                    } else {
                        if (!tvParticularsFlvcdUtils.playingSubsection()) {
                            myHandler.sendMessage(message);
                        }
                    }
                } else {
                    myHandler.sendMessage(message);
                }
            }

            @Override
            public void share() {
                // The end-of-play share panel is shown unless a segment of a segmented video is
                // still playing.
                if (!isSubsection || !tvParticularsFlvcdUtils.playingSubsection()) {
                    share_play_finally.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void selectDefinition(String definition) {
                // Records the new definition and resumes from the current progress; the player is
                // paused and flagged is2003 before the reload.
                defName = definition;
                seekTo = (int) schedule;
                superVodPlayerView.onPause();
                superVodPlayerView.is2003 = true;
                superVodPlayerView.setBgImagView();
            }

            @Override
            public void setCalculateSeek(int seek) {
                Logger.d("腾讯seek----" + isSubsection + seek);
                // Seeks are translated by tvParticularsFlvcdUtils only in segmented mode, where a
                // position spans several segments.
                if (isSubsection) {
                    tvParticularsFlvcdUtils.setCalculateSeek(seek, false);
                }
            }

            @Override
            public void setUpSchedule(long position, long dura) {
                // Feeds scheduleUp for periodic watch-time reports and records the duration before
                // storing the position.
                scheduleUp((int) position);
                maxCurrent = dura;
                // Playback is paused whenever GameVideoApplication.mFinalCount is 0.
                if (GameVideoApplication.mFinalCount == 0) {
                    superVodPlayerView.onPause();
                }
                schedule = position;
                // With auto-next enabled, endPlay is cleared once playback passes it inside a
                // longer video, so it is only acted on once.
                if (PreferenceHelper.ins().getBooleanShareData("auto_play_next", false) && endPlay > 0 && dura > endPlay && position > endPlay && !isSubsection) { /** 开启下一集自动播放*/
                    endPlay = 0;
                }
                // In segmented mode positions past 10 are stored as the segment helper's current
                // index duration.
                if (position > 10 && isSubsection) {
                    tvParticularsFlvcdUtils.getModou().indexDuration = (int) position;
                }
            }

            @Override
            public void setIsSlewing(boolean is) {
                isLatching = is;
            }

            @Override
            public void clickErrorPlay(boolean load) {
                // load true replays the episode with fresh counters, or refetches details when
                // they never arrived.
                if (load) {
                    if (mTVParticularsBean != null) {
                        next = 0;
                        retry = 0;
                        setSpik(playingPosition, true);
                    } else {
                        API_TV.ins().getVideoDate(TAG, news_id, getVideoDateCallback);
                    }
                } else {

                    playtStatistics("click_error");
                    // An empty URL or segmented playback replays at once; otherwise the retry only
                    // happens when the network type is neither "not_net" nor "normal".
                    if (TextUtils.isEmpty(news_url) || isSubsection) {
                        superVodPlayerView.onPause();
                        superVodPlayerView.is2003 = true;
                        Logger.d("spik_log_3");
                        // e.g. cp_id "5", retry_num 2, next_num 3: successive calls raise retry to
                        // 1 and 2, then next to 1, 2, 3, then stop; other cp_ids only raise next;
                        // cp_id "5" with retry_num 0 changes neither.
                        if (!TextUtils.isEmpty(cp_id) && cp_id.equals("5") && retry_num > 0) {
                            if (retry < retry_num) {
                                retry++;
                            } else if (next < next_num) {
                                next++;
                            }
                        } else if (TextUtils.isEmpty(cp_id) || !cp_id.equals("5")) {
                            if (next < next_num) {
                                next++;
                            }
                        }
                        setSpik(playingPosition, true);
                    } else {
                        if (!NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("not_net") && !NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("normal")) {
                            superVodPlayerView.hideLoding();
                            playing = false;
                            isPlaySelecting = true;
                            if (!TextUtils.isEmpty(cp_id) && cp_id.equals("5") && retry_num > 0) {

                                if (retry < retry_num) {
                                    retry++;
                                } else if (next < next_num) {
                                    next++;
                                }
                            } else if (TextUtils.isEmpty(cp_id) || !cp_id.equals("5")) {
                                if (next < next_num) {
                                    next++;
                                }
                            }
                            setSpik(playingPosition, true);
                        } else {
                            ToastUtil.showCenterToast("请先检查您的网络");
                        }
                    }
                }
            }

            @Override
            public void projectionScreen() {
                if (TextUtils.isEmpty(news_url)) {
                }
            }

            @Override
            public void clickShare(MySuperPlayerView.shareType type) {
                // Requires loaded details; the share sheet opens only when share info exists, and
                // the bars are re-hidden 500 ms later either way.
                if (mTVParticularsBean.getShare_info() != null) {
                    ScreenUtil.showShare(TVParticularsActivity.this, mTVParticularsBean, true, type);
                }
                myHandler.sendEmptyMessageDelayed(VIEW_PLAY_HIDE_BAR, 500);
            }

            @Override
            public void clickGoPlay() {
                // Without any network a toast is shown; otherwise playback continues and
                // alreadyWifiError stops later Wi-Fi-loss events from showing the player's Wi-Fi
                // error again.
                if (NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("not_net") || NetworkUtil.getNetworkType(TVParticularsActivity.this).equals("normal")) {
                    ToastUtil.showCenterToast("您的移动网络也失联了...");
                } else {
                    playH5();
                    alreadyWifiError = true;
                }
            }

            @Override
            public void feedback() {
                // Attaches the current video info before opening the feedback screen, then logs
                // the device maker and model.
                setFeedBackInfo();
                FeedbackAPI.openFeedbackActivity();
                HashMap map = new HashMap<>();
                map.put("MANUFACTURER", Build.MANUFACTURER);
                map.put("MODEL", Build.MODEL);
                map.put("MANUFACTURER_MODEL", Build.MANUFACTURER + "_" + Build.MODEL);
                UMUpLog.upLog(TVParticularsActivity.this, "click_feedback", map);
            }

            @Override
            public void collect() {

            }

            @Override
            public void dowload() {
                superVodPlayerView.settingSmallVideo();
                myHandler.sendEmptyMessageDelayed(VIEW_PLAY_STRTAT_DOWLOAD, 500);
            }

            @Override
            public void onPause() {
                Logger.d("播放器暂停----展示广告");
                // Pausing the player shows a pause ad only when one is configured; adtype "1"
                // loads one provider and any other non-empty value loads the other.
                TvADEntry.VideoPauseBean videoPauseBean = TvADEntry.loadADInfo().getVideopause();
                if (videoPauseBean == null || TextUtils.isEmpty(videoPauseBean.getAdtype())) {
                    return;
                }
                rl_Ad_video.removeAllViews();
                rl_Ad_video.removeAllViewsInLayout();
                if (TextUtils.equals("1", videoPauseBean.getAdtype())) {
                    ADVideoPauseUtils.ins().loadPauseGDTAd(TVParticularsActivity.this, rl_Ad_video);
                } else {
                    ADVideoPauseUtils.ins().loadPauseCSJAd(TVParticularsActivity.this, rl_Ad_video);
                }
            }

            @Override
            public void upError() {
                // Reports the failure, then if either counter is still below its limit shows a
                // clean cover and calls clickErrorPlay(false) after 500 ms, which raises a counter
                // and requests a new link.
                TVParticularsActivity.this.upError(true);
                if (next_num > next || retry_num > retry) {
                    superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CLEAN_ERROR);
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickErrorPlay(false);
                            Logger.d("重试逻辑---当前" + "retry：" + retry + ",当前next" + next + ",当前nextNum" + next_num + ",当前retryNum" + retry_num + "");
                        }
                    }, 500);
                }
            }
        });
    }

    private void playH5() {
        // Forms "1" and "3" play in-app and show the mobile-data dialog until it is cancelled
        // once, which stores WHETHER_PROMPT; form "2" opens web_url in the web player instead.
        if (play_form.equals("1") || play_form.equals("3")) {
            if (!PreferenceHelper.ins().getBooleanShareData("WHETHER_PROMPT", false)) {
                netWifiDialog = DialogUtils.networkPlayDialog(this, false);
                netWifiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
                            ToastUtil.showTopToast("当前正在使用流量播放" + defName + "清晰度");
                        }
                        PreferenceHelper.ins().storeBooleanShareData("WHETHER_PROMPT", true);
                        PreferenceHelper.ins().commit();
                    }
                });
            }
        } else if (play_form.equals("2")) {
            HashMap map = new HashMap<>();
            map.put("title", mTVParticularsBean.getTitle());
            map.put("web_url", web_url);
            UMUpLog.upLog(this, "play_jump_h5");
            MyVideoPlayActivity.startVideoWebView(this, mTVParticularsBean.getTitle(), web_url);
        }
    }

    /**
     * 定向跳转
     *
     * @param defName
     * @return int
     */
    private int definitionLoader(ArrayList<TVPlayLinkItemBean.url_listItem> url_list, String defName) {
        // Returns the first exact name match, else 0; e.g. names ["标清", "高清"] with "高清" gives 1,
        // while "超清" or an empty list gives 0.
        for (int i = 0; i < url_list.size(); i++) {
            if (url_list.get(i).getDef_name().equals(defName)) {
                return i;
            }
        }
        return 0;
    }

    private void definitionSelect(String defName, ArrayList<TVPlayLinkItemBean.url_listItem> url_list) {

    }


    private void definitionSelect(ArrayList<TVPlayLinkItemBean.url_listItem> url_list) {
        // Uses the definition stored under "VideoDef", falling back to "高清" when none is saved.
        String VideoDef = PreferenceHelper.ins().getStringShareData("VideoDef", null);
        int position;
        if (TextUtils.isEmpty(VideoDef)) {
            position = definitionLoader(url_list, "高清");
        } else {
            position = definitionLoader(url_list, VideoDef);

        }
        // Only fails on an empty list, since definitionLoader returns 0 when nothing matches;
        // news_url then stays empty as setSpik left it.
        if (url_list.size() > position) {
            news_url = url_list.get(position).getSurl();
            defName = url_list.get(position).getDef_name();
            play_header = url_list.get(position).getPh();
        } else {
            if (play_form.equals("1") || play_form.equals("3")) {
                ToastUtil.showCenterToast("视频拉取失败");
            }
        }
        playTVListPosition = position;
        Logger.d("打印播放流程33333");
    }


    @Override
    protected void onPause() {
        super.onPause();
        superVodPlayerView.onPause();
        statistics(true);
    }


    /**
     * A saved VideoModel for the id supplies the resume episode and position; without one only
     * news_id is passed.
     */
    public static void instens(Context context, String videoID) {
        Intent tvParticularsActivity = new Intent(context, TVParticularsActivity.class);
        VideoModel videoModel = ScreenUtil.getVideoModel(videoID);
        if (videoModel == null) {
            tvParticularsActivity.putExtra("news_id", videoID);
            // NEW_TASK lets callers without an activity context start this screen.
            tvParticularsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(tvParticularsActivity);
        } else {
            instens(context, videoID, videoModel.getPl_id(), videoModel.getCurrent());
        }
    }

    /**
     * 手机点击播放有参数方法
     *
     * @param context
     * @param videoID
     * @param plId
     * @param current
     */
    public static void instens(Context context, String videoID, String plId, String current) {
        Intent tvParticularsActivity = new Intent(context, TVParticularsActivity.class);
        tvParticularsActivity.putExtra("news_id", videoID);
        tvParticularsActivity.putExtra("current", current);
        tvParticularsActivity.putExtra("plid", plId);
        tvParticularsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(tvParticularsActivity);
    }

    /**
     * Native ad kept from videoCSJOver so onResume can resume, restart or destroy it.
     */
    private NativeUnifiedADData nativeUnifiedADData;

    @Override
    protected void onResume() {
        super.onResume();
        // After returning to the page the ad is resumed and its video restarted 100 ms later; an
        // ad already marked finished by videoOver is destroyed.
        if (null != nativeUnifiedADData) {
            nativeUnifiedADData.resume();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nativeUnifiedADData.startVideo();
                }
            }, 100);
            if (isAdDestory) {
                if (null != nativeUnifiedADData) {
                    nativeUnifiedADData.destroy();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the page with a download popup built calls its startDowload.
        if (tvSelectVideoDowloadPopup != null) {
            tvSelectVideoDowloadPopup.startDowload();
        }
        myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION);
        if (null != superVodPlayerView) {
            // Cancels this page's requests, unregisters both event listeners and resets playback
            // state.
            HttpUtils.ins().cancelTag(TAG);
            EvtRunManager.Companion.delect(eventListener);
            EvtRunManager.Companion.delect(this);
            goEliminate();
            System.gc();

        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreWrapper) {
        // Requests the next page, passing the last loaded item's news_id; videoThmeDates must be
        // non-empty here.
        comment_page++;
        API_TV.ins().getVideoCorrelation(TAG, news_type, news_id, videoThmeDates.get(videoThmeDates.size() - 1).getNews_id(), comment_page, getCorrelaCallBack);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AD_JL.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this instance for a new video: shows the loading cover, jumps to episode 0 and
        // reloads details for the new news_id.
        if (iv_loding_root != null) {
            //重置参数
            loding_Animation.start();
            iv_loding_root.setVisibility(View.VISIBLE);
            news_id = intent.getStringExtra("news_id");
            Logger.d("打印页面news_id" + news_id);
            playNumber = "0";
            playingPosition = 0;
            if (null != nativeUnifiedADData) {
                nativeUnifiedADData.destroy();
            }
            initData();
        }

    }


    @Override
    protected void initHeadView() {
        super.initHeadView();
        setSwipeBackEnable(false);
        initSeries();
        initCommendList();
    }



    /**
     * 相关视频初始化
     */
    private void initCommendList() {
        // Three columns per row; getCorrelaCallBack inserts ad rows at positions that are
        // multiples of three.
        linearLayoutManager=new GridLayoutManager(this, 3);
        rv_community.setLayoutManager(linearLayoutManager);
        videoThmeDates = new ArrayList<>();
        mVideoThmeStyleAdapter = new VideoRecommendStyleAdapter(this, videoThmeDates, 101, new RecommendClickListener() {
            @Override
            public void onRecommendClick(int position) {
                // Resets state and pauses the player before opening the recommendation.
                isError = false;
                statistics(true);
                goEliminate();
                Message message = new Message();
                message.what = SELECT_RECOMMEND_POSITION;
                message.arg1 = position;
                // Removing any pending pick before posting means rapid taps within 100 ms open
                // only the last one.
                myHandler.removeMessages(SELECT_RECOMMEND_POSITION);
                myHandler.sendMessageDelayed(message, 100);
                HashMap map = new HashMap<>();
                map.put("position", "" + position);
                map.put("newsid", "" + news_id);
                UMUpLog.upLog(TVParticularsActivity.this, "detail_recommend", map);
            }
        });
        rv_community.setAdapter(mVideoThmeStyleAdapter);

    }

    private ArrayList<SeriesInfo.SeriesListBean> seriesListBeans = new ArrayList<>();

    private ArrayList<SeriesInfo.SeriesListBean> likeList = new ArrayList<>();

    private void initSeries() {
        // Series and guess-you-like lists are horizontal rows sharing the SeriesListAdapter type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_series.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager_ = new LinearLayoutManager(this);
        linearLayoutManager_.setOrientation(LinearLayoutManager.HORIZONTAL);
        wl_your_like_list.setLayoutManager(linearLayoutManager_);
        seriesListAdapter = new SeriesListAdapter(this, seriesListBeans, news_id);
        rv_series.setAdapter(seriesListAdapter);
        yourLikeAdapter = new SeriesListAdapter(this, likeList, news_id);
        wl_your_like_list.setAdapter(yourLikeAdapter);
        yourLikeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long itemId) {
                // Taps on entries without an id, or on the video already shown, are ignored.
                if (TextUtils.isEmpty(likeList.get(position).getNews_id()) || TextUtils.equals(news_id, likeList.get(position).getNews_id())) {
                    return;
                }
                isError = false;
                statistics(true);
                goEliminate();
                HashMap map = new HashMap<>();
                // Falls back to the tapped item's news_id when the series name text is empty.
                map.put("series_title", !TextUtils.isEmpty(tv_series_name.getText().toString().trim()) ? tv_series_name.getText().toString().trim() : likeList.get(position).getNews_id());
                map.put("title", "" + likeList.get(position).getTitle());
                map.put("info", tv_series_name.getText().toString().trim() + "_" + likeList.get(position).getTitle());
                UMUpLog.upLog(TVParticularsActivity.this, "like_list_item_click", map);
                instens(TVParticularsActivity.this, likeList.get(position).getNews_id());
            }
        });
        seriesListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long itemId) {
                if (TextUtils.isEmpty(seriesListBeans.get(position).getNews_id()) || TextUtils.equals(news_id, seriesListBeans.get(position).getNews_id())) {
                    return;
                }
                isError = false;
                statistics(true);
                goEliminate();
                HashMap map = new HashMap<>();
                map.put("series_title", !TextUtils.isEmpty(tv_series_name.getText().toString().trim()) ? tv_series_name.getText().toString().trim() : seriesListBeans.get(position).getNews_id());
                map.put("title", "" + seriesListBeans.get(position).getTitle());
                map.put("info", tv_series_name.getText().toString().trim() + "_" + seriesListBeans.get(position).getTitle());
                UMUpLog.upLog(TVParticularsActivity.this, "click_series_list_item", map);
                instens(TVParticularsActivity.this, seriesListBeans.get(position).getNews_id());
            }
        });
    }


    /**
     * Resets per-video state before switching videos; news_id itself is left for the caller to
     * replace.
     */
    private void goEliminate() {
        share_play_finally.setVisibility(View.GONE);
        superVodPlayerView.showProjectionBt(View.INVISIBLE);
        source = 0;
        schedule = 0;
        isFirst = true;
        isLoadAd = false;
        comment_page = 1;
        vip_count = 0;
        current = "0";
        seekTo = 0;
        isPlayOk = -1;
        tvSelectVideoDowloadPopup = null;
        playNames.clear();
        isSucceed = 0;
        retry = 0;
        next = 0;
        next_num = 0;
        retry_num = 0;
        site = "";
        playTVListPosition = 0;
        if (superVodPlayerView != null) {
            superVodPlayerView.onPause();
        }
        defName = "高清";
    }

    /**
     * 是否是 影院有选集或等详情页
     *
     * @return
     */
    private boolean isPositionPlay() {
        // True for news_type "12", or for "11" and "13" when up_count is "1"; e.g. "13" with "1"
        // is true, "11" with "5" is false.
        if (TextUtils.isEmpty(news_type) || mTVParticularsBean == null || TextUtils.isEmpty(mTVParticularsBean.getUp_count())) {
            return false;
        }
        if ((news_type.equals("11") && mTVParticularsBean.getUp_count().equals("1"))
                || news_type.equals("12") || (news_type.equals("13") && mTVParticularsBean.getUp_count().equals("1"))) {
            return true;
        }
        return false;
    }

    private void setFeedBackInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The APK channel read by WalleChannelReader is preferred, with DeviceUtil's channel
            // name as fallback.
            if (TextUtils.isEmpty(WalleChannelReader.getChannel(ScreenUtil.getContext()))) {
                jsonObject.put("channel", DeviceUtil.getChannelName(ScreenUtil.getContext(), "4"));
            } else {
                jsonObject.put("channel", WalleChannelReader.getChannel(ScreenUtil.getContext()));
            }

            jsonObject.put("newsid", news_id);
            jsonObject.put("title", mTVParticularsBean.getTitle());
            jsonObject.put("site_name", site_name);
            // Sends the one-based episode number, matching analytics.
            jsonObject.put("number", (playingPosition + 1));
            FeedbackAPI.setAppExtInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("打印code--" + requestCode + "resultCode" + resultCode);
        // Forwards results to UMShareAPI so share flows started here can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断 播放 选集
     *
     * @param position
     * @param refresh
     */
    private boolean setSpik(int position, boolean refresh) {
        // Returns false without any work when the same episode is picked without refresh;
        // otherwise always ends by requesting a new link and returns true.
        Logger.d("打印下一集跳转" + position + "--" + playingPosition);
        if (position == playingPosition && !refresh) {
            return false;
        }
        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CLEAN_ERROR);
        play_header = new HashMap<>();
        // Replaying the same episode after the first load keeps the retry/next counters and turns
        // off the ad and forced-share flags.
        if (position == playingPosition && !isFirst) {
            isLoadAd = false;
            isShare = false;
        } else {
            // A different episode (or the first load) moves the picker highlight and resets
            // counters, play form and site.
            playingPosition = position;
            if (pichAdapter != null) {
                pichAdapter.selectedPosition = position;
                pichAdapter.notifyDataSetChanged();
            }
            retry = 0;
            next = 0;
            retry_num = 0;
            next_num = 0;
            upForceSucceed = true;
            isLoadAd = true;
            play_form = "";
            site = "";

            // The seek position survives only when the new episode matches the intent's plid; e.g.
            // plid "4": picking 4 resumes, picking 5 starts at 0.
            if (!TextUtils.isEmpty(playNumber)) {
                if (Integer.parseInt(playNumber) != position) {
                    seekTo = 0;
                }
            }
        }
        // Link-specific state is cleared for both paths so nothing from the previous URL reaches
        // the new request or reports.
        schedule = 0;
        isFirst = false;
        retry_num = 0;
        next_num = 0;
        pl_id = "";
        mpl_id = "";
        news_url = "";
        playing = false;
        superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.CUT_URL);
        superVodPlayerView.onPause();
        superVodPlayerView.hideLoding();
        // Episode numbers are one-based on the server, hence playingPosition + 1.
        API_TV.ins().getTvURL(TAG, news_id, retry, next, "" + (playingPosition + 1), "" + source, playLinkCallBack);
        return true;
    }

    /**
     * Set on every episode change.
     */
    private boolean upForceSucceed = false; /** 是否强制 发送播放成功 */

    private long maxCurrent = 0;

    /**
     * Gates the video-ad countdown; app events 2357 and 2360 set it, 2358 and 2359 clear it.
     */
    private boolean isAdTimer = false;

    private boolean isFxQt = false; /** 是否是一键清退广告*/
    private boolean isAdDestory = false; /** 广告是否已播放结束*/


    private int videoAdDuration = 0;  /** 视频广告播放时长*/
    private int skipAdDuration = 0;  /** 跳过广告播放时长*/

    private boolean isShare = false; /** 是否强制分享*/
    private boolean isFirst = true; //第一次自动播放广告
    private boolean isLoadEspiAD = false;//是否需要加载广告
    /**
     * 广告轮播监听回掉
     * 用于更新UI
     */
    ADShowVideoChanger adShowVideoChanger = new ADShowVideoChanger() {
        @Override
        public void showTimer(int showPau, int videoTime) {
            Logger.d("ADTIME---10");
            if (showPau == 0 && videoTime <= 0) {
                videoTime = 15;
            }
            videoAdDuration = videoTime;
            adTimer = 5;
            isAdShowing = true;
            // All ad timers are cancelled before starting one, so only a single countdown runs.
            myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION);
            myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
            Logger.d("测试remove", "remove5==,type" + showPau + ",videotime=" + videoTime);
            myHandler.removeMessages(AD_TIMER_VIDEO);
            myHandler.removeMessages(AD_ERROR);
            myHandler.removeMessages(AD_TIMER);
            if (showPau == 1) {
                myHandler.sendEmptyMessage(AD_TIMER);
            } else {
                Logger.d("测试remove", "send2");
                myHandler.sendEmptyMessage(AD_TIMER_VIDEO);
            }
            close_ad.setVisibility(View.INVISIBLE);
            Logger.d("广告倒计时---" + showPau + "-" + videoTime);
        }

        @Override
        public void showError() {
            // With isFxQt set the error only resets countdown state through showqt; otherwise the
            // ad is dismissed through adError.
            Logger.d("ADTIME---12" + isFxQt);
            if (isFxQt) {
                isFxQt = false;
                showqt();
            } else {
                myHandler.sendEmptyMessage(AD_DISSMISS);
                adError();
            }
        }

        @Override
        public void videoCSJOver(NativeUnifiedADData nativeUnifiedADData) {
            if (null != nativeUnifiedADData) {

                TVParticularsActivity.this.nativeUnifiedADData = nativeUnifiedADData;
            }
        }

        @Override
        public void videoOver() {//播放完成
            myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION);
            myHandler.sendEmptyMessage(AD_DISSMISS);
            isAdShowing = false;
            isAdDestory = true;
            AD_timer.setVisibility(View.GONE);
            rl_Ad_video.removeAllViews();
            close_ad.setVisibility(View.INVISIBLE);
            Logger.d("ADTIME---1100");
        }

    };


    /**
     * Cancels every pending ad timer before sending AD_ERROR, which hides the ad.
     */
    public void adError() {
        isAdShowing = false;
        myHandler.removeMessages(AD_ERROR);
        myHandler.removeMessages(AD_TIMER);
        Logger.d("测试remove", "remove6");
        myHandler.removeMessages(AD_TIMER_VIDEO);
        myHandler.removeMessages(AD_TIMER_VIDEO_DURATION);
        myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION);
        myHandler.sendEmptyMessage(AD_ERROR);
    }

    /**
     * Prepares a fresh countdown: 5 s skip wait, no skip delay, hidden close button, empty
     * container and running timer.
     */
    private void showqt() {
        Logger.d("ADTIME-----0000");
        adTimer = 5;
        skipAdDuration = 0;
        close_ad.setVisibility(View.INVISIBLE);
        rl_Ad_video.removeAllViews();
        rl_Ad_video.removeAllViewsInLayout();
        isAdTimer = true;
        isAdDestory = false;
    }

    private boolean isShowWifiTosat = true;
    private int upTime = 60; //默认60秒
    private int upLog = 0;
    /**
     * Reports upTime whenever position minus the last mark lands in (upTime, upTime + 5); e.g.
     * upTime 60, mark 3: position 64 reports and marks 64, while a jump to 200 skips the report
     * and only moves the mark.
     */
    private void scheduleUp(int schedule) {

        if (schedule - upLog > upTime && schedule - upLog < (upTime + 5)) {
            Logger.print("打印计时上报--" + upTime);
            upLog = schedule;
            API_User.ins().upTime("", upTime, news_id, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String result, int reqCode, String errorMsg, int flag, boolean isCache) {
                    return false;
                }
            });

        }
        // Moves the mark without reporting on large forward jumps, backward seeks or the first
        // call, so each report covers continuous playback.
        if (schedule - upLog > upTime || schedule - upLog < 0 || upLog == 0) {
            Logger.print("打印计时上报--CCCC");
            upLog = schedule;
        }

    }

    /**
     * 上报播放错误信息
     *
     * @param h5Video true 时同时上报失败统计
     */
    public void upError(boolean h5Video) {
        // true reports a failure (success 0) through analytics events first; false reports success
        // 1. Both then send the server-side playback report.
        int success = 0;
        if (h5Video) {
            // A non-empty site gets a per-site failure event keyed by the current 15-minute
            // bucket; an empty site gets a separate event.
            if (!TextUtils.isEmpty(site)) {

                HashMap<String, String> map = new HashMap<>();
                try {
                    map.put(getTimeQuantum(), news_id + "_" + (!TextUtils.isEmpty(cp_id) ? cp_id : "cpidNal") + "_" + (mTVParticularsBean != null && !TextUtils.isEmpty(mTVParticularsBean.getTitle()) ? mTVParticularsBean.getTitle() : "titleNal") + "_" + (1 + playingPosition));
                } catch (Exception e) {
                    map.put(getTimeQuantum(), news_id + "_Nal");
                }

                MobclickAgent.onEventValue(TVParticularsActivity.this, "movie_video_cv_faild_" + site, map, 1);

            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put(getTimeQuantum(), news_id);
                UMUpLog.upLog(TVParticularsActivity.this, "movie_error_not_site", map);
            }

            HashMap<String, String> map = new HashMap<>();
            try {
                map.put(getTimeQuantum(), news_id + "_" + (!TextUtils.isEmpty(cp_id) ? cp_id : "cpidNal") + "_" + (!TextUtils.isEmpty(site_name) ? site_name : "siteNal") + "_" + (mTVParticularsBean != null && !TextUtils.isEmpty(mTVParticularsBean.getTitle()) ? mTVParticularsBean.getTitle() : "titleNal") + "_" + (1 + playingPosition));
            } catch (Exception e) {
                map.put(getTimeQuantum(), news_id + "_Nal");
            }

            MobclickAgent.onEventValue(TVParticularsActivity.this, "movie_video_cv_faild", map, 1);

            playtStatistics("movie_read_error");
        } else {
            success = 1;
        }
        try {
            Logger.d("打印上报进度" + schedule);
            // Segmented playback adds the current segment index; progress is sent as schedule cast
            // to int.
            API_User.ins().playErrorUpdate("TVParticularsActivity", news_id, pl_id, mpl_id, success + "", mTVParticularsBean != null ? mTVParticularsBean.getTitle() : "", site, playingPosition + 1, play_form, cp_id, isSubsection ? tvParticularsFlvcdUtils.getModou().playPosition : 0, news_url, Utils.transMapToString(play_header), retry, next, (int) schedule, null);

        } catch (Exception e1) {
            Logger.d("上报出错");
            HashMap<String, String> map = new HashMap<>();
            // Messages longer than 220 characters are cut to 200, e.g. 250 chars gives the first
            // 200, while 210 chars are kept whole.
            if (!TextUtils.isEmpty(e1.getMessage()) && e1.getMessage().length() > 220) {
                map.put("exception", e1.getMessage().substring(0, 200));
            } else if (!TextUtils.isEmpty(e1.getMessage())) {
                map.put("exception", e1.getMessage());
            } else {
                map.put("exception", "null");
            }
            map.put(getTimeQuantum(), "" + news_id);
            UMUpLog.upLog(TVParticularsActivity.this, "movie_error_up_error", map);
        }
    }

    public void upLoactionError(int playPosition, String errorInfo) {
        String strr = "";
        // Only error text containing "error_code" is forwarded; anything else is sent as an empty
        // string.
        if (!TextUtils.isEmpty(errorInfo)) {
            if (errorInfo.contains("error_code")) {
                strr = errorInfo;
            }
        }
        try {
            int num = 0;
            // Segment index defaults to 0 when the segment helper holds no current data.
            if (tvParticularsFlvcdUtils.getModou() != null) {
                num = tvParticularsFlvcdUtils.getModou().playPosition;
            }
            API_User.ins().playLocationErrorUpdate("TVParticularsActivity", news_id, pl_id, mpl_id, "0", mTVParticularsBean.getTitle(), site, playingPosition + 1, play_form, cp_id, num, playPosition, strr, null);
        } catch (Exception e1) {
            Logger.d("上报出错");
        }
    }

    /**
     * 当前所在的 15 分钟时间段
     *
     * @return 格式 HHmm_HHmm，出错时为 Nal
     */
    public String getTimeQuantum() {
        String q = "Nal";
        try {
            // e.g. at 14:37:20 seconds since midnight are 52640, which divided by 900 gives bucket
            // 58, so the result is "1430_1445"; the last bucket of the day ends at "0000".
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long dayBeginTime = calendar.getTime().getTime() / 1000;//今天开始的时间
            long d = 900;
            long a = (System.currentTimeMillis() / 1000 - dayBeginTime) / d;
            long begin = a * d + dayBeginTime;
            long end = a * d + dayBeginTime + d;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HHmm");
            end = end * 1000;
            begin = begin * 1000;
            q = simpleDateFormat.format(new Date(begin)) + "_" + simpleDateFormat2.format(new Date(end));
        } catch (Exception e) {
            return q;
        }
        return q;
    }


    public void hideNavigationBar() {
        try {
            // APIs 12–18 use the older visibility call; 19 and above use sticky immersive mode
            // hiding status and navigation bars. Errors are swallowed.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);
                v.setBackgroundColor(getResources().getColor(R.color.black)); //黑色
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
                decorView.setBackgroundColor(getResources().getColor(R.color.black)); //黑色

            }
        } catch (Exception e) {
        }
    }

    public void theNextSetOf() {
        // On the last playable episode, e.g. selectPlayDates 12 and playingPosition 11, projection
        // stops instead of advancing.
        if (playingPosition + 1 > selectPlayDates - 1) {
            objectionPlayStop();
            return;
        }
        Logger.d("spik_log_11");
        setSpik(playingPosition + 1, false);
        ToastUtil.showBottomToast("自动播放下一集");
    }

    /**
     * 取消投屏播放
     */
    public void objectionPlayStop() {
        isProjetionPlay = false;
        superVodPlayerView.delectProjection();
    }

    /**
     * 打点统计
     *
     * @param upIntelligence true 上报播放成功 false 上报播放失败
     */
    public void tvStatistics(boolean upIntelligence) {
        // Logs the one-based episode, the shown title and current URL as either a success or an
        // error event.
        HashMap<String, String> map = new HashMap<>();
        map.put("newsid", news_id);
        map.put("playNumber", (playingPosition + 1) + "");
        map.put("playName", tv_title.getText().toString() + "");
        map.put("url", news_url + "");
        if (upIntelligence) {
            UMUpLog.upLog(TVParticularsActivity.this, "tv_play_success", map);
        } else {
            UMUpLog.upLog(TVParticularsActivity.this, "tv_play_error", map);

        }
    }

    /**
     * 选集列表滚动到播放位置
     */
    public void scrollToPosition(int position, boolean isFrist) {
        // For types "11" and "12" the first four episodes scroll to the start; later ones scroll
        // one past after 300 ms so the chosen item is not at the edge. news_type must be set.
        if (isFrist)
            rv_pitch.scrollToPosition(0);
        if (news_type.equals("12") || news_type.equals("11")) {
            if (position < 4) {
                rv_pitch.scrollToPosition(0);
            } else {
                rv_pitch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // e.g. selectPlayDates 20: position 10 gives a = 10 and scrolls to 11;
                        // position 19 gives a = 1 and scrolls to 19.
                        int a = selectPlayDates - position;
                        if (a >= 2) {
                            rv_pitch.scrollToPosition(position + 1);

                        } else if (a >= 1) {
                            rv_pitch.scrollToPosition(position);

                        } else if (a >= 0) {
                            rv_pitch.scrollToPosition(position - 1);
                        }
                    }
                }, 300);
            }
        } else if (news_type.equals("13")) {
            // Type "13" scrolls straight to the episode after 500 ms.
            rv_pitch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rv_pitch.scrollToPosition(position);
                }
            }, 500);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }



    private int play_load_time = 5;

    /**
     * 详情 Api 请求
     */
    StringResponseCallback getVideoDateCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String errorMsg, int page, boolean isCache) {
            // Only a non-empty 200 reply is parsed; any other reply shows the error cover with the
            // server message.
            if (!TextUtils.isEmpty(result) && code == 200) {
                rv_community.setVisibility(View.VISIBLE);
                mTVParticularsBean = GsonUtils.json2Bean(result, TVParticularsBean.class);
                upTime = mTVParticularsBean.getBroadcast_reporting_time();
                tv_title.setText(mTVParticularsBean.getTitle());
                tv_coment_num.setText("" + mTVParticularsBean.getComment_cnt());
                String type = mTVParticularsBean.getCat();
                // Only the first two categories are shown, e.g. "动作,喜剧,剧情" becomes "动作 · 喜剧".
                String[] typeArray = type.split(",");
                String typeString = "";
                for (int i = 0; i < typeArray.length; i++) {
                    if (i == 1) {
                        typeString = typeString + " · " + typeArray[i];
                    } else if (i == 0) {
                        typeString = typeString + typeArray[i];
                    }
                }

                // An empty score or "0.0" hides the score and drops the leading separator from the
                // category text.
                if (TextUtils.isEmpty(mTVParticularsBean.getScore()) || mTVParticularsBean.getScore().equals("0.0")) {
                    tv_give_mark.setText(" ");
                    tv_style.setText(typeString);
                } else {
                    tv_style.setText(" · " + typeString);
                    tv_give_mark.setText(mTVParticularsBean.getScore());
                }
                if (TextUtils.isEmpty(type)) {
                    // The displayed play count adds one for the current view; read_count must be
                    // numeric.
                    tv_number.setText(CountFormatter.formatCount(TVParticularsActivity.this, Long.parseLong(mTVParticularsBean.getRead_count()) + 1) + "次播放 · ");

                } else {
                    tv_number.setText(" · " + CountFormatter.formatCount(TVParticularsActivity.this, Long.parseLong(mTVParticularsBean.getRead_count()) + 1) + "次播放 · ");
                }


                if (Integer.parseInt(mTVParticularsBean.getComment_count()) > 0) {
                    tv_comment_number.setText(mTVParticularsBean.getComment_count());
                    tv_comment_number.setVisibility(View.VISIBLE);
                } else {
                    tv_comment_number.setVisibility(View.GONE);
                }
                news_type = mTVParticularsBean.getNews_type();//新闻类型

                if (HistoryActivity.checkCollect(news_id)) {
                    iv_collect.setBackgroundResource(R.drawable.collect_ic_select);
                } else {
                    iv_collect.setBackgroundResource(R.drawable.collect_ic);
                }

                hit_count = mTVParticularsBean.getHit_count();//点赞数
                hit_status = mTVParticularsBean.getHit_status();//点赞状态

                if (hit_status == 1) {
                    iv_endorse.setBackgroundResource(R.drawable.endorse_yes_ico);
                    tv_endorse_num.setText(hit_count + "");
                    tv_endorse_num.setTextColor(Color.parseColor("#F1303C"));
                } else {
                    iv_endorse.setBackgroundResource(R.drawable.endorse_no_ico);
                    tv_endorse_num.setText(hit_count + "");
                    tv_endorse_num.setTextColor(Color.parseColor("#666666"));
                }
                if (!TextUtils.isEmpty(mTVParticularsBean.getHint()) && !isShowHitTost) {
                    isShowHitTost = true;
                    myHandler.sendEmptyMessageDelayed(SHOW_HIT, 3000);
                }
                if (TextUtils.equals(mTVParticularsBean.getTotal_count(), mTVParticularsBean.getUp_count())) {
                    tv_pitch_number.setText("全" + mTVParticularsBean.getTotal_count() + "集");
                    selectPlayDates = Integer.parseInt(mTVParticularsBean.getTotal_count());
                } else {
                    tv_pitch_number.setText("更新至" + mTVParticularsBean.getUp_count() + "集");
                    selectPlayDates = Integer.parseInt(mTVParticularsBean.getUp_count());
                }
                /*复杂 播放 跳转*/
                IntelligentJump();
                pichAdapter = new PichAdapter(TVParticularsActivity.this, selectPlayDates,
                        position -> myHandler.sendMessage(myHandler.obtainMessage(SELECT_VIDEO_POSITION, position, 0)));
                pichAdapter.selectedPosition = playingPosition;
                rv_pitch.setLayoutManager(new LinearLayoutManager(TVParticularsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                rv_pitch.setAdapter(pichAdapter);
                // A type "11" title with a single episode hides the picker; other multi-episode
                // type "11" rows are shown but not clickable.
                if (news_type.equals("11") && Integer.parseInt(mTVParticularsBean.getUp_count()) == 1) {
                    rl_pitch_root.setVisibility(View.GONE);
                } else {
                    if (news_type.equals("11")) {
                        rl_pitch_root.setClickable(false);
                    } else {
                        rl_pitch_root.setClickable(true);
                    }
                    // Kept invisible until 702, sent now when the date row is already visible, or
                    // later via LODING_END and 701.
                    rl_pitch_root.setVisibility(View.INVISIBLE);
                    if (headRootView.findViewById(R.id.rl_date_ly_1).getVisibility() == View.VISIBLE) {
                        myHandler.sendEmptyMessageDelayed(702, 0);
                    }
                }

                // Type "12" starts playback right away with a forced refresh.
                if (news_type.equals("12")) { /** 重置 选集*/
                    Logger.d("spik_log_9");
                    setSpik(playingPosition, true);
                }
                load_more.loadMoreFinish(false, false);
                // With details loaded, the related list, series row and guess-you-like row are
                // requested in parallel; loading ends when the first related page returns.
                API_TV.ins().getVideoCorrelation(TAG, news_type, news_id, "", comment_page, getCorrelaCallBack);
                API_TV.ins().getSeriesList(TAG, news_id, seriesCallBack);
                API_TV.ins().getGuessYouLike(TAG, likeCallBack);
            } else {
                Message message = new Message();
                message.arg1 = 1;
                message.what = LODING_END;
                // Sent at the front of the queue so the error view appears before any pending
                // loading message.
                myHandler.sendMessageAtFrontOfQueue(message);
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.NOT_URL);
                ((TextView) findViewById(R.id.tv_error_video)).setText(errorMsg + ",点我重试");
                ToastUtil.showBottomToast(errorMsg);
            }
            return false;
        }
    };

    EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case MessageCodes.NETWORK_CHANGED: //网络监测
                    // arg1 101 reports Wi-Fi connected; 102 reports loss and shows the player's
                    // Wi-Fi error unless already handled or the OPERATOR_RAMIND preference is set.
                    if (arg1 == 101) {
                        if (superVodPlayerView != null) {
                            ToastUtil.showCenterToast("wifi已经连接");
                        }
                    } else if (arg1 == 102) {
                        ToastUtil.showCenterToast("wifi已经断开，有可能消耗4G流量");
                        if (superVodPlayerView != null && !alreadyWifiError && !PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false)) {
                            isWifiError = true;
                            superVodPlayerView.setWIFIError();

                        }
                    }
                    break;
                case 2359:
                    Logger.printArgs("测试remove", "false");
                    isAdTimer = false;
                    break;
                case 2360:
                    Logger.printArgs("测试remove", "true");
                    isAdTimer = true;
                    break;
                case MessageCodes.COMMENT_POSTED://评论完成
                    // Increments the displayed comment count locally; the text must hold a number.
                    int comentNum = Integer.parseInt(tv_coment_num.getText().toString()) + 1;
                    tv_coment_num.setText(comentNum + "");
                    break;
            }

        }

    };

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case MessageCodes.SHARE: //分享
                SHARE_MEDIA share = (SHARE_MEDIA) obj;
                // WeChat sharing is refused with a toast when the app is not installed; other
                // targets share the web page directly.
                if (share == SHARE_MEDIA.WEIXIN) {
                    if (!shareUtil.checkWXInstalled()) {
                        ToastUtil.showToast(ScreenUtil.getString(R.string.uninstallWx));
                        return;
                    }
                }
                shareUtil.shareWeb(share, mTVParticularsBean.getShare_info().getShare_title(), mTVParticularsBean.getShare_info().getShare_desc(),
                        mTVParticularsBean.getShare_info().getShare_image(), mTVParticularsBean.getShare_info().getShare_url());

                break;
            case MessageCodes.WEAK_NETWORK_SWITCH: //弱网切换备用
                // In segmented mode, and only while no ad shows, playback restarts from the
                // current progress through the segment helper with the last entry of playPassword.
                if (isSubsection && !isAdShowing) {
                    if (ScreenUtil.debug)
                        ToastUtil.showToast("启用备用卡顿解决方案");
                    seekTo = (int) schedule;
                    superVodPlayerView.onPause();
                    superVodPlayerView.is2003 = true;
                    superVodPlayerView.setBgImagView();
                    tvParticularsFlvcdUtils.initForMatList(cp_data, seekTo, cp_id, playPassword.get(playPassword.size() - 1), defName);
                }
                break;
            case 2356:
                onRestart();
                break;
            case 2357:
                Logger.printArgs("测试remove", "true");
                isAdTimer = true;
                Logger.d("ADPlayerUtils", "打开计时" + AD_timer.getText().toString().trim());
                break;
            case 2358:
                Logger.printArgs("测试remove", "false");
                Logger.d("ADPlayerUtils", "暂停计时" + AD_timer.getText().toString().trim());
                isAdTimer = false;
                break;
            case MessageCodes.CAST_SCREEN://投屏
                objectionPlayStop();
                isProjetionPlay = false;
                break;
            // arg1 0 stops projection; 1001 advances to the next episode.
            case 67587:
                if (arg1 == 0) {
                    objectionPlayStop();
                } else if (arg1 == 1001) {
                    theNextSetOf();
                }
                break;
        }
    }

    private boolean isPlaySelecting = false;

    private boolean isWifiError = false;
    private boolean alreadyWifiError = false; /** 是否已处理过 WIFI 断开提示*/


    /**
     * 相关视频CallBack
     */
    StringResponseCallback getCorrelaCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String errorMsg, int page, boolean isCache) {
            if (!TextUtils.isEmpty(result) && code == 200) {
                ArrayList<VideoThmeStyleModel> mVideoThmeStyleModelList = GsonUtils.jsonToList(result, VideoThmeStyleModel.class);

                // Ads are inserted only into pages of at least 20 items when listAdindex is
                // positive; e.g. 20 items and interval 2 give 20/3/2 = 3 ads at 18, 12 and 6.
                if (mVideoThmeStyleModelList.size() > 3 && listAdindex > 0 && mVideoThmeStyleModelList.size() >= 20) {

                    int adShows = mVideoThmeStyleModelList.size() / 3;

                    adShows = adShows / listAdindex;
                    while (adShows > 0) {

                        VideoThmeStyleModel VideoThmeStyleModel = new VideoThmeStyleModel();
                        VideoThmeStyleModel.setShowType(120);
                        // Inserting from the highest index down keeps each index pointing at the
                        // original item, because later inserts sit before earlier ones.
                        mVideoThmeStyleModelList.add(listAdindex * 3 * adShows, VideoThmeStyleModel);

                        adShows--;
                    }
                }

                // Page 1 replaces the list; later pages append.
                if (comment_page == 1) {
                    videoThmeDates.clear();
                }
                if (null != mVideoThmeStyleModelList && mVideoThmeStyleModelList.size() > 0) {
                    videoThmeDates.addAll(mVideoThmeStyleModelList);
                    mVideoThmeStyleAdapter.notifyDataSetChanged();
                    load_more.loadMoreFinish(true, true);
                } else {
                    load_more.loadMoreFinish(false, false);
                }

            } else {
                load_more.loadMoreFinish(false, false);
            }
            // Page 1 ends loading after 1 s even when the request failed, because
            // sendEmptyMessageDelayed sends arg1 0.
            if (comment_page == 1) {
                myHandler.sendEmptyMessageDelayed(LODING_END, 1000);
                if (mVideoThmeStyleAdapter != null) mVideoThmeStyleAdapter.clearCache();
            }
            return false;
        }
    };
    private FlvcdDefInfo defList;
    //系列剧CallBack
    JsonResponseCallback seriesCallBack = new JsonResponseCallback() {
        @Override
        public boolean onJsonResponse(JSONObject response, int code, String erro, int page, boolean isCache) {
            // The series row shows only for a non-empty list; a failed reply, null parse or empty
            // list hides it.
            if (null != response && code == 200) {
                SeriesInfo seriesInfo = GsonUtils.json2Bean(response.toString(), SeriesInfo.class);
                if (seriesInfo != null) {
                    if (seriesInfo.getSeries_list().size() != 0) {
                        tv_series_name.setVisibility(View.VISIBLE);
                        rv_series.setVisibility(View.VISIBLE);
                        tv_series_name.setText(seriesInfo.getSeries_name());
                        seriesListBeans.clear();
                        seriesListBeans.addAll(seriesInfo.getSeries_list());
                        // Passes the current id so the adapter can mark the video already shown.
                        seriesListAdapter.setCategory(news_id);
                    } else {
                        tv_series_name.setText("");
                        tv_series_name.setVisibility(View.GONE);
                        rv_series.setVisibility(View.GONE);
                    }

                } else {
                    tv_series_name.setText("");
                    tv_series_name.setVisibility(View.GONE);
                    rv_series.setVisibility(View.GONE);
                }
            } else {
                tv_series_name.setText("");
                tv_series_name.setVisibility(View.GONE);
                rv_series.setVisibility(View.GONE);
            }
            return false;
        }
    };
    //播放地址CallBack
    JsonResponseCallback playLinkCallBack = new JsonResponseCallback() {
        @Override
        public boolean onJsonResponse(JSONObject response, int code, String erro, int page, boolean isCache) {
            // Parses the link, chooses the definition and hands the resulting URL and title to the
            // player; details must already be loaded.
            if (null != response && code == 200) {
                tvPlayLinkItemBean = GsonUtils.json2Bean(response.toString(), TVPlayLinkItemBean.class);
                url_list = tvPlayLinkItemBean.getUrl_list();
                definitionSelect(url_list);
                superVodPlayerView.setSource(news_url, mTVParticularsBean.getTitle());
            } else {
                // A failed link request shows the no-URL cover and reports a failure, which may
                // start the automatic retry in the player's upError callback.
                superVodPlayerView.setVideoCover(MySuperPlayerView.PlayError.NOT_URL);
                upError(true);
            }
            return false;
        }
    };
    StringResponseCallback likeCallBack = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String errorMsg, int page, boolean isCache) {
            // Shows the guess-you-like row only for a non-empty list and hides it on failure or
            // empty results.
            if (null != result && code == 200) {
                ArrayList<SeriesInfo.SeriesListBean> list = GsonUtils.jsonToList(result, SeriesInfo.SeriesListBean.class);
                if (list.size() != 0) {
                    tv_your_like_tite.setVisibility(View.VISIBLE);
                    wl_your_like_list.setVisibility(View.VISIBLE);
                    likeList.clear();
                    likeList.addAll(list);
                    yourLikeAdapter.setCategory(news_id);
                } else {
                    tv_your_like_tite.setText("");
                    tv_your_like_tite.setVisibility(View.GONE);
                    wl_your_like_list.setVisibility(View.GONE);
                }
            } else {
                tv_your_like_tite.setText("");
                tv_your_like_tite.setVisibility(View.GONE);
                wl_your_like_list.setVisibility(View.GONE);
            }
            return false;
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
