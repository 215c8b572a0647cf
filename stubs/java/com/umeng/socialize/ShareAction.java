// Stand-in for the Umeng share/login SDK (ShareAction): only the members the app calls. A share to
// a platform whose app is not installed (see UMShareAPI.setAccount) ends in onError; otherwise it
// ends in onResult. Answers come at once, on the caller's thread.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        // With no callback this stub shares nothing, while the Umeng SDK still carries out the
        // share.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (UMShareAPI.account(platform) == null) {
            listener.onError(platform, new IllegalStateException(platform + " is not installed"));
        } else {
            listener.onResult(platform);
        }
    }
}
