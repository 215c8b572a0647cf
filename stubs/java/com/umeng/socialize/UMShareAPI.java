// Stand-in for the Umeng share/login SDK (UMShareAPI): only the members the app calls. It answers
// as a phone without the WeChat or QQ app, so signing in fails and no platform is installed, unless
// a test has set an account for the platform with setAccount. Answers come at once, on the caller's
// thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * For tests: the platform's app is installed and signed in with this profile (keys as the SDK
     * gives them: uid, name, iconurl, gender, accessToken); null removes it.
     */
    public static synchronized void setAccount(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<>(profile));
        }
    }

    static synchronized Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> profile = ACCOUNTS.get(platform);
        return profile == null ? null : new HashMap<>(profile);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return account(platform) != null;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = account(platform);
        if (profile == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    /**
     * Empty here, while in the Umeng SDK the activity must pass its results on through this call
     * so that sign-in and share listeners get their answer.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
