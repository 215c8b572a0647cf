/*
 * Runs one banner ad round for a placement. init resets the per-round state and builds one adapter
 * for each configured slot whose source type is enabled, and loadAds asks each adapter to load.
 * The adapters answer through the shared providerListener, which fills the ready, view and score
 * maps keyed by slot id. A 100 ms polling timer waits until all adapters have answered or the time
 * budget runs out, then showBestAd hands one view to the listener and sends the collected per-slot
 * report. startRefresh repeats the whole round at a fixed interval, and destroy releases the
 * adapters and stops refreshing.
 */
package com.ralvedor.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import ads.baidu.adapter.AdResultCallback;
import ads.baidu.adapter.BannerAdLoadable;
import ads.halomobi.BannerAdapter;
import ad.csj.adapter.CsjBannerAd;
import ad.mediation.core.adapter.gdt.GdtBannerAdapter;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.ReportCallback;
import sdk.init.SlotRepository;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.base.util.ReportJsonBuilder;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.listener.BannerAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告加载类
 */
public class AdLoader {
    private Activity activity;
    private String placementId;
    private BannerAdListener listener;
    /**
     * Maps each slot id to its answer: true for a ready ad or error code 102, false for any other
     * error. Its size counts the adapters that have answered, and the polling timer compares it
     * with the number of built adapters.
     */
    private Map<String, Boolean> adReadyMap;
    /**
     * Holds the score each ready adapter reported; showBestAd reads it to choose the winner.
     */
    private Map<String, Integer> adScores;
    /**
     * Holds the view each ready adapter produced; only the winner's view reaches the listener.
     */
    private Map<String, View> adViews;
    /**
     * Holds the adapters keyed by slot id, so a later slot with the same id replaces the earlier
     * adapter here.
     */
    private Map<String, BannerAdLoadable> adProviders;
    /**
     * Holds slots that answered with code 102. They count as answered and ready, but they are
     * reported as not shown and are skipped by the first-ready fallback.
     */
    private Map<String, AdSlot2> cachedAds;
    /**
     * Collects one report entry per slot during a round; it is sent as a single event together
     * with requestId.
     */
    private JSONArray impressionLog;
    /**
     * 是否已经展示广告了
     */
    private boolean adShown;
    /**
     * Budget in milliseconds, reduced by 100 on each 100 ms tick. For example, a
     * Config.timeout of 3000 gives about 30 ticks before the timeout branch runs.
     */
    private int remainingTimeout;
    /**
     * 事件id
     */
    private String requestId;
    /**
     * 三方平台分数最大值
     */
    int maxScore = 0;
    /**
     * Set by startRefresh and cleared by cancelTimers.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;

    public AdLoader(Activity activity, String posId, BannerAdListener adListener) {
        init(activity, posId, adListener);
    }

    /**
     * Cancels the task and then the timer, and nulls both, so a repeated call does nothing.
     */
    private void cancelTimers() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Asks every adapter of the current round to release itself. The map is not cleared; the next
     * init replaces it.
     */
    private void releaseProviders() {
        if (adProviders != null) {
            for (Map.Entry<String, BannerAdLoadable> entry : adProviders.entrySet()) {
                entry.getValue().release();
            }
        }
    }

