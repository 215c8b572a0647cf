/*
 * Loads template feed ads for one position from several ad sources and shows the first usable view
 * through the AdInteractionListener. It then relays show, click, close and video events to the
 * app. The constructor gets slots from SlotRepository, and createLoaders builds one AdLoader per
 * slot and schedules a 100 ms polling timer. loadAd4 starts every loader. impressionListener
 * records each slot's outcome in slotLoadResults, slotViews and slotDurations, and the timer polls
 * these until every slot has answered or timeoutCountdown reaches zero. onLoadComplete then shows
 * the first loaded slot in list order and sends one report entry per slot. For sources containing
 * "sdk", impressions and clicks reach the app only after AdReporter confirms the report.
 */
package com.ralvedor.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.listener.AdInteractionListener;
import com.ralvedor.sdk.listener.VideoEventListener;

import ads.baidu.adapter.FeedAdCallback;
import ads.baidu.adapter.AdLoader;
import ads.baidu.adapter.AdVideoCallback;
import ads.baidu.adapter.BaiduFeedAd;
import ads.halomobi.NativeAdapter;
import app.ad.jd.JdFeedAd;
import app.ads.kuaishou.KsNativeAdHolder;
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
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateAdLoader {


    private Timer timer;

    private AdInteractionListener adListener;

    private Activity activity;


    private String nativeShowFrom;//最后的广告源渠道.


    /*展示和是否展示标识*/
    private boolean impressed;

    /**
     * Filled by onAdLoaded. onLoadComplete shows a view only when its slot has an entry here.
     */
    private Map<String, Integer> slotDurations = new HashMap<>();
    private Map<String, Integer> cachedDurations;

    private int errorCount = 0;

    /**
     * One id per loader instance, sent with every report entry and event report.
     */
    private String requestId = UUID.randomUUID().toString();


    /**
     * One callback instance is shared by every loader, so results are told apart by slot.adSlotId.
     */
    private FeedAdCallback impressionListener = new FeedAdCallback() {

        // Every loaded slot writes its duration, result and view under the same key. The timer
        // only reads the result map.
        @Override
        public void onAdLoaded(View v, String tag, AdSlot2 slot, int duration) {
            Logger.error("====onADLoadView===" + tag + "====slotBean===" + slot.adSlotId + "===duration===" + duration);
            slotDurations.put(slot.adSlotId, duration);
            slotLoadResults.put(slot.adSlotId, true);
            slotViews.put(slot.adSlotId, v);
        }

        @Override
        public void onAdError(String errorMsg, int code, String adSlotId, AdSlot2 slot) {
            Logger.error("====errorMsg===" + errorMsg + "====code===" + code + "===onAdError====" + adSlotId + "===adSlotId===" + slot.adSlotId);
            // Only a code 102 from "sdk_jzt" counts as a loaded answer. It clears canShowJzt for
            // the whole loader, so every jzt slot is then skipped. Code 102 from any other source
            // counts as a failure.
            if (code == 102 && slot.adFrom.equals("sdk_jzt")) {
                canShowJzt = false;
                slotLoadResults.put(slot.adSlotId, true);
            } else {
                slotLoadResults.put(slot.adSlotId, false);
            }
        }

        @Override
        public void onAdExposed(final View v, String adSlotId, final AdSlot2 slot) {
            // After a close, later exposures are ignored and impressed is not set.
            if (adClosed) return;
            impressed = true;
            if (adListener != null) {
                // For "sdk" sources, onAdShow runs only after the impression report succeeds. If
                // the report fails, the app is not told of the show.
                if (slot.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(slot, "report", "imp", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adListener.onAdShow(v);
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
                            adListener.onAdShow(v);
                        }
                    });
                }
            }
        }

        @Override
        public void onAdClosed(final View v) {
            // Sets adClosed before anything else, so exposure callbacks that arrive later are
            // dropped.
            adClosed = true;
            cancelTimer();
            if (adListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onAdClose(v);
                    }
                });
            }
        }


        @Override
        public void onAdClicked(final View v, final AdSlot2 slot) {
            if (adListener != null) {
                // Clicks follow the same rule as impressions: for "sdk" sources, the app hears of
                // the click only if the click report succeeds.
                if (slot.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(slot, "report", "click", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adListener.onAdClick(v);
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
                            adListener.onAdClick(v);
                        }
                    });
                }
            }
        }

    };
    /**
     * Set through setVideoListener. Video events that arrive while it is null are dropped.
     */
    private VideoEventListener videoListener;
    /**
     * Passed only to the Baidu and Kuaishou loaders. Other sources never raise these events.
     */
    private AdVideoCallback videoAdListener = new AdVideoCallback() {

        @Override
        public void onVideoReady(final long vDuration) {
            if (videoListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListener.onVideoReady(vDuration);
                    }
                });
            }
        }

        @Override
        public void onVideoStart(final AdSlot2 slot) {
            if (videoListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListener.onVideoStart();
                    }
                });
                // The video_start report's outcome is ignored. The app is told on the UI thread
                // regardless.
                if (slot.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(slot, "report", "video_start", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        }

        // Unlike the other video events, onVideoPause is called directly on the adapter's thread,
        // not posted to the UI thread.
        @Override
        public void onVideoPause() {
            if (videoListener != null) {
                videoListener.onVideoPause();
            }
        }

        @Override
        public void onVideoComplete(final AdSlot2 slot) {
            if (videoListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListener.onVideoComplete();
                    }
                });
                // The video_complete report is sent only for "sdk" sources, and its result is
                // ignored.
                if (slot.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(slot, "report", "video_complete", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        }

        @Override
        public void onVideoError(final int errCode, final String errMsg) {
            if (videoListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoListener.onVideoError(errCode, errMsg);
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
     * Replaced by loadAd4. onLoadComplete reads the winning view from here on the UI thread.
     */
    private Map<String, View> slotViews = new HashMap<>();

    /**
     * Gets one entry per slot from reportSlot. It is sent as a single batch and replaced with an
     * empty array by loadAd4.
     */
    private JSONArray reportArray = new JSONArray();

    /**
     * Milliseconds left, reduced by 100 per tick after loadAd4. For example, 3000 gives about 30
     * ticks.
     */
    private int timeoutCountdown = Config.timeout;

    /**
     * Set on the timer thread before the winner is posted. It turns later selections and a late
     * timeout into reporting only.
     */
    private boolean hasShownAd;//广告是否已经展示

    /**
     * Volatile because loadAd4 writes it on the caller's thread and the timer thread reads it.
     */
    private volatile boolean loadStarted;

    private boolean adClosed;//广告是否关闭

    /**
     * Cleared for good by a jzt code 102 result. It is never set back to true.
     */
    private boolean canShowJzt = true;


    /**
     * Passed as the third argument to every NativeAdapter.
     */
    private int maxAdCount = 3;


    /**
     * Keyed by adSlotId with true or false per answered slot. Its size against allSlots decides
     * completion.
     */
    private Map<String, Boolean> slotLoadResults;
    private Map<String, AdLoader> adLoaders;


    /**
     * An empty slot list is reported to the listener on the caller's thread. If createLoaders
     * throws, only the stack trace is printed and the listener is not told.
     */
    public TemplateAdLoader(Activity activity, String positionId, AdInteractionListener loadListener) {
        impressed = false;
        adClosed = false;
        slotLoadResults = new HashMap<>();
        adLoaders = new HashMap<>();
        this.adListener = loadListener;
        this.activity = activity;
        List<AdSlot2> slots = SlotRepository.getSlots(positionId);
        if (slots == null || slots.size() == 0) {
            this.adListener.onAdFailed("未加载信息流广告", -1);
            return;
        }
        try {
            createLoaders(slots);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onDestroy() {
    }

    /**
     * Calls release on every loader. The view maps and the polling timer are left as they are.
     */
    public void release4() {
        if (adLoaders != null) {
            for (Map.Entry<String, AdLoader> adLoaderEntry : adLoaders.entrySet()) {
                AdLoader adLoader = adLoaderEntry.getValue();
                adLoader.release();
            }
        }
    }

    /**
     * Unlike the self-render path, a source without "sdk" is used whether or not any ad type is
     * enabled. Only Baidu, Kuaishou and jzt are accepted among "sdk" sources.
     */
    private void createLoaders(List<AdSlot2> slots) {
        AdReporter.getInstance().renewImpressionId();
        final List<AdSlot2> allSlots = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            AdSlot2 slot = slots.get(i);
            String adPlatform = slot.getAdFrom();
            if (!adPlatform.contains("sdk")) {
                //聚合
                NativeAdapter adLoader = new NativeAdapter(activity, slot, maxAdCount, impressionListener);
                adLoaders.put(slot.adSlotId, adLoader);
                allSlots.add(slot);
            } else {
                // An "sdk" source that is disabled or not listed gets no loader and is left out of
                // allSlots.
                if (adPlatform.equals("sdk_baidu") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.BD)) {
                    //百度
                    BaiduFeedAd adLoader = new BaiduFeedAd(activity, slot, impressionListener, videoAdListener);
                    adLoaders.put(slot.adSlotId, adLoader);
                    allSlots.add(slot);
                } else if (adPlatform.equals("sdk_kuaishou") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
                    //快手
                    KsNativeAdHolder adLoader = new KsNativeAdHolder(activity, slot, impressionListener, videoAdListener);
                    adLoaders.put(slot.adSlotId, adLoader);
                    allSlots.add(slot);
                } else if (adPlatform.equals("sdk_jzt") && AdSdk.enabledAdTypes.contains(Config.JuHeAdType.JD)) {
                    //京准通
                    JdFeedAd adLoader = new JdFeedAd(activity, slot, impressionListener);
                    adLoaders.put(slot.adSlotId, adLoader);
                    allSlots.add(slot);
                }
            }

        }
        // If no slot was added, the first tick after loadAd4 sees 0 == 0 and reports "no ad". The
        // timer is scheduled at construction, but counts down only once loadAd4 has started.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!loadStarted) {
                    return;
                }
                timeoutCountdown -= 100;
                // Example: with 2 slots, one loaded and one failed, the size is 2 and selection
                // runs before the timeout.
                if (slotLoadResults.size() == allSlots.size()) {
                    timer.cancel();
                    onLoadComplete(allSlots);
                } else if (timeoutCountdown <= 0) {
                    timer.cancel();
                    // A size above zero means at least one answer, which may only be a failure.
                    // onLoadComplete then decides between a view and a failure.
                    if (slotLoadResults.size() > 0) {
                        if (hasShownAd) {
                            return;
                        }
                        onLoadComplete(allSlots);
                    } else {
                        // Every slot is reported with both flags false before the failure is
                        // posted.
                        for (AdSlot2 slot : allSlots) {
                            reportSlot(slot, false, false);
                        }
                        //未请求上报,并展示失败
                        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
                        notifyLoadFailure("超时没有加载到信息流广告");
                    }
                }
            }
        }, 0, 100);
    }


    /**
     * Must be set before video events arrive. Events raised earlier are not replayed.
     */
    public void setVideoListener(VideoEventListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Selection is by list order only, with no bid price. Example: slots A failed, B loaded and C
     * loaded give B shown, C reported as loaded but unused, and A reported with both flags false.
     */
    private void onLoadComplete(List<AdSlot2> allSlots) {

        for (AdSlot2 slot : allSlots) {
            String slotId = slot.adSlotId;
            Boolean loadResult = slotLoadResults.get(slotId);
            if (loadResult != null && loadResult) {
                // After a winner, any further loaded slot is reported as loaded but unused.
                if (hasShownAd) {
                    reportSlot(slot, true, false);
                    continue;
                }
                // A jzt slot that counted as loaded through code 102 is reported as loaded but is
                // never shown.
                if (slot.adFrom.equals("sdk_jzt") && canShowJzt == false) {
                    //京准通加载成功为空, 此处做无广告上报
                    Log.e("11111", "====hideJd===");
                    reportSlot(slot, true, false);
                    continue;
                }
                //本地选优胜
                hasShownAd = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        nativeShowFrom = slot.adFrom;
                        Logger.error("====mNativeShowFrom====" + nativeShowFrom + "===adSlotId===" + slot.adSlotId);
                        View adview = slotViews.get(slot.adSlotId);
                        // The view is exposed only if onAdLoaded stored a duration for this slot.
                        // Otherwise a failure is posted, although the slot was already reported as
                        // used.
                        Integer adDuration = slotDurations.get(slotId);
                        if (adDuration != null) {
                            adListener.onAdExposed(adview);
                        } else {
                            notifyLoadFailure("===新信息流广告时间为空===");
                        }
                    }
                });
                // Recorded as used right away, before the UI callback has checked the duration.
                reportSlot(slot, true, true);
            } else {
                reportSlot(slot, false, false);
            }
        }
        // The batch is sent once per selection, after each slot has its single entry.
        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
        if (!hasShownAd) {
            notifyLoadFailure("没有加载到信息流广告源");
        }
    }


    /**
     * Builds the entry directly, with no bid price. A JSONException drops only this entry.
     */
    private void reportSlot(AdSlot2 slot, boolean isQuota, boolean isUse) {
        try {
            JSONObject reportJo = new JSONObject();
            reportJo.put("appId", Config.appId);
            reportJo.put("slotId", slot.slotId);
            reportJo.put("adAppId", slot.adAppId);
            reportJo.put("adSlotId", slot.adSlotId);
            reportJo.put("isQuota", isQuota);
            reportJo.put("isUse", isUse);
            reportJo.put("reqId", requestId);
            reportArray.put(reportJo);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Always passes code 100 on the UI thread. Unlike the self-render loader, no error report is
     * sent.
     */
    private void notifyLoadFailure(final String errorMsg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailed(errorMsg, 100);
            }
        });
    }

    /**
     * Replaces slotViews and reportArray, then sets loadStarted before starting the loaders so the
     * countdown covers these loads.
     */
    public void loadAd4() {
        slotViews = new HashMap<>();
        reportArray = new JSONArray();
        if (adLoaders != null) {
            loadStarted = true;
            for (Map.Entry<String, AdLoader> loaderEntry : adLoaders.entrySet()) {
                AdLoader adLoader = loaderEntry.getValue();
                adLoader.loadAd();
            }
        } else {
            this.adListener.onAdFailed("信息流广告load失败:", 100);
        }
    }


}
