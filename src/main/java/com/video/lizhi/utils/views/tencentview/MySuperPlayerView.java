/*
 * Acts as the player screen's coordinator without being a View itself: the constructors only store
 * the context, and the large- and small-screen controllers are read from public fields. Most entry
 * points first check that the large controller exists; if it is missing they show a toast and
 * finish the hosting Activity. Seek requests set is2003, show the background image and forward the
 * progress to the registered large-screen callback. A Handler turns one message code into a
 * weak-network event on the event bus, but only while isPlaying is false.
 */
package com.video.lizhi.utils.views.tencentview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.aldano.library.log.Logger;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.constants.MessageCodes;
import com.video.lizhi.server.entry.TvListBean;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;

/*SuperPlayerView是一个 视频播放界面
 */
public class MySuperPlayerView implements View.OnClickListener {
    /**
     * Each failure path casts this context to Activity before calling finish(), so it must be an
     * Activity or those paths throw ClassCastException.
     */
    private Context mContext;
    private projetionCallBack mprojetionCallBack;//投屏回调
    private MyTCVodControllerLargeCallback mMyTCVodControllerLargeCallback;//大屏控制栏回调

    private boolean isPlaying = false;

    /**
     * Set to true only by mMyCalculateSeek, and only when a callback is registered; mMyClaenBgSeek
     * clears it.
     */
    public boolean is2003 = false;//用来判断是否是返回快进的界面
    public MyTCVodControllerLarge mMyControllerlarge;
    public MyTCVodControllerSmall mMyTCVodControllerSmall;


    /**
     * Values reach the host through MyTCVodControllerLargeCallback.clickShare.
     */
    public enum shareType {//设置分享平台
        QQ, QQZM, WX, PYQ, ROOT, FZ
    }

    /**
     * Passed to setVideoCover here and to MyTCVodControllerSmall.setloading.
     */
    public enum PlayError {//播放错误类型
        NOT_URL, CUT_URL, PLAY_ERROR, CLEAN_ERROR
    }

    public MySuperPlayerView(Context context) {
        this.mContext = context;
    }

    public MySuperPlayerView(Context context, AttributeSet attrs) {
        this.mContext = context;
    }

