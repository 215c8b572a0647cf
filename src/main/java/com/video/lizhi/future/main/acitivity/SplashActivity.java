/*
 * Control runs from initData to the ad SDK init, then requestSplashAd, then the ADSplashUtils
 * waterfall. The waterfall reports back only through adShowChanger, and both its error and its
 * timeout end in goMain. The SDK's success and failure callbacks both request the ad list, so a
 * failed init still reaches the server. wentOn lets MainActivity open at most once, even if the
 * error and the timer both fire. The handler is shared with the waterfall and cleared on leaving,
 * so its pending posts don't run after the splash closed.
 */
package com.video.lizhi.future.main.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.library.base.AppStatusManager;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.log.Logger;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.NewTvADEntry;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.ad.ADSplashUtils;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;

/**
 * The launcher: marks the app as started, starts the ad SDK, asks the server for the splash ad
 * list and runs the splash-ad waterfall over it; whether the ad ran out its time or failed, it goes
 * on to MainActivity with the extras it was started with.
 */
public class SplashActivity extends com.aldano.library.base.BaseActivity {
    private static final String TAG = "SplashActivity";

    private ViewGroup adContainer;
    private TextView adBomText;
    private ImageView adIcon;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first goMain; any later call returns at once.
     */
    private boolean wentOn;

    /**
     * Handed to the waterfall and again to onResum; its two callbacks are the only ways the splash
     * moves on.
     */
    private final ADShowChanger adShowChanger = new ADShowChanger() {
        @Override
        public void showError(String erro) {
            Logger.d("splash ad: " + erro);
            goMain();
        }

        @Override
        public void timerOut() {
            goMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first, so the screens after this one are not sent back here (utils.BaseActivity).
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Swipe-back is off, so the splash can only be left through goMain.
        setSwipeBackEnable(false);
        adContainer = findViewById(R.id.splash_container);
        adBomText = findViewById(R.id.splash_ad_bom_text);
        adIcon = findViewById(R.id.splash_ad_icon);
    }

    @Override
    public void initData() {
        // Starts the fetch of the app-wide ad configuration that the next screens read.
        TvADEntry.loadADInfo();
        // The SDK gets the application Context and the app name from the manifest label.
        TTAdSdk.init(getApplicationContext(), new TTAdConfig.Builder()
                .appName(getApplicationInfo().loadLabel(getPackageManager()).toString())
                .useTextureView(true)
                .allowShowNotify(true)
                .supportMultiProcess(false)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                requestSplashAd();
            }

            @Override
            public void fail(int code, String msg) {
                Logger.d("ad sdk init failed: " + code + " " + msg);
                requestSplashAd();
            }
        });
    }

    private void requestSplashAd() {
        API_AD.ins().getSplashAD(TAG, UserManager.ins().isLogin() ? 1 : 0, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                // The reply can arrive after the splash has started closing; then nothing is
                // loaded into its views.
                if (isFinishing()) {
                    return false;
                }
                // A non-200 code or an empty body leaves entry null.
                NewTvADEntry entry = null;
                if (code == 200 && !TextUtils.isEmpty(response)) {
                    // A body that is not valid JSON makes fromJson throw inside this callback.
                    entry = new Gson().fromJson(response, NewTvADEntry.class);
                }
                // Without an entry or its open block the list is null, and the waterfall below is
                // still called with both nulls.
                ArrayList<NewAdSubstituteAll> list = entry != null && entry.getOpen() != null ? entry.getOpen().getCode_list() : null;
                // The shared handler goes along, so whatever the waterfall posts on it is dropped
                // by goMain and onDestroy.
                ADSplashUtils.ins().loadAdList(SplashActivity.this, entry, adShowChanger, adContainer, adBomText, list, adIcon, handler);
                return false;
            }
        });
    }

    /**
     * Opens the main screen once, passing on the push extras it reads (newsid, msgType, linkUrl,
     * newId), and closes the splash.
     */
    private void goMain() {
        // Returns when the splash has already moved on or is closing. For example, a timeout that
        // fires after the error path already started MainActivity does nothing.
        if (wentOn || isFinishing()) {
            return;
        }
        wentOn = true;
        // Removes every pending post on this handler, whoever posted it, so no further waterfall
        // callback follows.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, MainActivity.class);
        // Copies every extra of the launch intent, not just the push keys.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to ADSplashUtils; onResum gets adShowChanger again so the
        // waterfall can still report to this screen.
        ADSplashUtils.ins().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ADSplashUtils.ins().onResum(adShowChanger);
    }

    @Override
    public void onBackPressed() {
        // The splash can't be left by back while the ad runs.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also clears the handler when the activity is destroyed without goMain having run.
        handler.removeCallbacksAndMessages(null);
    }
}
