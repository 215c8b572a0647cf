package com.ralvedor.sdk.listener;

/**
 * Video callbacks for an ad. The duration arrives with onVideoReady. Unlike the other listeners,
 * onVideoError takes the code first and the message second.
 */
public interface VideoAdListener {
    /**
     * 广告视频进入就绪状态
     *
     * @param videoDuration 视频时长
     */
    void onVideoReady(long videoDuration);

    /**
     * 广告视频开始播放
     */
    void onVideoStart();

    /**
     * 广告视频暂停
     */
    void onVideoPause();

    /**
     * 广告视频点击跳过
     */
    void onSkippedVideo();

    /**
     * 广告视频播放结束
     */
    void onVideoComplete();

    /**
     * 广告视频打开 落地页
     */
    void onVideoPageOpen();

    /**
     * 广告视频落地页关闭
     */
    void onVideoPageClose();

    /**
     * 广告视频异常回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误描述
     */
    void onVideoError(int errorCode, String errorMsg);
}
