/*
 * Adapts several third-party splash-ad SDKs to the mediation framework's custom splash loader, so
 * one class can fetch, check and render an opening ad from whichever network the mediation config
 * names. load reads the network name and slot id from the config on a pool thread and sends the
 * request to one per-network loader. Each loader keeps its SDK's ad object in a volatile field,
 * reports request, load, show and click events through UpLoadSplashUtils and API_AD, and turns SDK
 * callbacks into the base class's callLoadSuccess, callLoadFail and callSplashAd* calls.
 * isReadyCondition and showAd branch on the same network name and use the field that loader
 * filled, so load must have run first. The static positionId and mAdViewGroup are shared by all
 * instances and reset in onDestroy.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.ralvedor.sdk.SplashAdManager;
import com.ralvedor.sdk.listener.FullScreenAdListener;
import com.aldano.library.log.Logger;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.api.core.QaAdNative;
import com.zenretra.api.core.splash.QaSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.shu.priory.IFLYSplashAd;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.ubixnow.adtype.splash.api.UMNSplashAd;
import com.ubixnow.adtype.splash.api.UMNSplashInfo;
import com.ubixnow.adtype.splash.api.UMNSplashListener;
import com.ubixnow.adtype.splash.api.UMNSplashParams;
import com.ubixnow.core.api.UMNError;
import com.video.lizhi.R;
import com.video.lizhi.AdCompanyUtils;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * One instance serves one load: adName decides which SDK field is filled and which branch
 * isReadyCondition and showAd take, so a single instance is not meant to hold ads from two
 * networks at once.
 */
public class CustomerSplashAdapter extends MediationCustomSplashLoader {

    /**
     * Network name from the mediation config, lower-cased in load; it is the key compared in load,
     * isReadyCondition, showAd and showTypeToast, and stays null until the pool task in load has
     * run.
     */
    private String adName ;
    /**
     * Slot id from the mediation config, passed to whichever SDK is requested and included in
     * every event report.
     */
    private String adPosId ;
    /**
     * Context given to load; the Ubix, Honglu and Hailiang paths cast it to Activity, so for those
     * networks load must receive an Activity or the cast throws ClassCastException.
     */
    private Context mContext;

    /**
     * These seven ad fields are written from pool threads or SDK callbacks and read on other
     * threads by isReadyCondition and showAd, which is why they are volatile; at most one is
     * filled per load, chosen by adName.
     */
    private volatile TTSplashAd mTTSplashAd;
    private volatile UMNSplashAd ubixSplashAd;
    private volatile SplashAD gdtSplashAD;
    private volatile QaSplashAd mQaSplashAd;
    private volatile SplashAdManager hlSplashAd;
    private volatile WindSplashAD mWindSplashAD;
    private volatile IFLYSplashAd mXunFeiSplashAd;

    /**
     * Static, so shared across instances; this class only reads it (as the position argument of
     * the report calls) and clears it in onDestroy.
     */
    public static String positionId = "";
    /**
     * Static container used only by loadHaiLiang, which skips the request entirely while it is
     * null; onDestroy resets it to null.
     */
    public static ViewGroup mAdViewGroup;

    /**
     * Adds a small network-label icon on top of a shown ad, but only when ScreenUtil.debug is
     * true; in other builds nothing is inflated or added.
     */
    private void setAdLabel(String label, ViewGroup viewGroup) {
        if (ScreenUtil.debug) {

        // Inflated with a null parent, so the layout's own root layout params are not applied
        // until addView attaches it to the ad container.
        View managerView = LayoutInflater.from(mContext).inflate(R.layout.qt_ico_layout,null);
        ImageView icoImg = managerView.findViewById(R.id.ico);

        AdCompanyUtils.setLabelIcon(label,icoImg);

            viewGroup.addView(managerView);

        }
    }

