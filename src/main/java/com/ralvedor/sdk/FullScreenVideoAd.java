/*
 * Loads a full-screen video ad for one placement by starting an adapter for each matching Kuaishou
 * slot, then polls until every started slot has answered or the timeout runs out, and picks one
 * slot to show. Adapter callbacks arrive through adListener, which records each slot's outcome in
 * slotSuccessMap, slotScoreMap and retryAdMap and forwards playback events to the RewardAdListener
 * on the UI thread. The constructor starts loading at once. A timer task then calls
 * dispatchLoadedAds, which picks the preferred slot, adds one report entry per slot to reportArray
 * and sends it under the shared requestId. showFullScreenAd works only after onSuccess has fired.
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
import app.ads.kuaishou.FullScreenVideoAdAdapter;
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

public class FullScreenVideoAd {
    private Activity activity;
    private RewardAdListener callback;
    private String placementId;
    private int remainingTimeout;
    private String extraTag;
    /**
     * Highest slot score found by the scan in dispatchLoadedAds; getMaxScore returns it.
     */
    int maxScore = 0;
    //一次广告加载流程都统一一个 requestId
    private String requestId = UUID.randomUUID().toString();
    /**
     * Shared by every adapter created in loadAds. onAdLoaded and onAdError fill the maps that the
     * polling task counts; the other methods forward events to callback on the UI thread.
     */
    private AdCallback adListener = new AdCallback() {
        @Override
        public void onAdLoaded(String adFrom, AdSlot2 adSlot, int score) {
            Logger.error("====onSuccess===" + adFrom);
            // Keyed by slot id, so a repeated result for the same slot overwrites its entry
            // instead of raising the count that the timer compares with adList.size().
            slotSuccessMap.put(adSlot.adSlotId, true);
            slotScoreMap.put(adSlot.adSlotId, score);
        }

        @Override
        public void onAdError(String errorMsg, int code, String adFrom, AdSlot2 adSlot) {
            Logger.error("====error===" + adFrom + "===msg===" + errorMsg + "===code===" + code + "===adSlotId===" + adSlot.adSlotId);
            //错误码102：计为已返回，并记入 retryAdMap
            if (code == 102) {
                retryAdMap.put(adSlot.adSlotId, adSlot);
                slotSuccessMap.put(adSlot.adSlotId, true);
            } else {
                // A failed slot is still stored, so it counts as answered and polling can finish
                // before the timeout.
                slotSuccessMap.put(adSlot.adSlotId, false);
            }
            reportError(errorMsg, code, adFrom, adSlot);
        }


        @Override
        public void onAdClicked(AdSlot2 adSlot) {
            if (callback != null) {
                // For sources whose adFrom contains "sdk", the click is reported first and
                // onAdClick fires only when the report succeeds; on a report error the listener
                // hears nothing.
                if (adSlot.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(adSlot, "report", "click", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAdClick();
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
                            callback.onAdClick();
                        }
                    });
                }

            }
        }

        @Override
        public void onAdClose() {
            // Set before forwarding, so onAdExposed drops any exposure that arrives after the
            // close.
            adClosed = true;
            if (callback != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdClose();
                    }
                });
            }
        }

        @Override
        public void onPlayEnd() {
            if (callback != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPlayEnd();
                    }
                });
            }
        }

        @Override
        public void onRewardArrived(final boolean isValid) {
            if (callback != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRewardArrived(isValid);
                    }
                });
            }
        }

        @Override
        public void onSkipped() {
            if (callback != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSkipped();
                    }
                });
            }
        }

        @Override
        public void onAdExposed(AdSlot2 adSlot) {
            if (adClosed) return;
            if (callback != null) {
                if (adSlot.adFrom.contains("sdk")) {
                    // Same pattern as clicks: the "imp" report must succeed before onAdShow is
                    // delivered.
                    AdReporter.getInstance().reportWithCallback(adSlot, "report", "imp", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAdShow();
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
                            callback.onAdShow();
                        }
                    });
                }

            }
        }
    };

    private boolean adReady;
    private String loadedSlotId;
    private boolean adClosed;

    /**
     * Holds one JSON entry per slot from recordAdResult and is sent whole through reportEvent.
     */
    private JSONArray reportArray = new JSONArray();
    /**
     * Its size is the number of slots that have answered; true means loaded or failed with code
     * 102.
     */
    private Map<String, Boolean> slotSuccessMap = new HashMap();
    /**
     * Slots that failed with code 102; they count as answered but are passed over when choosing.
     */
    private Map<String, AdSlot2> retryAdMap = new HashMap<>();
    /**
     * Adapters by slot id; showFullScreenAd looks up loadedSlotId here.
     */
    private Map<String, AdSource> fullScreenAds = new HashMap<>();
    /**
     * Filled only by onAdLoaded, so slots that failed have no score.
     */
    private Map<String, Integer> slotScoreMap = new HashMap<>();

    public FullScreenVideoAd(String placementId, Activity activity, final RewardAdListener callback) {

        this.activity = activity;
        // Reduced by 100 on each timer tick, so a timeout of 3000 gives about 30 ticks, roughly
        // three seconds.
        this.remainingTimeout = Config.timeout;

        this.placementId = placementId;
        this.adReady = false;
        this.adClosed = false;
        this.loadedSlotId = "";
        this.callback = callback;

        List<AdSlot2> adSlotList = SlotRepository.getSlots(placementId);
        // On this path onAdFailed runs synchronously inside the constructor, before the caller has
        // the object.
        if (adSlotList == null || adSlotList.size() == 0) {
            callback.onAdFailed("未加载全屏视频广告", -1);
            reportError("未加载全屏视频广告", -1, "初始化", null);
            return;
        }
        // A null extendStr or an adapter exception ends up here as code -1; the polling timer is
        // not started then.
        try {
            loadAds(activity, adSlotList);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAdFailed("未加载全屏视频广告:" + e, -1);
            reportError("未加载全屏视频广告" + e, -1, "初始化", null);
        }
    }

    public void showFullScreenAd() {
        // loadedSlotId stays empty until dispatchLoadedAds sets it on the UI thread, so a call
        // before onSuccess reports code 100.
        if (fullScreenAds == null || TextUtils.isEmpty(loadedSlotId)) {
            callback.onAdFailed("全屏激励视频广告load失败:", 100);
            reportError("全屏激励视频广告load失败:", 100, "广告源", null);
            return;
        }
        AdSource adSource = fullScreenAds.get(loadedSlotId);
        if (adSource != null) {
            adSource.showAd();
        } else {
            callback.onAdFailed("全屏激励视频广告load失败:", 100);
            reportError("全屏激励视频广告load失败:", 100, "广告源", null);
        }
    }

    /**
     * Set in dispatchLoadedAds before onSuccess is posted to the UI thread.
     */
    public boolean isAdReady() {
        return adReady;
    }

    public void destroy() {

    }

    public void pause() {

    }

    private void loadAds(Activity activity, List<AdSlot2> adSlot2s) {
        AdReporter.getInstance().renewClickId();
        final List<AdSlot2> adList = new ArrayList();
        for (int i = 0; i < adSlot2s.size(); i++) {
            AdSlot2 adSlot2 = adSlot2s.get(i);
            // Only slots marked "全屏视频" from "sdk_kuaishou" with the KS type enabled are loaded;
            // other slots are left out of adList and so out of the report.
            if (adSlot2.extendStr.equals("全屏视频")) {
                // Tags every loaded slot with the same requestId that the reports use.
                adSlot2.setExtra(requestId);
                if (adSlot2.getAdFrom().equals("sdk_kuaishou") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
                    FullScreenVideoAdAdapter adAdapter = new FullScreenVideoAdAdapter(activity, adSlot2, adListener);
                    adAdapter.loadAd();
                    fullScreenAds.put(adSlot2.adSlotId, adAdapter);
                    adList.add(adSlot2);
                }
            }
        }

        if (adList.isEmpty()) {
            callback.onAdFailed("未加载全屏视频广告, 无相应广告配置", 101);
            reportError("未加载全屏视频广告, 无相应广告配置", 100, "广告源", null);
            return;
        }
        // 每100ms检查一次，直到所有广告位都有结果或超时
        Timer timer = new Timer();
        // Runs on the Timer's own thread with no delay and a 100 ms period, which is why callback
        // calls are posted with runOnUiThread. Example: three slots, two answered when
        // remainingTimeout reaches 0, so dispatchLoadedAds runs and the third is reported as
        // failed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                remainingTimeout -= 100;
                // Relies on one map key per slot; once every slot in adList has answered, dispatch
                // happens before the timeout.
                if (slotSuccessMap.size() == adList.size()) {
                    timer.cancel();
                    dispatchLoadedAds(adList);
                } else if (remainingTimeout <= 0) {
                    timer.cancel();
                    if (slotSuccessMap.size() > 0) {
                        if (adReady) return;
                        dispatchLoadedAds(adList);
                    } else {
                        // No slot answered, so each is recorded as failed with score 0 and the
                        // report is sent here, because dispatchLoadedAds is not called.
                        for (AdSlot2 adSlot2 : adList) {
                            recordAdResult(adSlot2, false, false, 0);
                        }
                        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
                        notifyLoadFailure("超时没有加载到全屏视频广告");
                    }
                }
            }
        }, 0, 100);
    }

    /**
     * onAdFailed is posted to the UI thread, while the error report goes out from the calling
     * thread.
     */
    private void notifyLoadFailure(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error("====error====" + message);
                callback.onAdFailed(message, 100);
            }
        });
        reportError(message, 100, "广告源", null);
    }

    private void dispatchLoadedAds(List<AdSlot2> adSlot2s) {
        String preferredSlotId = "";
        // Uses >=, so on a tie the entry met last in HashMap order wins, not the first in adList.
        // Because maxScore starts at 0, a scored slot with score 0 can still become preferred.
        for (Map.Entry<String, Integer> entry : slotScoreMap.entrySet()) {
            String key = entry.getKey();
            int value = entry.getValue();
            if (value >= maxScore) {
                maxScore = value;
                preferredSlotId = key;
            }
        }

        // A best score of 0 or 1 does not separate the slots, so the first successful slot in
        // adList order that is not in retryAdMap is preferred instead. maxScore is a field, so the
        // value left by an earlier pass also counts here.
        if ((maxScore == 0||maxScore == 1) && !adSlot2s.isEmpty()) {
            for (AdSlot2 adSlot2 : adSlot2s) {
                Boolean flag = slotSuccessMap.get(adSlot2.adSlotId);
                if (flag != null && flag && !retryAdMap.containsKey(adSlot2.adSlotId)) {
                    preferredSlotId = adSlot2.adSlotId;
                    break;
                }
            }
        }

        // Adds exactly one report entry per slot in adList. Unanswered or failed slots get score
        // 0, answered slots that are not chosen get selected=false, and the chosen slot gets
        // selected=true.
        for (AdSlot2 adSlot2 : adSlot2s) {
            final String adFrom = adSlot2.adFrom;
            final String slotId = adSlot2.adSlotId;
            Boolean success = slotSuccessMap.get(slotId);
            if (success != null && success) {
                Integer score = slotScoreMap.get(slotId);
                if (score == null) score = 0;
                // !adReady lets at most one slot be chosen.
                if (!adReady && !TextUtils.isEmpty(preferredSlotId) && preferredSlotId.equals(slotId)) {
                    // A slot in retryAdMap counts as returned but is never selected.
                    if (retryAdMap != null && retryAdMap.containsKey(slotId)) {
                        recordAdResult(adSlot2, true, false, score);
                    } else {
                        adReady = true;
                        // loadedSlotId is set just before onSuccess, so showFullScreenAd called
                        // from onSuccess finds the adapter.
                        this.activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                loadedSlotId = slotId;
                                callback.onSuccess();
                                Logger.error("====adFrom111====" + adFrom + "===adSlotId===" + slotId);
                            }
                        });
                        recordAdResult(adSlot2, true, true, score);
                    }
                } else {
                    recordAdResult(adSlot2, true, false, score);
                }
            } else {
                recordAdResult(adSlot2, false, false, 0);
            }
        }

        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
        // Example: the only slot failed with 102, so it has no score and the fallback skips it. No
        // slot is chosen and failure is reported after the event report.
        if (!adReady) {
            notifyLoadFailure("没有加载到视频广告源");
        }
    }

    /**
     * A builder exception is printed and leaves this slot out of reportArray; the other entries
     * are kept.
     */
    private void recordAdResult(AdSlot2 adSlot2, boolean success, boolean selected, int score) {
        try {

            JSONObject jo = ReportJsonBuilder.buildReport(adSlot2, success, selected, score, requestId);
            reportArray.put(jo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getMaxScore() {
        return maxScore;
    }

    /**
     * Without a slot, a placeholder carrying Config.appId and placementId is reported; extMsg
     * joins the source, time, message and code.
     */
    private void reportError(String errorMsg, int errorCode, String adFrom, AdSlot2 adSlot2) {
        if (adSlot2 == null) {
            adSlot2 = new AdSlot2();
            adSlot2.setAdAppId(Config.appId);
            adSlot2.setSlotId(placementId);
        }
        String extMsg = adFrom + ": errorTime==" + TimeHelper.getCurrentTime() + "==errorMsg:" + errorMsg + "==errorCode==" + errorCode;
        AdReporter.getInstance().reportWithExtra(adSlot2, "error", "", requestId, extMsg);
    }
}
