/*
 * Loads interstitial ads from several ad networks for one position id and picks one to show. The
 * constructor reads the slots from SlotRepository, builds one AdInstance per slot whose network is
 * enabled, and schedules a 100 ms polling timer. loadAd2 starts every instance loading, and the
 * shared adListener records each slot's answer and ecpm in concurrent maps. Once the number of
 * answered slots reaches the number of valid slots, or the timeout ends with at least one answer,
 * chooseAndReport picks a slot, sends one batch report and tells the listener; showAd then shows
 * that slot. Video events go to the optional VideoAdListener.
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
import ads.baidu.adapter.BaiduInterstitialAd;
import ads.baidu.adapter.FullScreenAdListener;
import ads.baidu.adapter.VideoAdCallback;
import ads.halomobi.InterstitialAdapter;
import ad.csj.adapter.CsjFullScreenVideoLoggingAd;
import sdk.adapter.gdt.GdtInterstitialAd;
import app.ads.kuaishou.InterstitialAdAdapter;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.ReportCallback;
import sdk.init.SlotRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAdManager {


    private Activity activity;
    private InterstitialAdListener callback;
    /**
     * Highest ecpm seen by chooseAndReport. It starts at 0 and is only ever raised, because the
     * comparison there uses it as the running maximum.
     */
    int bestEcpm = 0;
    private VideoAdListener listener;
    private String posId;
    /**
     * One id per manager, sent with every error report and with the batch event, so all reports
     * from this manager can be matched.
     */
    private String requestId = UUID.randomUUID().toString();


    /**
     * Collects one JSON object per slot through reportBean and is sent whole by
     * AdReporter.reportEvent; nothing clears it.
     */
    private JSONArray reportArray;
    /**
     * Slot id to whether that slot answered successfully. Failures are stored as false, so the
     * map's size counts answered slots, not successful ones. It is written by the ad callbacks and
     * read on the timer's thread.
     */
    private Map<String, Boolean> readyMap;
    /**
     * Slot id to the ecpm passed to onAdReady; slots that only failed have no entry here.
     */
    private Map<String, Integer> ecpmMap;

    /**
     * Slot id picked for display. It is assigned inside a UI-thread runnable, so it stays empty
     * until that runnable has run.
     */
    private String readyAdKey;
    /**
     * Keyed by adSlotId, so a later slot with the same id replaces the earlier instance.
     */
    private Map<String, AdInstance> adInstances;


    /**
     * Starts at Config.timeout and loses 100 on each timer tick after loading has begun.
     */
    private int timeoutMillis;

    /**
     * Set once the chosen slot has been announced, so onAdReady reaches the listener at most once
     * from chooseAndReport.
     */
    private boolean readyNotified;
    /**
     * Written by loadAd2 on the caller's thread and read by the Timer thread.
     */
    private volatile boolean loadStarted;

    /**
     * Slots that failed with code 102. They count as answered in readyMap but are never announced.
     */
    private Map<String, AdSlot2> retryBeans;


    /**
     * The adListener and videoListener field initializers run before this body, so both are
     * already set when createAdInstances passes them on.
     */
    public InterstitialAdManager(Activity activity, String posId, InterstitialAdListener listener) {
        // With bad arguments the constructor returns before setting any field, so adInstances
        // stays null and nothing is reported.
        if (null == activity || TextUtils.isEmpty(posId) || null == listener) {
            return;
        }

        this.posId = posId;
        this.reportArray = new JSONArray();
        this.readyMap = new ConcurrentHashMap<>();
        this.retryBeans = new ConcurrentHashMap<>();

        this.ecpmMap = new ConcurrentHashMap<>();
        this.timeoutMillis = Config.timeout;
        this.readyNotified = false;


        this.callback = listener;
        this.activity = activity;
        this.adInstances = new HashMap<>();


        List<AdSlot2> slots = SlotRepository.getSlots(posId);
        // A missing or empty slot list is passed to the listener as -3 and reported with a null
        // bean, so reportError builds a placeholder slot.
        if (null == slots || slots.size() == 0) {
            listener.onAdError("插屏广告初始化失败", -3);
            reportError("插屏广告加载失败:", -3, "广告源", null);
            return;
        }

        // If an adapter constructor throws, instances created before it stay in adInstances and no
        // timer is scheduled.
        try {
            createAdInstances(activity, slots);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdError("插屏广告加载失败:" + e, -1);
            reportError("插屏广告加载失败:" + e, -3, "广告源", null);
        }
    }


    /**
     * Setting loadStarted first lets the already running timer start counting down. The loads
     * themselves run on the caller's thread.
     */
    public void loadAd2() {
        if (null != adInstances) {
            loadStarted = true;
            for (Map.Entry<String, AdInstance> entry : adInstances.entrySet()) {
                AdInstance adInstance = entry.getValue();
                adInstance.loadAd();
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onAdError("插屏广告load失败:", -1);
                }
            });
            reportError("插屏广告load失败:", -1, "广告源", null);
        }
    }


    /**
     * Does nothing until chooseAndReport's UI runnable has stored readyAdKey.
     */
    public void showAd() {
        if (null == adInstances || TextUtils.isEmpty(readyAdKey)) {
            return;
        }
        AdInstance adInstance = adInstances.get(readyAdKey);
        if (null != adInstance) {
            adInstance.showAd();
        }
    }

    /**
     * Returns 0 until chooseAndReport has run.
     */
    public int getBestEcpm() {
        return bestEcpm;
    }

    /**
     * Optional; every videoListener callback checks it for null.
     */
    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }


    /**
     * The timer is scheduled here, at construction, but the timeout only counts down once loadAd2
     * has started.
     */
    private void createAdInstances(Activity activity, List<AdSlot2> list) {
        // Renews the request id kept inside AdReporter; this manager's own requestId is unchanged.
        AdReporter.getInstance().renewRequestId();

        final List<AdSlot2> validBeans = new ArrayList<AdSlot2>();
        for (int index = 0; index < list.size(); index++) {
            AdSlot2 adSlot2 = list.get(index);
            if (null == adSlot2) {
                continue;
            }

            // Each of the four networks matches only its exact adFrom string, and only when its
            // type is in enabledAdTypes. Any adFrom without "sdk" goes to the API adapter, which
            // gets no video callback. Every other slot is skipped and never counted.
            String key = adSlot2.getAdFrom();
            if (key.equals("sdk_gdt") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {
                AdInstance adInstance = new GdtInterstitialAd(activity, adSlot2, adListener, videoListener);
                validBeans.add(adSlot2);
                adInstances.put(adSlot2.adSlotId, adInstance);
            } else if (key.equals("sdk_csj") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
                AdInstance adInstance = new CsjFullScreenVideoLoggingAd(activity, adSlot2, adListener, videoListener);
                validBeans.add(adSlot2);
                adInstances.put(adSlot2.adSlotId, adInstance);
            } else if (key.equals("sdk_kuaishou") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
                AdInstance adInstance = new InterstitialAdAdapter(activity, adSlot2, adListener, videoListener);
                validBeans.add(adSlot2);
                adInstances.put(adSlot2.adSlotId, adInstance);
            } else if (key.equals("sdk_baidu") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.BD)) {
                AdInstance adInstance = new BaiduInterstitialAd(activity, adSlot2, adListener, videoListener);
                validBeans.add(adSlot2);
                adInstances.put(adSlot2.adSlotId, adInstance);
            } else if (!key.contains("sdk") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.API)) {
                AdInstance adInstance = new InterstitialAdapter(activity, adSlot2, adListener);
                validBeans.add(adSlot2);
                adInstances.put(adSlot2.adSlotId, adInstance);
            }
        }

        // With no usable slot the method returns before scheduling the timer, so neither ready nor
        // timeout is ever signalled.
        if (validBeans.isEmpty()) {
            callback.onAdError("插屏广告初始化失败, 无相应广告配置", -3);
            reportError("插屏广告初始化失败, 无相应广告配置", -3, "广告源", null);
            return;
        }

        // Poll every 100 ms until every slot has answered or the timeout runs out.
        final Timer timer = new Timer();
        // Ticks before loadAd2 do nothing; after it, timeoutMillis drops before each check. With a
        // 3000 ms timeout, the timeout branch is reached on the 30th tick. Two slots sharing an
        // adSlotId keep readyMap below validBeans.size(), so only the timeout ends polling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!loadStarted) {
                    return;
                }
                timeoutMillis -= 100;
                // All valid slots have answered, successfully or not, so a choice can be made
                // before the timeout.
                if (readyMap.size() == validBeans.size()) {
                    timer.cancel();
                    chooseAndReport(validBeans);

                } else if (timeoutMillis <= 0) {
                    timer.cancel();
                    // Any answer is enough here, even one that failed. If every stored value is
                    // false, chooseAndReport reports all slots as not ready and calls
                    // notifyLoadFailed.
                    if (readyMap.size() > 0) {
                        if (readyNotified) {
                            return;
                        }
                        chooseAndReport(validBeans);

                    } else {
                        // No slot answered in time, so each one is recorded as not ready before
                        // the batch is sent.
                        for (AdSlot2 bean : validBeans) {
                            reportBean(bean, false, false, 0);
                        }
                        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
                        notifyLoadFailed("超时没有加载到插屏广告");
                    }

                }
            }
        }, 0, 100);
    }

    /**
     * Picks the winner in two passes and then reports every slot. For example, with ecpmMap {a=50,
     * b=80} the first loop sets bestEcpm to 80 and key to b. Because the comparison is >=, a tie
     * goes to whichever entry the map iterates later, and ConcurrentHashMap does not follow
     * insertion order.
     */
    private void chooseAndReport(List<AdSlot2> validBeans) {
        String key = "";
        for (Iterator iterator = ecpmMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            String id = (String) mapEntry.getKey();
            // Unboxes the Integer stored by onAdReady.
            int ecpm = (int) mapEntry.getValue();
            if (ecpm >= bestEcpm) {
                bestEcpm = ecpm;
                key = id;
            }
        }
        // Without a usable ecpm, take the first slot that is ready and did not fail with code 102.
        if ((bestEcpm == 0 || bestEcpm == 1) && !validBeans.isEmpty()) {
            // Walks validBeans in slot-list order. If no slot qualifies, key keeps the value
            // chosen by the ecpm loop.
            for (AdSlot2 bean2 : validBeans) {
                Boolean isReady = readyMap.get(bean2.adSlotId);
                if (null != isReady && isReady && !retryBeans.containsKey(bean2.adSlotId)) {
                    key = bean2.adSlotId;
                    break;
                }
            }
        }

        for (AdSlot2 bean : validBeans) {
            final String adFrom = bean.adFrom;
            final String slotId = bean.adSlotId;

            Boolean isReady = readyMap.get(slotId);

            if (null != isReady && isReady) {
                // A slot marked ready only through code 102 usually has no ecpm entry, so it is
                // reported with 0.
                Integer ecpm = ecpmMap.get(slotId);

                if (null == ecpm) {
                    ecpm = 0;
                }
                // Stores the ecpm on the slot object before it is reported.
                bean.setEcpm(ecpm);


                if (!readyNotified && !TextUtils.isEmpty(key) && key.equals(slotId)) {

                    // A slot that failed with code 102 is ready in readyMap but is never
                    // announced.
                    if (null != retryBeans && retryBeans.containsKey(slotId)) {
                        reportBean(bean, true, false, ecpm);
                        continue;
                    }

                    // Set here on the Timer thread before the runnable is posted, so a later pass
                    // cannot announce a second slot.
                    readyNotified = true;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            readyAdKey = slotId;
                            callback.onAdReady();
                            Logger.error("====" + "adFrom111====" + adFrom);
                        }
                    });

                    reportBean(bean, true, true, ecpm);

                    continue;
                }
                // Slots that are ready but not chosen are still recorded, with optimal set to
                // false.
                reportBean(bean, true, false, ecpm);

            } else {
                reportBean(bean, false, false, 0);
            }
        }

        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
        // Reached when no slot was announced, for example when the chosen key belongs to a code
        // 102 slot or every slot failed.
        if (!readyNotified) {
            notifyLoadFailed("没有加载到插屏广告源");
        }
    }


    /**
     * If building the JSON throws, the trace is printed and that slot is left out of the batch.
     */
    private void reportBean(AdSlot2 bean, boolean ready, boolean optimal, int ecpm) {
        try {
            JSONObject obj = ReportJsonBuilder.buildReport(bean, ready, optimal, ecpm, requestId);
            reportArray.put(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener gets code 100 on the UI thread. The error report goes out with a null bean and
     * therefore uses a placeholder slot.
     */
    private void notifyLoadFailed(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error("====error====" + msg);
                callback.onAdError(msg, 100);
            }
        });
        reportError(msg, 100, "广告源", null);
    }


    /**
     * Shared by every AdInstance created in createAdInstances. Readiness and errors only fill the
     * maps; the timer decides the outcome.
     */
    private FullScreenAdListener adListener = new FullScreenAdListener() {
        @Override
        public void onAdDisplay(AdSlot2 bean) {
            if (null != callback) {
                // For network sources the listener hears of the impression only after the report
                // succeeds, and on a report error it is not told at all. Other sources notify it
                // at once.
                if (bean.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(bean, "report", "imp", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            callback.onDisplayAd();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    callback.onDisplayAd();
                }
            }
        }

        @Override
        public void onAdClick(AdSlot2 bean) {
            if (null != callback) {
                // Clicks follow the same rule as impressions: network sources notify the listener
                // only after the click report succeeds.
                if (bean.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(bean, "report", "click", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            callback.onClickAd();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    callback.onClickAd();
                }
            }
        }

        @Override
        public void onCloseAd() {
            if (null != callback) {
                callback.onCloseAd();
            }
        }

        @Override
        public void onAdReady(AdSlot2 bean, String msg, int ecpm) {
            Logger.error("====" + "onAdReady===" + msg + "===bean===" + bean.adSlotId);
            readyMap.put(bean.adSlotId, true);
            ecpmMap.put(bean.adSlotId, ecpm);
        }

        @Override
        public void onAdError(String msg, int errorCode, String type, AdSlot2 bean) {
            Logger.error("====" + "error===" + msg + "===code===" + errorCode + "===adType===" + type);

            // Code 102 still counts the slot as answered and remembers it for later.
            if (errorCode == 102) {
                retryBeans.put(bean.adSlotId, bean);
                readyMap.put(bean.adSlotId, true);
            } else {
                readyMap.put(bean.adSlotId, false);
            }

            reportError(msg, errorCode, type, bean);
        }
    };


    /**
     * A null bean is replaced by a slot carrying the interstitial type and posId, so every error
     * is tied to this position.
     */
    private void reportError(String errorMsg, int errorCode, String type, AdSlot2 bean) {
        if (null == bean) {
            bean = new AdSlot2();
            bean.setAdType(Config.interstitialAdType);
            bean.setSlotId(posId);
        }
        // The message joins the type, the current time, the message text and the code, each behind
        // its own label.
        String e = type + ": " + "errorTime==" + TimeHelper.getCurrentTime() + "==errorMsg:" + errorMsg + "==errorCode==" + errorCode;
        AdReporter.getInstance().reportWithExtra(bean, "error", "", requestId, e);
    }

    /**
     * Passes each video event to the VideoAdListener set through setListener and drops it when
     * none is set.
     */
    private VideoAdCallback videoListener = new VideoAdCallback() {
        @Override
        public void onSkippedVideo() {
            if (null != listener) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoStart(AdSlot2 bean) {
            if (null != listener) {
                listener.onVideoStart();
            }
        }

        @Override
        public void onVideoComplete(AdSlot2 bean) {
            if (null != listener) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onVideoPageOpen() {
            if (null != listener) {
                listener.onVideoPageOpen();
            }
        }

        @Override
        public void onVideoPause() {
            if (null != listener) {
                listener.onVideoPause();
            }
        }

        @Override
        public void onVideoPageClose() {
            if (null != listener) {
                listener.onVideoPageClose();
            }
        }

        @Override
        public void onVideoReady(long params) {
            if (null != listener) {
                listener.onVideoReady(params);
            }
        }

        @Override
        public void onVideoError(int code, String msg) {
            if (null != listener) {
                listener.onVideoError(code, msg);
            }
        }
    };

    public void destroy() {

    }
}
