package com.video.lizhi.utils;

/**
 * Told by an ad loader how a full-screen or splash ad ended: it could not be shown, or it was shown
 * and its time ran out.
 */
public interface ADShowChanger {

    //失败
    public void showError(String erro);

    //倒计时结束
    public void timerOut();
}
