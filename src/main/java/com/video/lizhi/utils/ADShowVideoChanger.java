package com.video.lizhi.utils;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Told by the in-player ad loader what the ad in front of a video does: its countdown starts,
 * it fails, a native video ad ends, or the ad video ends.
 */
public interface ADShowVideoChanger {

    //倒计时: showPau 1 for a still image, 0 for a video; videoTime in seconds
    public void showTimer(int showPau, int videoTime);

    //失败
    public void showError();

    //原生视频广告播放完成
    public void videoCSJOver(NativeUnifiedADData nativeUnifiedADData);

    //播放完成
    public void videoOver();
}
