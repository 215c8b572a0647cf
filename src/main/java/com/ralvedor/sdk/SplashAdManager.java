/*
 * Runs a splash-ad auction for one position. The constructor fetches the slot list, builds one
 * adapter per enabled source, and a 100 ms polling timer waits until every adapter has answered or
 * the time budget is used up. showAds then picks the winning slot, posts onReadyAd and sends one
 * batched load report, and the host calls show() to display the winner. The shared
 * SplashAdCallback records readiness and prices, and reports sdk sources before it forwards their
 * events. setPendingClose and resumeClose let the host hold back the close event, and a one-second
 * close loop closes the splash if the winner never reports a display.
 */
package com.ralvedor.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.base.util.ReportJsonBuilder;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.core.common.utils.Config;

import ads.baidu.adapter.BaiduSplashAd;
import ads.baidu.adapter.SplashAdSource;
import ads.baidu.adapter.SplashAdCallback;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.ReportCallback;
import sdk.init.SlotRepository;
import sdk.adapter.gdt.GdtSplashAd;
import ads.halomobi.SplashAdapter;
import app.ads.kuaishou.SplashAdAdapter;
import app.ad.huawei.HuaweiSplashAd;
import app.ad.jd.JdSplashAd;
import ads.mediation.sdk.adapter.ubix.UbixSplashAd;
import com.ralvedor.sdk.listener.FullScreenAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads every configured splash source for one position, waits up to Config.timeout, picks the
 * highest ecpm bid, and sends load, show, click and close events to a FullScreenAdListener.
 * Listener calls from the adapter callbacks are posted to the UI thread.
 */
public class SplashAdManager {


    private final Activity ownerActivity;
    private int loopCount = 0;
    /**
     * Highest ecpm seen by showAds; it starts at 0 and is never reset, so it also serves as the
     * comparison floor for the next pass.
     */
    int maxPrice = 0;
    private String posId = "";
    private Map<String, SplashAdSource> adViews;
    /**
     * Filled only by onAdReady, so a slot that answered through onAdFailed has no entry and is
     * treated as ecpm 0 wherever a price is read.
     */
    private Map<String, Integer> adPrices;//需要记住price
    private ViewGroup adContainer;

    private boolean splashShown;  // 标记广告是否已经显示onReadyAd
    private boolean adDisplayed;  // 标记广告是否已经展示
    private boolean adClosed; //标记广告是否已关闭

    /**
     * Slots that failed with code 102; showAds skips them as winners even though adReadyStatus
     * marks them true.
     */
    private Map<String, AdSlot2> failedAds;
    /**
     * Set only when showAds picks a winner; show() reads it to find the adapter, so an empty value
     * means nothing can be shown yet.
     */
    private String currentAdId;
    private String currentFrom;

    /**
     * Holds one entry per slot that answered, with true for filled (or code 102) and false for
     * other failures. Its size, not its values, tells the polling timer whether every slot has
     * answered.
     */
    private Map<String, Boolean> adReadyStatus;
    private FullScreenAdListener splashListener;
    private JSONArray reportArray;
    private Activity activity;
    /**
     * Shared time budget in milliseconds, counted down by 100 on each polling tick in setupAds.
     */
    private int timeoutMillis;//超时时间

    /**
     * While true, onCloseAd only records the close and resumeClose delivers it later.
     */
    private boolean pendingClose; //是否暂缓关闭回调
    /**
     * Set by any click or close and cleared by dispatchCloseAd; resumeClose uses it to decide
     * whether a held-back close must now be delivered.
     */
    private boolean adInteracted; //是否触发过点击或关闭

    /**
     * Holds the close-loop timer started by startCloseLoop; clicks, skips and close dispatch
     * cancel it through cancelTimer.
     */
    private Timer timer;
    /**
     * One id per manager, attached to every report so the load batch, impressions, clicks and
     * errors of this request can be grouped.
     */
    private String requestId = UUID.randomUUID().toString();