    public MySuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
    }


    /**
     * This guard needs both controllers, while the other guards check only the large one.
     */
    private void init(){
        if(this.mMyControllerlarge == null || this.mMyTCVodControllerSmall == null){
            ToastUtil.showToast("页面初始化失败，请检查您的网络，稍后重试");
            ((Activity)mContext).finish();
            return;
        }
    }


    /**
     * finish() inside init only returns from init, so initScreenCallBack still runs after a failed
     * check.
     */
    protected void initView(Context context) {
        this.mContext = context;
        this.init();
        this.initScreenCallBack();//设置投屏界面回调
    }

    private void initScreenCallBack() {

    }

    public int getLayoutId() {
        return R.layout.layout_mytencent_play;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /*
    * 设置投屏按钮的的现实和隐藏
    * */
    public void showProjectionBt(int visibility){
        // Only the large controller is checked, so whenever it is set the small controller must be
        // set too, or the second call throws NullPointerException.
        if(mMyControllerlarge !=null){
            mMyControllerlarge.iv_tv_ic_white.setVisibility(visibility);
            mMyTCVodControllerSmall.iv_tv_ic_white.setVisibility(visibility);
        }
    }

    /*
    * 设置投影
    *
    * */
    public void setProjection(String pic_url, projetionCallBack pjectionCallBack){
        // The callback is stored before the guard, so it is kept even when the page is finished.
        this.mprojetionCallBack = pjectionCallBack;
        if(this.mMyControllerlarge == null){
            ToastUtil.showToast("页面初始化失败，请检查您的网络，稍后重试");
            ((Activity)mContext).finish();
            return;
        }
    }

    /*
    * 断开投影
    * */
    public void delectProjection(){
        if(this.mMyControllerlarge == null){
            ToastUtil.showToast("页面初始化失败，请检查您的网络，稍后重试");
            ((Activity)mContext).finish();
            return;
        }
    }

    /*
    * 点击投影后的回调
    * */
    public interface projetionCallBack {
        void volume(int type);//设置音量
        void schedule(int type);//设置剩余进度
        void selectDeiv();//点击选择设备
        void delect();//点击断开链接
    }

    /*
    * 设置播放回调
    * */
    protected void setMyTCVodControllerLarge(int type){
        // The guard tests the large controller but the call goes to the small one, which relies on
        // the same rule that both are set together.
        if(mMyControllerlarge!= null){
            mMyTCVodControllerSmall.setMyTCVodStratCallBack(type);
        }else{
            ToastUtil.showToast("页面初始化失败，请检查您的网络，稍后重试");
            ((Activity)mContext).finish();
            return;
        }
    }

    /*
     * 设置播放类型
     *
     * */
    public void setLiveType(int type, ArrayList<TvListBean> tvListBeans, int position) {

    }

    /*
     * 设置直播时间
     *
     * */
    public void setLiveTimes(int type, String startTime, String endTime) {

    }

    /*进入大屏逻辑*/
    public void  settingLargeVideo() {
        if(mMyControllerlarge == null){
            ToastUtil.showToast("页面初始化失败，请检查您的网络，稍后重试");
            ((Activity)mContext).finish();
            return;
        }
    }

    /*
    * 竖屏逻辑切换
    * */
    public void  settingSmallVideo() {
        if(mMyControllerlarge == null){
            ToastUtil.showToast("页面初始化失败，请检查您的网络，稍后重试");
            ((Activity)mContext).finish();
            return;
        }
    }


    public void setMyTCVodControllerLargeCallback(MyTCVodControllerLargeCallback callback) {
        this.mMyTCVodControllerLargeCallback = callback;
    }

    public void setVideoCover(PlayError type) {

    }

    /*点击暂停回调*/
    protected void onPauseLet() {
        // No null check here, so setMyTCVodControllerLargeCallback must be called before any pause
        // click reaches this method.
        mMyTCVodControllerLargeCallback.onPause();
    }

    public void hideControl(){
    }

    public void showControl(){
    }

    /*设置返回当前播放时长*/
    public int getDuration() {
        // Converts milliseconds to whole seconds by integer division, which drops the remainder:
        // 125999 gives 125.
        return duration / 1000;
    }

    /**
     * Both start at 0, so getDuration returns 0 until duration is assigned.
     */
    int duration = 0;
    int local_progress_ms = 0;

    public void onPlayEvent(Object tPlayer, int event, Bundle param) {

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that runs this field initializer.
     * The object must therefore be constructed on a thread with a Looper, such as the main thread,
     * or construction throws.
     */
    Handler superHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2106 sends WEAK_NETWORK_SWITCH with zero arguments only while isPlaying is false.
            // While playing, the message is ignored.
            if(msg.what == 2106){
                if(!isPlaying){
                    Logger.d("TXVodPlayer onPlayEvent----执行重连");
                    EventManager.getInstance().sendEvent(MessageCodes.WEAK_NETWORK_SWITCH, 0, 0, null);
                }
            }
        }
    };

    public void onNetStatus(Object player, Bundle status) {

    }

    //设置播放链接和标题
    public void setSource(String videoUrl,String videoTitle){

    }

    /*设置本地视频播放*/
    public void setLocalView() {
    }

    /**
     * Does nothing without a callback. Otherwise the flag is set and the background shown before
     * the callback receives the progress.
     */
    public void mMyCalculateSeek(int progress) {
        if (mMyTCVodControllerLargeCallback != null) {
            is2003 = true;
            setBgImagView();
            mMyTCVodControllerLargeCallback.setCalculateSeek(progress);
        }
    }

    public void mMyClaenBgSeek(int progress) {
        is2003 = false;
    }


    public void setBgImagView(){

    }

    public void removeBgImagView() {

    }

    /**
     * onPause runs before the guard, so playback is paused even when the page is about to finish.
     */
    public void setWIFIError() {//显示wifi状态
        onPause();
        if(mMyControllerlarge == null){
            ToastUtil.showToast("页面初始化失败，请检查您的网络，稍后重试");
            ((Activity)mContext).finish();
            return;
        }
    }

    public void onPause() {

    }

    protected void initVod() {

    }

    /*隐藏加载中*/
    public void hideLoding() {
    }

    /*大屏控制栏回调*/
    public interface MyTCVodControllerLargeCallback {
        public void upError();//连接失败回调

        public void selectVideo(int position, boolean isselect);//多级视频选择回调

        public void selectDefinition(String definition);//清晰度

        public void setUpSchedule(long schedule, long all);//设置滑动条播放的值

        public void share();//分享

        public void clickErrorPlay(boolean isLocal);//播放失败时的页面点击

        public void clickGoPlay();//播放范围之内的点击

        public void onPause();//点击暂停

        public void clickShare(shareType type);//分享

        public void setCalculateSeek(int progress);//跳转进度回调

        public void setIsSlewing(boolean isSlewing);//设置是否展开播放数据

        public void collect();//收藏回调

        public void feedback();//反馈回调

        public void projectionScreen();//投屏回调

        public void dowload();//下载回调

    }


    public void setPlayWlRootVisible() {

    }
    protected void mMyQualitySelect(Object txBitrateItem, boolean isSourceDefinition){

    }

    public void setIntNetConnect(){

    }
}
