/*
 * Loads feed ads for one slot id from several configured ad sources, then shows at most one of
 * them. Each source gets a loader chosen by its source string and the enabled ad types. All
 * loaders report to one shared callback, which fills per-slot maps of load result, view and
 * priority. A 100 ms timer waits until every slot has reported or the countdown runs out, then
 * picks one slot by priority or by config order and hands its view to the app. It also sends one
 * batched JSON report with a result for each slot.
 */
package com.ralvedor.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.base.util.ReportJsonBuilder;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.listener.AdInteractionListener;
import com.ralvedor.sdk.listener.VideoEventListener;

import ads.baidu.adapter.FeedAdCallback;
import ads.baidu.adapter.AdLoader;
import ads.baidu.adapter.AdVideoCallback;
import ads.baidu.adapter.BaiduExpressAd;
import ads.halomobi.NativeAdapter;
import ad.csj.adapter.CsjNativeExpressAd;
import app.ad.jd.JdFeedAd;
import app.ads.kuaishou.KsFeedAdAdapter;
import sdk.adapter.gdt.GdtExpressAd;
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

public class InfoFlowAdManager {

    private String slotId;
    /**
     * Highest priority seen by selectAndShow. It starts at 0 and is never reset, so a later
     * selection compares against the earlier maximum; getMaxPriority exposes it.
     */
    int maxPriority = 0;
    private VideoEventListener videoListener;
    private AdInteractionListener adCallback;
    /**
     * Created once per manager and attached to every report it sends; loadAd3 does not renew it.
     */
    private String requestId = UUID.randomUUID().toString();
    private String nativeShowFrom;
    private Activity activity;