    public SplashAdManager(Activity activity, String posId, ViewGroup adContainer, FullScreenAdListener splashListener) {
        this.ownerActivity = activity;
        timeoutMillis = Config.timeout;
        splashShown = false;
        adDisplayed = false;
        pendingClose = false;
        adClosed = false;
        this.posId = posId;
        currentFrom = "";
        currentAdId = "";
        adInteracted = false;
        adReadyStatus = new HashMap<>();
        failedAds = new HashMap<>();
        adPrices = new HashMap<>();
        reportArray = new JSONArray();
        this.splashListener = splashListener;
        this.activity = activity;
        this.adContainer = adContainer;
        adViews = new HashMap<>();
        // pendingClose is still false here, so this call only resets the flag and dispatches
        // nothing; loading starts last because it needs every field above.
        resumeClose();
        loadAdConfig(posId);
    }

    private final SplashAdCallback adListener = new SplashAdCallback() {

        @Override
        public void onAdReady(AdSlot2 adSlot, String adFrom, int ecpm) {
            Logger.error("====onReadyAd====" + adFrom);
            // A ready slot counts toward the answered total that the polling timer compares with
            // the number of built adapters.
            adReadyStatus.put(adSlot.adSlotId, true);
            adPrices.put(adSlot.adSlotId, ecpm);
        }

        @Override
        public void onAdClick(AdSlot2 adSlot) {
            // Stops the close loop so a clicked splash is not closed automatically.
            cancelTimer();
            if (splashListener != null) {
                adInteracted = true;  // 标记任何广告的点击事件
                // For sdk sources the listener hears about the click only after the click report
                // succeeds; on a report error onClickAd is never called.
                if (adSlot.adFrom.contains("sdk")) {
                    AdReporter.getInstance().reportWithCallback(adSlot, "report", "click", requestId, new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    splashListener.onClickAd();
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
                            splashListener.onClickAd();
                        }
                    });
                }
            }
        }

        @Override
        public void onAdSkip() {
            cancelTimer();
            if (splashListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        splashListener.onAdSkip();
                    }
                });

            }
        }

        @Override
        public void onCloseAd() {
            // Recorded even when the close is held back, so a later onAdShow is ignored.
            adClosed = true;
            if (splashListener != null) {
                adInteracted = true;  // 标记任何广告的关闭事件
                // When pendingClose is set, adInteracted stays true so resumeClose can deliver
                // this close later.
                if (!pendingClose) {
                    dispatchCloseAd();
                }
            }
        }

        @Override
        public void onAdShow(AdSlot2 adSlot) {
            // 广告展示上报
            adDisplayed = true;
            // Once closed, the impression is neither reported nor passed on, but adDisplayed is
            // already set, which stops the close loop from firing.
            if (adClosed) {
                return;
            }
            Logger.error("====HlonDisplayAd====" + adSlot.adFrom);
            if (adSlot.adFrom.contains("sdk")) {
                // Uses the price stored at onAdReady so the impression report carries the bid; a
                // slot that never sent a price reports 0.
                Integer integer = adPrices.get(adSlot.adSlotId);
                if (integer == null) {
                    integer = 0;
                }
                adSlot.setEcpm(integer);
                //先上报后回调曝光
                AdReporter.getInstance().reportWithCallback(adSlot, "report", "imp", requestId, new ReportCallback() {
                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (splashListener != null) {
                                    splashListener.onDisplayAd();
                                }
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
                        if (splashListener != null) {
                            splashListener.onDisplayAd();
                        }
                    }
                });
            }
        }

        @Override
        public void onAdFailed(String msg, int code, String source, AdSlot2 adSlot) {
            Logger.error("====errorMsg===" + msg + "====code===" + code + "===onAdError====" + source + "===adSoltId===" + adSlot.adSlotId);
            // Code 102 is counted as answered and ready, so the polling can finish early, but
            // failedAds keeps it from being chosen; any other code is stored as false.
            if (code == 102) {
                failedAds.put(adSlot.adSlotId, adSlot);
                adReadyStatus.put(adSlot.adSlotId, true);
            } else {
                adReadyStatus.put(adSlot.adSlotId, false);
            }
            reportError(msg, code, source, adSlot);
        }
    };

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void dispatchCloseAd() {
        // Cleared first so a following resumeClose does not dispatch the same close again.
        adInteracted = false;
        cancelTimer();
        //华为直接回调，其他延迟1s回调
        if (currentFrom.equals("sdk_huawei")) {
            Logger.error("====mCurrentFrom====" + currentFrom);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splashListener.onCloseAd();
                }
            });
        } else {
            Logger.error("====mDelayCurrentFrom====" + currentFrom);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            splashListener.onCloseAd();
                            timer.cancel();
                        }
                    });
                }
            }, 1000);
        }
    }

    /**
     * Ticks at 0 ms and then every 1000 ms, and the count is checked before it is increased, so
     * the check passes on the seventh tick, about 6 s after the start. It closes only if a winner
     * was chosen (splashShown) but onAdShow never arrived. loopCount is never reset, so the check
     * can pass only on that one tick.
     */
    private void startCloseLoop() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (loopCount == 6 && splashShown && !adDisplayed) {
                    timer.cancel();
                    Logger.error("====loopCloseStatus====");
                    //关闭不是用户主动触发的
                    adClosed = true;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            splashListener.onCloseAd();
                        }
                    });
                }
                loopCount++;
            }
        };
        timer.schedule(task, 0, 1000);
    }

    /**
     * Meant to run when the host resumes after setPendingClose. It delivers a close if a click or
     * close happened in between; because clicks also set adInteracted, a click alone is enough to
     * trigger onCloseAd here.
     */
    public void resumeClose() {
        if (pendingClose && adInteracted) {
            dispatchCloseAd();
        }
        pendingClose = false;
    }

    /**
     * Valid only after onReadyAd, because currentAdId is empty until showAds chooses a winner; an
     * earlier call reports an error and posts onAdError with code -1.
     */
    public void show() {
        if (TextUtils.isEmpty(currentAdId)) {
            reportError("开屏广告load失败:", -1, "广告源", null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splashListener.onAdError("开屏广告load失败:", -1);
                }
            });
            return;
        }
        SplashAdSource splash = adViews.get(currentAdId);
        if (adViews == null || splash == null) {
            reportError("开屏广告load失败:", -1, "广告源", null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splashListener.onAdError("开屏广告load失败:", -1);
                }
            });
        } else {
            splash.show();
        }
    }

    /**
     * Builds one adapter per slot whose source type is enabled, keyed by adSlotId, and keeps the
     * built slots in result. Any source without "sdk" in its name goes to the API adapter. An sdk
     * source name not matched here is skipped.
     */
    private void setupAds(List<AdSlot2> slots) {
        if (adViews == null) {
            adViews = new HashMap<>();
        }
        List<AdSlot2> result = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            AdSlot2 adSlot1 = slots.get(i);
            if (adSlot1 == null) {
                continue;
            }
            String adFrom = adSlot1.getAdFrom();
            // sdk_gdt must be tested before the non-sdk branch only because the branch order
            // decides the match; each later branch tests an exact name.
            if (adFrom.equals("sdk_gdt")) {
                if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {
                    GdtSplashAd splashAdapter = new GdtSplashAd(activity, adSlot1, adContainer, adListener);
                    adViews.put(adSlot1.adSlotId, splashAdapter);
                    result.add(adSlot1);
                }
            } else if (!adFrom.contains("sdk")) {
                if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.API)) {
                    SplashAdapter splashAdapter = new SplashAdapter(activity, adSlot1, adContainer, adListener);
                    adViews.put(adSlot1.adSlotId, splashAdapter);
                    result.add(adSlot1);
                }
            } else if (adFrom.equals("sdk_kuaishou")) {
                if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
                    SplashAdAdapter splashAdapter = new SplashAdAdapter(activity, adSlot1, adContainer, adListener);
                    adViews.put(adSlot1.adSlotId, splashAdapter);
                    result.add(adSlot1);
                }
            } else if (adFrom.equals("sdk_baidu")) {
                if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.BD)) {
                    BaiduSplashAd splashAdapter = new BaiduSplashAd(activity, adSlot1, adContainer, adListener);
                    adViews.put(adSlot1.adSlotId, splashAdapter);
                    result.add(adSlot1);
                }
            } else if (adFrom.equals("sdk_jzt")) {
                if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.JD)) {
                    JdSplashAd splashAdapter = new JdSplashAd(activity, adSlot1, adContainer, adListener);
                    adViews.put(adSlot1.adSlotId, splashAdapter);
                    result.add(adSlot1);
                }
            } else if (adFrom.equals("sdk_csj")) {
                if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
                    ad.csj.adapter.SplashAdAdapter splashAdapter = new ad.csj.adapter.SplashAdAdapter(activity, adSlot1, adContainer, adListener);
                    adViews.put(adSlot1.adSlotId, splashAdapter);
                    result.add(adSlot1);
                }
            } else if (adFrom.equals("sdk_huawei")) {
                if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.HW)) {
                    HuaweiSplashAd splashAdapter = new HuaweiSplashAd(activity, adSlot1, adContainer, adListener);
                    adViews.put(adSlot1.adSlotId, splashAdapter);
                    result.add(adSlot1);
                }
            } else if (adFrom.equals("sdk_ubix")) {
                if (AdSdk.enabledAdTypes.contains(Config.JuHeAdType.UBIX)) {
                    UbixSplashAd splashAdapter = new UbixSplashAd(activity, adSlot1, adContainer, adListener);
                    adViews.put(adSlot1.adSlotId, splashAdapter);
                    result.add(adSlot1);
                }
            }
        }

        // No adapter was built, so no polling is started. This error is delivered on the calling
        // thread, not posted to the UI thread.
        if (result.isEmpty()) {
            String errorMsg = "开屏初始化失败, 无相应广告配置";
            splashListener.onAdError(errorMsg, -1);
            reportError(errorMsg, -1, "初始化", null);
            return;
        }

        // The first tick runs at once and takes 100 off the budget. With a timeout of 3000 the
        // budget is 2900 after the first tick and reaches 0 on the tick at about 2900 ms, which is
        // when the timeout branch runs.
        Timer checkTimer = new Timer();
        checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeoutMillis -= 100;
                // Every built slot has answered, whether it succeeded or failed, so the auction
                // can run before the time limit.
                if (adReadyStatus.size() == result.size()) {
                    checkTimer.cancel();
                    showAds(result);
                } else {
                    if (timeoutMillis <= 0) {
                        checkTimer.cancel();
                        //超时未全部加载完
                        if (adReadyStatus.size() > 0) {
                            if (splashShown) {
                                return;
                            }
                            showAds(result);
                        } else {
                            for (AdSlot2 adSlot : result) {
                                reportAd(adSlot, false, false, 0);
                            }
                            AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
                            dispatchError("超时没有加载到开屏广告");
                        }
                    }
                }
            }
        }, 0, 100);
    }

    public void setPendingClose() {
        this.pendingClose = true;

    }

    private void loadAdConfig(String slotId) {
        // A null or empty slot list stops loading with an error, and that error is delivered only
        // when a listener was given.
        List<AdSlot2> slots = SlotRepository.getSlots(slotId);
        if (slots == null || slots.size() == 0) {
            if (splashListener != null) {
                String errorMsg = "开屏初始化失败";
                splashListener.onAdError(errorMsg, -1);
                reportError(errorMsg, -1, "初始化", null);
            }
            return;
        }
        // An exception thrown while building adapters or starting the poll is turned into
        // onAdError plus an error report, so the constructor does not throw.
        try {
            setupAds(slots);
        } catch (Exception e) {
            e.printStackTrace();
            splashListener.onAdError("开屏广告加载失败:" + e, -1);
            reportError("开屏初始化失败" + e, -1, "初始化", null);
        }
    }

    /**
     * Picks the slot with the highest stored price. Because the comparison is >=, a tie goes to
     * whichever entry the HashMap iterates last. For example, prices {A: 50, B: 80} give maxPrice
     * 80 and winner B.
     */
    private void showAds(List<AdSlot2> slots) {
        String ecpmSlotId = "";
        for (Map.Entry<String, Integer> e : adPrices.entrySet()) {
            String key = e.getKey();
            int value = e.getValue();
            if (value >= maxPrice) {
                maxPrice = value;
                ecpmSlotId = key;
            }

        }

        // A best price of 0 or 1 is not treated as a real bid. The winner is instead the first
        // slot, in list order, that is ready and not in failedAds. For example, prices {A: 0, B:
        // 1} with A ready pick A.
        if ((maxPrice == 0 || maxPrice == 1) && !slots.isEmpty()) {
            for (AdSlot2 adSlot : slots) {
                Boolean readyStatus = adReadyStatus.get(adSlot.adSlotId);
                if (readyStatus != null && readyStatus && !failedAds.containsKey(adSlot.adSlotId)) {
                    ecpmSlotId = adSlot.adSlotId;
                    break;
                }
            }
        }

        for (AdSlot2 item : slots) {
            String currentSlotId = item.adSlotId;
            Boolean readyStatus = adReadyStatus.get(currentSlotId);
            //readyStatus为true才是填充了广告
            if (readyStatus != null && readyStatus) {
                Integer ecpm = adPrices.get(currentSlotId);
                if (ecpm == null) {
                    ecpm = 0;
                }
                item.setEcpm(ecpm);
                // 判断是否是出价最高的广告
                if (!splashShown && !TextUtils.isEmpty(ecpmSlotId) && ecpmSlotId.equals(currentSlotId)) {
                    //失败列表中的广告源不作为展示广告
                    if (failedAds == null || !failedAds.containsKey(currentSlotId)) {
                        splashShown = true;
                        currentFrom = item.adFrom;
                        currentAdId = item.adSlotId;
                        //加载成功,回调onReadyAd,并记录展示来源
                        Logger.error("====mSplashShowFrom====" + item.adFrom);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                splashListener.onReadyAd();
                            }
                        });
                        // Starts the watchdog that closes the splash if the chosen ad never
                        // reports a display within about 6 s.
                        startCloseLoop();
                        reportAd(item, true, true, ecpm);
                        continue;
                    }
                }
                reportAd(item, true, false, ecpm);
            } else {
                reportAd(item, false, false, 0);
            }
        }
        // Sends the whole batch in one request; reportArray is never cleared, so a second showAds
        // call would resend earlier entries.
        AdReporter.getInstance().reportEvent(reportArray.toString(), requestId);
        //没有选中展示的广告
        if (!splashShown) {
            // A winner may be missing because every ready slot is in failedAds or because no slot
            // is ready.
            dispatchError("没有加载到开屏广告源");
        }
    }

    /**
     * Errors from the auction use code 100 in both the report and the listener call, which sets
     * them apart from setup errors that use -1.
     */
    private void dispatchError(final String errorMsg) {
        reportError(errorMsg, 100, "广告源", null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error("====error====" + errorMsg);
                splashListener.onAdError(errorMsg, 100);
            }
        });
    }

    /**
     * Builds one JSON entry and appends it to the batch sent later by reportEvent; a failure to
     * build an entry only drops that entry.
     */
    private void reportAd(AdSlot2 adSlot, boolean status, boolean show, int ecpm) {
        try {
            JSONObject singleReport = ReportJsonBuilder.buildReport(adSlot, status, show, ecpm, requestId);
            reportArray.put(singleReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示指定广告位的广告，找不到时回调错误
     */
    private void loadAd(AdSlot2 adSlot) {
        // Same lookup-and-show path as show(), but for a slot given by the caller instead of
        // currentAdId.
        SplashAdSource splash = adViews.get(adSlot.adSlotId);
        if (adViews == null || splash == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splashListener.onAdError("开屏广告load失败:", -1);
                }
            });
        } else {
            splash.show();
        }
    }

    public void destroy() {
    }

    /**
     * 0 until showAds has run; afterwards it is the winning price, or the highest stored price
     * when the first-ready fallback chose the slot.
     */
    public int getMaxPrice() {
        return maxPrice;
    }

    private void reportError(String errorMsg, int errorCode, String from, AdSlot2 adSlot2) {
        if (adSlot2 == null) {
            adSlot2 = new AdSlot2();
            adSlot2.setAdAppId(Config.appId);
            adSlot2.setSlotId(posId);
        }
        String errorMessage = from + ": errorTime==" + TimeHelper.now() + "==errorMsg:" + errorMsg + "==errorCode==" + errorCode;
        AdReporter.getInstance().reportWithExtra(adSlot2, "error", "", requestId, errorMessage);
    }

}
