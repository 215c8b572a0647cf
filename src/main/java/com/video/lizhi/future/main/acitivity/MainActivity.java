/*
 * Main screen of the app. It hosts a three-tab fragment tab host and, in initView, starts startup
 * work such as activation reporting, SDK setup, a network receiver, a global event listener and a
 * background folder move. Startup dialogs run in a fixed chain of network callbacks: the version
 * check in checkVieson, then partyLayer, then checkLater, and finally dowloadRunVideo, which posts
 * to mHandler to bind the watch-history overlay. The flags upDateDialogIsShow and isShowHistory
 * keep the notice dialog from opening over the update dialog and keep the overlay from being
 * rebound without a reset. Download-group callbacks are forwarded to the shared static
 * DowloadSectionUtils, and onDestroy undoes the registrations made during setup.
 */
package com.video.lizhi.future.main.acitivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.util.ALog;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.google.gson.Gson;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.aldano.library.LaterDialog;
import com.aldano.library.core.event.EventListener;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.dialog.UpdataDialog;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.ActivityUtil;
import com.aldano.library.util.AppUtil;
import com.aldano.library.util.DoubleClickUtil;
import com.aldano.library.util.TimeUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.constants.MessageCodes;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.main.widget.MyFragmentTabHost;
import com.video.lizhi.future.screen.LockScreenService;
import com.video.lizhi.future.user.activity.WelfareCentreActivity;
import com.video.lizhi.future.user.fragment.UserCenterFragment;
import com.video.lizhi.future.video.activity.ShortVideoDetailActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.fragment.CsjVideoFragment;
import com.video.lizhi.future.video.fragment.ShortVideoFragment;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.api.API_Stat;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.server.entry.LaterInfo;
import com.video.lizhi.server.entry.ShareInfo;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.server.entry.UpdataBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.ADCustomUtils;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.CopyFolderUtils;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.DowloadSectionUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.NetCallUtils.NetWorkChangReceiver;
import com.video.lizhi.utils.PageClickUtil;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ScreenShot;
import com.video.lizhi.utils.StorageUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.VodstudioUtils;
import com.video.lizhi.utils.ad.ADLetterUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.umeng.UMLoginUtil;
import com.video.lizhi.utils.views.dialog.ExitAppDialogFragment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Shared download helper created in initWebView. The annotated group-task callbacks at the end
     * of this class forward to it and skip the call while it is still null.
     */
    public  static  DowloadSectionUtils dowloadSectionUtils;
    private MyFragmentTabHost.OnTabClickListener iTabClickListener;
    /**
     * mFragmentArray, tabTitles and tabIcons are parallel arrays indexed by tab position. initData
     * reads all three at the same index, so tabTitles (loaded from resources) and tabIcons need at
     * least as many entries as mFragmentArray has classes, or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    private Class mFragmentArray[];
    private String tabTitles[];
    private int tabIcons[];
    private NetWorkChangReceiver netWorkChangReceiver;
    private MyFragmentTabHost mTabHost;
    private ImageView iv_fls, ad_image, ad_close;
    private RelativeLayout ad_rel;
    private String newsid;
    public View nine_redio, mine_redio, iv_redio;
    private View remove_bx;
    private ShapeRelativeLayout rl_his_video;
    private ScreenShot mScreenShot;
    /**
     * upDateDialogIsShow is true from when the update dialog is shown until it is dismissed. While
     * it is true, checkLater returns at once, so the notice dialog never stacks on the update
     * dialog.
     */
    private boolean upDateDialogIsShow = false, isDowLoadVideo = false;
    private final int SHOW_DOWLOAD_DIALOG = 1201;
    private final int CLOSE_OUT_TIME_TIER = 1202;
    private final int CLOSE_START_TIME_TIER = 1203;
    private final int SHOW_NET_DIALOG = 1204;

    /**
     * showHisTier sets isShowHistory, and mHandler and the reset event clear it just before
     * calling showHisTier again. Repeated calls without a reset therefore bind the overlay only
     * once. isRegistered records that the network receiver was registered, and onDestroy
     * unregisters it only then.
     */
    private boolean isShowHistory = false, isShowBx = true,isRegistered = false,isInitCSJSDK = false;
    private String[] spl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Static reference to this activity, assigned each time getTabView builds a tab indicator.
     */
    public static MainActivity mMainActivity;
    @Override
    public void initView() {
        // initWebView creates the static download helper and registers this activity with Aria, so
        // the annotated download callbacks below can be delivered.
        initWebView();
        setUserUp();
        newsid = getIntent().getStringExtra("newsid");
        // The lock-screen service starts only when the ad config has a lockscreen entry with an ad
        // type. Its intent is kept in screenService so onDestroy can stop the same service.
        TvADEntry.LockScreenBean lock = TvADEntry.loadADInfo().getLockscreen();
        if(lock!=null&&lock.getAdtype()!=null){
            screenService =  new Intent(this, LockScreenService.class);
            startService(screenService);
        }
        // Icons, titles and fragment classes line up by index: position 0 is ShortVideoFragment, 1
        // is CsjVideoFragment and 2 is UserCenterFragment.
        tabIcons = new int[]{R.drawable.tab_match_selector, R.drawable.tab_rank_selector, R.drawable.tab_user_selector};
        tabTitles = getResources().getStringArray(R.array.tab_titles);
        mFragmentArray = new Class[]{ShortVideoFragment.class, CsjVideoFragment.class, UserCenterFragment.class};
        ActivityUtil.setup(this, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        String test_vpn = StorageUtils.getCacheDirectory(this).getPath() + "/m3u8Downloader";
        setSwipeBackEnable(false);
        iv_fls = findViewById(R.id.iv_fls);
        Glide.with(this).load(R.drawable.lrfls_ico).into(iv_fls);
        iv_fls.setOnClickListener(this);
        remove_bx = findViewById(R.id.remove_bx);
        remove_bx.setOnClickListener(this);
        rl_his_video = (ShapeRelativeLayout) findViewById(R.id.rl_his_video);
        // The tab host is set up here with the fragment manager and the rl_content container,
        // before initData adds tabs to it.
        mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.rl_content);
        iTabClickListener = new MyFragmentTabHost.OnTabClickListener() {
            @Override
            public void onTabSelected(int pos) {
            }

            // Every tab click first calls VodstudioUtils.startVod with 1, then does
            // position-specific work. Each position logs a click_tab event whose type is the
            // position as a string; tapping the second tab, for example, sends type "1".
            @Override
            public void onTabClick(int pos) {
                Log.d("main", ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME);
                VodstudioUtils.startVod(MainActivity.this, 1);
                switch (pos) {
                    case 0:
                        UMUpLog.upLog(MainActivity.this, "click_tab", "type", "0");
                        Logger.d( "MobclickAgent.onEvent--------click_tab_yingyuan");
                        EventManager.getInstance().sendEvent(2355, 0, 0, null);
                        PageClickUtil.pageClick("短剧");
                        break;
                    case 1:
                        // Tapping the second tab hides its red dot and stores "ninered" as true,
                        // so getTabView keeps the dot hidden on later launches.
                        if(nine_redio!=null){
                            nine_redio.setVisibility(View.GONE);
                            PreferenceHelper.ins().storeBooleanShareData("ninered", true);
                            PreferenceHelper.ins().commit();
                        }
                        // A user who is not logged in is sent to the login screen. The click is
                        // logged either way.
                        if (!UserManager.ins().isLogin()) {
                            LoginActivity.start(MainActivity.this);
                        }
                        UMUpLog.upLog(MainActivity.this, "click_tab", "type", "1");
                        Logger.d( "MobclickAgent.onEvent--------click_tab_hot");
                        PageClickUtil.pageClick("短视频");
                        break;
                    case 2:
                        UMUpLog.upLog(MainActivity.this, "click_tab", "type", "2");
                        Logger.d( "MobclickAgent.onEvent--------click_tab_yanzhi");
                        PageClickUtil.pageClick("赚钱");
                        break;
                    case 3:
                        UMUpLog.upLog(MainActivity.this, "click_tab", "type", "3");
                        Logger.d( "MobclickAgent.onEvent--------click_tab_rank");
                        PageClickUtil.pageClick("我的");
                        break;
                    case 4:
                        UMUpLog.upLog(MainActivity.this, "click_tab", "type", "4");
                        Logger.d( "MobclickAgent.onEvent--------click_tab_mind");
                        break;
                }
            }

            @Override
            public void onTabReselected(int pos) {

            }
        };
        mTabHost.setTabClickListener(iTabClickListener);
        // Registers eventListener for global events. onDestroy removes it through the same
        // manager, so each registration here has a matching removal.
        EvtRunManager.Companion.startEvent(eventListener);
        initCsjVideo();
        // initUserDeal starts the startup dialog chain: version check, then partyLayer, then
        // checkLater, ending in dowloadRunVideo. Each step starts only from the previous step's
        // response callback, which keeps that order.
        initUserDeal();
        initNetCallBack();
        ActivityUtil.register(this);
        getShraUrl();
        checkIsNotify();
        initFeedBack();
        initNsLive();
        // The folder move copies files, so it runs on a new thread and initView does not wait for
        // it.
        new Thread(){
            @Override
            public void run() {
                super.run();
                initCopyDownloadFolder();
            }
        }.start();

    }

    /**
     * Moves the m3u8Downloader folder from the getTrueCacheDirectory location to the
     * getCacheDirectory location. It copies first and deletes the source only when the copy
     * reports success, so a failed copy leaves the original files in place. Nothing happens when
     * the source folder is absent, and any exception is swallowed.
     */
    private void initCopyDownloadFolder() {
        try {
            File l =  new File(StorageUtils.getTrueCacheDirectory(this).getPath() + "/m3u8Downloader");
            if(l.exists()){
                boolean success = CopyFolderUtils.copyFolder(StorageUtils.getTrueCacheDirectory(this).getPath() + "/m3u8Downloader",StorageUtils.getCacheDirectory(this).getPath() + "/m3u8Downloader");
                if(success){
                    boolean isDeleteSuccess = CopyFolderUtils.DeleteFolder(StorageUtils.getTrueCacheDirectory(this).getPath() + "/m3u8Downloader");
                    Logger.print("download1111","isDeleteSuccess="+isDeleteSuccess);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Initializes the drama SDK from a bundled settings file name, with debug logging and a
     * privacy controller built from the application context, then starts it. The start result is
     * only logged. An exception from either call is printed and ignored, so the rest of initView
     * still runs.
     */
    private void initCsjVideo() {
        try {
            DPSdk.init(this,"SDK_Setting_5441950.json",new DPSdkConfig.Builder()
                    // 打开日志，方便调试
                    .debug(true)
                    .privacyController(new ADCustomUtils(getApplicationContext()).getIPCSJADCustom())
                    .build());
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean success, String msg) {
                    Logger.d("","start result= " + success + " --- msg= " + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the feedback page's back icon and non-translucent style, and uses the device id from
     * PhoneInfoUtil as the feedback nickname.
     */
    private void initFeedBack() {

        FeedbackAPI.setBackIcon(R.drawable.ic_back);//设置反馈页面的返回按钮

        FeedbackAPI.setTranslucent(false);//设置透明沉浸式反馈页面

        FeedbackAPI.setUserNick(PhoneInfoUtil.getOneDeviceId(this));
    }

    private void initNsLive() {

    }

    private  Intent screenService;

    /**
     * Listens for Wi-Fi state and connectivity broadcasts through NetWorkChangReceiver.
     * isRegistered is set only after registration, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    private void initNetCallBack() {
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkChangReceiver, filter);
        isRegistered = true;
    }

    private final int POST_CHECK_URI = 1005;

    private int num=0;
    public void loginSDK(){

    }

    @Override
    protected void onResume() {
        super.onResume();
        loginSDK();
    }

    /**
     * Static, so it can be called without an instance. On a 200 response with a body it replaces
     * ScreenUtil.shareInfo with the parsed ShareInfo; otherwise the previous value stays.
     */
    public static void getShraUrl() {
        API_AD.ins().getShraUrl("getShra", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String errStr, int requestUrl, boolean isCache) {
                if (code == 200 && !TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    ScreenUtil.shareInfo = gson.fromJson(response, ShareInfo.class);
                }
                return false;
            }
        });

    }

    private final int MSG_UPDATE_LINE_IP = 1006;
    /**
     * Each MSG_UPDATE_LINE_IP message re-posts itself after 300000 ms (1000 × 60 × 5), so the
     * first one sent starts a repeating five-minute tick. onDestroy removes pending messages to
     * end the loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_LINE_IP) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_LINE_IP, 1000 * 60 * 5);
                }
            }
        }
    };

    /**
     * Fetches update info. A 200 response with a body goes to checkVieson. Any other response
     * skips the update dialog and goes straight to partyLayer, so the rest of the chain still
     * runs.
     */
    private void initUserDeal() {
        API_Stting.ins().Updata(TAG, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String errStr, int requestUrl, boolean isCache) {
                if (code == 200 && !TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    UpdataBean msgwindowinfo = gson.fromJson(response, UpdataBean.class);
                    checkVieson(msgwindowinfo);
                } else {
                    partyLayer();
                }
                return false;
            }
        });
    }

    /**
     * The update dialog is shown only when the server version, as an int, is above the installed
     * version code. Every other path, including a null bean, calls partyLayer directly. When the
     * dialog is shown, partyLayer runs later from its dismiss listener.
     */
    private void checkVieson(UpdataBean msgwindowinfo) {
        if (msgwindowinfo != null) {
            boolean isUpdate = msgwindowinfo.getForce_update() == 1 ? true : false;
            String version = msgwindowinfo.getVersion();
            String version_code = msgwindowinfo.getVersion_code();
            String intro = msgwindowinfo.getIntro();
            String dow_url = msgwindowinfo.getDownload_url();
            // A null or non-integer version such as "1.2" is treated as "0". With "0", the check
            // below shows the dialog only if the installed code is below zero.
            try {
                Integer.parseInt(version);
            } catch (Exception e) {
                version = "0";
            }
            // With installed version code 34 and server version "35", 34 < 35 is true, so the
            // dialog is shown. A server version of "34" gives no dialog.
            if (AppUtil.getVersionCode(this) < Integer.parseInt(version)) {
                UpdataDialog dialog = new UpdataDialog(MainActivity.this, dow_url);
                // force_update 1 means the dialog cannot be closed by back or by touching outside
                // it. Any other value allows both.
                if (isUpdate) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                } else {
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                }
                dialog.setTextDes(intro, version_code);
                dialog.setButton1(new UpdataDialog.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        // The download needs the storage permissions in mStore. If they are
                        // denied, the user gets a toast and is sent on through Utils.LocalIntent.
                        // Only when they are granted does dialog.update run.
                        PermissionUtil.requestPermission(MainActivity.this, mStore, new OnPermissionListener() {

                            @Override
                            public void onDenied() {
                                ToastUtil.showBottomToast("下载时需要您打开存储权限！");
                                Utils.LocalIntent(MainActivity.this);
                            }

                            @Override
                            public void onGranted() {
                                dialog.update();
                            }
                        });
                    }
                });
                boolean finalIsUpdate = isUpdate;
                // The second button cancels the dialog. When the update is forced, it also
                // finishes this activity.
                dialog.setButton2(isUpdate, new UpdataDialog.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        dialog.cancel();
                        if (finalIsUpdate) {
                            finish();
                        }
                    }
                });
                // Dismissal, by a button or by cancel, clears upDateDialogIsShow before calling
                // partyLayer. Otherwise checkLater, later in the chain, would return early.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        upDateDialogIsShow = false;
                        partyLayer();
                    }
                });
                dialog.getWindow().setWindowAnimations(R.style.mydialog);
                dialog.show();
                // The flag is set right after show(), and the dismiss listener above resets it.
                upDateDialogIsShow = true;
            }else{
                partyLayer();
            }
        }else{
            partyLayer();
        }
    }

    /*
     *
     * 分层 公告
     * */
    private void partyLayer() {
        // Fetches settings, then continues to checkLater whether or not a body came back. An empty
        // body also clears ScreenUtil.settingInfo.
        API_User.ins().getSettingApi("UserCenterFragment", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String errStr, int requestUrl, boolean isCache) {
                if (!TextUtils.isEmpty(response)) {
                    DisparkInfo disparkinfo= new  Gson().fromJson(response,DisparkInfo.class);
                    initFengxing(disparkinfo);
                    checkLater();
                } else {
                    ScreenUtil.settingInfo = null;
                    checkLater();
                }
                return false;
            }
        });
    }
    String TAG = "MainActivity";

    private void initFengxing(DisparkInfo t){


    }

    /**
     * Posts SHOW_DOWLOAD_DIALOG with a 200 ms delay. If the activity is finishing when the message
     * arrives, mHandler drops it.
     */
    public void dowLoadDialog(){
        mHandler.sendEmptyMessageDelayed(SHOW_DOWLOAD_DIALOG, 200);
    }
    /**
     * Removing any pending CLOSE_START_TIME_TIER before sending a new one means back-to-back calls
     * made before the handler runs collapse into a single overlay refresh.
     */
    public void dowloadRunVideo(){
        mHandler.removeMessages(CLOSE_START_TIME_TIER);
        mHandler.sendEmptyMessage(CLOSE_START_TIME_TIER);
    }
    /**
     * Bound to the looper of the thread that creates the activity. Every message is ignored once
     * the activity is finishing, so no dialog opens on a closing window.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what){
                // Asks whether to resume unfinished downloads. Confirming sets isDowLoadVideo and
                // refreshes the history overlay through dowloadRunVideo; cancel does nothing.
                case SHOW_DOWLOAD_DIALOG:
                    DialogUtils.privacyDialog(MainActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                        @Override
                        public void confirm() {
                            isDowLoadVideo = true;
                            dowloadRunVideo();
                        }

                        @Override
                        public void cancel() {

                        }
                    },"下载列表中有未完成的任务，是否继续下载？");
                    break;
                // Clears isShowHistory first, so showHisTier rebinds the overlay with the current
                // history entry instead of returning early.
                case  CLOSE_START_TIME_TIER:

                    isShowHistory = false;
                    showHisTier();
                    break;
                // Same shape as the download prompt: only confirm continues to dowloadRunVideo.
                case SHOW_NET_DIALOG:
                    DialogUtils.networkDowloadDialog(MainActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                    @Override
                    public void confirm() {
                        dowloadRunVideo();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                    break;
            }

        }
    };

    /**
     * Last dialog in the startup chain, and it does nothing while the update dialog is up. A
     * missing body or a non-200 code goes straight to the overlay through dowloadRunVideo.
     * Otherwise a notice dialog is built and shown according to show_rule. Rules "1" and "2" call
     * dowloadRunVideo directly when they skip the dialog, and a shown dialog reaches it through
     * its dismiss listener.
     */
    private void checkLater() {
        if (upDateDialogIsShow) return;
        API_User.ins().getlater("MainActivity", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String errStr, int requestUrl, boolean isCache) {
                if (TextUtils.isEmpty(response) || code != 200) {
                    dowloadRunVideo();
                } else {
                    LaterInfo laterInfo = GsonUtils.json2Bean(response, LaterInfo.class);
                    LaterDialog dialog = new LaterDialog(MainActivity.this);
                    dialog.setButton1(new LaterDialog.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            dialog.cancel();
                        }
                    });
                    // With an image URL, the image goes into the notice view. Without one, a
                    // letter ad is loaded into the dialog's view group only when the ad config has
                    // a letter entry with a non-empty ad type, and the image view is made
                    // invisible. If the dialog has no view group, the image view stays visible.
                    if (!TextUtils.isEmpty(laterInfo.getImg())) {
                        BitmapLoader.ins().loadImage(MainActivity.this, laterInfo.getImg(), dialog.getZnxView());
                        dialog.getZnxView().setVisibility(View.VISIBLE);
                    }else{
                        if(dialog.getViewGroup()!=null){
                            if(TvADEntry.loadADInfo()!=null&&TvADEntry.loadADInfo().getLetter()!=null&&!TextUtils.isEmpty(TvADEntry.loadADInfo().getLetter().getAdtype())){
                                ADLetterUtils.ins().loadLetterCSJAd(MainActivity.this,dialog.getViewGroup());
                            }
                            dialog.getZnxView().setVisibility(View.INVISIBLE);
                        }else{
                            dialog.getZnxView().setVisibility(View.VISIBLE);
                        }

                    }
                    dialog.getWindow().setWindowAnimations(R.style.mydialog);
                    dialog.setTextDes(laterInfo.getTitle(), laterInfo.getDesc(), laterInfo.getUrl());
                    // show_rule "3" shows the notice every time. Values other than "1", "2" and
                    // "3" leave the dialog unshown.
                    if (laterInfo.getShow_rule().equals("3")) {
                        dialog.show();
                    } else if (laterInfo.getShow_rule().equals("1")) {
                        // Rule "1" shows each notice id once, storing the shown id under
                        // "main_messeger". For example, with "57" stored, an incoming id "57"
                        // skips the dialog, while "58" shows it and stores "58".
                        String dataStr = PreferenceHelper.ins().getStringShareData("main_messeger", "-1");
                        if (!dataStr.equals("-1") && laterInfo.getId().equals(dataStr)) {
                            dowloadRunVideo();
                        } else {
                            dialog.show();
                            PreferenceHelper.ins().storeShareStringData("main_messeger", laterInfo.getId());
                            PreferenceHelper.ins().commit();
                        }

                    } else if (laterInfo.getShow_rule().equals("2")) {
                        // Rule "2" skips the dialog when the stored Unix time in seconds is
                        // formatted by TimeUtil as today. Rules "1" and "2" share the
                        // "main_messeger" key, so a value written under one rule is read by the
                        // other.
                        String strdate = PreferenceHelper.ins().getStringShareData("main_messeger", "-1");
                        if (!strdate.equals("-1") && TimeUtil.formatFriendlyDay(strdate).equals("今天")) {
                            dowloadRunVideo();
                        } else {
                            dialog.show();
                        }
                        // The current time in seconds is written whether or not the dialog was
                        // shown.
                        PreferenceHelper.ins().storeShareStringData("main_messeger", System.currentTimeMillis() / 1000 + "");
                        PreferenceHelper.ins().commit();
                    }
                    // Closing the notice continues the chain to the history overlay. This listener
                    // is attached after show() has already been called.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dowloadRunVideo();
                        }
                    });
                }
                return false;
            }
        });
    }

    /**
     * Storage permissions requested before the update download in checkVieson.
     */
    private String[] mStore = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Adds one tab per fragment class, each with its indicator from getTabView. Each tab's tag is
     * its title, which onTabChanged compares.
     */
    @Override
    public void initData() {
        int count = mFragmentArray.length;

        for (int i = 0; i < count; i++) {
            // 为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(getTabView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }
        mTabHost.getTabWidget().setDividerDrawable(R.color.app_orange);
        // The history overlay is shown only on the tab whose title is "短剧". It only switches
        // between VISIBLE and INVISIBLE, so once it has been closed to GONE it stays hidden across
        // tab switches.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                if(TextUtils.equals(s,"短剧")){
                    if(rl_his_video.getVisibility() == View.INVISIBLE){
                        rl_his_video.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(rl_his_video.getVisibility() == View.VISIBLE){
                        rl_his_video.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // A "newsid" extra in the launching intent opens the detail page right after the tabs are
        // built.
        if (!TextUtils.isEmpty(newsid)) {
            TVParticularsActivity.instens(this, newsid);
        }
        // Today's formatted day is stored under "yyyyMMdd" only when it differs from the stored
        // value, so the write happens at most once per day.
        String date = TimeUtil.formatDay(System.currentTimeMillis()/1000);
        Logger.d("yyyyMMdd",date);
        if(!TextUtils.equals(date,PreferenceHelper.ins().getStringShareData("yyyyMMdd",""))){
            PreferenceHelper.ins().storeShareStringData("yyyyMMdd",date);
            PreferenceHelper.ins().commit();
            Logger.print("yyyyMMdd",date);
        }
        // The tab red dot is shown when ScreenUtil.redCount is positive and getTabView has
        // captured the dot view.
        if(ScreenUtil.redCount>0){
            if(iv_redio!=null){
                iv_redio.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * requestFeature only takes effect before the content view is set, so the explode enter and
     * exit transitions are configured in this hook. They are applied only from API 21 (LOLLIPOP)
     * up.
     */
    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
    }

    /**
     * Registering with Aria lets this activity receive the annotated DownloadGroup callbacks at
     * the end of the class. Any exception from the hei5 ad lookup or getKouLing is dropped, so
     * startup continues.
     */
    private void initWebView() {
        dowloadSectionUtils = new DowloadSectionUtils(this);
        Aria.download(this).register();
        ((ImageView) findViewById(R.id.image)).setOnClickListener(this);

        try {
            if ((TvADEntry.loadADInfo().getHei5() != null && !TextUtils.isEmpty(TvADEntry.loadADInfo().getHei5().getUrl()))) {
                HttpUtils.getKouLing(this, TvADEntry.loadADInfo().getHei5().getUrl(), null);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Handles taps on views that use this activity as their click listener. Ids without a case do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_rel:
                // Double taps are ignored, so the page does not open twice. The ad URL is logged
                // as "ad_main_click" before the web page opens.
                if (DoubleClickUtil.isDoubleClick()) return;
                Map<String, String> map = new HashMap<>();
                map.put("url", TvADEntry.loadADInfo().getAd_jy().getUrl());
                UMUpLog.upLog(this, "ad_main_click", map);
                GeneralWebActivity.start(this, "", TvADEntry.loadADInfo().getAd_jy().getUrl());
                break;
            case R.id.ad_close:
                ad_close.setEnabled(false);
                ad_rel.setVisibility(View.GONE);
                break;
            // The welfare centre opens only for a logged-in user, who also triggers an
            // enter_welfarecenter event with type "main". Other users go to login.
            case R.id.iv_huodong:
                if (UserManager.ins().isLogin()) {
                    startActivity(new Intent(this, WelfareCentreActivity.class));
                    HashMap<String, String> mapMai = new HashMap<>();
                    mapMai.put("type", "main");
                    UMUpLog.upLog(this, "enter_welfarecenter", mapMai);
                } else {
                    LoginActivity.start(this);
                }
                break;
        }
    }
    /**
     * Inflates one tab indicator with the title and icon for the given position. Position 1 also
     * captures nine_redio and shows it until tapping that tab sets the "ninered" preference.
     */
    public View getTabView(int position) {
        mMainActivity = this;
        View view = LayoutInflater.from(this).inflate(R.layout.cell_tab, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.iv_tab_icon);
        if(position == 4){
            iv_redio = view.findViewById(R.id.iv_redio);
        }
        if (position == 4) {
            mine_redio = view.findViewById(R.id.mine_redio);
            mine_redio.setVisibility(View.GONE);
            if (TvADEntry.loadADInfo() != null && TvADEntry.loadADInfo().getAd_lr() != null && TvADEntry.loadADInfo().getAd_jq() != null) {
                if ((TvADEntry.loadADInfo().getAd_lr().getShow() == 1 && !PreferenceHelper.ins().getBooleanShareData("lanren_red", false)) || (TvADEntry.loadADInfo().getAd_jq().getShow() == 1 && !PreferenceHelper.ins().getBooleanShareData("jieqian_red", false))) {
                    mine_redio.setVisibility(View.VISIBLE);
                }
            }
        }
        if (position ==1) {
            nine_redio = view.findViewById(R.id.nine_redio);
            if (!PreferenceHelper.ins().getBooleanShareData("ninered",false)){
                nine_redio.setVisibility(View.VISIBLE);
            }
        }
        tv_title.setText(tabTitles[position]);
        tabIcon.setImageResource(tabIcons[position]);
        return view;
    }
    // 按事件 ID 处理全局事件：切换 tab、刷新红点、登录状态、历史记录浮层
    private EventListener eventListener = new EventListener() {
        // Event codes are checked in order. For 2372, the red dot is recalculated only when
        // mine_redio exists: it becomes visible if ad_lr or ad_jq has show == 1 while its matching
        // "lanren_red" or "jieqian_red" preference is still false.
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {

            // LOGOUT logs out. An exception from outToken is swallowed, and the login_succeed stat
            // is still sent.
            if (what == MessageCodes.LOGOUT) {
                try {

                    outToken();
                } catch (Exception e) {

                }
                UMUpLog.upLog(MainActivity.this, "login_succeed");
            } else if (what == 2372 && mine_redio != null) {

                mine_redio.setVisibility(View.GONE);
                if (TvADEntry.loadADInfo() != null && TvADEntry.loadADInfo().getAd_lr() != null && TvADEntry.loadADInfo().getAd_jq() != null) {
                    if ((TvADEntry.loadADInfo().getAd_lr().getShow() == 1 && !PreferenceHelper.ins().getBooleanShareData("lanren_red", false)) || (TvADEntry.loadADInfo().getAd_jq().getShow() == 1 && !PreferenceHelper.ins().getBooleanShareData("jieqian_red", false))) {
                        mine_redio.setVisibility(View.VISIBLE);
                    }
                }
            } else if (what == 2371) {
                mTabHost.setCurrentTab(2);
            } else if (what == 2368) {
                if (mScreenShot != null) {
                    mScreenShot.unregister();
                }
            } else if (what == MessageCodes.LOGIN_SUCCESS) {
                API_User.ins().getUserInfo(TAG, getuserinfo);
            } else if (what == 21760) {
                // Switches to the first tab after 200 ms, through a new Handler on the current
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTabHost.setCurrentTab(0);
                    }
                }, 200);
            } else if (what == 20516) {
                // Switches to the second tab, then sends event 20517 through sendEventDelayed.
                mTabHost.setCurrentTab(1);
                EventManager.getInstance().sendEventDelayed(20517,0,0, 0, 10);
            } else if (what == MessageCodes.NETWORK_CHANGED) {
                if (arg1 == 101) {

                } else if (arg1 == 102) {
                    PreferenceHelper.ins().getBooleanShareData("OPERATOR_DOWLOAD", false);
                }
            } else if (what == 348264) {

                mTabHost.setCurrentTab(2);
            }  else if (what == 6243) {
                mTabHost.setCurrentTab(0);
            } else if (what == 6245) {
                mTabHost.setCurrentTab(1);
            } else if (what == MessageCodes.RESET_HISTORY_OVERLAY) {
                isShowHistory = false;
                showHisTier();
            }
        }
    };

    /**
     * Binds the watch-history overlay from ScreenUtil.getHistoryVideo, and runs only once until
     * isShowHistory is cleared. With no entry or an empty title, the overlay is set to GONE and no
     * listeners are attached.
     */
    private void showHisTier(){
        if(isShowHistory){
            return;
        }
        isShowHistory = true;

        View iv_close = findViewById(R.id.iv_close);
        TextView tv_fankui = (TextView) findViewById(R.id.tv_title_fil);
        TextView tv_timer = (TextView) findViewById(R.id.tv_timer);
        TextView tv_state = (TextView) findViewById(R.id.short_tv_state);
        tv_state.setVisibility(View.GONE);
        VideoModel videoModel = ScreenUtil.getHistoryVideo();
        ImageView tv_img_head = (ImageView) findViewById(R.id.short_img_icon);
        ImageView iv_img_head = (ImageView) findViewById(R.id.main_img_continue);
        if(videoModel==null||TextUtils.isEmpty(videoModel.getTitle())){
            rl_his_video.setVisibility(View.GONE);
            return;
        }else {
            BitmapLoader.ins().loadim(this, TextUtils.isEmpty(videoModel.getVer_pic())?"":videoModel.getVer_pic(),tv_img_head);
            String tuijianStr = videoModel.getTitle();
            Logger.d("打印历史记录数据"+tuijianStr+"--"+videoModel.getNews_id());
            tv_fankui.setText(tuijianStr);
            // The episode number is the entry's current field parsed as an int; "7", for example,
            // shows episode 7 in the text.
            tv_timer.setText("上次看到第"+Integer.parseInt(videoModel.getCurrent())+"集");
            rl_his_video.setVisibility(View.VISIBLE);
        }

        // The close button sets the overlay to GONE, which onTabChanged does not undo. Tapping the
        // cover image or the overlay itself opens the drama detail.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_his_video.setVisibility(View.GONE);
            }
        });
        iv_img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShortVideoDetail(videoModel);
            }
        });

        if (rl_his_video != null) {
            rl_his_video.setOnClickListener(view -> {
                startShortVideoDetail(videoModel);
            });
        }
    }

    /**
     * Fast repeated taps are ignored. A user who is not logged in goes to the login screen;
     * otherwise the overlay is hidden and a DPDrama built from the history entry is opened.
     * click_main_history is logged in both cases.
     */
    private void startShortVideoDetail(VideoModel videoModel){
        if (ClickUtils.isFastClick()){
            return;
        }
        if(!UserManager.ins().isLogin()){
            LoginActivity.start(this);
        }else {
            rl_his_video.setVisibility(View.GONE);
            // pl_id becomes the episode total, current the episode index and news_id the drama id.
            // Each is parsed with Integer.parseInt, so a non-numeric value throws
            // NumberFormatException.
            DPDrama drama = new DPDrama();
            drama.title = videoModel.getTitle();
            drama.total = Integer.parseInt(videoModel.getPl_id());
            drama.coverImage = videoModel.getVer_pic();
            drama.index =Integer.parseInt(videoModel.getCurrent());
            drama.id =Integer.parseInt(videoModel.getNews_id());
            ShortVideoDetailActivity.instens(this, drama);
        }
        UMUpLog.upLog(this,"click_main_history");
    }

    /**
     * Logout runs in this order: remove the social login authorization, broadcast event 32774,
     * then log out in UserManager. Any exception goes up to the LOGOUT handler, which ignores it.
     */
    private void outToken() throws Exception {
        new UMLoginUtil(this).deleteAuth();
        EventManager.getInstance().sendEvent(32774, 0, 0, null);
        UserManager.ins().logout(this);
    }

    /**
     * Callback for the user info request made on LOGIN_SUCCESS. On a 200 response it reads the
     * "userinfo" object, saves it as the current user and sends event 21796. Malformed JSON is
     * printed and ignored, and other response codes are ignored.
     */
    StringResponseCallback getuserinfo = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String response, int code, String errStr, int requestUrl, boolean isCache) {
            if (code == 200) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject userObject = object.optJSONObject("userinfo");
                    User user = User.formatUser(userObject.toString());
                    UserManager.ins().saveUserInfo(user);
                    EventManager.getInstance().sendEvent(21796, 0, 0, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    };

    /**
     * Reports app activation with an empty tag. A non-200 code is recorded as an active_fail
     * analytics event.
     */
    private void setUserUp() {
        API_Stat.ins().setUserUp("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String errStr, int requestUrl, boolean isCache) {
                if (code == 200) {
                    Logger.d( "激活上报成功");
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("title", "激活失败");
                    UMUpLog.upLog(MainActivity.this, "active_fail", map);
                }
                return false;
            }
        });
    }

    /**
     * Aria download-group callbacks. Sub-task failures, progress and completion go to
     * dowloadSectionUtils when it exists; whole-task failures are only logged.
     */
    @com.arialyy.annotations.DownloadGroup.onSubTaskFail
    void onSubTaskFail(DownloadGroupTask task, DownloadEntity entity) {
        Logger.d( "D回调C");
        if (dowloadSectionUtils!=null){
            dowloadSectionUtils.onError(task,entity);
        }
    }

    @com.arialyy.annotations.DownloadGroup.onTaskFail
    void taskFail(DownloadGroupTask task, Exception e) {
        ALog.d(TAG, ALog.getExceptionString(e));
    }

    @com.arialyy.annotations.DownloadGroup.onTaskRunning
    protected void running(DownloadGroupTask task) {
        Logger.d( "D回调A"+task.getPercent());
        if (dowloadSectionUtils!=null){
            dowloadSectionUtils.running(task);
        }
    }

    @com.arialyy.annotations.DownloadGroup.onTaskComplete
    protected void taskComplete(DownloadGroupTask m3U8Task) {
        Logger.d( "D回调B");
        if (dowloadSectionUtils!=null){
            dowloadSectionUtils.taskComplete(m3U8Task);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Handles a launch from a notification. msgType "1" to "4" maps to 0 to 3. Type "2" opens the
     * linkUrl extra in the web page, and type "4" opens the detail page for newId. Other types, or
     * a missing extra, do nothing.
     */
    private void checkIsNotify() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("msgType"))) {
            String type = getIntent().getStringExtra("msgType");
            int i = -1;
            switch (type) {
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
                case "4":
                    i = 3;
                    break;
            }
            switch (i) {
                case 0:
                    break;
                case 1:
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("linkUrl"))) {
                        GeneralWebActivity.start(this, "", getIntent().getStringExtra("linkUrl"));
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("newId"))) {
                        TVParticularsActivity.instens(this, getIntent().getStringExtra("newId"));
                    }
                    break;
            }
        }
    }

    /**
     * Passes activity results on to the share SDK so its login and share flows can finish.
     * Exceptions from it are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {
        }
    }

    /**
     * Back is always consumed: it shows the exit dialog instead of closing the activity. On
     * confirm, if the ad config has a hei5 URL, the app tells the analytics agent, finishes and
     * exits only after getKouLing calls back. Otherwise it does so at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitAppDialogFragment.newInstance(new ExitAppDialogFragment.CallBackExitApp() {
                @Override
                public void query() {
                    if ((TvADEntry.loadADInfo().getHei5() != null && !TextUtils.isEmpty(TvADEntry.loadADInfo().getHei5().getUrl()))) {
                        HttpUtils.getKouLing(MainActivity.this, TvADEntry.loadADInfo().getHei5().getUrl(), new HttpUtils.KLCallBack() {
                            @Override
                            public void kl() {
                                MobclickAgent.onKillProcess(MainActivity.this);
                                finish();
                                System.exit(0);
                            }
                        });
                    } else {
                        MobclickAgent.onKillProcess(MainActivity.this);
                        finish();
                        System.exit(0);
                    }
                }
            }).show(getSupportFragmentManager(), "exit");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Undoes setup: the screenshot listener, the network receiver (only if registered), the
     * lock-screen service, pending messages on handler, and the global event listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScreenShot != null) {
            mScreenShot.unregister();
        }
        if(isRegistered){
            unregisterReceiver(netWorkChangReceiver);
        }
        if(screenService!=null){
            stopService(screenService);
        }
        handler.removeMessages(POST_CHECK_URI);
        handler.removeMessages(MSG_UPDATE_LINE_IP);
        EvtRunManager.Companion.delect(eventListener);
    }

    /**
     * Each return after a stop sends event 2355, the same event a click on the first tab sends.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        EventManager.getInstance().sendEvent(2355, 0, 0, null);
        Logger.d("mainmain","onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