    /**
     * 信息流广告监听
     */
    private FeedAdCallback adListener = new FeedAdCallback() {
        @Override
        public void onAdLoaded(View view, String errorMsg, AdSlot2 slotBean, int priority) {
            Logger.error("====onADLoadView===" + errorMsg + "====slotBean===" + slotBean.adSlotId);
            // A slot that reports twice overwrites its earlier view and priority, and the map size
            // does not grow.
            loadSuccessMap.put(slotBean.adSlotId, true);
            viewMap.put(slotBean.adSlotId, view);
            slotPriorityMap.put(slotBean.adSlotId, priority);
        }

        @Override
        public void onAdClosed(View view) {
            // Never reset, so after one close every later exposure from any slot is dropped by
            // onAdExposed.
            isClosed = true;
            if (adCallback != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adCallback.onAdClose(view);
                    }
                });
            }
        }

        @Override
        public void onAdClicked(View adView, AdSlot2 slotBean) {
            if (adCallback != null) {
                // For sdk sources the app hears of the click only after the click report succeeds;
                // if the report fails, onAdClick is never called. Other sources are forwarded at
                // once.
                if (slotBean.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(slotBean, "report", "click", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adCallback.onAdClick(adView);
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
                            adCallback.onAdClick(adView);
                        }
                    });
                }
            }
        }

        @Override
        public void onAdExposed(View adView, String errorMsg, AdSlot2 slotBean) {
            // Exposures after a close are ignored even for slots that were never closed.
            if (isClosed) {
                return;
            }
            if (adCallback != null) {
                if (slotBean.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(slotBean, "report", "imp", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adCallback.onAdShow(adView);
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
                            adCallback.onAdShow(adView);
                        }
                    });
                }
            }
        }

        @Override
        public void onAdError(String errorMsg, int errorCode, String errorTime, AdSlot2 adSlotBean) {
            Logger.error("====errorMsg===" + errorMsg + "====code===" + errorCode + "===onAdError====" + errorTime
                    + "===adSlotId===" + adSlotBean.adSlotId);
            // Code 102 counts the slot as reported-and-ready, so the timer's all-reported check
            // can still complete. The errorSlotMap entry keeps selectAndShow from showing it.
            // Example: three slots, one loads, one fails with 102, one fails otherwise; the map
            // holds three entries and selection runs at once.
            if (errorCode == 102) {
                errorSlotMap.put(adSlotBean.adSlotId, adSlotBean);
                loadSuccessMap.put(adSlotBean.adSlotId, true);
            } else {
                loadSuccessMap.put(adSlotBean.adSlotId, false);
            }
            // Every load error is also reported with its own slot, not a placeholder.
            reportError(errorMsg, errorCode, errorTime, adSlotBean);
        }
    };


    /**
     * 信息流广告视频监听
     */
    private AdVideoCallback videoCallback = new AdVideoCallback() {

        @Override
        public void onVideoReady(long videoDuration) {
            if (videoListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListener.onVideoReady(videoDuration);
                    }
                });
            }
        }

        @Override
        public void onVideoStart(AdSlot2 adSlotBean) {
            // Video start reaches the app only for sdk sources and only after the report succeeds.
            // For other sources the event is dropped.
            if (videoListener != null && adSlotBean.adFrom.contains("sdk")) {
                AdReporter.getInstance().reportWithCallback(adSlotBean, "report", "video_start", requestId, new ReportCallback() {
                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoListener.onVideoStart();
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

        }

        @Override
        public void onVideoPause() {
            if (videoListener != null) {
                // Unlike the other video events, pause is called on whatever thread the loader
                // uses, not posted to the UI thread.
                videoListener.onVideoPause();
            }
        }

        @Override
        public void onVideoComplete(AdSlot2 adSlotBean) {
            // Same gating as onVideoStart: only sdk sources, and only after a successful report.
            if (videoListener != null && adSlotBean.adFrom.contains("sdk")) {
                AdReporter.getInstance().reportWithCallback(adSlotBean, "report", "video_complete", requestId, new ReportCallback() {
                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoListener.onVideoComplete();
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

        }

        @Override
        public void onVideoError(final int errorCode, final String s) {
            if (videoListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListener.onVideoError(errorCode, s);
                    }
                });
            }
        }

        @Override
        public void onVideoPageOpen() {
            if (videoListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListener.onVideoPageOpen();
                    }
                });
            }
        }

        @Override
        public void onVideoPageClose() {
            if (videoListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListener.onVideoPageClose();
                    }
                });
            }
        }
    };

    /**
     * Keyed by adSlotId; a repeated id replaces the earlier loader.
     */
    private Map<String, AdLoader> adLoaderMap;
    /**
     * An entry means the slot has reported. True means loaded or failed with code 102; false means
     * any other error.
     */
    private Map<String, Boolean> loadSuccessMap;
    /**
     * Slots that failed with code 102; they are recorded as ready but never shown.
     */
    private Map<String, AdSlot2> errorSlotMap;
    //页面广告view map
    private Map<String, View> viewMap = new HashMap<>();
    /**
     * Filled only by onAdLoaded, so failed slots have no priority entry.
     */
    private Map<String, Integer> slotPriorityMap;
    /**
     * One JSON object per slot result, sent as one batch; cleared by loadAd3.
     */
    private JSONArray reportArray = new JSONArray();
    /**
     * Milliseconds left to wait, lowered by 100 on each timer tick once loadAd3 has started.
     */
    private int loadTimeoutCountdown = Config.timeout;
    /**
     * Ensures only one slot is shown; loadAd3 does not reset it.
     */
    private boolean hasShown = false;
    /**
     * Volatile because loadAd3 writes it on the caller's thread and the timer thread reads it.
     */
    private volatile boolean loadStarted;
    private boolean isClosed = false;
    /**
     * Passed only to the API loader.
     */
    private int maxRetryCount = 3;

    /**
     * The early failure paths call onAdFailed directly on the caller's thread. In both cases no
     * timer is scheduled and loadAd3 later loads nothing.
     */
    public InfoFlowAdManager(Activity activity, String slotId, AdInteractionListener adCallback) {
        this.slotId = slotId;
        loadSuccessMap = new HashMap<>();
        adLoaderMap = new HashMap<>();
        errorSlotMap = new HashMap<>();
        slotPriorityMap = new HashMap<>();
        this.adCallback = adCallback;
        this.activity = activity;
        List<AdSlot2> adSlotBeans = SlotRepository.getSlots(slotId);
        if (adSlotBeans == null || adSlotBeans.size() == 0) {
            adCallback.onAdFailed("未加载信息流广告", -1);
            reportError("未加载信息流广告", -1, "初始化", null);
            return;
        }
        try {
            // If a loader constructor throws, loaders built before it stay in adLoaderMap, but no
            // timer is scheduled.
            createAdLoaders(adSlotBeans);
        } catch (Exception e) {
            e.printStackTrace();
            adCallback.onAdFailed("未加载信息流广告:" + e, -1);
            reportError("未加载信息流广告:" + e, -1, "初始化", null);
        }
    }

    private void createAdLoaders(List<AdSlot2> adSlotBeans) {
        AdReporter.getInstance().renewImpressionId();
        AdLoader adLoader;
        final List<AdSlot2> validSlots = new ArrayList<>();
        for (int i = 0; i < adSlotBeans.size(); i++) {
            final AdSlot2 adSlot2 = adSlotBeans.get(i);
            String adFrom = adSlot2.getAdFrom();
            // Sources are matched by exact name, except that any source without "sdk" goes to the
            // API loader. An sdk source that is unlisted or whose type is disabled is skipped
            // silently. Only the GDT, Baidu and Kuaishou loaders receive videoCallback.
            if (adFrom.equals("sdk_gdt") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {
                adLoader = new GdtExpressAd(activity, adSlot2, adListener, videoCallback);
                adLoaderMap.put(adSlot2.adSlotId, adLoader);
                validSlots.add(adSlot2);
            } else if (!adFrom.contains("sdk") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.API)) {
                adLoader = new NativeAdapter(activity, adSlot2, maxRetryCount, adListener);
                adLoaderMap.put(adSlot2.adSlotId, adLoader);
                validSlots.add(adSlot2);
            } else if (adFrom.equals("sdk_baidu") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.BD)) {
                adLoader = new BaiduExpressAd(activity, adSlot2, adListener, videoCallback);
                adLoaderMap.put(adSlot2.adSlotId, adLoader);
                validSlots.add(adSlot2);
            } else if (adFrom.equals("sdk_kuaishou") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
                adLoader = new KsFeedAdAdapter(activity, adSlot2, adListener, videoCallback);
                adLoaderMap.put(adSlot2.adSlotId, adLoader);
                validSlots.add(adSlot2);
            } else if (adFrom.equals("sdk_jzt") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.JD)) {
                adLoader = new JdFeedAd(activity, adSlot2, adListener);
                adLoaderMap.put(adSlot2.adSlotId, adLoader);
                validSlots.add(adSlot2);
            } else if (adFrom.equals("sdk_csj") && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
                adLoader = new CsjNativeExpressAd(activity, adSlot2, adListener);
                adLoaderMap.put(adSlot2.adSlotId, adLoader);
                validSlots.add(adSlot2);
            }

        }
        // No slot survived the filter, so nothing can load.
        if (validSlots.isEmpty()) {
            adCallback.onAdFailed("未加载信息流广告, 无相应广告配置", -1);
            reportError("未加载信息流广告, 无相应广告配置", -1, "初始化", null);
            return;
        }
        // Timer runs on its own thread, so selectAndShow and the failure path run off the main
        // thread; this is why every app callback is posted with runOnUiThread. The timer is
        // scheduled here in the constructor, but counts down only once loadAd3 has started.
        final Timer timer = new Timer();
        // Ticks every 100 ms from now on. With a timeout of 3000, the countdown reaches 0 on the
        // 30th tick after loadAd3 starts, about 3 s later.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!loadStarted) {
                    return;
                }
                loadTimeoutCountdown -= 100;
                // Failed slots count too, so selection can start once every slot has answered,
                // even if none loaded.
                if (loadSuccessMap.size() == validSlots.size()) {
                    timer.cancel();
                    // Cancelling first stops later ticks from running selection again.
                    selectAndShow(validSlots);

                } else if (loadTimeoutCountdown <= 0) {
                    timer.cancel();
                    // Some slots answered before the timeout. Slots that never answered have no
                    // entry and are recorded as not ready inside selectAndShow.
                    if (loadSuccessMap.size() > 0) {
                        if (!hasShown) {
                            selectAndShow(validSlots);
                        }
                    } else {
                        // No slot answered at all, so every slot is recorded as not ready before
                        // the batch is sent.
                        for (AdSlot2 adSlot2 : validSlots) {
                            recordAdResult(adSlot2, false, false, 0);
                        }

                        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
                        notifyLoadFailed("超时没有加载到信息流广告");
                    }
                }
            }
        }, 0, 100);
    }

    /**
     * 释放资源
     */
    public void release2() {
        // Releases each loader; the timer is not cancelled here.
        if (adLoaderMap != null) {
            for (Map.Entry<String, AdLoader> entry : adLoaderMap.entrySet()) {
                entry.getValue().release();
            }
        }
    }

    public void setVideoListener(VideoEventListener videoListener) {
        this.videoListener = videoListener;
    }

    public void resume() {
    }

    /**
     * 推荐最高优先级的
     */
    private void selectAndShow(List<AdSlot2> adSlotBeans) {
        // Stays empty when no slot loaded, so no slot is shown.
        String topPSlot = "";
        for (Map.Entry<String, Integer> entry : slotPriorityMap.entrySet()) {
            String key = entry.getKey();
            int value = entry.getValue();
            // With >=, ties go to whichever entry HashMap iteration reaches last, which is
            // unspecified. Example: priorities a=2 and b=5 give maxPriority 5 and slot b.
            if (value >= maxPriority) {
                maxPriority = value;
                topPSlot = key;
            }
        }
        //优先级不大于1时，展示第一个加载成功的广告位
        if (maxPriority == 0 || maxPriority == 1) {
            // Config order decides here, not map order. A slot marked ready by error 102 is
            // skipped, since it is only recorded and never shown.
            if (!adSlotBeans.isEmpty()) {
                // Example: slots [x, y] where x failed and y loaded give topPSlot y, whatever the
                // priority loop chose.
                for (AdSlot2 adSlot2 : adSlotBeans) {
                    Boolean loadSuccess = loadSuccessMap.get(adSlot2.adSlotId);
                    if (loadSuccess != null && loadSuccess && !errorSlotMap.containsKey(adSlot2.adSlotId)) {
                        topPSlot = adSlot2.adSlotId;
                        break;
                    }
                }

            }
        }
        // Each slot gets exactly one record. A slot that did not load gets (false, false, 0); a
        // loaded slot that is not chosen gets (true, false, p); the chosen slot gets (true, true,
        // p).
        for (final AdSlot2 adSlot2 : adSlotBeans) {
            final String slotId = adSlot2.adSlotId;
            Boolean loadSuccess = loadSuccessMap.get(slotId);
            if (loadSuccess != null && loadSuccess) {
                Integer integer = slotPriorityMap.get(slotId);
                // A slot ready only through code 102 has no priority entry, so it is recorded with
                // priority 0.
                if (integer == null) {
                    integer = 0;
                }
                // Once hasShown is set, any later match, including one from a previous round, is
                // only recorded.
                if (hasShown || TextUtils.isEmpty(topPSlot) || !topPSlot.equals(slotId)) {
                    recordAdResult(adSlot2, true, false, integer);
                } else {
                    //===聚合sdk无广告配置只记录，不展示===
                    if (errorSlotMap != null && errorSlotMap.containsKey(slotId)) {
                        recordAdResult(adSlot2, true, false, integer);
                        continue;
                    }
                    // Set on the timer thread before the UI post, so the rest of this loop already
                    // sees it.
                    hasShown = true;
                    nativeShowFrom = adSlot2.adFrom;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("acme====mNativeShowFrom====" + nativeShowFrom+"===adSlotId==="+slotId);
                            // Read on the UI thread; null if the slot reported ready without a
                            // view.
                            View view = viewMap.get(slotId);
                            adCallback.onAdExposed(view);
                        }
                    });
                    recordAdResult(adSlot2, true, true, integer);
                }
            } else {
                recordAdResult(adSlot2, false, false, 0);
            }
        }
        // Sent once per selection, after every slot has been recorded.
        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
        if (!hasShown) {
            // Covers both cases: no slot loaded, and the chosen slot was a code 102 slot.
            notifyLoadFailed("没有加载到信息流广告源");
        }
    }

    /**
     * If building the JSON fails, the slot is left out of the batch and selection goes on.
     */
    private void recordAdResult(AdSlot2 adSlot2, boolean adReady, boolean isShow, int priority) {
        try {
            JSONObject reportObj = ReportJsonBuilder.buildReport(adSlot2, adReady, isShow, priority, requestId);
            reportArray.put(reportObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载信息流
     */
    public void loadAd3() {
        // Only the views and the report batch are reset. Load results, priorities, hasShown and
        // the countdown remain, and the timer stops for good after its first selection.
        viewMap = new HashMap<>();
        reportArray = new JSONArray();
        if (adLoaderMap != null) {
            // Set before any loadAd call, so the timer starts counting down as soon as loading
            // begins.
            loadStarted = true;
            for (Map.Entry<String, AdLoader> entry : adLoaderMap.entrySet()) {
                entry.getValue().loadAd();
            }
        } else {
            adCallback.onAdFailed("信息流广告load失败:", 100);
            reportError("信息流广告load失败:", 100, "初始化", null);
        }
    }

    /**
     * Failures use code 100 and are posted to the UI thread because this runs on the timer thread.
     */
    private void notifyLoadFailed(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adCallback.onAdFailed(msg, 100);
            }
        });
        reportError(msg, 100, "初始化", null);
    }

    public int getMaxPriority() {
        return maxPriority;
    }

    private void reportError(String errorMsg, int code, String errorTime, AdSlot2 slotBean) {
        // Failures not tied to a slot are reported against a placeholder slot that carries the app
        // id and the manager's slot id.
        if (slotBean == null) {
            slotBean = new AdSlot2();
            slotBean.setAdAppId(Config.appId);
            slotBean.setSlotId(slotId);
        }
        // The message joins the phase label, the current time, the message and the code. Example:
        // phase "初始化" with code -1 ends with "==errorCode==-1".
        String error = errorTime + ": errorTime==" + TimeHelper.getCurrentTime() + "==errorMsg:" + errorMsg + "==errorCode==" + code;
        AdReporter.getInstance().reportWithExtra(slotBean, "error", "", requestId, error);
    }


}
