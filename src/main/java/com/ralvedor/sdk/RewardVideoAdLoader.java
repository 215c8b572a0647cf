/*
 * Loads reward-video ads from several configured sources at once, picks one by reported price, and
 * forwards the chosen ad's events to a RewardAdListener on the UI thread. The constructor gets the
 * slots from SlotRepository and builds one AdSource adapter for each slot whose source is enabled;
 * every adapter shares adEventListener. loadAd resets the per-request maps, starts every adapter
 * and a 100 ms polling timer, while the adapter callbacks fill loadStatus and priceMap. Once all
 * polled slots have answered or the timeout runs out, selectBestAd marks the winner, sets
 * succeeded and selectedSlotId, and sends one batched report. showAd only works after onSuccess
 * has fired, because that is when selectedSlotId is set.
 */
package com.ralvedor.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.base.util.ReportJsonBuilder;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.listener.RewardAdListener;

import ads.baidu.adapter.AdCallback;
import ads.baidu.adapter.AdSource;
import ads.baidu.adapter.BaiduRewardVideoAd;
import ads.halomobi.RewardVideoAdapter;
import ad.csj.adapter.CsjRewardVideoAd;
import sdk.adapter.gdt.GdtRewardVideoAd;
import app.ad.huawei.HuaweiRewardAd;
import app.ads.kuaishou.RewardVideoAdAdapter;
import ads.mediation.sdk.adapter.ubix.UbixRewardAd;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardVideoAdLoader {
    private Activity activity;
    private String slotId;
    /**
     * Counted down by 100 on each 100 ms timer tick, so it is treated as milliseconds; loadAd
     * restores it from Config.timeout.
     */
    private int remainingTimeout;
    private boolean succeeded;
    private boolean closed;
    private RewardAdListener listener;
    /**
     * One id per loader. It is stored as the extra on every slot and sent with every report, so
     * all loads made through this instance share it.
     */
    private String requestId = UUID.randomUUID().toString();
    private String selectedSlotId;
    /**
     * Slots that got an adapter in loadSources; stays null when none did, and then loadAd starts
     * no timer.
     */
    private List<AdSlot2> pollSlots;
    /**
     * maxEcpm is the starting bar for selectBestAd. loadAd resets it, so it does not carry over.
     */
    int maxEcpm = 0;
    //监听广告实现类
    private AdCallback adEventListener = new AdCallback() {
        @Override
        public void onAdLoaded(String msg, AdSlot2 adSlot2, int price) {
            // Any answer, success or error, adds a key to loadStatus, and the poll timer compares
            // that key count with the number of polled slots.
            Logger.error("====onSuccess===" + msg);
            loadStatus.put(adSlot2.adSlotId, true);
            priceMap.put(adSlot2.adSlotId, price);
        }

        @Override
        public void onAdError(final String error, final int errorCode, final String from, final AdSlot2 adSlot2) {
            Logger.error("====error===" + from + "===msg===" + error + "===code===" + errorCode + "===adSlotId===" + adSlot2.adSlotId);
            // Code 102 marks the slot as answered and loaded but puts it in errorAds, so
            // selectBestAd reports it as loaded yet never picks it. Any other code counts as an
            // answer that did not load.
            if (errorCode == 102) {
                errorAds.put(adSlot2.adSlotId, adSlot2);
                loadStatus.put(adSlot2.adSlotId, true);
            } else {
                loadStatus.put(adSlot2.adSlotId, false);
            }
            reportError(error, errorCode, from, adSlot2);
        }

        @Override
        public void onAdExposed(final AdSlot2 adSlot2) {
            // closed is set by onAdClose, so exposures that arrive after a close are not passed
            // on.
            if (closed) return;
            if (listener != null) {
                final String adFrom = adSlot2.adFrom;
                // For sources whose adFrom contains "sdk", onAdShow is passed on only after the
                // impression report succeeds; if the report fails, the listener hears nothing.
                // Other sources are forwarded at once.
                if (adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(adSlot2, "report", "imp", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onAdShow();
                                }
                            });
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdShow();
                        }
                    });
                }
            }
        }

        @Override
        public void onAdClicked(final AdSlot2 adSlot2) {
            if (listener != null) {
                final String adFrom = adSlot2.adFrom;
                // Same gating as for exposures: "sdk" sources forward onAdClick only once the
                // click report succeeds.
                if (adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(adSlot2, "report", "click", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onAdClick();
                                }
                            });
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClick();
                        }
                    });
                }
            }
        }

        @Override
        public void onAdClose() {
            // Set before the listener is told, so any exposure callback that comes later is
            // dropped.
            closed = true;
            if (listener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClose();
                    }
                });
            }
        }

        @Override
        public void onRewardArrived(final boolean valid) {
            if (listener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardArrived(valid);
                    }
                });
            }
        }

        @Override
        public void onPlayEnd() {
            if (listener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPlayEnd();
                    }
                });
            }
        }

        @Override
        public void onSkipped() {
            if (listener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSkipped();
                    }
                });
            }
        }
    };
    private JSONArray reportData = new JSONArray(); //存放所有上报数据
    private Map<String, Boolean> loadStatus = new HashMap<>(); //资源是否加载完成
    private Map<String, AdSource> adSources = new HashMap<>(); //存储实例的广告
    private final HashMap<String, AdSlot2> errorAds = new HashMap<>();
    private Map<String, Integer> priceMap = new HashMap<>();   //每个资源的ecpm

    public RewardVideoAdLoader(String slotId, Activity activity, RewardAdListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.remainingTimeout = Config.timeout;
        this.succeeded = false;
        this.closed = false;
        this.selectedSlotId = "";
        this.listener = listener;
        // With no configured slots, failure is reported with code 101 and adSources stays empty,
        // so a later loadAd loads nothing and starts no timer.
        List<AdSlot2> adSlot2s = SlotRepository.getSlots(slotId);
        if (adSlot2s == null || adSlot2s.size() == 0) {
            reportError("未加载激励视频广告", -1, "初始化", null);
            listener.onAdFailed("未加载激励视频广告", 101);
            return;
        }
        // An exception while building adapters is reported as code -1. Adapters built before the
        // exception stay in adSources, but pollSlots stays unset.
        try {
            loadSources(activity, adSlot2s);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdFailed("未加载激励视频广告:" + e, -1);
            reportError("未加载激励视频广告" + e, -1, "初始化", null);
        }
    }

    public void loadAd() {
        // Cleared so showAd cannot reuse a slot chosen by an earlier load before a new winner is
        // picked.
        selectedSlotId = "";
        // The poll timer is started here, so the timeout runs from this call. Replacing
        // loadStatus and priceMap here discards answers from any earlier load.
        reportData = new JSONArray();
        loadStatus = new HashMap<>();
        priceMap = new HashMap<>();
        // errorAds is final, so it is cleared in place rather than replaced.
        errorAds.clear();
        succeeded = false;
        maxEcpm = 0;
        remainingTimeout = Config.timeout;
        if (adSources != null) {
            for (Map.Entry<String, AdSource> item : adSources.entrySet()) {
                item.getValue().loadAd();
            }
            if (pollSlots != null) startPolling();
        } else {
            reportError("激励视频广告load失败:", 100, "广告源", null);
            listener.onAdFailed("激励视频广告load失败:", 100);
        }
    }

    public void showAd() {
        // Either check failing means no winner has been picked yet. That includes the short gap
        // before the UI-thread runnable in selectBestAd sets selectedSlotId.
        if (adSources != null && !TextUtils.isEmpty(selectedSlotId)) {
            AdSource adloader = adSources.get(selectedSlotId);
            if (adloader != null) {
                adloader.showAd();
            } else {
                listener.onAdFailed("激励视频广告load失败:", 100);
            }
        } else {
            listener.onAdFailed("激励视频广告read失败:", 100);
        }
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public void destroy() {
    }

    private void loadSources(final Activity activity, List<AdSlot2> adSlot2s) {
        // Called once per loader, before any adapter is built.
        AdReporter.getInstance().renewClickId();
        final List<AdSlot2> adSlot2List = new ArrayList<>();
        for (int i = 0; i < adSlot2s.size(); i++) {
            AdSlot2 adSlot2 = adSlot2s.get(i);
            adSlot2.setExtra(requestId);
            String adFrom = adSlot2.getAdFrom();
            // Each slot is matched to at most one adapter by its adFrom value and the enabled ad
            // types. Any adFrom without "sdk" goes to the API adapter, and slots that match no
            // branch are skipped with no report.
            if (adFrom.equals("sdk_gdt") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {
                GdtRewardVideoAd gdtRewardVideoAd = new GdtRewardVideoAd(activity, adSlot2, adEventListener);
                adSources.put(adSlot2.adSlotId, gdtRewardVideoAd);
                adSlot2List.add(adSlot2);
            } else if (!adFrom.contains("sdk") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.API)) {
                RewardVideoAdapter rewardVideoAdapter = new RewardVideoAdapter(activity, adSlot2, adEventListener);
                adSources.put(adSlot2.adSlotId, rewardVideoAdapter);
                adSlot2List.add(adSlot2);
            } else if (adFrom.equals("sdk_kuaishou") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
                RewardVideoAdAdapter rewardVideoAdapter = new RewardVideoAdAdapter(activity, adSlot2, adEventListener);
                adSources.put(adSlot2.adSlotId, rewardVideoAdapter);
                adSlot2List.add(adSlot2);
            } else if (adFrom.equals("sdk_baidu") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.BD)) {
                BaiduRewardVideoAd baiduRewardVideoAd = new BaiduRewardVideoAd(activity, adSlot2, adEventListener);
                adSources.put(adSlot2.adSlotId, baiduRewardVideoAd);
                adSlot2List.add(adSlot2);
            } else if (adFrom.equals("sdk_csj") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
                CsjRewardVideoAd csjRewardVideoAd = new CsjRewardVideoAd(activity, adSlot2, adEventListener);
                adSources.put(adSlot2.adSlotId, csjRewardVideoAd);
                adSlot2List.add(adSlot2);
            } else if (adFrom.equals("sdk_huawei") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.HW)) {
                HuaweiRewardAd huaweiRewardAd = new HuaweiRewardAd(activity, adSlot2, adEventListener);
                adSources.put(adSlot2.adSlotId, huaweiRewardAd);
                adSlot2List.add(adSlot2);
            } else if (adFrom.equals("sdk_ubix") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.UBIX)) {
                UbixRewardAd ubixRewardAd = new UbixRewardAd(activity, adSlot2, adEventListener);
                adSources.put(adSlot2.adSlotId, ubixRewardAd);
                adSlot2List.add(adSlot2);
            }
        }

        // This failure is passed to the listener on the caller's thread, while failures after
        // polling go through notifyFailed on the UI thread.
        if (adSlot2List.isEmpty()) {
            reportError("未加载激励视频广告, 无相应广告配置", -1, "初始化", null);
            listener.onAdFailed("未加载激励视频广告, 无相应广告配置", -1);
            return;
        }

        // Set only when at least one adapter exists, which is what lets loadAd start polling.
        pollSlots = adSlot2List;
    }

    private void startPolling() {
        final List<AdSlot2> adSlot2List = pollSlots;
        // Poll every 100 ms until every source has answered or the timeout runs out
        Timer timer = new Timer();
        // The first tick runs at once. With a timeout of 3000 it already leaves 2900, so about 30
        // ticks run before the timeout branch.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                remainingTimeout -= 100;
                // The count of answers, not of successes, ends polling early. For example, three
                // slots where one succeeds and two fail still go straight to selection.
                if (loadStatus.size() == adSlot2List.size()) {
                    timer.cancel();
                    selectBestAd(adSlot2List);
                } else if (remainingTimeout <= 0){
                    timer.cancel();
                    // On timeout with some answers, selection runs on the partial results, unless
                    // a winner was already marked.
                    if (loadStatus.size() > 0) {
                        if (succeeded) return;
                        selectBestAd(adSlot2List);
                    } else {
                        // No slot answered, so every slot is logged as not loaded, the batch is
                        // sent, and the listener gets a failure.
                        for (AdSlot2 adSlot2 : adSlot2List) {
                            reportAd(adSlot2, false, false, 0);
                        }
                        AdReporter.getInstance().reportEvent(reportData.toString(), requestId);
                        notifyFailed("超时没有加载到视频广告");
                    }
                }
            }
        }, 0, 100);
    }

    /**
     * Reports with code 100 first, then posts the failure to the listener on the UI thread.
     */
    private void notifyFailed(final String message) {
        reportError(message, 100, "广告源", null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error("====error====" + message);
                listener.onAdFailed(message, 100);
            }
        });
    }

    private void selectBestAd(List<AdSlot2> adSlot2s) {
        String bestSlotId = "";
        // Example: priceMap {A=50, B=80} with the bar at 0 picks B and leaves maxEcpm at 80.
        int maxCpm = maxEcpm;
        for (Map.Entry<String, Integer> entry : priceMap.entrySet()) {
            String slotId = entry.getKey();
            int price = entry.getValue();
            // Because of ">=", a tie goes to whichever entry HashMap iterates last. The bar starts
            // at the stored maxEcpm, which loadAd resets.
            if(price >= maxCpm){
                maxCpm = price;
                bestSlotId = slotId;
            }
        }
        this.maxEcpm =maxCpm;

        // Without a usable price, take the first slot that loaded
        if((maxCpm == 0 || maxCpm == 1) && !adSlot2s.isEmpty()){
            for (AdSlot2 adSlot2 : adSlot2s){
                Boolean tmp = loadStatus.get(adSlot2.adSlotId);
                if(tmp != null && tmp && !errorAds.containsKey(adSlot2.adSlotId)){
                    bestSlotId = adSlot2.adSlotId;
                    break;
                }
            }
        }

        // Every polled slot gets exactly one report entry: not loaded, loaded, or loaded and
        // chosen. Loaded slots get their ecpm set from priceMap, or 0 if no price came back.
        for (AdSlot2 adSlot2 : adSlot2s) {
            final String adFrom = adSlot2.adFrom;
            String adSlotId = adSlot2.adSlotId;
            Boolean tmp = loadStatus.get(adSlotId);
            if (tmp != null && tmp) {
                Integer price = priceMap.get(adSlotId);
                if (price == null) price = 0;
                adSlot2.setEcpm(price);
                if (!succeeded && !TextUtils.isEmpty(bestSlotId) && bestSlotId.equals(adSlotId)) { // 优先加载成功的广告
                    // A winner found in errorAds is logged as loaded but not chosen. No other slot
                    // is tried, so succeeded stays false and the failure below fires.
                    if (errorAds != null && errorAds.containsKey(adSlot2.adSlotId)) {
                        reportAd(adSlot2, true, false, price);
                        continue;
                    }
                    // Set on the timer thread before the UI runnable runs, so a timeout tick that
                    // comes late returns early instead of choosing again.
                    succeeded = true;
                    final AdSlot2 finalSlot2 = adSlot2;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Assigned just before onSuccess, so a showAd call made from inside
                            // onSuccess finds the winner.
                            selectedSlotId = finalSlot2.adSlotId;
                            listener.onSuccess();
                            Logger.error("====adFrom111====" + adFrom + "===adSlotId===" + adSlotId);
                        }
                    });
                    reportAd(adSlot2, true, true, price);
                } else {
                    reportAd(adSlot2, true, false, price);
                }
            } else {
                reportAd(adSlot2, false, false, 0);
            }
        }
        // Sent once for each selection, carrying all the entries added to reportData since loadAd.
        AdReporter.getInstance().reportEvent(reportData.toString(), requestId);
        if (!succeeded) {
            notifyFailed("没有加载到视频广告源");
        }
    }

    /**
     * Build errors are caught so that one bad entry does not stop the rest of the batch.
     */
    private void reportAd(AdSlot2 adSlot2, boolean isLoaded, boolean isChosen, int ecpm) {
        try {
            JSONObject jsonObject = ReportJsonBuilder.buildReport(adSlot2, isLoaded, isChosen, ecpm, requestId);
            reportData.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The price that won the last selection, or the starting bar of 0 set by loadAd if no price
     * reached it.
     */
    public int getMaxEcpm() {
        return maxEcpm;
    }

    /**
     * @param error   错误原因
     * @param code    错误码
     * @param errorAt 错误上报位置
     * @param adSlot2 广告
     */
    private void reportError(String error, int code, String errorAt, AdSlot2 adSlot2) {
        // With no slot at hand, a placeholder slot carrying Config.appId and this loader's slotId
        // is built, so the error report still identifies the placement.
        if (adSlot2 == null) {
            adSlot2 = new AdSlot2();
            adSlot2.setAdAppId(Config.appId);
            adSlot2.setSlotId(slotId);
        }
        String errorMsg = errorAt + ": errorTime==" + TimeHelper.currentTime() + "==errorMsg:" + error + "==errorCode==" + code;
        AdReporter.getInstance().reportWithExtra(adSlot2, "error", "",
                requestId, errorMsg);
    }
}
