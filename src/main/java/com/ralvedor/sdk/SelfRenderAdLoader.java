/*
 * Loads self-rendered native ads for one position from several ad platforms and hands a single
 * winning ad to the NativeAdLoadListener. The constructor reads cached slots, and prepareAds
 * builds one adapter per enabled platform and schedules a 100 ms polling timer. loadAll then
 * starts every adapter. The shared adListener records each answer in maps keyed by adSlotId, and
 * the timer thread polls those maps until every slot has answered or the countdown runs out.
 * onAdsLoaded then picks a slot by bid price, adds one report entry per slot to reportArray and
 * sends the batch through AdReporter.
 */
package com.ralvedor.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.base.util.ReportJsonBuilder;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.listener.NativeAd;
import com.ralvedor.sdk.listener.NativeAdLoadListener;

import ads.baidu.adapter.AdAdapter;
import ads.baidu.adapter.AdNativeCallback;
import ads.baidu.adapter.BaiduNativeAd;
import ads.halomobi.UnifiedNativeAdapter;
import ad.csj.adapter.FeedAdAdapter;
import sdk.adapter.gdt.GdtNativeAd;
import app.ad.jd.JdNativeAd;
import app.ads.kuaishou.KsNativeAdAdapter;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.SlotRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelfRenderAdLoader {


    private NativeAdLoadListener loadListener;

    private Activity activity;

    /**
     * Never reset, and onAdsLoaded compares bids against it with >=, so a later selection starts
     * from the maximum left by an earlier one.
     */
    int maxPriority=0;
    /**
     * One id per loader instance. It is passed to every slot through setExtra and sent with every
     * report, so all entries of one load share it.
     */
    private String requestId = UUID.randomUUID().toString();


    private String positionId;

    /**
     * Gets one JSON entry per slot from reportAdResult. It is sent as a single batch by
     * reportEvent and replaced with an empty array by loadAll.
     */
    private JSONArray reportArray;
    /**
     * One callback instance is shared by every adapter, so each result is told apart only by
     * slot.adSlotId.
     */
    private AdNativeCallback adListener = new AdNativeCallback() {

        @Override
        public void onAdLoaded(NativeAd nativeAd, String tag, AdSlot2 slot, int duration) {
            Logger.error("====onADLoadView===" + tag + "====adSlotId===" + slot.adSlotId);
            // Any answer, success or failure, adds a key to loadSuccess. The timer compares the
            // size of loadSuccess with readySlots to decide that all slots have answered.
            loadSuccess.put(slot.adSlotId,true);
            loadedAds.put(slot.adSlotId,nativeAd);
            successSlots.put(slot.adSlotId,slot);
        }

        @Override
        public void onAdError(String errorMsg, int code, String adSlotId, AdSlot2 slot) {
            Logger.error("====errorMsg===" + errorMsg + "====code===" + code + "===onAdError====" + adSlotId + "===adSlotId===" + slot.adSlotId);
            // Code 102 counts as an answered, successful load, but the slot also goes into
            // errorSlots. onAdsLoaded reports it as filled and never shows it.
            if (code == 102){
                errorSlots.put(slot.adSlotId,slot);
                loadSuccess.put(slot.adSlotId,true);
            }else{
                // A false entry still counts toward the size check, so a failed slot lets polling
                // finish early instead of waiting for the timeout.
                loadSuccess.put(slot.adSlotId,false);
            }
            // Every error, including code 102, is reported at once and separately from the
            // per-slot batch.
            reportError(errorMsg,code,adSlotId,slot);
        }
    };

    private String nativeShowFrom;//最后的广告源渠道.

    /**
     * Holds the ad objects that onAdLoaded delivers. The winner's view is read from here on the UI
     * thread.
     */
    private Map<String, NativeAd> loadedAds;
    private Map<String, Boolean> loadSuccess;
    private Map<String, AdAdapter> adLoaders;
    /**
     * Slots that ended with code 102. They are kept so that selection can skip them.
     */
    private Map<String, AdSlot2> errorSlots;
    /**
     * Slots that loaded, read by onAdsLoaded for bid prices.
     */
    private Map<String, AdSlot2> successSlots;

    
    /**
     * Budget in milliseconds, reduced by 100 on each 100 ms tick once loadAll has started. For
     * example, a value of 3000 gives up after 30 ticks, about 3 s.
     */
    private int timeoutCountdown = Config.timeout;

    /**
     * Set on the timer thread once a winner is chosen. It stops a second ad from being shown and
     * turns a late timeout into a no-op.
     */
    private boolean adShown;

    /**
     * Volatile because loadAll writes it on the caller's thread and the timer thread reads it on
     * every tick.
     */
    private volatile boolean loadStarted;

    /**
     * Failures found here reach the listener on the caller's thread, not through runOnUiThread.
     * With no cached slots, nothing else is set up.
     */
    public SelfRenderAdLoader(Activity activity, String positionId, NativeAdLoadListener loadListener) {
        this.positionId = positionId;
        loadedAds = new HashMap<>();
        loadSuccess = new HashMap<>();
        adLoaders = new HashMap<>();
        errorSlots = new HashMap<>();
        successSlots =new HashMap<>();
        reportArray = new JSONArray();
        this.adShown = false;
        this.loadListener = loadListener;
        this.activity = activity;
        List<AdSlot2> slots = SlotRepository.loadCachedSlots(positionId);
        if (slots == null || slots.size() == 0) {
            this.loadListener.onADLoadFail("未加载信息流自渲染广告", -1);
            reportError("未加载信息流自渲染广告", -1, "初始化", null);
            return;
        }
        // If prepareAds throws, adapters already stored in adLoaders stay there, but the timer may
        // not have been scheduled.
        try {
            prepareAds(slots);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.loadListener.onADLoadFail("未加载信息流自渲染广告:" + ex, -1);
            reportError("未加载信息流广告:" + ex, -1, "初始化", null);
        }
    }

    /**
     * Calls release on each adapter in adLoaders. The maps of results and the polling timer are
     * left as they are.
     */
    public void release3() {
        if (adLoaders != null) {
            for (Map.Entry<String, AdAdapter> loaderEntry : adLoaders.entrySet()) {
                loaderEntry.getValue().release();
            }
        }
    }

    /**
     * Creates one adapter per slot whose platform is enabled in AdSdk.enabledAdTypes and schedules
     * the polling timer. Loading itself starts only in loadAll, and the countdown runs only from
     * then, so a delay before loadAll does not count against the timeout.
     */
    private void prepareAds(List<AdSlot2> slots){
        // A fresh impression id is taken every time a loader is built.
        AdReporter.getInstance().renewImpressionId();
        final List<AdSlot2> readySlots = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            AdSlot2 slot = slots.get(i);
            // The getAdFrom value picks the adapter, and the first matching branch wins. A slot
            // whose platform is disabled or unknown is skipped and does not count toward
            // completion.
            String adPlatform = slot.getAdFrom();
            slot.setExtra(requestId);
            if (adPlatform.equals("sdk_kuaishou") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
                //快手
                KsNativeAdAdapter adLoader = new KsNativeAdAdapter(activity, slot, adListener);
                adLoaders.put(slot.adSlotId, adLoader);
                readySlots.add(slot);
            } else if (adPlatform.equals("sdk_gdt") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {
                //广点通
                GdtNativeAd adLoader = new GdtNativeAd(activity, slot, adListener);
                adLoaders.put(slot.adSlotId, adLoader);
                readySlots.add(slot);
            } else if (adPlatform.equals("sdk_csj") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
                //穿山甲
                FeedAdAdapter adLoader = new FeedAdAdapter(activity, slot, adListener);
                adLoaders.put(slot.adSlotId, adLoader);
                readySlots.add(slot);
            } else if (adPlatform.equals("sdk_baidu") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.BD)) {
                //百度
                BaiduNativeAd adLoader = new BaiduNativeAd(activity, slot, adListener);
                adLoaders.put(slot.adSlotId, adLoader);
                readySlots.add(slot);
            } else if (adPlatform.equals("sdk_jzt") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.JD)) {
                //京准通
                JdNativeAd adLoader = new JdNativeAd(activity, slot, adListener);
                adLoaders.put(slot.adSlotId, adLoader);
                readySlots.add(slot);
            }else if (!adPlatform.contains("sdk") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.API)){
                //聚合
                UnifiedNativeAdapter adLoader = new UnifiedNativeAdapter(activity,slot,1,adListener);
                adLoaders.put(slot.adSlotId, adLoader);
                readySlots.add(slot);
            }
        }
        // No timer is scheduled on this path, so a later loadAll starts nothing.
        if (readySlots.isEmpty()) {
            this.loadListener.onADLoadFail("未加载信息流自渲染广告, 无相应广告配置", -1);
            reportError("未加载信息流自渲染广告, 无相应广告配置", -1, "初始化", null);
            return;
        }
        // Runs on the Timer's own thread every 100 ms, starting at once. Listener calls are
        // therefore posted with runOnUiThread. Ticks before loadAll do nothing.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!loadStarted) {
                    return;
                }
                timeoutCountdown -= 100;
                // Example: with 3 ready slots where 2 loaded and 1 failed, the size is 3 and
                // selection runs before the timeout.
                if (loadSuccess.size() == readySlots.size()) {
                    timer.cancel();
                    onAdsLoaded(readySlots);
                } else if (timeoutCountdown <= 0) {
                    timer.cancel();
                    // A size above zero means at least one slot answered, even if only with a
                    // failure. onAdsLoaded then decides between showing an ad and reporting a
                    // failure.
                    if (loadSuccess.size() > 0) {
                        if (!adShown) {
                            onAdsLoaded(readySlots);
                        }else {
                            return;
                        }
                    } else {
                        // Every slot is reported as unfilled with bid 0, because no slot answered
                        // in time.
                        for (AdSlot2 slot : readySlots) {
                            reportAdResult(slot, false, false,0);
                        }
                        //上报,并展示失败
                        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
                        // Posts the failure to the UI thread and also sends an error report.
                        notifyLoadFailure("超时没有加载到信息流广告");
                    }
                }
            }
        }, 0, 100);


    }

    /**
     * Picks one slot to show. The highest getBidPrice among successSlots wins, and because of >= a
     * tie goes to the later entry in map order.
     */
    private void onAdsLoaded(List<AdSlot2> slots) {
        // An empty string means no slot was chosen. The show loop checks for this with
        // TextUtils.isEmpty.
        String  maxParamSlot="";
        for (Map.Entry<String, AdSlot2> entry : successSlots.entrySet()) {
            String slotId = entry.getKey();
            AdSlot2 slot = entry.getValue();
            // Example: starting from 0, bids 5 then 8 leave maxPriority at 8 with that slot
            // chosen.
            if (slot.getBidPrice()>=maxPriority){
                maxPriority = slot.getBidPrice();
                maxParamSlot = slotId;
            }
        }

        //优先级为0或1时,取第一个加载成功的广告位
        if ((maxPriority == 0 || maxPriority == 1) && !slots.isEmpty()) {
            for (AdSlot2 mslot : slots) {
                String slotId = mslot.adSlotId;
                Boolean loadResult = loadSuccess.get(slotId);
                if (loadResult != null && loadResult && !errorSlots.containsKey(slotId)) {
                    maxParamSlot = slotId;
                    break;
                }
            }
        }

        // Each slot gets exactly one report entry in this loop: shown, loaded but unused, or
        // failed.
        for (AdSlot2 slot : slots) {
            String slotId = slot.adSlotId;
            Boolean loadResult = loadSuccess.get(slotId);
            if (loadResult != null && loadResult) {
                AdSlot2 adSlot2 = successSlots.get(slotId);
                // The bid stays 0 for a slot that is in loadSuccess but not in successSlots, such
                // as one that ended with code 102.
                int pram=0;
                if (adSlot2!=null){
                    pram = adSlot2.getBidPrice();
                }

                if (!adShown && !TextUtils.isEmpty(maxParamSlot)) {
                    if (maxParamSlot.equals(slotId)) {
                        // If the winner is a code 102 slot, it is reported as unused and adShown
                        // stays false, so the failure path at the end runs.
                        if (errorSlots!=null && errorSlots.containsKey(slotId)){
                            reportAdResult(slot, true, false,pram);
                            continue;
                        }
                        //本地选优胜
                        adShown = true;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                nativeShowFrom = slot.adFrom;
                                Logger.error("====mNativeShowFrom====" + nativeShowFrom + "===adSlotId===" + slotId);
                                NativeAd adView = loadedAds.get(slotId);
                                loadListener.onADLoadSuccess(adView);
                            }
                        });
                        // Recorded as used at once, before the UI callback has run.
                        reportAdResult(slot, true, true,pram);
                        continue;
                    }
                }
                //上报加载了
                reportAdResult(slot, true, false,pram);
            } else {
                reportAdResult(slot, false, false,0);
            }
        }
        // The batch is sent once per selection, after every slot has its entry.
        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
        if (!adShown) {
            notifyLoadFailure("没有加载到信息流广告源");
        }
    }

    /**
     * Appends one entry built by ReportJsonBuilder. If building fails, the stack trace is printed
     * and that slot has no entry in the batch.
     */
    private void reportAdResult(AdSlot2 slot, boolean isQuota, boolean isUse,int pramC) {
        try {
            JSONObject reportJo = ReportJsonBuilder.buildReport(slot,isQuota,isUse,pramC,requestId);
            reportArray.put(reportJo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Always passes code 100 to the listener on the UI thread. The error report uses no slot, so
     * reportError builds a placeholder.
     */
    private void notifyLoadFailure(final String errorMsg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadListener.onADLoadFail(errorMsg, 100);
            }
        });
        reportError(errorMsg, 100, "初始化", null);
    }


    /**
     * Highest getBidPrice seen among loaded slots. It stays 0 until selection has run.
     */
    public int getMaxPriority() {
        return maxPriority;
    }

    /**
     * Replaces loadedAds and reportArray before any adapter starts. loadStarted is set first, so
     * the countdown begins with these loads.
     */
    public void loadAll() {
        loadedAds = new HashMap<>();
        reportArray = new JSONArray();
        if (adLoaders != null) {
            loadStarted = true;
            for (Map.Entry<String, AdAdapter> loaderEntry : adLoaders.entrySet()) {
                loaderEntry.getValue().loadAd();
            }
        } else {
            this.loadListener.onADLoadFail("自渲染信息流广告load失败:", 100);
            reportError("自渲染信息流广告load失败:", 100, "初始化", null);
        }
    }

    /**
     * Without a slot, builds a placeholder from Config.appId and positionId. Example message: "s1:
     * errorTime==<now>==errorMsg:x==errorCode==102".
     */
    private void reportError(String errorMsg, int code, String adSlotId, AdSlot2 adSlot) {
        AdSlot2 slot = adSlot;
        if (slot == null) {
            slot = new AdSlot2();
            slot.setAdAppId(Config.appId);
            slot.setSlotId(positionId);

        }
        String errorMsgTime = adSlotId + ": errorTime==" + TimeHelper.getCurrentTime() + "==errorMsg:" + errorMsg + "==errorCode==" + code;
        AdReporter.getInstance().reportWithExtra(slot, "error", "", requestId, errorMsgTime);
    }
}
