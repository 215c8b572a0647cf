/*
 * Loads and shows a splash ad by walking a server-supplied list of ad-network entries in order,
 * moving to the next entry whenever one fails, until an ad is exposed or the list runs out. The
 * public loadAdList that takes a Handler wraps the caller's ADShowChanger in an
 * ADRecursionCallHelper. That helper's showError re-enters the list-walking loadAdList, so a
 * loader's showError call starts the next attempt; the same method also posts a 15-second timeout
 * that ends the chain. The list-walking loadAdList removes the head entry, records its company id
 * in adType and dispatches on that id to a network-specific loader. Each loader reports request,
 * click, exposure and close events through adStatistics and ADReportUtils, and calls showSucceed
 * on exposure and timerOut on skip or close. All callers share one instance from ins(), whose
 * fields hold the SDK objects of the latest request.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ralvedor.sdk.SplashAdManager;
import com.ralvedor.sdk.listener.FullScreenAdListener;
import com.aldano.library.log.Logger;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.api.core.QaAdNative;
import com.zenretra.api.core.splash.QaSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ubixnow.adtype.splash.api.UMNSplashAd;
import com.ubixnow.adtype.splash.api.UMNSplashInfo;
import com.ubixnow.adtype.splash.api.UMNSplashListener;
import com.ubixnow.adtype.splash.api.UMNSplashParams;
import com.ubixnow.core.api.UMNError;
import com.video.lizhi.AdCompanyUtils;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.NewTvADEntry;
import com.video.lizhi.utils.ADRecursionCallHelper;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.compress.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ADSplashUtils extends ADBaseUtils{
    /**
     * adType holds the company id of the entry most recently taken by the list-walking loadAdList;
     * the 15-second timeout runnable reads it when it uploads its log.
     */
    private String adType, ADTYPE = "0";
    /**
     * Both are replaced on every CSJ load, so they only ever describe the latest CSJ request.
     */
    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    /**
     * The GDT splash object of the latest GDT request; each loadGDTSplashAd call overwrites it.
     */
    private SplashAD splashAD;
    /**
     * Shared instance returned by ins(); every caller uses the same fields, so a new load replaces
     * the SDK objects kept from an earlier one.
     */
    private static ADSplashUtils utils;
    private SplashAdManager hlSplashAd;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ADSplashUtils ins(){
        if(utils == null){
            utils = new ADSplashUtils();
        }
        return utils;
    }

    public void onPause(){
    }
    public void onResum(ADShowChanger adShowChanger){
    }

    private Handler mHander = new Handler();

    /**
     * 加载穿山甲开屏广告
     */
    public void loadCSJSplashAD(Activity mContext, ADRecursionCallHelper adShowChanger, ViewGroup viewGroup, ArrayList<NewAdSubstituteAll> adlists,TextView ad_bom_text, NewAdSubstituteAll mdate,ImageView adIcon){
        // When the global closeCsjAd flag is set, the entry fails at once with code -1 before any
        // report is sent, so the helper moves to the next entry without counting a CSJ request.
        Boolean isClose = ScreenUtil.closeCsjAd;
        if(isClose){
            adShowChanger.showError("-1","初始化失败",mdate,adlists,9);
            Logger.d("logADs----穿山甲广告失败原因：设备或渠道不符合条件");
            return;
        }

        String adPosId = mdate.getCode_id();
        Logger.d("打印穿山甲ID" + adPosId);
        // ADReport gets 1 here at request time; the CSJ listeners below pass 2 on click, 3 on show
        // and 4 on skip.
        ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),1);
        // ADSplashReport gets 1 at request; loaders in this class pass 2 once an ad loads or
        // shows, and 3 on some failures.
        ADReportUtils.ADSplashReport(mdate.getPosition_id(), mdate.getCode_id(),1,"",9);
        // Any exception thrown while the native loader is created or the request is issued lands
        // in the catch below, which fails the entry with code 1000.
        try{
            //创建TTAdNative对象
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            //创建广告请求参数AdSlot

            adSlot = new AdSlot.Builder()
                    .setCodeId(adPosId)
                    .setSupportDeepLink(ScreenUtil.supportDeepLink)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // The request statistic is recorded only after the slot is built, so a failure in
            // createAdNative or the builder is recorded by the catch as a failed request without a
            // prior request entry.
            adStatistics(mContext,"adSplash",ADStatisticsType.ad_request,ADBaseUtils.ADType.CSJ,adPosId);
            Logger.d("splashad:strat");
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onError(int code, String message) {
                    Logger.d("logADs----穿山甲广告失败原因："+message);
                    // The failure detail joins code and message with an underscore, e.g. code
                    // 20001 with message "no ad" is recorded as "20001_no ad".
                    adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request_faild,ADType.CSJ,adPosId,code+"_"+message);
                    // The SDK error code becomes the string code of showError, which through the
                    // helper starts loading the next entry.
                    adShowChanger.showError(code+"",message,mdate,adlists,9);
                    Logger.d("splashad:onError" + code + "--" + message);
                }

                @MainThread
                @Override
                public void onTimeout() {
                    adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request_faild,ADType.CSJ,adPosId,"timeout"+"_"+"timeout");
                    adShowChanger.showError("502","加载超时",mdate,adlists,9);
                    Logger.d("splashad:onTimeout");
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    // A null ad is handled as a failure with code 400, so the chain continues
                    // rather than waiting for interaction callbacks that cannot come.
                    if (ad == null) {
                        adShowChanger.showError("400","广告为空",mdate,adlists,9);
                        return;
                    }
                    adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request_success,ADType.CSJ,adPosId);
                    Logger.d("splashad: success");
                    //获取SplashView
                    View view = ad.getSplashView();
                    // The view is attached only when the view and container exist and the activity
                    // is not finishing; removeAllViews first clears anything left in the
                    // container, such as a view from an earlier attempt.
                    if (view != null && viewGroup != null && !mContext.isFinishing()) {
                        viewGroup.removeAllViews();
                        //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                        viewGroup.addView(view);
                    }
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Logger.d("splashad: click");
                            adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_click,ADType.CSJ,adPosId);
                            ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),2);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Logger.d("splashad: show");
                            showAdBomTextView(mContext,ad_bom_text);
                            adShowChanger.showSucceed(mdate,adlists);
                            adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_visiable_success,ADType.CSJ,adPosId);
                            ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),3);
                            ADReportUtils.ADSplashReport(mdate.getPosition_id(), mdate.getCode_id(),2,"",9);
                        }

                        @Override
                        public void onAdSkip() {
                            Logger.d("splashad: jump");
                            adShowChanger.timerOut();
                            ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),4);
                        }

                        @Override
                        public void onAdTimeOver() {
                            Logger.d("splashad: time over");
                            adShowChanger.timerOut();
                        }
                    });
                    // The download listener is attached only for download-type ads; its callbacks
                    // do nothing besides setting hasShow on the first active-download event.
                    if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ad.setDownloadListener(new TTAppDownloadListener() {
                            boolean hasShow = false;
                            @Override
                            public void onIdle() { }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String
                                    fileName, String
                                                                 appName) {
                                if (!hasShow) {
                                    hasShow = true;
                                }
                            }

                            @Override public void onDownloadPaused(long totalBytes, long currBytes,
                                                                   String fileName,
                                                                   String appName) {
                            }

                            @Override public void onDownloadFailed(long totalBytes, long currBytes,
                                                                   String fileName, String appName) {
                            }

                            @Override public void onDownloadFinished(long totalBytes, String
                                    fileName,
                                                                     String appName) {

                            }

                            @Override public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }
                }
            },3000);
        }catch (Exception e){
            // The statistic and showError use code 1000 for any exception from the try block, so
            // the helper moves on to the next entry.
            adStatistics(mContext,"adSplash",ADStatisticsType.ad_request_faild,ADType.CSJ,adPosId,"1000_初始化失败");
            adShowChanger.showError("1000","加载异常",mdate,adlists,9);
            Logger.d("logADs----广告失败原因：初始化失败");
            Logger.d("splashad:初始化失败");
        }
    }

    /**
     * 广点通(优量汇)开屏
     */
    private void loadGDTSplashAd(Activity mContext, ADRecursionCallHelper mSplashAdListener, ViewGroup group,
                                 ArrayList<NewAdSubstituteAll> adlists,TextView ad_bom_text, NewAdSubstituteAll mdate,ImageView adIcon){
        // Calls the base class init with this activity before the request is created.
        init(mContext);
        Logger.d("开屏加载");
        String adSplashId = mdate.getCode_id();
        adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request,ADType.GDT,adSplashId);
        ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),1);
        ADReportUtils.ADSplashReport(mdate.getPosition_id(), mdate.getCode_id(),1,"",9);
        // In this listener onADLoaded sends ADReport 3 and ADSplashReport 2, while showSucceed
        // waits for onADExposure and the bottom text waits for onADPresent.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_click,ADType.GDT,adSplashId);
                Logger.d("kaipingad", "onADClicked:");
                ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),2);
            }
            @Override
            public void onADDismissed() {
                Logger.d("kaipingad", "onADDismissed");
                // Dismissal ends the splash through timerOut and sends ADReport 4.
                mSplashAdListener.timerOut();
                ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),4);
            }
            @Override
            public void onADExposure() {
                // Exposure is the point at which the helper learns of success; it stops the
                // fallback chain for this entry.
                mSplashAdListener.showSucceed(mdate,adlists);
                Logger.log("kaipingad", "onADExposure");
            }
            @Override
            public void onADLoaded(long expireTimestamp) {
                // Unlike CSJ, ADReport 3 and ADSplashReport 2 are sent at load time rather than
                // when the ad is shown.
                adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request_success,ADType.GDT,adSplashId);
                Logger.d("kaipingad", "onADLoaded");
                ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),3);
                ADReportUtils.ADSplashReport(mdate.getPosition_id(), mdate.getCode_id(),2,"",9);
            }
            @Override
            public void onADPresent() {
                Logger.log("kaipingad", "onADPresent:");
                // The toast appears only in debug builds flagged by ScreenUtil.debug.
                if(ScreenUtil.debug){
                    ToastUtil.showBottomToast("广点通开屏");
                }
                showAdBomTextView(mContext,ad_bom_text);
                adStatistics(mContext,"adSplash",ADStatisticsType.ad_visiable_success,ADType.GDT,adSplashId);
            }
            @Override
            public void onADTick(long millisUntilFinished) {
                Logger.d("kaipingad", "onADTick:");
            }
            @Override
            public void onNoAD(AdError error) {
                adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request_faild,ADType.GDT,adSplashId,error.getErrorCode()+"_"+error.getErrorMsg());
                Logger.d("kaipingad", "onADError: " + " code=" + error.getErrorCode() + "," + " msg =" + error.getErrorMsg());
                // With the remaining list empty, a new entry with company id "5" is built and
                // passed both as the failed entry and as a one-item list, so showError gets a
                // non-empty list. The next loadAdList call takes that entry; "5" matches none of
                // its dispatch branches.
                if(adlists != null && adlists.size() > 0){
                    mSplashAdListener.showError(error.getErrorCode()+"",error.getErrorMsg(),mdate,adlists,9);
                }else{

                    ArrayList<NewAdSubstituteAll> mlist = new ArrayList<>();
                    NewAdSubstituteAll newBean = new NewAdSubstituteAll();
                    newBean.setAd_company_id("5");
                    newBean.setCode_id(StringUtil.getStr(newBean.getCode_id()));
                    mlist.add(newBean);
                    mSplashAdListener.showError(error.getErrorCode()+"",error.getErrorMsg(),newBean,mlist,9);
                }
                Logger.d("logADs----优量汇广告失败原因："+error.getErrorMsg());
            }
        };
        // The SplashAD is built with the code id, this listener and a fetch delay argument of 0.
        // fetchAndShowIn then loads and renders into the group in one call, so this path has no
        // separate show step.
        splashAD = new SplashAD(mContext,adSplashId, splashADListener, 0);
        splashAD.fetchAndShowIn(group);
    }

    /**
     * 加载GroMore开屏广告
     */
    private void loadGroMoreSplashAd(Activity mContext,ADRecursionCallHelper adShowChanger,ViewGroup viewGroup,
                                     ArrayList<NewAdSubstituteAll> adlists,TextView view, NewAdSubstituteAll mdate,ImageView adIcon){
        // GroMore entries go through the CSJ SDK with the newer CSJSplashAdListener, which
        // separates loading from rendering.
        String adSplashId = mdate.getCode_id();
        Logger.d("gromore 当前请求的广告位id="+adSplashId+ "positionId="+mdate.getPosition_id());
        // These static fields of CustomerSplashAdapter are written before the request and
        // overwritten by every GroMore load.
        CustomerSplashAdapter.positionId = mdate.getPosition_id();
        CustomerSplashAdapter.mAdViewGroup = viewGroup;
        // fxAdUpload is tagged "GROMORE_SP" with 3 at request; the callbacks pass 5 on load
        // failure, 4 on render success, 2 on click and 1 on show.
        API_AD.ins().fxAdUpload("GROMORE_SP",3,adSplashId,null);
        adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request,ADType.GM,adSplashId);
        ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),1);
        ADReportUtils.ADSplashReport(mdate.getPosition_id(), mdate.getCode_id(),1,"",9);
        // 穿山甲广告
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adSplashId)
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(),ScreenUtil.getScreenHeight())
                .build();
        // The slot asks for the full screen size instead of the fixed 1080×1920 of the CSJ path,
        // and 3500 is the load timeout argument.
        TTAdSdk.getAdManager().createAdNative(mContext).loadSplashAd(
                slot,
                new TTAdNative.CSJSplashAdListener() {
                    // Load success only logs; the view is taken in onSplashRenderSuccess, which
                    // follows it.
                    @Override public void onSplashLoadSuccess() {
                        Logger.d("gromore","onSplashLoadSuccess");
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        Logger.d("gromore", "onADError: " + "错误信息:"+ error.getMsg()+"错误码:"+error.getCode());
                        API_AD.ins().fxAdUpload("GROMORE_SP",5,adSplashId,null);
                        // A load failure is recorded as ad_visiable_faild with code and message
                        // joined by an underscore, e.g. "40000_msg", and then showError advances
                        // the chain.
                        adStatistics(mContext,"adSplash",ADStatisticsType.ad_visiable_faild,ADType.GM,adSplashId,error.getCode()+"_"+error.getMsg());
                        ADReportUtils.ADSplashReport(mdate.getPosition_id(), mdate.getCode_id(),3,"",9);
                        adShowChanger.showError(error.getCode()+"",error.getMsg(),mdate,adlists,9);
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        // An exception while setting the listener or attaching the view is only
                        // uploaded through UMUpLog as up_gromore_error_msg; the catch calls
                        // neither showError nor timerOut on the helper.
                        try {
                            API_AD.ins().fxAdUpload("GROMORE_SP",4,adSplashId,null);
                            csjSplashAd.setSplashAdListener(
                                    new CSJSplashAd.SplashAdListener() {
                                        @Override
                                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                            Logger.d("gromore","onAdDismiss");
                                            ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),4);
                                            adShowChanger.timerOut();
                                        }

                                        @Override
                                        public void onSplashAdClick(CSJSplashAd ad) {
                                            Logger.d("gromore","点击");
                                            API_AD.ins().fxAdUpload("GROMORE_SP",2,adSplashId,null);
                                            adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_click,ADType.GM,adSplashId);
                                            ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),2);
                                        }

                                        @Override
                                        public void onSplashAdShow(CSJSplashAd ad) {
                                            Logger.d("gromore","onAdShow");
                                            // All three links are checked before the eCPM is read;
                                            // when it is present it goes into both fxAdUpload and
                                            // ADReport, otherwise both are sent without it.
                                            if (ad!=null
                                                    && ad.getMediationManager()!=null
                                                    && ad.getMediationManager().getShowEcpm()!=null){
                                                API_AD.ins().fxAdUpload("GROMORE_SP",1,adSplashId,ad.getMediationManager().getShowEcpm(),null);
                                                ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),ad.getMediationManager().getShowEcpm(),3);
                                            }else {
                                                API_AD.ins().fxAdUpload("GROMORE_SP",1,adSplashId,null,null);
                                                ADReportUtils.ADReport(mdate.getPosition_id(), mdate.getCode_id(),3);
                                            }
                                            adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_visiable_success,ADType.GM,adSplashId);
                                            ADReportUtils.ADSplashReport(mdate.getPosition_id(), mdate.getCode_id(),2,"",9);
                                            // As in the other loaders, showSucceed on show is what
                                            // stops the fallback chain for this entry.
                                            adShowChanger.showSucceed(mdate,adlists);
                                        }
                                    });
                            // 拿到开屏广告 View：
                            View view = csjSplashAd.getSplashView();
                            // Android's addView throws IllegalStateException for a view that
                            // already has a parent, so the view is detached first and the
                            // container is emptied before it is added.
                            removeFromParent(view);
                            viewGroup.removeAllViews();
                            viewGroup.addView(view);
                            Logger.d("gromore","onSplashAdLoadSuccess");

                        } catch (Exception e) {
                            HashMap<String,String> hsMap =  new HashMap<String, String>();
                            hsMap.put("errormsg",e.getMessage());
                            hsMap.put("adtype","Splash");
                            UMUpLog.upLog(mContext,"up_gromore_error_msg",hsMap);
                        }
                    }

                    // A render failure is logged and passed on through showError; no report follows it.
                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        Logger.d("gromore","onSplashRenderFail"+ "errorCode="
                                + error.getCode() + "errorMsg=" + error.getMsg());
                        adShowChanger.showError(error.getCode()+"",error.getMsg(),mdate,adlists,9);
                    }
                },
                3500);
    }

    /**
     * 移除View从父布局
     */
    public static void removeFromParent(View view) {
        // Null-safe helper: a null view or a view without a parent is left alone.
        if (view != null) {
            // 所有的View都有getParent方法
            ViewParent parent = view.getParent();
            // Only a ViewGroup parent can remove a child, so any other kind of ViewParent leaves
            // the view attached.
            if (parent instanceof ViewGroup) {
                // 这个转换是正确的，因为上一行已经做了判断
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * 加载鸿潞开屏广告
     */
    private void loadHLSplashAD(Activity mContext,ViewGroup viewGroup,ADRecursionCallHelper adShowChanger,
                                ArrayList<NewAdSubstituteAll> adlists,TextView ad_bom_text, NewAdSubstituteAll mdata,ImageView adIcon){
        // Follows the same report order as the other loaders: ADReport 1 and ADSplashReport 1
        // before the request.
        String adPosId = mdata.getCode_id();
        adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request,ADType.HL,adPosId);
        ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(),1);
        ADReportUtils.ADSplashReport(mdata.getPosition_id(), mdata.getCode_id(),1,"",9);

        QaAdNative qan = QaAdSdk.getAdManager().createAdNative(mContext);
        Logger.d("鸿潞 开屏 adPostId="+adPosId);
        // The trailing 3000 is passed to the SDK's loadSplashAd along with the code id and
        // listener.
        qan.loadSplashAd(adPosId, new QaAdNative.SplashAdListener() {
            @Override
            public void onError(String s) {
                Logger.d("logADs----鸿潞广告失败原因："+s);
                Logger.d( "onHLNoAD=" + s);
                adStatistics(mContext, "adSplash", ADBaseUtils.ADStatisticsType.ad_request_faild, ADType.HL, adPosId);
                ADReportUtils.ADSplashReport(mdata.getPosition_id(), mdata.getCode_id(), 3, "", 9);
                // When the remaining list is empty, a one-item list with a new entry of company id
                // "18" is passed instead, in the same way as the GDT fallback with "5".
                if (adlists != null && adlists.size() > 0) {
                    adShowChanger.showError("", s, mdata, adlists, 9);
                } else {
                    ArrayList<NewAdSubstituteAll> mlist = new ArrayList<>();
                    NewAdSubstituteAll newBean = new NewAdSubstituteAll();
                    newBean.setAd_company_id("18");
                    newBean.setCode_id(StringUtil.getStr(newBean.getCode_id()));
                    mlist.add(newBean);
                    adShowChanger.showError("", s, newBean, mlist, 9);
                }
            }

            @Override
            public void onSplashAdLoad(QaSplashAd splashAd) {
                Logger.d("鸿潞广告" + "onHLADLoaded");
                // The ad is shown only when a non-null splashAd arrives; showSplashAd renders it
                // into viewGroup with the activity, and its listener sends ADReport 2, 4 and 3 on
                // click, dismissal and show.
                if (splashAd != null) {
                    ADReportUtils.ADSplashReport(mdata.getPosition_id(), mdata.getCode_id(), 2, "", 9);
                    adStatistics(mContext, "adSplash", ADBaseUtils.ADStatisticsType.ad_request_success, ADType.HL, adPosId);

                    splashAd.showSplashAd(mContext,viewGroup, new QaSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Logger.d("鸿潞广告" + "onHLADClick");
                            ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(),2);
                            adStatistics(mContext, "adSplash", ADBaseUtils.ADStatisticsType.ad_click, ADType.HL, adPosId);

                        }

                        @Override
                        public void onAdDismissed() {
                            Logger.d("鸿潞广告" + "onHLADDismissed");
                            ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(),4);
                            adShowChanger.timerOut();

                        }

                        @Override
                        public void onAdShow() {
                            Logger.d("鸿潞广告" + "onHLADExposure");
                            ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(),3);
                            adShowChanger.showSucceed(mdata,adlists);
                            showAdBomTextView(mContext,ad_bom_text);
                        }
                    });
                }
            }
        }, 3000);
    }

     /**
             * 嗨量开屏
             */
    private void HiLiangSplash(Activity context, ViewGroup viewGroup, ADRecursionCallHelper adShowChanger,
                                ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll mdata,
                                ImageView adIcon){
        // Same request-time reports as the other loaders: a request statistic, ADReport 1 and
        // ADSplashReport 1.
        String adID = mdata.getCode_id();
        adStatistics(context, "adSplash", ADBaseUtils.ADStatisticsType.ad_request, ADType.HI, adID);
        ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(),1);
        ADReportUtils.ADSplashReport(mdata.getPosition_id(), mdata.getCode_id(),1,"",9);

        // The manager is stored in hlSplashAd because onReadyAd calls show() on that field; a
        // later HiLiangSplash call replaces it.
        hlSplashAd = new SplashAdManager(context, adID, viewGroup, new FullScreenAdListener() {
            @Override
            public void onDisplayAd() {
                Logger.d("嗨量开屏" + "onDisplayAd");
                ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(),3);
                adShowChanger.showSucceed(mdata, adlists);
                showAdBomTextView(context, ad_bom_text);
            }

            @Override
            public void onClickAd() {
                Logger.d("嗨量开屏" + "onClickAd");
                ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(),2);
                adStatistics(context, "adSplash", ADBaseUtils.ADStatisticsType.ad_click, ADType.HI, adID);

            }

            @Override
            public void onAdSkip() {
                Logger.d("嗨量开屏" + "onAdSkip");
                adShowChanger.timerOut();
            }

            @Override
            public void onCloseAd() {
                Logger.d("嗨量开屏" + "onCloseAd");
                ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(),4);
                adShowChanger.timerOut();
            }

            @Override
            public void onAdError(String msg, int code) {
                Logger.d("嗨量开屏" + "onAdError" + "错误信息:" + msg + "错误码：" + code);
                adStatistics(context, "adSplash", ADBaseUtils.ADStatisticsType.ad_request_faild, ADType.HI, adID);
                ADReportUtils.ADSplashReport(mdata.getPosition_id(), mdata.getCode_id(), 3, "", 9);
                // An empty remaining list is replaced by a one-item list with a new entry of
                // company id "20" before showError.
                if (adlists != null && adlists.size() > 0) {
                    adShowChanger.showError("", msg, mdata, adlists,9);
                } else {
                    ArrayList<NewAdSubstituteAll> mlist = new ArrayList<>();
                    NewAdSubstituteAll newBean = new NewAdSubstituteAll();
                    newBean.setAd_company_id("20");
                    newBean.setCode_id(StringUtil.getStr(newBean.getCode_id()));
                    mlist.add(newBean);
                    adShowChanger.showError("", msg, newBean, mlist,9);
                }

            }

            @Override
            public void onReadyAd() {
                // The ad is shown as soon as it is ready, and the load-success reports follow the
                // show call.
                hlSplashAd.show();
                Logger.d("嗨量开屏" + "onLoadAd");

                ADReportUtils.ADSplashReport(mdata.getPosition_id(), mdata.getCode_id(),2,"",9);
                adStatistics(context, "adSplash", ADBaseUtils.ADStatisticsType.ad_request_success, ADType.HI, adID);

            }
        });

    }

            private void loadFLSplashAD(Activity context, ViewGroup viewGroup, ADShowChanger adShowChanger, ArrayList<String> mlist, TextView ad_bom_text, ImageView adIcon){
    }

            private void shuMeiSplashAD(Activity context, ViewGroup viewGroup, ADShowChanger adShowChanger, ArrayList<String> mlist, TextView ad_bom_text, ImageView adIcon){
    }



    /**
     * 获取广告list
     */
        public void loadAdList(Activity mContext, final NewTvADEntry mNewAdBean, ADShowChanger adShowChanger,ViewGroup viewGroup, TextView ad_bom_text, final ArrayList<NewAdSubstituteAll> adlists, ImageView adIcon, Handler msgHander){
            // An empty list is reported through the caller's own showError(String) before the
            // helper or the timeout exist, so no recursion or timeout log happens.
            if(adlists == null || adlists.size() == 0){
                adShowChanger.showError("广告列表为空");
                return;
            }
            // The helper wraps the caller's changer; the overrides below turn each entry failure
            // into the next attempt and the end of the list into one error for the caller.
            ADRecursionCallHelper adShowChangerend = new ADRecursionCallHelper(adShowChanger,adlists,false,-1,mContext) {
                @Override
                public void showErrorEnd() {
                    super.showErrorEnd();
                    adShowChanger.showError("ad is Recursion end error");
                }

                @Override
                public void showError(String errorcode, String msg,NewAdSubstituteAll mdata,ArrayList<NewAdSubstituteAll> list, int ad_lunxun_count) {
                    super.showError(errorcode, msg,mdata,list, ad_lunxun_count);
                    ADSplashUtils.this.loadAdList(mContext,this,viewGroup,ad_bom_text,list,adIcon);
                }
            };

            // Fifteen seconds after the chain starts, if the activity is still alive, showErrorEnd
            // runs and up_load_timout is uploaded with adType of the latest entry; e.g. if the
            // chain is on a CSJ entry, the map is {"adType":"2"}.
            msgHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mContext != null && !mContext.isFinishing()){
                        adShowChangerend.showErrorEnd();
                        HashMap<String,String> hsmap = new HashMap<>();
                        hsmap.put("adType",adType);
                        UMUpLog.upLog(mContext,"up_load_timout",hsmap);
                    }
                }
            },15000);
            // Starts the chain with the caller's list; each attempt removes one entry from that
            // same list.
            loadAdList(mContext,adShowChangerend,viewGroup,ad_bom_text,adlists,adIcon);
        }

        /**
         * Posts the visibility change through runOnUiThread, so SDK callbacks can call it from any
         * thread; it does nothing when the activity or the view is null.
         */
        public void showAdBomTextView(Activity mContext,View ad_bom_text){
            if(mContext != null && ad_bom_text != null)
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad_bom_text.setVisibility(View.VISIBLE);
                }
            });
        }
    /**
     * 加载广告id
     */
        public void loadAdList(Activity mContext,ADRecursionCallHelper adShowChanger,ViewGroup viewGroup, TextView ad_bom_text, final ArrayList<NewAdSubstituteAll> adlists, ImageView adIcon){
            // Reaching an empty list means every entry failed: AD_ALL_ERROR is uploaded and
            // showErrorEnd closes the chain.
            if(adlists == null || adlists.size() == 0){
                HashMap<String,String> hsmap = new HashMap<>();
                hsmap.put("ad_name","开屏");
                UMUpLog.upLog(mContext,"AD_ALL_ERROR",hsmap);
                adShowChanger.showErrorEnd();
                Logger.d("logADs----开始加载开屏广告 is null");
                return;
            }
            // The head entry is removed from the list the loaders also receive, e.g. [A, B, C]
            // yields mdate A and the loader gets [B, C], which the next failure continues from.
            NewAdSubstituteAll mdate = adlists.get(0);
            adType = mdate.getAd_company_id();
            adlists.remove(mdate);
            // When the clean_AD preference is true the chain ends before any request is made,
            // whatever entries remain.
            if(PreferenceHelper.ins().getBooleanShareData("clean_AD",false)){
                adShowChanger.showErrorEnd();
                return;
            }
            // An id that AdCompanyUtils does not support fails with -400 and the remaining list,
            // so through the helper the next entry is tried.
            if (AdCompanyUtils.isSupported(adType)) {
                Logger.log("logADs-------------分割线-----------------");
                Logger.d("logADs----开始加载开屏广告"+ AdCompanyUtils.getCompanyName(adType) +"---" + mdate.getCode_id());
                // Dispatch: "1" goes to GDT, "2" and "16" both go to CSJ, and "100" goes to
                // GroMore.
                if (TextUtils.equals(adType, "1")) {
                    loadGDTSplashAd(mContext,adShowChanger,viewGroup, adlists, ad_bom_text,mdate,adIcon);
                } else if(TextUtils.equals(adType, "2")){//穿山甲
                    loadCSJSplashAD(mContext,adShowChanger,viewGroup, adlists, ad_bom_text,mdate,adIcon);
                }else if(TextUtils.equals(adType, "16")){//穿山甲
                    loadCSJSplashAD(mContext,adShowChanger,viewGroup, adlists, ad_bom_text,mdate,adIcon);
                }else if (TextUtils.equals(adType,"100")) {//Gromore开屏广告
                    loadGroMoreSplashAd(mContext, adShowChanger, viewGroup, adlists, ad_bom_text, mdate,adIcon);
                }
                else {
                    Logger.d("logADs----广告失败原因：未找到符合类型");
                    // A supported id with no branch here is skipped by recursing straight on the
                    // remainder, without calling showError.
                    loadAdList(mContext,adShowChanger, viewGroup, ad_bom_text, adlists, adIcon);
                }
            }else{
                adShowChanger.showError("-400","版本过低",mdate,adlists,9);
            }
        }

    /**
     * Set before loadAd in UBIXAD, so the listener callbacks can reach the ad object.
     */
    private UMNSplashAd ubixSplashAd = null;

    private void UBIXAD(Activity mContext, ViewGroup viewGroup, ADRecursionCallHelper adShowChanger, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll mdata, ImageView adIcon) {

        String adSplashId = mdata.getCode_id();
        // Same request-time reports as the other loaders: a request statistic, ADReport 1 and
        // ADSplashReport 1.
        adStatistics(mContext, "adSplash", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.UBIX, adSplashId);

        Logger.d("ubix position id"+ mdata.getPosition_id());
        ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(), 1);
        ADReportUtils.ADSplashReport(mdata.getPosition_id(), mdata.getCode_id(), 1, "", 9);

        UMNSplashParams params = new UMNSplashParams.Builder()
                .setSlotId(adSplashId)
                .build();
        UMNSplashListener mNSplashListener = new UMNSplashListener() {

            @Override
            public void onAdLoadSuccess(UMNSplashInfo mAdapter) {

                Logger.d("ubix:加载成功");
                // The field is assigned before loadAd is called, so it is set when this callback
                // runs; the ad is then shown in viewGroup.
                if (ubixSplashAd != null)
                    ubixSplashAd.show(viewGroup);

                // The eCPM is only logged: its string is parsed to a double, and 0.0 is logged
                // when no eCPM info is present.
                double cpm = 0.0;
                Logger.d("ubix cpm = "+(ubixSplashAd.getEcpmInfo()!= null ? Double.parseDouble(ubixSplashAd.getEcpmInfo().getEcpm()) : cpm));

                ADReportUtils.ADSplashReport(mdata.getPosition_id(), mdata.getCode_id(), 2, "", 9);
                adStatistics(mContext, "adSplash", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.UBIX, adSplashId);
            }

            @Override
            public void onError(UMNError error) {
                Logger.d("ubix:加载失败");
                adStatistics(mContext,"adSplash",ADStatisticsType.ad_visiable_faild,ADType.UBIX,adSplashId,error.code+"_"+error.msg);
                Logger.d("ubix:加载失败","onADError: "+"错误信息:"+error.msg+"错误码:"+error.code);
                adShowChanger.showError(""+error.code,error.msg,mdata,adlists, 9);
            }

            @Override
            public void showError(UMNError error) {
                adStatistics(mContext,"adSplash",ADBaseUtils.ADStatisticsType.ad_request_faild,ADType.UBIX,adSplashId,error.code+"_"+error.msg);
                Logger.d("ubix:展示失败","onADError: "+"错误信息:"+error.msg+"错误码:"+error.code);
                adShowChanger.showError(""+error.code,error.msg,mdata,adlists,9);
            }

            @Override
            public void onAdExposure() {
                Logger.d("ubix:曝光");
                ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(), 3);
                // Exposure sends ADReport 3 and calls showSucceed, which stops the chain for this
                // entry.
                adShowChanger.showSucceed(mdata, adlists);
                showAdBomTextView(mContext,ad_bom_text);
            }

            @Override
            public void onAdDismiss(boolean b) {
                Logger.d("ubix:关闭");
                ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(), 4);
                // Dismissal sends ADReport 4 and ends the splash through timerOut.
                adShowChanger.timerOut();
            }

            @Override
            public void onAdClicked() {
                Logger.d("ubix:点击事件");
                ADReportUtils.ADReport(mdata.getPosition_id(), mdata.getCode_id(), 2);
                adStatistics(mContext, "adSplash", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.UBIX, adSplashId);
            }
        };
        // The listener is built first, then the ad is created with it and stored, and only then is
        // loadAd called.
        ubixSplashAd = new UMNSplashAd(mContext, params, mNSplashListener);
        ubixSplashAd.loadAd();
    }


}