    /**
     * Starts loading on every adapter. Results arrive asynchronously through providerListener and
     * are collected by the polling timer that loadProviders has already started.
     */
    public void loadAds() {
        if (adProviders != null) {
            for (Map.Entry<String, BannerAdLoadable> entry : adProviders.entrySet()) {
                entry.getValue().loadAd();
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAdError("横幅广告load失败:", -1);
                }
            });
            // The listener is notified on the UI thread, while the error report is sent from the
            // calling thread.
            reportErrorLog("横幅广告load失败:", -1, "广告源", null);
        }
    }

    /**
     * Releases the adapters before stopping refresh, so no scheduled refresh rebuilds them
     * afterwards.
     */
    public void destroy() {
        releaseProviders();
        cancelTimers();
    }

    /**
     * 设置自动刷新时间间隔
     */
    public void startRefresh(int seconds) {
        // Intervals outside 30 to 120 seconds are ignored, and nothing is scheduled.
        if (seconds < 30 || seconds > 120) {
            return;
        }
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick hops to the UI thread, releases the old adapters, rebuilds all state
                // with a new requestId through init, then loads again. With seconds = 60, the
                // first refresh runs after 60000 ms and then every 60000 ms.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            releaseProviders();
                            init(activity, placementId, listener);
                            loadAds();
                        }
                    }
                });

            }
        };
        refreshTimer.schedule(refreshTask, seconds * 1000, seconds * 1000);
    }

    private void init(Activity activity, String placementId, BannerAdListener adListener) {
        // A fresh id per round ties together all reports of that round.
        requestId = UUID.randomUUID().toString();
        adReadyMap = new HashMap<>();
        adViews = new HashMap<>();
        adProviders = new HashMap<>();
        cachedAds = new HashMap<>();
        adScores = new HashMap<>();
        impressionLog = new JSONArray();
        // The time budget restarts with every round, including refresh rounds.
        remainingTimeout = Config.timeout;
        this.placementId = placementId;
        adShown = false;
        listener = adListener;
        this.activity = activity;

        // With no slots, the error is reported only when a listener exists.
        List<AdSlot2> slots = SlotRepository.getSlots(placementId);
        if (slots == null || slots.size() == 0) {
            if (listener != null) {
                listener.onAdError("横幅广告初始化失败", -1);
                reportErrorLog("横幅广告加载失败:", -1, "初始化", null);
            }
        } else {
            // An exception thrown while building adapters is passed to adListener and reported,
            // and no polling timer starts.
            try {
                loadProviders(activity, slots);
            } catch (Exception e) {
                e.printStackTrace();
                adListener.onAdError("横幅广告加载失败:" + e, -1);
                reportErrorLog("横幅广告加载失败:" + e, -1, "初始化", null);
            }
        }
    }

    /**
     * 创建广告源并等待加载结果
     */
    private void loadProviders(Activity activity, List<AdSlot2> slots) {
        // Each round starts a new reporting session before any adapter is built.
        AdReporter.getInstance().renewSessionId();
        final List<AdSlot2> loaded = new ArrayList<>();
        AdSlot2 slot;
        for (int i = 0; i < slots.size(); i++) {
            slot = slots.get(i);
            if (slot != null) {
                String adFrom = slot.getAdFrom();
                // Picks the adapter by source. "sdk_gdt" and "sdk_csj" get their own adapters, and
                // any source without "sdk" gets the API adapter, each only when its type is
                // enabled. Other sdk sources are skipped.
                if (adFrom.equals("sdk_gdt") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {
                    GdtBannerAdapter adapter = new GdtBannerAdapter(activity, slot, providerListener);
                    loaded.add(slot);
                    adProviders.put(slot.adSlotId, adapter);
                } else if (adFrom.equals("sdk_csj") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
                    CsjBannerAd adapter = new CsjBannerAd(activity, slot, providerListener);
                    loaded.add(slot);
                    adProviders.put(slot.adSlotId, adapter);
                } else if (!adFrom.contains("sdk") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.API)) {
                    BannerAdapter adapter = new BannerAdapter(activity, slot, providerListener);
                    loaded.add(slot);
                    adProviders.put(slot.adSlotId, adapter);
                }
            }
        }
        // With no usable slot the round fails at once and no polling timer is started.
        if (loaded.isEmpty()) {
            listener.onAdError("横幅广告初始化失败, 无相应广告配置", -1);
            reportErrorLog("横幅广告初始化失败, 无相应广告配置", -1, "广告源", null);
            return;
        }

        // Polls on the Timer thread every 100 ms, starting immediately. The round ends early once
        // every built adapter has answered, even if all of them failed; showBestAd then reports
        // the failure.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                remainingTimeout = remainingTimeout - 100;
                if (adReadyMap.size() == loaded.size()) {
                    timer.cancel();
                    showBestAd(loaded);
                    return;
                }

                // When the budget runs out, a partial set of answers is still shown. Slots that
                // never answered have no ready flag, so showBestAd reports them as failed.
                if (remainingTimeout <= 0) {
                    timer.cancel();
                    if (adReadyMap.size() > 0) {
                        if (adShown) {
                            return;
                        }
                        showBestAd(loaded);
                    } else {
                        // With no answers at all, every slot is logged as a failed request, the
                        // log is sent, and the listener gets error code 100.
                        for (AdSlot2 slot : loaded) {
                            reportAd(slot, false, false, 0);
                        }
                        AdReporter.getInstance().reportEvent(impressionLog.toString(), requestId);
                        onAdFailed("超时没有加载到横幅广告");
                    }
                }

            }
        }, 0, 100);
    }

    /**
     * 展示三方广告
     */
    private void showBestAd(final List<AdSlot2> slots) {
        // 取分数最大的展示
        Set<Map.Entry<String, Integer>> set = adScores.entrySet();
        Iterator<Map.Entry<String, Integer>> iterator = set.iterator();
        // An empty id means no winner, so no slot is shown.
        String bestWaterfallId = "";
        maxScore = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            String id = entry.getKey();
            int score = entry.getValue();
            // maxScore is reset above, so it does not carry over between refresh rounds.
            // An entry wins only if it reaches the highest score seen so far. On ties, the entry
            // iterated later wins, in HashMap order.
            if (score >= maxScore) {
                maxScore = score;
                bestWaterfallId = id;
            }
        }

        //分数为0或1时，取第一条加载成功的广告展示
        if ((maxScore == 0 || maxScore == 1) && !slots.isEmpty()) {
            // Example: loaded order A (ready, score 1), B (ready, score 0) gives maxScore 1, so A
            // wins as the first ready slot that is not cached. If A had code 102, B would win
            // instead.
            for (AdSlot2 slot : slots) {
                String waterfallId = slot.adSlotId;
                Boolean f = adReadyMap.get(waterfallId);
                if (f != null && f && !cachedAds.containsKey(waterfallId)) {
                    bestWaterfallId = waterfallId;
                    break;
                }
            }
        }
        // Writes exactly one log entry per slot: failed (false, false, 0), answered but not shown
        // (true, false, score), or shown (true, true, score).
        for (AdSlot2 slot : slots) {
            final String adFrom = slot.adFrom;
            String waterfallId = slot.adSlotId;
            Boolean f = adReadyMap.get(waterfallId);
            if (f == null || !f) {//广告加载失败
                reportAd(slot, false, false, 0);
                continue;
            }
            Integer score = adScores.get(waterfallId);
            // Slots that answered only with code 102 have no score entry and are logged with 0.
            if (score == null) {
                score = 0;
            }
            slot.setScore(score);
            //已经展示了广告或者不是最优广告则不再展示
            if (adShown || TextUtils.isEmpty(bestWaterfallId) || !bestWaterfallId.equals(waterfallId)) {
                reportAd(slot, true, false, score);
                continue;
            }
            // A winner that is in cachedAds is logged as not shown, and no other slot takes its
            // place, so adShown stays false and the round ends with the failure callback below.
            if (cachedAds != null && cachedAds.containsKey(waterfallId)) {
                reportAd(slot, true, false, score);
                continue;
            }
            // Set before posting the view so that every later slot in this loop is logged as not
            // shown.
            adShown = true;
            final View view = adViews.get(waterfallId);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With a null view nothing is delivered, but the slot is still logged as
                    // shown.
                    if (view != null) {
                        listener.onAdViewReady(view);
                        Logger.error("====adFrom111====" + adFrom);
                    }
                }
            });
            reportAd(slot, true, true, score);
        }
        // One report event per round, sent after every slot has its entry.
        AdReporter.getInstance().reportEvent(impressionLog.toString(), requestId);
        if (!adShown) {
            onAdFailed("没有加载到横幅广告源");
        }
    }

    private void reportAd(AdSlot2 slot, boolean hasRequestedOk,
                          boolean isShown, int score) {

        // If building an entry throws, that slot's entry is dropped and the rest of the log is
        // kept.
        try {
            JSONObject adJson = ReportJsonBuilder.buildReport(slot, hasRequestedOk, isShown, score, requestId);
            impressionLog.put(adJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the error with code 100, then notifies the listener on the UI thread with the same
     * code.
     */
    private void onAdFailed(final String message) {
        reportErrorLog(message, 100, "广告源", null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error("====error====" + message);
                listener.onAdError(message, 100);
            }
        });
    }

    /**
     * Returns the winner's score from the last showBestAd, or 0 before any round has finished.
     */
    public int getMaxScore() {
        return maxScore;
    }

    /**
     * Shared by every adapter of this loader. As a field initializer it is assigned before the
     * constructor body runs init, so adapters never receive null.
     */
    private AdResultCallback providerListener = new AdResultCallback() {
        @Override
        public void onAdExposed(final AdSlot2 adData) {
            if (listener != null) {
                // For sdk sources, onDisplayAd fires only after the impression report succeeds; if
                // the report fails, the display callback is dropped. Other sources notify at once.
                if (adData.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(adData, "report", "imp", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            listener.onDisplayAd();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    listener.onDisplayAd();
                }
            }
        }

        @Override
        public void onAdClicked(final AdSlot2 adData) {
            if (listener != null) {
                // Follows the same rule as exposure, with a click report gating onClickAd.
                if (adData.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(adData, "report", "click", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            listener.onClickAd();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    listener.onClickAd();
                }

            }
        }


        @Override
        public void onCloseAd() {
            if (listener != null) {
                listener.onCloseAd();
            }
            // Closing also cancels refresh, so a closed banner is not reloaded.
            destroy();
        }

        @Override
        public void onAdReady(AdSlot2 adData, String id, View view, int score) {
            Logger.error("====onAdReady===" + id + "====adSlotId===" + adData.adSlotId);
            // Marks the slot as answered and ready, and stores its view and score for showBestAd.
            adReadyMap.put(adData.adSlotId, true);
            adViews.put(adData.adSlotId, view);
            adScores.put(adData.adSlotId, score);
        }

        @Override
        public void onAdError(String msg, int errorCode, String adFrom, AdSlot2 adData) {
            Logger.error("====error===" + msg + "===code===" + errorCode + "===adType===" + adFrom + "====adSlotId===" + adData.adSlotId);
            // Code 102 counts the slot as answered and ready but caches it, so it shortens the
            // wait yet is never shown. Any other code marks it failed. Both cases are reported.
            if (errorCode == 102) {
                cachedAds.put(adData.adSlotId, adData);
                adReadyMap.put(adData.adSlotId, true);
            } else {
                adReadyMap.put(adData.adSlotId, false);
            }
            reportErrorLog(msg, errorCode, adFrom, adData);
        }
    };

    private void reportErrorLog(String msg, int errorCode, String adFrom, AdSlot2 adSlot) {
        AdSlot2 slot = adSlot;
        // Without a slot, a placeholder carrying the app id and placement id is built so the
        // report still names the placement.
        if (slot == null) {
            slot = new AdSlot2();
            slot.setAdAppId(Config.appId);
            slot.setSlotId(placementId);
        }
        // Example extra for a timeout: "广告源:
        // errorTime==<now>==errorMsg:超时没有加载到横幅广告==errorCode==100".
        String extra = adFrom + ": errorTime==" + TimeHelper.now() + "==errorMsg:" + msg + "==errorCode==" + errorCode;
        AdReporter.getInstance().reportWithExtra(slot, "error", "", requestId, extra);
    }
}
