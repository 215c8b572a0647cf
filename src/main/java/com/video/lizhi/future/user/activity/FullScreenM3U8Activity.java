/*
 * Full-screen player screen that keeps the display on, hides the system bars and sizes its root
 * view to the whole screen. Closing goes through dissmiss, which shows the loading view and posts
 * message 101 so the handler finishes the activity 200 ms later. Both the back key and event 21880
 * from EvtRunManager take this path. The event listener is registered in initView and removed in
 * onDestroy. On pause the player, when set, is paused, and schedule and maxSchedule are stored
 * through PreferenceHelper.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.aldano.library.core.event.EventListener;
import com.aldano.library.util.StatusBarUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import java.util.ArrayList;

/**
 * 全屏视频
 */
public class FullScreenM3U8Activity extends BaseActivity {
    private MySuperPlayerView location_view;
    private View rl_root;
    private ArrayList<String> models;
    private int playPosition = 0;
    private int seek = 0, toSeek = 0;
    private long maxSchedule, schedule = 0;

    /**
     * Message 100 shows a file-missing toast and then finishes. Message 101 finishes directly and
     * is the one dissmiss posts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Toast.makeText(FullScreenM3U8Activity.this, "文件不存在，可能已被系统自动清理；", Toast.LENGTH_LONG).show();
                    // Guarded so that a finish already in progress is not repeated. Case 101 calls
                    // finish without this check.
                    if (!isFinishing()) {
                        finish();
                    }
                    break;

                case 101:
                    FullScreenM3U8Activity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fullscreen_m3u8;
    }

    @Override
    public void onClick(View v) {
    }

    //--------------------分段逻辑部分----------------------
    private boolean isSubsection = false;

    private void toSeek(int time) {
        for (int i = 0; i < models.size(); i++) {

        }
    }

    public void dissmiss() {
        findViewById(R.id.ll_loding).setVisibility(View.VISIBLE);
        // Dropping any pending 101 first means that repeated back presses or events within 200 ms
        // still produce a single delayed finish.
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101, 200);
    }

    /**
     * 隐藏底部虚拟bar
     */
    public void hideNavigationBar() {
        try {
            // SDK 12 to 18 and SDK 19 and up get different visibility flags. SDK 11 and below are
            // left unchanged.
            if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) {
                View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);
                v.setBackgroundColor(this.getResources().getColor(R.color.black));
            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(0x00001406);
                decorView.setBackgroundColor(this.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {
        // Also applied again in onRestart and on every window focus change.
        hideNavigationBar();
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        // Registered here and removed in onDestroy. The listener reacts only to event 21880.
        EvtRunManager.Companion.startEvent(mEventListener);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (location_view != null) {
            location_view.setLocalView();
        }
        rl_root = findViewById(R.id.rl_root);
        // The top spacer matches the status bar height, because the status bar is made transparent
        // below and the content runs under it.
        findViewById(R.id.v_title).getLayoutParams().height = ScreenUtil.getStatusBarHeight((Context) this);
        rl_root.getLayoutParams().height = ScreenUtil.getScreenHeight();
        rl_root.getLayoutParams().width = ScreenUtil.getScreenWidth();
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkText(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EvtRunManager.Companion.delect(mEventListener);
    }

    EventListener mEventListener = new EventListener() {
        @Override
        public void handleMessage(int method, int arg0, int arg1, Object obj) {
            switch (method) {
                case 21880:
                    dissmiss();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the delayed close in dissmiss replaces the default immediate
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            dissmiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (location_view != null) {
            location_view.onPause();
        }
        // Saved on every pause, not only when the screen closes, both values converted to strings.
        PreferenceHelper.ins().storeShareStringData(schedule + "", maxSchedule + "");
        PreferenceHelper.ins().commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hideNavigationBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideNavigationBar();
    }

    private void playVideoFenduan(String playUrl, int session) {
    }

    private void playVideo(String playUrl) {
    }
}
