/*
 * The activity and listener are fixed at construction and reused by every share. checkWXInstalled
 * lets the caller test for WeChat before offering it.
 */
package com.video.lizhi.utils.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page (title, text, picture, link) to WeChat, Moments, QQ or Qzone through Umeng;
 * the listener given at construction hears how each share went.
 */
public class UMShareUtil {

    private final Activity activity;
    private final UMShareListener listener;

    public UMShareUtil(Activity activity, UMShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean checkWXInstalled() {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public void shareWeb(SHARE_MEDIA platform, String title, String desc, String imageUrl, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // The thumbnail is set only for a non-empty image URL; otherwise the page is shared
        // without one.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        // The listener is attached to each ShareAction, so the result of every share made by this
        // instance reaches it.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