    /**
     * 将当前的三方SDK返回的广告是否有效，是否准备好竞价，告知Adapter
     *
     * @return AdIsReadyStatus：返回广告是否有效，是否准备好竞价。
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs as a Callable on the thread pool and the result is read back
        // through a Future, so the calling thread blocks for at most the timeout below.
        Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                // Branch order matches showAd and load; Ubix and GDT also ask their SDK object
                // isValid(), while the other networks count as ready as soon as their ad field is
                // non-null.
                if (TextUtils.equals("2075",adName)){
                    if (ubixSplashAd != null && ubixSplashAd.isValid()) {
                        Logger.d("ubix 广告有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    }
                    Logger.d("ubix 广告无效");
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }else if (TextUtils.equals("2084",adName)){
                    if (gdtSplashAD != null && gdtSplashAD.isValid()) {
                        Logger.d("gdt 广告有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    }
                    Logger.d("gdt 广告无效");
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }else if (TextUtils.equals("2087",adName)){
                    if (mQaSplashAd != null) {
                        Logger.d("honglu 广告有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    }
                    Logger.d("honglu 广告无效");
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }else if (TextUtils.equals("2088",adName)){
                    if (hlSplashAd != null) {
                        Logger.d("hailiang 广告有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("hailiang 广告无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                }else if (TextUtils.equals("2111",adName)){
                    if (mWindSplashAD != null) {
                        Logger.d("sigMob 广告有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("sigMob 广告无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                }else if (TextUtils.equals("2120",adName)){
                    if (mXunFeiSplashAd != null) {
                        Logger.d("xunfei 广告有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("xunfei 广告无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                }else {
                    // Every name without its own branch falls to the TTAdSdk ad loaded by
                    // loadAdapterAd, mirroring the default case in load.
                    if (mTTSplashAd!= null) {
                        Logger.d("自定义Adapter 广告有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("自定义Adapter 广告无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                }
            }
        });
        try {
            // Waits at most 500 ms; a timeout, interruption or exception inside the task ends up
            // in the catch below and is reported as not ready rather than propagated.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null){
                // A null result cannot come from the shown branches, but is still mapped to not
                // ready so the method never returns null.
                return adIsReadyStatus;
            }return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }catch (Exception e){
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }
    /**
     * True when the base class reports bidding type 1; nothing in this class calls it.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        // Only delegates to the base class; no per-network win or loss notice is sent to any SDK
        // here.
        super.receiveBidResult(win, winPrice, loseReason, extra);
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customServiceConfig) {
        Logger.d("自定义开屏 load" );
        // Stored on the caller's thread before the pool task starts, so the per-network loaders
        // that run inside that task already see it.
        mContext = context;
        // The config is read and the SDK request started on a pool thread, so load returns at once
        // and the outcome arrives later through callLoadSuccess or callLoadFail.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // A null config, or an empty name or slot id, ends the task with no request and no
                // load callback.
                if (customServiceConfig != null) {
                    adPosId = customServiceConfig.getADNNetworkSlotId();
                    adName = customServiceConfig.getADNNetworkName();
                    if (!TextUtils.isEmpty(adName) && !TextUtils.isEmpty(adPosId)) {
                        // Lower-casing keeps the switch and later string comparisons consistent
                        // for names that contain letters; digit-only names are unchanged.
                        adName = adName.toLowerCase();
                        Logger.d("检查广告开屏广告加载" + adName);
                        Logger.d("自定义开屏" + showTypeToast(adName) + "adPosId=" + adPosId);
                        // Every name without its own case goes to loadAdapterAd, which requests
                        // from TTAdSdk. "2120" has a case here as well as a branch in
                        // isReadyCondition and showAd.
                        switch (adName) {
                            case "2075":
                                loadUbixAd();
                                break;
                            case "2084":
                                loadGDTSplashAd();
                                break;
                            case "2087":
                                loadHongluSplashAd();
                                break;
                            case "2088":
                                loadHaiLiang();
                                break;
                            case "2111":
                                loadSigMobSplash();
                                break;
                            case "2120":
                                loadXunFeiSplash();
                                break;
                            default:
                                loadAdapterAd(adSlot);
                                break;
                        }
                    }
                }
            }
        });
    }
    /**
     * 展示广告
     *
     * @param container 广告容器 ,展示代码传入的, 可以渲染广告的容器
     */
    @Override
    public void showAd(ViewGroup container) {
        // Must be called after a successful load: each branch below shows nothing when its ad
        // field is still null.
        Logger.d("gromore", "showAd" );
        // The rendering is handed to ThreadUtils.runOnUIThreadByThreadPool because the SDK show
        // calls and the view changes must happen on the UI thread.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // Ubix, GDT, Sigmob and iFlytek render straight into the container, after it is
                // emptied so the ad is its only child besides the debug label.
                if (TextUtils.equals("2075",adName)){
                    if (ubixSplashAd != null && container != null) {
                        container.removeAllViews();
                        ubixSplashAd.show(container);
                        setAdLabel("28" , container);
                    }
                }else if (TextUtils.equals("2084",adName)){
                    if (gdtSplashAD != null && container != null) {
                        container.removeAllViews();
                        gdtSplashAD.showAd(container);
                        setAdLabel("1",container);
                    }
                }else if (TextUtils.equals("2087",adName)){
                    // The Honglu SDK renders through showHlView, which passes the container and
                    // the Activity cast of mContext to showSplashAd.
                    if (mQaSplashAd != null) {
                        container.removeAllViews();
                        showHlView(container);
                        setAdLabel("5" , container);
                    }
                }else if (TextUtils.equals("2088",adName)){
                    // The Hailiang show() takes no container: that SDK renders into mAdViewGroup,
                    // which was handed over when the ad was built, while the container here only
                    // gets the debug label.
                    if (hlSplashAd != null) {
                        container.removeAllViews();
                        hlSplashAd.show();
                        setAdLabel("18" , container);
                    }
                }else if (TextUtils.equals("2111",adName)){
                    if (mWindSplashAD != null) {
                        container.removeAllViews();
                        mWindSplashAD.show(container);
                        setAdLabel("30" , container);
                    }
                }else if (TextUtils.equals("2120",adName)){
                    if (mXunFeiSplashAd != null) {
                        container.removeAllViews();
                        mXunFeiSplashAd.showAd(container);
                        setAdLabel("31" , container);
                    }
                }else {
                    if (mTTSplashAd != null) {
                        // The TTAdSdk ad exposes its own view; a view that still has a parent
                        // cannot be added elsewhere (Android throws IllegalStateException), so it
                        // is detached from any old parent before being added.
                        View sView = mTTSplashAd.getSplashView();
                        if (sView != null) {
                            ViewParent parent = sView.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView(sView);
                            }
                            container.removeAllViews();
                            container.addView(sView);
                            setAdLabel("2", container);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the Honglu ad and maps its callbacks: a click sends report 2 and callSplashAdClicked,
     * a dismiss sends callSplashAdDismiss, and a show sends report 1, exposure and show reports,
     * then callSplashAdShow.
     */
    private void showHlView(ViewGroup container) {
        // Clears the container again, so showAd's earlier removeAllViews and this one leave the
        // same empty container.
        container.removeAllViews();
        mQaSplashAd.showSplashAd((Activity) mContext, container, new QaSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.d("鸿潞开屏onAdClicked 点击");
                UpLoadSplashUtils.getInstance().upLoadClick(mContext, adName, adPosId, 5, "");
                API_AD.ins().fxAdUpload("HONGLU_SP", 2, adPosId , null);
                callSplashAdClicked();
            }

            @Override
            public void onAdDismissed() {
                Logger.d("鸿潞开屏onAdDismissed 关闭");
                UpLoadSplashUtils.getInstance().upLoadDismiss(adPosId, "");
                callSplashAdDismiss();
            }

            @Override
            public void onAdShow() {
                Logger.d("鸿潞开屏onAdShow 曝光");
                UpLoadSplashUtils.getInstance().upLoadAdShow(mContext,  adName, adPosId, "", 5);
                API_AD.ins().fxAdUpload("HONGLU_SP", 1, adPosId , null);
                UpLoadSplashUtils.getInstance().upLoadAdExposure(positionId, adPosId);
                callSplashAdShow();
            }
        });
    }



    /**
     * Default path for any network name without its own loader; it requests one splash ad through
     * TTAdSdk using adPosId as the code id.
     */
    private void loadAdapterAd(AdSlot adSlot) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // The adSlot passed in is not used; a fresh slot is built from adPosId with deep links
        // allowed and one ad requested.
        AdSlot adSlot1 = new AdSlot.Builder()
                .setCodeId(adPosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        // Request reports go out before the SDK call, so a request is counted even when the load
        // later fails or times out.
        UpLoadSplashUtils.getInstance().upLoadRequest(mContext, adName, adPosId, positionId, 0);
        API_AD.ins().fxAdUpload("CSJ_SP", 3, adPosId , null);
        // Each outcome ends in exactly one base-class call: onError and onTimeout end in
        // callLoadFail, onSplashAdLoad in callLoadSuccess.
        ttAdNative.loadSplashAd(adSlot1, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.d("自定义Adapter onError  code = " + code + "message = " + message);
                API_AD.ins().fxAdUpload("CSJ_SP", 5, adPosId , null);
                UpLoadSplashUtils.getInstance().upLoadLoadFail(mContext, adName, adPosId, 7, code + "", message);
                callLoadFail(code, message);
            }

            @Override
            public void onTimeout() {
                Logger.d("自定义Adapter onTimeout");
                UpLoadSplashUtils.getInstance().upLoadTimeOut(mContext, adName, adPosId, 0);
                callLoadFail(Const.LOAD_ERROR, "加载超时");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.d("自定义Adapter onSplashAdLoad");
                // Stored before the listener is set and before callLoadSuccess, so a readiness
                // check or showAd that follows the success callback finds the ad.
                mTTSplashAd = ad;
                //设置SplashView的交互监听器
                mTTSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.d("自定义Adapter onAdClicked");
                        API_AD.ins().fxAdUpload("CSJ_SP", 2, adPosId , null);
                        UpLoadSplashUtils.getInstance().upLoadClick(mContext, adName, adPosId, 5, positionId);
                        callSplashAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.d("自定义Adapter onAdShow");
                        API_AD.ins().fxAdUpload("CSJ_SP", 1, adPosId , null);
                        Logger.d("开屏 loadCSJAd");
                        UpLoadSplashUtils.getInstance().upLoadAdShow(mContext, adName, adPosId, positionId, 0);
                        callSplashAdShow();
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.d("自定义Adapter onAdSkip");
                        UpLoadSplashUtils.getInstance().upLoadAdSkip(positionId, adPosId);
                        callSplashAdSkip();
                    }

                    // The countdown ending is forwarded as a dismiss, with no dismiss report sent,
                    // unlike the other networks' close callbacks.
                    @Override
                    public void onAdTimeOver() {
                        Logger.d("自定义Adapter onAdTimeOver");
                        callSplashAdDismiss();
                    }
                });
                // Load-success report 4 and then callLoadSuccess come only after the interaction
                // listener is attached, so no show or click event can arrive unheard.
                API_AD.ins().fxAdUpload("CSJ_SP", 4, adPosId , null);
                callLoadSuccess();
            }
        });
    }
    /**
     * Loads a Ubix splash ad sized to the full screen width and to the screen height less 90 dp,
     * both converted from pixels by DeviceUtil.pixelToDip.
     */
    private void loadUbixAd() {
        // UMNSplashParams 参数
        UMNSplashParams splashParams = new UMNSplashParams.Builder()
                .setSlotId(adPosId)
                .setSplashHeight(DeviceUtil.pixelToDip(ScreenUtil.getScreenHeight(), mContext) - 90)
                .setSplashWidth(DeviceUtil.pixelToDip(ScreenUtil.getScreenWidth(), mContext)).build();
        // Reports the request (report 3 to API_AD) before the listener is built and the ad
        // requested.
        UpLoadSplashUtils.getInstance().upLoadRequest(mContext, adName, adPosId, positionId, 7);
        API_AD.ins().fxAdUpload("UBIX_SP", 3, adPosId , null);
        // UMNSplashListener回调，监听加载结果
        UMNSplashListener umnSplashListener = new UMNSplashListener() {
            @Override
            public void onAdClicked() {
                Logger.d("ubix:点击事件");
                UpLoadSplashUtils.getInstance().upLoadClick(mContext, adName, adPosId, 7, positionId);
                API_AD.ins().fxAdUpload("UBIX_SP", 2, adPosId , null);
                callSplashAdClicked();
            }

            @Override
            public void onAdDismiss(boolean dismissFlag) {
                Logger.d("ubix:关闭");
                UpLoadSplashUtils.getInstance().upLoadDismiss(adPosId, positionId);
                callSplashAdDismiss();
            }

            @Override
            public void onAdExposure() {
                Logger.d("ubix:曝光");
                UpLoadSplashUtils.getInstance().upLoadAdExposure(positionId, adPosId);
                API_AD.ins().fxAdUpload("UBIX_SP", 1, adPosId , null);
                UpLoadSplashUtils.getInstance().upLoadAdShow(mContext, adName, adPosId, positionId, 7);
                callSplashAdShow();
            }

            @Override
            public void onAdLoadSuccess(UMNSplashInfo splashInfo) {
                Logger.d("ubix:加载成功");
                //广告渲染成功，当前广告缓存为有效
                if (ubixSplashAd != null) {
                    API_AD.ins().fxAdUpload("UBIX_SP", 4, adPosId , null);
                    Logger.d("开屏 loadUbixAd");
                    callLoadSuccess();
                }
            }

            @Override
            public void onError(UMNError umnError) {
                Logger.d("ubix:加载失败");
                UpLoadSplashUtils.getInstance().upLoadLoadFail(mContext, adName, adPosId, 7, umnError.code, umnError.msg);
                API_AD.ins().fxAdUpload("UBIX_SP", 5, adPosId , null);
                //广告加载失败，当前广告不可用
                callLoadFail(Integer.parseInt(umnError.code), umnError.msg);
            }

            @Override
            public void showError(UMNError umnError) {
                Logger.d("ubix:展示失败", "onADError: 错误信息:" + umnError.msg + "错误码:" + umnError.code);
                UpLoadSplashUtils.getInstance().upLoadAdShowFail(mContext, positionId, adName, adPosId, 7, umnError.code, umnError.msg);
                // A display failure is also sent through callLoadFail, the same path as a failed
                // load.
                callLoadFail(Integer.parseInt(umnError.code), umnError.msg);
            }
        };
        // 创建UMNSplashAd实例，参数为Activity、splash广告参数和事件监听器
        ubixSplashAd = new UMNSplashAd((Activity) mContext, splashParams, umnSplashListener);
        if (ubixSplashAd != null) {
            // The null check cannot fail right after a constructor call; loadAd starts the request
            // whose result arrives in the listener above.
            ubixSplashAd.loadAd();
        }
    }

    /**
     * Loads a GDT splash ad without displaying it; showAd later renders it with showAd(container).
     */
    private void loadGDTSplashAd() {
        UpLoadSplashUtils.getInstance().upLoadRequest(mContext, adName, adPosId, positionId, 1);
        API_AD.ins().fxAdUpload("GDT_SP", 3, adPosId , null);
        // The listener is built inline and 3000 is passed as the constructor's final argument; the
        // SplashAD object is stored before fetchAdOnly so onADLoaded can check it.
        gdtSplashAD = new SplashAD(mContext, adPosId, new SplashADListener() {
            @Override
            public void onADClicked() {
                Logger.d("gdt开屏", "onADClicked 点击");
                UpLoadSplashUtils.getInstance().upLoadClick(mContext, adName, adPosId, 1, positionId);
                API_AD.ins().fxAdUpload("GDT_SP", 2, adPosId , null);
                callSplashAdClicked();
            }

            @Override
            public void onADDismissed() {
                Logger.d("gdt开屏", "onADDismissed 关闭");
                UpLoadSplashUtils.getInstance().upLoadDismiss(adPosId, positionId);
                callSplashAdDismiss();
            }

            @Override
            public void onADExposure() {
                Logger.d("gdt开屏", "onADClicked 曝光");
                UpLoadSplashUtils.getInstance().upLoadAdExposure(positionId, adPosId);
                UpLoadSplashUtils.getInstance().upLoadAdShow(mContext, adName, adPosId, positionId, 1);
                callSplashAdShow();
            }

            @Override
            public void onADLoaded(long l) {
                // The callback value is compared with SystemClock.elapsedRealtime; for example l
                // equal to now plus 5000 gives 5000, above 1000, so the load succeeds, while now
                // plus 800 gives 800 and the load is treated as failed.
                long aLong = l - SystemClock.elapsedRealtime();
                if (gdtSplashAD != null && aLong > 1000) {
                    // On this path report 1 and report 4 are both sent at load time, before any
                    // exposure.
                    API_AD.ins().fxAdUpload("GDT_SP", 1, adPosId , null);
                    API_AD.ins().fxAdUpload("GDT_SP", 4, adPosId , null);
                    callLoadSuccess();
                } else {
                    callLoadFail(Const.LOAD_ERROR, "gdt开屏 广告加载失败");
                }
            }

            @Override
            public void onADPresent() {
                Logger.d("gdt开屏", "onADPresent");
            }

            @Override
            public void onADTick(long l) {
                Logger.d("gdt开屏", "onADTick");
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.d("gdt开屏", "加载失败 errorCode =" + adError.getErrorCode() + "errorMsg=" + adError.getErrorMsg());
                UpLoadSplashUtils.getInstance().upLoadLoadFail(mContext, adName, adPosId, 7, adError.getErrorCode() + "", adError.getErrorMsg());
                API_AD.ins().fxAdUpload("GDT_SP", 5, adPosId , null);
                // The error is logged and reported before this check, so the else branch only
                // changes which code and message reach callLoadFail.
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(Const.LOAD_ERROR, "gdt开屏 加载失败");
                }
            }
        }, 3000);
        if (gdtSplashAD != null) {
            // fetchAdOnly fetches the ad without showing it; displaying is left to showAd.
            gdtSplashAD.fetchAdOnly();
        }
    }

    /**
     * Requests a Honglu splash ad through QaAdSdk; the ad object only reaches mQaSplashAd through
     * onSplashAdLoad.
     */
    private void loadHongluSplashAd() {
        UpLoadSplashUtils.getInstance().upLoadRequest(mContext, adName, adPosId, positionId, 5);
        API_AD.ins().fxAdUpload("HONGLU_SP", 3, adPosId , null);
        // 3000 is passed as the last argument of loadSplashAd alongside the slot id and listener.
        QaAdSdk.getAdManager().createAdNative(mContext).loadSplashAd(adPosId, new QaAdNative.SplashAdListener() {
            @Override
            public void onError( String errorMsg) {
                Logger.d("鸿潞开屏加载失败:errorMsg" + errorMsg);
                API_AD.ins().fxAdUpload("HONGLU_SP", 5, adPosId , null);
                // Load errors are sent through the show-failure report with Const.LOAD_ERROR as
                // the code, because this SDK's onError gives only a message.
                UpLoadSplashUtils.getInstance().upLoadAdShowFail(mContext, positionId, adName, adPosId, 5, Const.LOAD_ERROR + "", errorMsg);
                // An empty message gets a fixed failure text; otherwise the SDK's message is
                // appended to it.
                if (TextUtils.isEmpty(errorMsg)) {
                    callLoadFail(Const.LOAD_ERROR, "鸿潞开屏加载失败");
                } else {
                    callLoadFail(Const.LOAD_ERROR, "鸿潞开屏加载失败 errorMsg" + errorMsg);
                }
            }

            @Override
            public void onSplashAdLoad(QaSplashAd ad) {
                // A null ad sets nothing and calls neither callLoadSuccess nor callLoadFail.
                if (ad != null) {
                    mQaSplashAd =ad;
                    API_AD.ins().fxAdUpload("HONGLU_SP", 4, adPosId , null);
                    callLoadSuccess();
                }
            }
        }, 3000);
    }

    /**
     * Loads a Hailiang splash ad into the shared mAdViewGroup; while that static is null no
     * request is sent and neither callLoadSuccess nor callLoadFail is called.
     */
    private void loadHaiLiang() {
        if (mAdViewGroup != null) {
            UpLoadSplashUtils.getInstance().upLoadRequest(mContext, adName, adPosId, positionId, 6);
            API_AD.ins().fxAdUpload("HAILIANG_SP", 3, adPosId , null);
            // Constructing SplashAdManager starts the request; no separate load call follows, and
            // the result arrives in onReadyAd or onAdError.
            hlSplashAd = new SplashAdManager((Activity) mContext, adPosId, mAdViewGroup, new FullScreenAdListener() {
                @Override
                public void onAdError(String s, int i) {
                    Logger.d("嗨量开屏onAdError错误信息:" + s + "错误码：" + i);
                    API_AD.ins().fxAdUpload("HAILIANG_SP", 5, adPosId , null);
                    UpLoadSplashUtils.getInstance().upLoadLoadFail(mContext, adName, adPosId, 6, i + "", s);
                    callLoadFail(i, "嗨量开屏加载失败" + s);
                }

                @Override
                public void onAdSkip() {
                    Logger.d("嗨量开屏onAdSkip 跳过");
                    UpLoadSplashUtils.getInstance().upLoadAdSkip(positionId, adPosId);
                    callSplashAdSkip();
                }

                @Override
                public void onCloseAd() {
                    Logger.d("嗨量开屏onCloseAd 关闭");
                    UpLoadSplashUtils.getInstance().upLoadDismiss(adPosId, positionId);
                    callSplashAdDismiss();
                }

                @Override
                public void onClickAd() {
                    Logger.d("嗨量开屏onClickAd 点击");
                    callSplashAdClicked();
                    API_AD.ins().fxAdUpload("HAILIANG_SP", 2, adPosId , null);
                    UpLoadSplashUtils.getInstance().upLoadClick(mContext, adName, adPosId, 6, positionId);
                }

                @Override
                public void onDisplayAd() {
                    Logger.d("嗨量开屏onDisplayAd 曝光");
                    // In this listener report 4 goes with display and report 1 with readiness, the
                    // reverse of the order the other loaders use.
                    API_AD.ins().fxAdUpload("HAILIANG_SP", 4, adPosId , null);
                    UpLoadSplashUtils.getInstance().upLoadAdShow(mContext, adName, adPosId, positionId, 6);
                    callSplashAdShow();
                }

                @Override
                public void onReadyAd() {
                    Logger.d("嗨量开屏onLoadAd 广告准备成功");
                    API_AD.ins().fxAdUpload("HAILIANG_SP", 1, adPosId , null);
                    callLoadSuccess();
                }
            });
        }
    }

    /**
     * Loads a Sigmob splash ad keyed by adPosId and the stored oaid preference.
     */
    private void loadSigMobSplash() {
        UpLoadSplashUtils.getInstance().upLoadRequest(mContext, adName, adPosId, positionId, 8);
        API_AD.ins().fxAdUpload("SIGMOB_SP", 3, adPosId , null);
        // The oaid is read from PreferenceHelper with an empty string as the fallback; the third
        // request argument is null.
        WindSplashAdRequest request = new WindSplashAdRequest(adPosId, PreferenceHelper.ins().getStringShareData("oaid", ""), null);
        // Fetch delay 5 is set on the request, and auto-hide is turned off so the ad stays until
        // the SDK's close or skip callbacks fire.
        request.setFetchDelay(5);
        request.setDisableAutoHideAd(true);
        mWindSplashAD = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                Logger.d("sigmob开屏", "onSplashAdLoadSuccess 加载成功");
                API_AD.ins().fxAdUpload("SIGMOB_SP", 4, adPosId , null);
                callLoadSuccess();

            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                Logger.d("sigmob开屏", "onSplashAdLoadFail 加载失败 errorMsg" + windAdError.getMessage() +
                        "errorCode" + windAdError.getErrorCode());
                UpLoadSplashUtils.getInstance().upLoadLoadFail(mContext, adName, adPosId, 8, windAdError.getErrorCode() + "", windAdError.getMessage());
                API_AD.ins().fxAdUpload("SIGMOB_SP", 5, adPosId , null);
                callLoadFail(windAdError.getErrorCode(), windAdError.getMessage());
            }

            @Override
            public void onSplashAdShow(String placementId) {
                Logger.d("sigmob开屏", "onSplashAdShow 展示");
                // Unlike the other networks' show reports, this one passes an empty position
                // instead of positionId.
                UpLoadSplashUtils.getInstance().upLoadAdShow(mContext, adName, adPosId, "", 8);
                API_AD.ins().fxAdUpload("SIGMOB_SP", 1, adPosId , null);
                UpLoadSplashUtils.getInstance().upLoadAdExposure(positionId, adPosId);
                callSplashAdShow();
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String placementId) {
                Logger.d("sigmob开屏", "onSplashAdShowError 展示失败 errorMsg" + windAdError.getMessage() +
                        "errorCode" + windAdError.getErrorCode());
                API_AD.ins().fxAdUpload("SIGMOB_SP", 5, adPosId , null);
                // A show error is reported as failure 5 and routed through callLoadFail, the same
                // as a load failure.
                callLoadFail(windAdError.getErrorCode(), windAdError.getMessage());
            }

            @Override
            public void onSplashAdClick(String placementId) {
                Logger.d("sigmob开屏", "onSplashAdClick 点击");
                UpLoadSplashUtils.getInstance().upLoadClick(mContext, adName, adPosId, 8, positionId);
                API_AD.ins().fxAdUpload("SIGMOB_SP", 2, adPosId , null);
                callSplashAdClicked();
            }

            @Override
            public void onSplashAdSkip(String placementId) {
                Logger.d("sigmob开屏", "onSplashAdSkip 跳过");
                UpLoadSplashUtils.getInstance().upLoadAdSkip(positionId, adPosId);
                callSplashAdSkip();
            }

            @Override
            public void onSplashAdClose(String placementId) {
                Logger.d("sigmob开屏", "onSplashAdClose 关闭");
                UpLoadSplashUtils.getInstance().upLoadDismiss(adPosId, positionId);
                callSplashAdDismiss();
            }
        });
        if (mWindSplashAD != null) {
            // loadAd starts the request; success or failure arrives in onSplashAdLoadSuccess or
            // onSplashAdLoadFail.
            mWindSplashAD.loadAd();
        }
    }

    /**
     * Builds and loads the iFlytek splash ad on the UI thread, while the other loaders run on the
     * pool thread started by load.
     */
    private void loadXunFeiSplash() {
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                UpLoadSplashUtils.getInstance().upLoadRequest(mContext, adName, adPosId, positionId, 9);
                API_AD.ins().fxAdUpload("XF_SP", 3, adPosId , null);
                // Assigned inside the UI-thread task, so mXunFeiSplashAd stays null, and
                // isReadyCondition reports not ready, until this task has run.
                mXunFeiSplashAd = new IFLYSplashAd(mContext, adPosId, new IFLYSplashListener() {
                    @Override
                    public void onAdClick() {
                        Logger.d("xunfei开屏 onAdClick 点击");
                        UpLoadSplashUtils.getInstance().upLoadClick(mContext, adName, adPosId, 9, positionId);
                        API_AD.ins().fxAdUpload("XF_SP", 2, adPosId , null);
                        callSplashAdClicked();
                    }

                    @Override
                    public void onAdExposure() {
                        Logger.d("xunfei开屏 onAdExposure \u2f34告曝光");
                        API_AD.ins().fxAdUpload("XF_SP", 1, adPosId , null);
                        UpLoadSplashUtils.getInstance().upLoadAdExposure(positionId, adPosId);
                        UpLoadSplashUtils.getInstance().upLoadAdShow(mContext, adName, adPosId, positionId, 9);
                        callSplashAdShow();
                    }

                    @Override
                    public void onAdFailed(com.shu.priory.config.AdError adError) {
                        Logger.d("xunfei开屏 onAdLoaded 加载失败:" + adError.getMessage());
                        UpLoadSplashUtils.getInstance().upLoadLoadFail(mContext, adName, adPosId, 9, adError.getErrorCode() + "", adError.getMessage());
                        API_AD.ins().fxAdUpload("XF_SP", 5, adPosId , null);
                        callLoadFail(adError.getErrorCode(), adError.getMessage());
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.d("xunfei开屏  onAdSkip 跳过");
                        UpLoadSplashUtils.getInstance().upLoadAdSkip(positionId, adPosId);
                        callSplashAdSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.d("xunfei开屏 onAdTimeOver 倒计时结束");
                        UpLoadSplashUtils.getInstance().upLoadDismiss(adPosId, positionId);
                        callSplashAdDismiss();
                    }

                    // The three download-dialog callbacks onCancel, onConfirm and onDownloading
                    // are only logged; they call no base-class method.
                    @Override
                    public void onCancel() {
                        Logger.d("xunfei开屏 onCancel 取消下载");
                    }

                    @Override
                    public void onConfirm() {
                        Logger.d("xunfei开屏 onConfirm 确认下载");
                    }

                    @Override
                    public void onDownloading() {
                        Logger.d("xunfei开屏 onDownloading 重复下载");
                    }

                    @Override
                    public void onAdLoaded(SplashDataRef data) {
                        Logger.d("xunfei开屏 onAdLoaded 加载成功");
                        API_AD.ins().fxAdUpload("XF_SP", 4, adPosId , null);
                        callLoadSuccess();
                    }
                });

                if (mXunFeiSplashAd != null) {
                    // Parameters must be set before loadAd: oaid from preferences, with "0" if
                    // none is stored, a countdown of 5 and debug mode on.
                    mXunFeiSplashAd.setParameter("oaid", PreferenceHelper.ins().getStringShareData("oaid", "0"));
                    mXunFeiSplashAd.setParameter("count_down", 5);
                    mXunFeiSplashAd.setParameter("debug_mode", true);
                    mXunFeiSplashAd.loadAd();
                }

            }
        });
    }

    /**
     * Maps the network name to a readable label used only in load's log line; any name without a
     * case, including null-free unknown names, gets the TTAdSdk label.
     */
    private String showTypeToast(String adName) {
        String typeName = "";
        switch (adName) {
            case "2088":
                typeName = "嗨量";
                break;
            case "2087":
                typeName = "鸿潞";
                break;
            case "2075":
                typeName = "ubix";
                break;
            case "2084":
                typeName = "广点通";
                break;
            case "2111":
                typeName = "sigmob";
                break;
            case "2120":
                typeName = "xunfei";
                break;
            default:
                typeName = "穿山甲";
                break;
        }
        return typeName;
    }

    /**
     * Releases this instance's ad objects and clears the static positionId and mAdViewGroup, which
     * also affects any other instance that reads those shared fields.
     */
    @Override
    public void onDestroy() {
        // The base class is called first, then the fields are cleared; after this isReadyCondition
        // reports not ready for the cleared networks.
        super.onDestroy();
        mTTSplashAd = null;
        ubixSplashAd = null;
        gdtSplashAD = null;
        mQaSplashAd = null;
        hlSplashAd = null;
        positionId = "";
        mAdViewGroup = null;
    }
}
