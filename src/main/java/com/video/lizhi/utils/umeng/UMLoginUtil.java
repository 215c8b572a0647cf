/*
 * Each call goes to UMShareAPI with the activity given at construction. login turns the four
 * UMAuthListener outcomes into the two LoginCallBack ones. deleteAuth fires both revocations
 * without waiting for or reporting their results.
 */
package com.video.lizhi.utils.umeng;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Signs in with WeChat or QQ through Umeng and hands back the account's id, name, picture, gender
 * and access token; deleteAuth signs the app out of both platforms again.
 */
public class UMLoginUtil {

    private final Activity activity;

    public UMLoginUtil(Activity activity) {
        this.activity = activity;
    }

    public void login(SHARE_MEDIA platform, final LoginCallBack callBack) {
        // getPlatformInfo authorizes if needed and fetches the profile, answering through the
        // listener below.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Values are looked up by Umeng's key names, and a key the platform did not send
                // passes null.
                callBack.onSuccess(data.get("uid"), data.get("name"), data.get("iconurl"), data.get("gender"),
                        data.get("accessToken"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A missing throwable gives an empty message; getMessage itself may still return
                // null.
                callBack.onFailed(t == null ? "" : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // A cancel is reported as a failure with the message "cancel", so a caller that
                // needs to tell it apart must compare the text.
                callBack.onFailed("cancel");
            }
        });
    }

    public void deleteAuth() {
        // One listener that ignores every outcome is shared by both calls.
        UMAuthListener ignore = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };
        // Both platforms are revoked whichever one was used to sign in.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, ignore);
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, ignore);
    }
}
