/*
 * Holds the view references and state for the large-screen control bar used during playback, and
 * supplies its layout resource. None of the three constructors reads its arguments, so every field
 * keeps its default value. MySuperPlayerView reaches in directly through the public fields, for
 * example to toggle iv_tv_ic_white together with the small controller's button.
 */
package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.LiveTimerLineDataPlayToolAdapter;
import com.video.lizhi.server.entry.TvListBean;
import com.video.lizhi.utils.views.BatteryView;
import com.video.lizhi.utils.views.tencentview.adapter.ReteListAdapter;

import java.util.ArrayList;

/*
* 直播中的播放视频 底部设置选项 大屏模式下
* */

public class MyTCVodControllerLarge {
    private Context context;
    private MyTCVodControllerSmall mTCVodControllerSmall;

    private TextView tv_source;//直播源
    private TextView tv_speed;//播放倍数
    public TextView tv_internet_speed;
    private TextView tv_pow;
    private BatteryView horizontalBattery;//电量
    /**
     * Public because MySuperPlayerView.showProjectionBt sets its visibility directly.
     */
    public View iv_tv_ic_white;//投射按钮
    private ImageView iv_brief_share_big_white;//分享
    private ImageView iv_dowload_ic_white;//下载按钮
    private ImageView iv_play_coer;//点击播放后的封面
    private View rl_loding;//加载中
    private View rl_play_error, rl_play_cover;//播放失败页面，播放成功页面
    private WrapRecyclerView wrl_rate_list;
    private WrapRecyclerView wrl_speed_list;
    private View icu_qualiy_root;
    private View icu_speed_root;
    private ImageView collect;//收藏

    private WrapRecyclerView wrl_selection_list;
    private LiveTimerLineDataPlayToolAdapter liveTimerLineDataPlayToolAdapter;
    private WrapRecyclerView hs_slelct;

    /**
     * SELECT_LENTH and SELECT_VIDEO_POSITION are public counters that callers read and write
     * directly; both start at 0.
     */
    public int SELECT_LENTH = 0;//长度
    public int SELECT_VIDEO_POSITION = 0;
    /**
     * Initialized eagerly, so it is an empty list rather than null. The speeds field below has no
     * initializer and stays null until it is assigned.
     */
    private ArrayList<TvListBean> liveTvListBeans = new ArrayList<>();

    public ArrayList<Double> speeds;//播放倍速

    private boolean isDowload = false;//是否是下载
    private boolean isLocal = false;//是否是本地视频的操作
    private ImageView iv_cut_out;
    private TextView tv_current_live, tv_duration_live, tv_video_fill;//开始时长
    private ImageView iv_video_fill;
    private View iv_setting;
    private View rl_select_video_root;
    private LinearLayout ll_video_fill;
    private View ll_setting;
    private ReteListAdapter reteListAdapter;

    private boolean bespread = false;
    /**
     * This is a boxed Boolean. If it is ever assigned null, testing it in a condition throws
     * NullPointerException on unboxing.
     */
    private Boolean isLivePlay = false;

    public MyTCVodControllerLarge(Context context) {
    }

    public MyTCVodControllerLarge(Context context, AttributeSet attrs) {
    }

    public MyTCVodControllerLarge(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    /**
     * Gives the resource id of the large-screen control layout.
     */
    protected int getLayout() {
        return R.layout.layout_vod_controller_large;
    }
}
