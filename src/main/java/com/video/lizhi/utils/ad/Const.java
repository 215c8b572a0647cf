package com.video.lizhi.utils.ad;

/**
 * 自定义常量
 */
public class Const {

    //各类异常
    /**广告加载异常*/
    public static int LOAD_ERROR = 40000;
    /**广告错误*/
    public static int AD_ERROR = 40001;
    /**视频播放错误*/
    public static int VIDEO_ERROR = 40002;

    /**渲染失败*/
    public static int RENDER_FAIL = 40003;

}
