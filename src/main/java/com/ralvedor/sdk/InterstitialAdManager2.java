/*
 * Runs one interstitial or full-screen ad request across several configured ad sources and hands
 * the host a single winner. The constructor looks up the sources for the placement, builds one
 * adapter per enabled source into adMap, and schedules a 100 ms polling timer. loadAds starts
 * every adapter and lets the timer count down, while the shared adListener records each source's
 * outcome in slotReadyMap and its price in priorityMap. When every source has answered, or the
 * timeout runs out, dispatchLoadedAds picks the best source, announces it on the UI thread and
 * reports per-source results. showAd then shows that source, and video events pass straight
 * through to an optional VideoAdListener.
 */
package com.ralvedor.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.base.util.ReportJsonBuilder;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.listener.InterstitialAdListener;
import com.ralvedor.sdk.listener.VideoAdListener;

import ads.baidu.adapter.AdInstance;
import ads.baidu.adapter.FullScreenAdListener;
import ads.baidu.adapter.VideoAdCallback;
import ad.csj.adapter.CsjFullScreenVideoAd;
import sdk.adapter.gdt.GdtInterstitialAd;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.ReportCallback;
import sdk.init.SlotRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAdManager2 {

    private Activity activity;
    /**
     * Adapters keyed by each source's adSlotId; a second source with the same id replaces the
     * first here, although both still count in the timer's validAds list.
     */
    private Map<String, AdInstance> adMap;
    private InterstitialAdListener sdkListener;
    private String adSlotId;
    private JSONArray reportData;//各广告源加载结果的上报数据
    /**
     * Its size is the timer's count of answered sources, which is why a 102 error also stores true
     * here.
     */
    private Map<String, Boolean> slotReadyMap;//每个广告源是否加载成功的状态
    private Map<String, Integer> priorityMap; //每个广告源竞价标准
    private Map<String, AdSlot2> pendingAds; //错误码为102的广告源
    /**
     * Only written by dispatchLoadedAds, so it reads 0 until the load has been dispatched.
     */
    private int highestPrice = 0;       //最大广告优先级
    private int remainingTimeout;  //加载倒计时时间
    /**
     * One random id per manager, attached to every report this instance sends.
     */
    private String requestId = UUID.randomUUID().toString();
    private boolean readyNotified;  //广告是否onAdReady了
    private String currentSlotId;   //当前准备好的广告id
    /**
     * Written by loadAds on the caller's thread and read by the timer thread, hence volatile.
     */
    private volatile boolean loadStarted;

    /**
     * One listener shared by every adapter; its callbacks only fill the maps that the timer polls,
     * and the winner is decided in dispatchLoadedAds.
     */
    private FullScreenAdListener adListener = new FullScreenAdListener() {



        @Override
        public void onAdDisplay(AdSlot2 gdtAdSlot) {
            if (sdkListener != null) {
                // Both adapter types built in createAds have an adFrom containing "sdk", so for
                // them the host hears of the impression only after the report succeeds; if the
                // report fails, onDisplayAd is not called.
                if (gdtAdSlot.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(gdtAdSlot, "report", "imp", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            sdkListener.onDisplayAd();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }else {
                    sdkListener.onDisplayAd();
                }

            }
        }

        @Override
        public void onAdClick(AdSlot2 gdtAdSlot) {

            if (sdkListener != null) {
                // Same rule as for display: the click reaches the host only through the report's
                // success callback.
                if (gdtAdSlot.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(gdtAdSlot, "report", "click", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            sdkListener.onClickAd();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }else {
                    sdkListener.onClickAd();
                }

            }
        }

        @Override
        public void onCloseAd() {

            if (sdkListener != null) {
                sdkListener.onCloseAd();
            }
        }


        @Override
        public void onAdReady(AdSlot2 gdtAdSlot, String adType, int price) {
            Logger.error("====onAdReady===" + adType + "===adSlotId===" +gdtAdSlot.adSlotId);

            // Marking the slot ready and storing its price is all that happens here; the host is
            // told later, once the timer dispatches.
            slotReadyMap.put(gdtAdSlot.adSlotId, true);
            priorityMap.put(gdtAdSlot.adSlotId, price);

        }

        @Override
        public void onAdError(String errorMsg, int errorCode, String adType, AdSlot2 gdtAdSlot) {
            Logger.error("====error===" + errorMsg + "===code===" + errorCode + "===adType===" + adType);
            // A 102 result counts as an answer so the timer can finish early, but the slot is
            // parked in pendingAds so dispatch never picks it as the winner.
            if (errorCode == 102) {
                pendingAds.put(gdtAdSlot.adSlotId, gdtAdSlot);
                slotReadyMap.put(gdtAdSlot.adSlotId, true);
            }else {
                slotReadyMap.put(gdtAdSlot.adSlotId, false);
            }
            // Every source error is reported, whichever branch was taken above.
            reportAdError(errorMsg, errorCode, adType, gdtAdSlot);
        }
    };

    /**
     * With a null activity, an empty id or a null listener the constructor returns at once,
     * leaving adMap and the other maps null.
     */
    public InterstitialAdManager2(Activity activity, String adSlotId, InterstitialAdListener sdkListener) {

        if (activity == null || TextUtils.isEmpty(adSlotId) || sdkListener == null) {
            return;
        }

        this.adSlotId = adSlotId;
        reportData = new JSONArray();
        slotReadyMap = new ConcurrentHashMap<>();
        pendingAds = new ConcurrentHashMap<>();
        priorityMap = new ConcurrentHashMap<>();
        // The countdown works on this copy, so each manager gets the full Config.timeout.
        remainingTimeout = Config.timeout;
        readyNotified = false;
        this.sdkListener = sdkListener;
        this.activity = activity;
        adMap = new HashMap<>();
        // If the repository isn't initialized, adMap stays empty and the host gets an error at once.
        if (SlotRepository.isInitialized()) {
            List<AdSlot2> adSlots = SlotRepository.getSlots(adSlotId);
            if (adSlots != null && adSlots.size() != 0) {
                try {
                    // Exceptions thrown while building adapters are caught below: the host gets
                    // code -1 while the report is sent with -3.
                    createAds(activity, adSlots);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    sdkListener.onAdError("\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:" + ex, -1);
                    reportAdError("\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:" + ex, -3, "\u5e7f\u544a\u6e90", null);
                }
            } else {
                sdkListener.onAdError("\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u521d\u59cb\u5316\u5931\u8d25", -3);
                reportAdError("\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25", -3, "\u5e7f\u544a\u6e90", null);
            }
        } else {
            sdkListener.onAdError("\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u521d\u59cb\u5316\u5931\u8d25", -3);
            reportAdError("\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25", -3, "\u5e7f\u544a\u6e90", null);
        }
    }

    /**
     * This triggers each source's load and starts the timeout countdown.
     */
    public void loadAds() {
        // adMap is non-null whenever the constructor got past its argument check, even if no
        // adapter was built.
        if (adMap != null) {
            loadStarted = true;
            for (Map.Entry<String, AdInstance> entry : adMap.entrySet()) {
                entry.getValue().loadAd();
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkListener.onAdError("\u5168\u5c4f\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544aload\u5931\u8d25:", -1);
                }
            });

            reportAdError("\u5168\u5c4f\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544aload\u5931\u8d25:", 100, "\u5e7f\u544a\u6e90", null);
        }

    }

    public void showAd() {

        // currentSlotId is set on the UI thread only when a winner is announced, so this does
        // nothing before onAdReady.
        if (adMap != null && !TextUtils.isEmpty(currentSlotId)) {

            AdInstance adInstance = adMap.get(currentSlotId);
            if (adInstance != null) {
                adInstance.showAd();
            }
        }
    }

    public void destroy(){
    }

    /**
     * After dispatch, the highest price any ready source gave, or 0 if none was ready.
     */
    public int getHighestPrice() {
        return highestPrice;
    }

    private VideoAdListener videoListener;
    /**
     * Handed to every adapter at creation; each callback reads videoListener when it fires, so the
     * listener may be set after construction.
     */
    private VideoAdCallback videoAdListener = new VideoAdCallback() {//视频监听
        @Override
        public void onVideoStart(AdSlot2 gdtAdSlot) {
            if (videoListener != null) {
                videoListener.onVideoStart();
            }
        }

        @Override
        public void onVideoComplete(AdSlot2 gdtAdSlot) {
            if (videoListener != null) {
                videoListener.onVideoComplete();
            }
        }

        @Override
        public void onSkippedVideo() {

            if (videoListener != null) {
                videoListener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoError(int code, String msg) {
            if (videoListener != null) {
                videoListener.onVideoError(code, msg);
        }
        }

        @Override
        public void onVideoPageClose() {
            if (videoListener != null) {
                videoListener.onVideoPageClose();
            }
        }

        @Override
        public void onVideoPageOpen() {
            if (videoListener != null) {
                videoListener.onVideoPageOpen();

            }
        }

        @Override
        public void onVideoPause() {
            if (videoListener != null) {
                videoListener.onVideoPause();
            }
        }

        @Override
        public void onVideoReady(long time) {
            if (videoListener != null) {
                videoListener.onVideoReady(time);
            }
        }
    };



    /**
     * May be called any time before or after loading, because events check the field as they
     * arrive.
     */
    public void setVideoListener(VideoAdListener listener){
        videoListener = listener;
    }

    /**
     * Only sources whose adFrom matches one of the two cases and whose type is enabled in
     * AdSdk.enabledAdTypes are built; any other source is skipped.
     */
    private void createAds(final Activity context, List<AdSlot2> slots) {//创建广告
        AdReporter.getInstance().renewRequestId();
        // This list fixes how many answers the timer waits for and the order used when prices give
        // no winner.
        final List<AdSlot2> validAds = new ArrayList<>();//有效的广告数据，如果没有相应的平台渠道数据，则广告不创建

        for (int i = 0; i < slots.size(); i++) {
            AdSlot2 adSlot = slots.get(i);
            if (adSlot == null) {
                continue;
            }
            String adFrom = adSlot.getAdFrom();
            switch (adFrom) {
                case "sdk_gdt"://广点通SDK
                    // A source whose type is not enabled is dropped silently, so it never delays
                    // the countdown.
                    if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {

                        GdtInterstitialAd gdtAd = new GdtInterstitialAd(context, adSlot,adListener, videoAdListener);
                        validAds.add(adSlot);
                        adMap.put(adSlot.adSlotId, gdtAd);
                    }

                    break;
                case "sdk_csj"://穿山甲SDK
                    if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
                        CsjFullScreenVideoAd csjAd = new CsjFullScreenVideoAd(context, adSlot, adListener, videoAdListener);
                        validAds.add(adSlot);
                        adMap.put(adSlot.adSlotId, csjAd);
                    }
                    break;
            }
        }

        // With no buildable source no timer is scheduled, so loadAds later starts nothing and no
        // further callback follows this error.
        if (validAds.isEmpty()) {
            sdkListener.onAdError("\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u521d\u59cb\u5316\u5931\u8d25, \u65e0\u76f8\u5e94\u5e7f\u544a\u914d\u7f6e", -3);
            reportAdError("\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u521d\u59cb\u5316\u5931\u8d25, \u65e0\u76f8\u5e94\u5e7f\u544a\u914d\u7f6e", -3, "\u5e7f\u544a\u6e90", null);
        }else{
            // The timer is scheduled here, but the countdown only runs once loadAds has started,
            // ticking every 100 ms. With a timeout of 3000 it would give up after about 30 ticks.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ticks before loadAds only skip, so neither the countdown nor the answer
                    // check starts early.
                    if (!loadStarted) {
                        return;
                    }
                    remainingTimeout = remainingTimeout - 100;
                    // Counts, not identities, are compared: with 3 valid sources and 2 answers the
                    // timer keeps polling until the third answers or time runs out.
                    if (slotReadyMap.size() == validAds.size()) {
                        timer.cancel();
                        dispatchLoadedAds(validAds);
                    } else {
                        if (remainingTimeout <= 0) {
                            timer.cancel();
                            // Partial results are dispatched once; readyNotified keeps this path
                            // from announcing a second winner.
                            if (slotReadyMap.size() > 0) {//超时之后，只要有广告源返回了结果，就分发广告
                                if (readyNotified) {
                                    return;
                                }else {
                                    dispatchLoadedAds(validAds);
                                }
                            } else {
                                // No source answered at all: each one is recorded as not ready
                                // before the batch report and the host error.
                                for (AdSlot2  slot: validAds){
                                    recordAdResult(slot,false, false,0);
                                }
                                AdReporter.getInstance().reportEvent(reportData.toString(), requestId);

                                notifyLoadError("\u8d85\u65f6\u6ca1\u6709\u52a0\u8f7d\u5230\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a");
                            }
                        }
                    }
                }
            }, 0, 100);
        }

    }



    /**
     * Runs on the timer thread and is called at most once per load, after which the timer is
     * cancelled.
     */
    private void dispatchLoadedAds(List<AdSlot2> slots) {

        String maxSlotId = "";
        for (Map.Entry<String, Integer> entry : priorityMap.entrySet()) {
            String slotId = entry.getKey();
            int priority = entry.getValue();
            // Using >= means a tied price goes to whichever entry the map iterates last; e.g.
            // prices {A:50, B:80} give highestPrice 80 and maxSlotId B.
            if (priority >= highestPrice){
                highestPrice = priority;
                maxSlotId = slotId;
            }
        }
        // A top price of 0 or 1 doesn't rank sources, so the first ready, non-102 source in
        // configuration order wins instead; e.g. A:0 and B:1 make A the winner if A comes first in
        // slots.
        if ((highestPrice == 0 || highestPrice == 1) && !slots.isEmpty()) {
            //当highestPrice = 0 或者 1时,读取第一个可用的广告
        for (AdSlot2  slot: slots){
            // A source that never answered has no entry and counts as not ready.
            boolean ready = slotReadyMap.get(slot.adSlotId) == null ? false : slotReadyMap.get(slot.adSlotId);
            if (ready && !pendingAds.containsKey(slot.adSlotId)) {
                maxSlotId = slot.adSlotId;
                break;
            }
        }
        }
        for (AdSlot2  slot: slots) {
            final String adFrom = slot.adFrom;
            final String slotId = slot.adSlotId;
            boolean ready = slotReadyMap.get(slotId) == null ? false : slotReadyMap.get(slotId);
            // Every source gets exactly one result record below, whether it won, lost or never
            // answered.
            if (ready) {
                int price = priorityMap.get(slotId) == null ? 0 : priorityMap.get(slotId);
                slot.setPrice(price);
                // Only the chosen slot, and only once per manager, can reach the announcement.
                if (!readyNotified && !TextUtils.isEmpty(maxSlotId) && maxSlotId.equals(slotId)) {
                    // A 102 slot is never announced.
                    if (pendingAds != null && pendingAds.containsKey(slotId)) {
                        recordAdResult(slot,true, false,price);
                        continue;
                    }
                    readyNotified = true;
                    // currentSlotId is set before the host's onAdReady so a showAd call made
                    // inside that callback finds the winner.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentSlotId = slotId;
                            sdkListener.onAdReady();
                            Logger.error("====adFrom111====" + adFrom);
                        }
                    });

                    // isMax is true only for the announced slot; other ready sources are recorded
                    // as losers with their price.
                    recordAdResult(slot,true, true,price);
                } else {
                    recordAdResult(slot,true, false, price);
                }
            } else {
                recordAdResult(slot,false, false, 0);
            }
        }
        // All recorded results go out in one report tied to this manager's requestId.
        AdReporter.getInstance().reportEvent(reportData.toString(), requestId);

        // If no winner was announced, e.g. only 102 sources were ready, the host gets code 100.
        if (!readyNotified) {
            notifyLoadError("\u6ca1\u6709\u52a0\u8f7d\u5230\u63d2\u5c4f\u5168\u5c4f\u5e7f\u544a\u6e90");
        }
    }

    /**
     * A failure to build one entry is only printed, so the remaining sources are still recorded
     * and reported.
     */
    private void recordAdResult(AdSlot2 slot, boolean ready, boolean isMax, int price) {
        try {
            JSONObject data = ReportJsonBuilder.buildReport(slot,ready, isMax, price, requestId);
            reportData.put(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The host is told on the UI thread, while the matching report is sent from the calling
     * thread, both with code 100.
     */
    private void notifyLoadError(final String errorMsg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error("====error====" + errorMsg);
                sdkListener.onAdError(errorMsg, 100);
            }
        });
        reportAdError(errorMsg, 100, "\u5e7f\u544a\u6e90", null);

    }

    /**
     * Without a source slot, a placeholder built from the default slot type and this manager's
     * adSlotId keeps the report tied to the placement.
     */
    private void reportAdError(String errorMsg, int errorCode, String adType, AdSlot2 gdtAdSlot) {
        AdSlot2 adSlot = gdtAdSlot;
        if (adSlot == null) {
            adSlot = new AdSlot2();
            adSlot.setSlotType(Config.DEFAULT_SLOT_TYPE);
            adSlot.setSlotId(adSlotId);
        }
        // The message joins the source type, current time, text and code into one string for the
        // error report.
        String reportMsg = adType + ": errorTime==" + TimeHelper.now() + "==errorMsg:" + errorMsg + "==errorCode==" + errorCode;
        AdReporter.getInstance().reportWithExtra(adSlot, "error","", requestId, reportMsg);
    }
}
