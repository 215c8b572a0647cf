/*
 * onSuccess receives the values Umeng returned, any of which may be null; a cancel reaches
 * onFailed as the text "cancel".
 */
package com.video.lizhi.utils.umeng;

/**
 * The outcome of a WeChat or QQ sign-in through {@link UMLoginUtil}.
 */
public interface LoginCallBack {

    void onSuccess(String openid, String name, String photo, String sex, String accessToken);

    void onFailed(String msg);
}
