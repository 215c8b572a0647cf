/*
 * Holds the view references for the small-screen control bar, supplies its layout resource, and
 * routes clicks by view id. None of the constructors reads its arguments, so fields keep their
 * defaults. MySuperPlayerView reaches this class through setMyTCVodStratCallBack and the public
 * iv_tv_ic_white field. Clicks on the download, next-episode, episode-select and quality buttons
 * only show a bottom toast. The feedback button opens the feedback SDK's screen.
 */
package com.video.lizhi.utils.views.tencentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.views.tencentview.adapter.ReteListAdapter;

/*
* 直播中的播放视频 底部设置选项 小屏模式
* */

public class MyTCVodControllerSmall {

    public TextView tv_internet_speed;//网速
    private TextView tv_source;
    private TextView tv_title;
    /**
     * Public so MySuperPlayerView.showProjectionBt can toggle it alongside the large controller's
     * button.
     */
    public View iv_tv_ic_white;
    private ImageView iv_play_coer; //点击播放后的封面
    private View rl_loding;//加载中
    private View rl_play_error, rl_play_cover;//播放失败页面，播放成功页面
    private WrapRecyclerView wrl_rate_list;
    private ImageView collect;//收藏
    private View icu_qualiy_root;
    private ReteListAdapter reteListAdapter;
    /**
     * Public position and length counters, both 0 at start, mirroring the fields of the same names
     * in MyTCVodControllerLarge.
     */
    public int SELECT_VIDEO_POSITION = 0;
    public int SELECT_LENTH = 0;

    private ImageView iv_cut_out;

    private TextView tv_current_live;//当前进度
    private TextView tv_duration_live;//总时长




    public MyTCVodControllerSmall(Context context) {
    }

    public MyTCVodControllerSmall(Context context, AttributeSet attrs) {
    }

    public MyTCVodControllerSmall(Context context, AttributeSet attrs, int defStyleAttr) {
    }


    private void showScrollAnimation(View view, int start, int end) {


    }

    /**
     * Gives the resource id of the small-screen control layout.
     */
    protected int getLayout() {
        return R.layout.layout_my_vod_controller;
    }


    protected void initViews() {

    }

    /**
     * MySuperPlayerView.setMyTCVodControllerLarge calls this with its type argument, but only
     * after confirming the large controller exists.
     */
    public void setMyTCVodStratCallBack(int type) {//设置加载中，播放失败，播放成功后的封面

    }

    /*
     * 播放回调
     * */
    public void setPlayPosition(int position, int duration, String timer, int currentTime) {

    }

    public void setCollect(int has) {
    }

    /*
     * 播放类型回调
     * */
    public void setloading(MySuperPlayerView.PlayError type) {


    }

    /**
     * This is not an override, because the class implements no listener interface, so callers must
     * route clicks here themselves. Ids that match no case do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dowload_ic_white://下载
                ToastUtil.showBottomToast("暂时无法下载");
                break;

            case R.id.iv_next_set://下一集
                ToastUtil.showBottomToast("下一集");
                break;
            case R.id.tv_select_ji://选集
                ToastUtil.showBottomToast("选集");
                break;
            case R.id.tv_quality://清晰度
                ToastUtil.showBottomToast("选择清晰度");
                break;
            case R.id.bt_feedback://反馈
                // Hands off to the feedback SDK's own activity; nothing in this class tracks its
                // result.
                FeedbackAPI.openFeedbackActivity();
                break;
        }
    }
}
