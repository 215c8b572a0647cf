/*
 * Loads one rewarded video ad at a time from an ordered list of ad entries, showing each ad as
 * soon as its SDK has it ready and moving on to the next entry when a request fails or times out.
 * LoadVideo wraps the caller's ADShowJLChanger in an ADRecursionCallHelper whose showError calls
 * loadAdList again. loadAdList removes the head of the list, stores its company id, code id and
 * position id in fields, and dispatches on the company id to a per-SDK loader. Each loader posts a
 * 5-second timeout runnable on the shared handler and clears a per-SDK result flag; the first
 * callback to arrive in time sets that flag and cancels the runnable. All of this state lives in
 * the single instance from ins(), so two requests running at once would read and overwrite the
 * same fields.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.gson.Gson;
import com.ralvedor.sdk.RewardVideoAdLoader;
import com.ralvedor.sdk.listener.RewardAdListener;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.log.Logger;
import com.aldano.library.util.DensityUtil;
import com.aldano.library.util.InterceptUtil;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.api.core.QaAdNative;
import com.zenretra.api.core.reward.QaRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.shu.priory.IFLYVideoAd;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.VideoDataRef;
import com.shu.priory.listener.IFLYVideoListener;
import com.video.lizhi.AdCompanyUtils;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADRecursionCallHelper;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.ADShowJLChanger;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows rewarded video ads, falling back through the configured ad list.
 */
public class ADNewJLVideoUtils extends ADBaseUtils {

    /**
     * Single instance returned by ins(); every caller shares the fields, flags and handler
     * declared in this class.
     */
    private static ADNewJLVideoUtils utils;
    /**
     * Container into which loadXunFei places the IFLYVideoAd view once the video is cached;
     * onVideoCached calls removeAllViews on it directly, so it has to be set before that callback
     * runs.
     */
    public RelativeLayout adContainer;
    private IFLYVideoAd iflyVideoAd;
    private RewardVideoAD rewardVideoAD;
    /**
     * Company id of the entry loadAdList most recently took; it selects the loader, is logged, and
     * is attached to the delayed what=1 handler message.
     */
    private String adType;
    /**
     * Code id of the current entry. Report calls inside callbacks read this field when they run,
     * not when the request started, so a late callback from an earlier entry reports under the ids
     * of the entry most recently started.
     */
    private String code_id;
    /**
     * Position id of the current entry, set by loadAdList and read by every ADReportUtils call in
     * the same way as code_id.
     */
    private String positionid;
    /**
     * CSJ ad kept between onRewardVideoAdLoad, which stores and configures it, and
     * onRewardVideoCached, which shows it only when this field is non-null.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private final int LOAD_TIME_LANG = 1;
    /**
     * Start time of the current entry, set by loadAdList just before dispatch. loadgdtJLAd and
     * loadGMAd compare callback times against it; the CSJ, HL and HI loaders use a local of the
     * same name instead.
     */
    private long loadStrat = 0;
    /**
     * Code id of each entry loadAdList takes, appended in the order they are tried; nothing in
     * this class removes them.
     */
    private ArrayList<String> error_ad_id = new ArrayList<>();
    /**
     * Set when a CSJ ad finishes loading and cleared on a CSJ load error or when the reward
     * arrives; while it is set, a further CSJ load result is dropped without being stored or
     * shown.
     */
    private boolean isLoadAd = false;
    /**
     * Built with the no-argument constructor while ins() creates the instance, so it binds to the
     * Looper of the thread that makes that first call; every timeout runnable and delayed message
     * posted below runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // The message code is read but no branch acts on it, so a what=1 message from
            // loadAdList that reaches this method has no effect beyond the base call.
            int what = msg.what;
        }
    };

    /**
     * Creates the instance lazily on the first call and returns the same one afterwards; that
     * first call also fixes the handler's thread, as described on mHandler.
     */
    public static ADNewJLVideoUtils ins() {
        if (utils == null)
            utils = new ADNewJLVideoUtils();
        return utils;
    }

    /**
     * Loads a GDT rewarded video.
     */
    public void loadgdtJLAd(final Context mContext, final NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper mTTrewardSplashAdListener, final int types, final boolean isFourCircle) {
        // Reports the request stage before loading. Across this class the ADReport stage code
        // follows the event: 1 on request, 2 on click or skip, 3 on show, 4 on close, 5 on error
        // or timeout.
        ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 1);
        // JlAdReport is skipped for four-circle requests, and rewardReport only runs when types is
        // not -1; the same two guards repeat when the ad is shown.
        if (!isFourCircle)
            ADReportUtils.JlAdReport(positionid, code_id, 1, "");
        if (types != -1) {
            ADReportUtils.rewardReport(mContext, positionid, code_id, 1, "", types);
        }
        // Code id of this entry, passed to RewardVideoAD as the placement id and used for the
        // statistics calls.
        final String posid = mNewAdSubstituteAll.getCode_id();
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.GDT, posid);
        // Reports a timeout if no load result arrives within 5 seconds
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // loadGDTAD is still false only if neither onVideoCached nor onError ran in time,
                // in which case this entry fails with a fixed timeout message and code 500, and
                // the helper moves on.
                if (!loadGDTAD) {
                    ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                    mTTrewardSplashAdListener.showError("500", "\u8bf7\u6c42\u8d85\u65f6", mNewAdSubstituteAll, tpAdList, 45);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 5000L);
        // Cleared after posting the runnable but long before it can run; a stale true left by an
        // earlier GDT request would otherwise suppress this request's timeout.
        loadGDTAD = false;
        // One-element array so the anonymous listener can change the reward flag; onReward sets it
        // and onADClose hands it to the helper.
        final boolean[] isSuccess = {false};
        RewardVideoADListener adListener = new RewardVideoADListener() {
            @Override
            public void onADExpose() {
                Logger.d("onADExpose");
            }

            @Override
            public void onADLoad() {
                Logger.d("onADLoad");
            }

            @Override
            public void onVideoCached() {
                // Results that arrive more than 5 seconds after loadAdList started this entry are
                // ignored, because the timeout has already failed it: cached at 6000 ms returns
                // here without showing the ad.
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                // Cancels the pending timeout and marks a result as received before anything is
                // shown.
                mHandler.removeCallbacks(mRunnable);
                loadGDTAD = true;
                Logger.d("onVideoCached");
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.GDT, posid);
                ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
                // Passes the extra data on for server-side reward verification
                builder.setCustomData(mNewAdSubstituteAll.getExtra_data());
                rewardVideoAD.setServerSideVerificationOptions(builder.build());

                // Shows as soon as the video is cached; callers have no separate show step.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADClick() {
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.GDT, posid);
                Logger.d("onADClick");
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 2);
            }


            @Override
            public void onADShow() {
                // Tells the helper the ad is on screen; LoadVideo's override also drops the
                // pending what=1 message from loadAdList.
                mTTrewardSplashAdListener.showSucceed(mNewAdSubstituteAll, tpAdList);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.GDT, posid);
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 3);
                if (!isFourCircle)
                    ADReportUtils.JlAdReport(positionid, code_id, 2, "");
                if (types != -1) {
                    ADReportUtils.rewardReport(mContext, positionid, code_id, 2, "", types);
                }
                Logger.d("onADShow");
            }

            @Override
            public void onADClose() {
                Logger.d("onADClose");
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 4);
                // Hands the reward flag to the helper; it is true only if onReward ran before the
                // close.
                mTTrewardSplashAdListener.onShowEndSucceed(mNewAdSubstituteAll, isSuccess[0]);
            }

            @Override
            public void onError(com.qq.e.comm.util.AdError adError) {
                // Same 5-second window as onVideoCached: a late error is ignored because the
                // timeout has already reported this entry.
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                mHandler.removeCallbacks(mRunnable);
                loadGDTAD = true;
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.GDT, posid, adError.getErrorCode() + "_" + adError.getErrorMsg());
                // With entries left, the helper gets the remaining list. With none left, a
                // one-entry list is built that copies this code id under company id "5", so the
                // chain makes one more pass before it ends.
                if (tpAdList != null && tpAdList.size() > 0) {
                    mTTrewardSplashAdListener.showError(adError.getErrorCode() + "", adError.getErrorMsg(), mNewAdSubstituteAll, tpAdList, 45);
                } else {
                    // Traced through LoadVideo's helper: the code id is still in loadAds, so
                    // loadAdList runs on this list and takes the synthetic entry; it fails with
                    // -400 if isSupported rejects "5", otherwise with -100 since "5" is not
                    // dispatched; that failure calls loadAdList with the now empty list, which
                    // ends the chain through showErrorEnd.
                    ArrayList<NewAdSubstituteAll> tptpAdList = new ArrayList<>();
                    NewAdSubstituteAll mNewAdSubstituteAll2 = new NewAdSubstituteAll();
                    mNewAdSubstituteAll2.setAd_company_id("5");
                    mNewAdSubstituteAll2.setCode_id(mNewAdSubstituteAll.getCode_id());
                    tptpAdList.add(mNewAdSubstituteAll2);
                    mTTrewardSplashAdListener.showError(adError.getErrorCode() + "", adError.getErrorMsg(), mNewAdSubstituteAll2, tptpAdList, 45);
                }
                Logger.d("onError");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Reward granted by the SDK; the value is read when the ad closes.
                isSuccess[0] = true;
            }

            @Override
            public void onVideoComplete() {
                Logger.d("onVideoComplete");
            }

        };
        // rewardVideoAD must be assigned before onVideoCached runs, because that callback reads
        // the field rather than a local.
        rewardVideoAD = new RewardVideoAD(mContext, posid, adListener, true);
        // Starts the request; every result comes back through adListener above.
        rewardVideoAD.loadAD();
    }


    /**
     * Loads a CSJ rewarded video.
     */
    public void loadcsjJLAd(final Context mContext, final NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper mTTrewardSplashAdListener, final int types, boolean isFourCircle) {
        // init from the base class runs on every call, before the inherited adNative is used to
        // load below.
        init(mContext);
        final String posId = mNewAdSubstituteAll.getCode_id();
        // One ad is requested. The screen width, converted to dp, is given as both express width
        // and height, so the accepted express size is square; the image size asks for 1080 by
        // 1920, and the entry's extra data travels as media extra.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(ScreenUtil.supportDeepLink)
                .setAdCount(1)
                .setMediaExtra(mNewAdSubstituteAll.getExtra_data())
                .setExpressViewAcceptedSize(DensityUtil.px2dp(mContext, ScreenUtil.getScreenWidth()), DensityUtil.px2dp(mContext, ScreenUtil.getScreenWidth()))
                .setImageAcceptedSize(1080, 1920)
                .build();
        Logger.d("CSJ__Request=" + mNewAdSubstituteAll.getCode_id());
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.CSJ, posId);
        ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 1);
        if (!isFourCircle)
            ADReportUtils.JlAdReport(positionid, code_id, 1, "");
        if (types != -1) {
            ADReportUtils.rewardReport(mContext, positionid, code_id, 1, "", types);
        }
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // The check passes when either flag is false. loadCSJError turns true only on a
                // load error or a duplicate load, and every assignment in this class sets
                // showCSJError to true, so the timeout fires whenever neither of those happened
                // and onRewardVideoCached has not removed the runnable.
                if (!loadCSJError || !showCSJError) {
                    ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                    mTTrewardSplashAdListener.showError("500", "\u8bf7\u6c42\u8d85\u65f6", mNewAdSubstituteAll, tpAdList, 45);
                }
            }
        };
        // Posted before the flag is cleared; onRewardVideoAdLoad posts the same runnable a second
        // time, and removeCallbacks removes every pending post of it at once.
        mHandler.postDelayed(mRunnable, 5000L);
        loadCSJError = false;
        // Local start time for this request; the callbacks below compare against it rather than
        // the field.
        final long loadStrat = System.currentTimeMillis();
        final boolean[] isSuccess = {false};
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.d("CSJ__onError=" + code + ",message=" + message);
                // Cleared before the window check, so even a late error lets the next CSJ load be
                // shown.
                isLoadAd = false;
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                mHandler.removeCallbacks(mRunnable);
                // Marks an error as seen, so the timeout check no longer passes on loadCSJError.
                loadCSJError = true;
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.CSJ, posId, code + "_" + message);
                mTTrewardSplashAdListener.showError(code + "", message, mNewAdSubstituteAll, tpAdList, 45);
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
            }


            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.d("onRewardVideoAdLoad");
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                // A load result while an earlier CSJ ad is still marked loaded is dropped: both
                // flags are set true and nothing is stored or shown.
                if (isLoadAd) {
                    loadCSJError = true;
                    showCSJError = true;
                    return;
                }
                isLoadAd = true;
                // Starts a second 5-second window from the load. Loaded at 2 s, the runnable would
                // fire at 5 s from the first post and at 7 s from this one unless
                // onRewardVideoCached removes both first.
                mHandler.postDelayed(mRunnable, 5000L);

                // Stored in the field so onRewardVideoCached, a separate callback, can show this
                // ad.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setShowDownLoadBar(false);


                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // Tells the helper the ad is on screen and reports the show stage, with
                        // the same four-circle and types guards used at request time.
                        mTTrewardSplashAdListener.showSucceed(mNewAdSubstituteAll, tpAdList);
                        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.CSJ, posId);
                        Logger.d("onAdShow");
                        ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 3);
                        if (!isFourCircle)
                            ADReportUtils.JlAdReport(positionid, code_id, 2, "");
                        if (types != -1) {
                            ADReportUtils.rewardReport(mContext, positionid, code_id, 2, "", types);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.CSJ, posId);
                        Logger.d("onAdVideoBarClick");
                        ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 2);
                    }

                    @Override
                    public void onAdClose() {
                        Logger.d("onAdClose");
                        ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 4);
                        // Passes the reward flag to the helper; onRewardArrived is the only
                        // callback in this listener that sets it.
                        mTTrewardSplashAdListener.onShowEndSucceed(mNewAdSubstituteAll, isSuccess[0]);
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.d("onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error is reported as a failure of this entry. LoadVideo's
                        // showSucceed does not remove the code id from loadAds, so the helper's
                        // showError still finds it there and starts the next entry.
                        mTTrewardSplashAdListener.showError("0", "\u89c6\u9891\u52a0\u8f7d\u5931\u8d25", mNewAdSubstituteAll, tpAdList, 45);
                        Logger.d("CSJ2222__onError=");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.d("onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.d("onSkippedVideo");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Logger.d("\u5e7f\u544a\u52a0\u8f7d\u5956\u52b1\u53d1\u653e");
                        // Marks the reward and clears isLoadAd so a later CSJ request can be
                        // shown.
                        isSuccess[0] = true;
                        isLoadAd = false;
                        Logger.d("\u6253\u5370\u6fc0\u52b1\u89c6\u9891\u6570\u636e" + isRewardValid + "--" + rewardType + "--" + extraInfo);


                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                });
            }


            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.d("onRewardVideoCached");
                // This callback allows 10 seconds from the request instead of the 5 used
                // everywhere else.
                if (System.currentTimeMillis() - loadStrat > 1000 * 10) {
                    return;
                }
                // Removing the runnable here cancels both pending posts. The ad is then shown from
                // the stored field, and the cast requires mContext to be an AppCompatActivity.
                showCSJError = true;
                mHandler.removeCallbacks(mRunnable);
                if (null != mttRewardVideoAd) {
                    adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.CSJ, posId);
                    mttRewardVideoAd.showRewardVideoAd((AppCompatActivity) mContext);
                }
            }


            @Override
            public void onRewardVideoCached() {
            }
        });
    }


    /**
     * Loads a rewarded video through the Zenretra SDK.
     */
    private void loadhl(final Activity mContext, final NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper adCallHelper, final int types, boolean isFourCircle) {
        // Same request reports as the other loaders, followed by a request through QaAdSdk's ad
        // manager for this code id.
        ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 1);
        if (!isFourCircle)
            ADReportUtils.JlAdReport(positionid, code_id, 1, "");
        if (types != -1) {
            ADReportUtils.rewardReport(mContext, positionid, code_id, 1, "", types);
        }
        final String finalPosid = mNewAdSubstituteAll.getCode_id();
        // Timeout runnable keyed on loadHL: it fails the entry with a fixed message and code 500
        // only when no result arrived in time.
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!loadHL) {
                    ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                    adCallHelper.showError("500", "\u8bf7\u6c42\u8d85\u65f6", mNewAdSubstituteAll, tpAdList, 45);
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, 5000L);
        }
        // Cleared after posting; onError and onRewardVideoAdLoad set it back to true when they
        // arrive within the window.
        loadHL = false;
        // Local start time for this request; both load callbacks compare against it.
        final long loadStrat = System.currentTimeMillis();
        final boolean[] isSuccess = {false};

        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.HL, finalPosid);
        QaAdNative.RewardVideoAdListener mRewardVideoAdListener;
        // The listener is assigned to a local inside the call expression and passed straight to
        // loadRewardVideoAd.
        QaAdSdk.getAdManager().createAdNative(mContext).loadRewardVideoAd(finalPosid, mRewardVideoAdListener = new QaAdNative.RewardVideoAdListener() {
            @Override
            public void onError(String errorMsg) {
                Logger.d("\u9e3f\u6f5e\u6fc0\u52b1\u5e7f\u544a\u52a0\u8f7d\u9519\u8bef\uff1a" + errorMsg);
                // Errors later than 5 seconds are ignored because the timeout has already failed
                // this entry.
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                loadHL = true;
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.HL, finalPosid, errorMsg);
                // Same fallback as the GDT error path, except that the synthetic entry built when
                // no entries remain carries company id "18".
                if (tpAdList != null && tpAdList.size() > 0) {
                    adCallHelper.showError("", errorMsg, mNewAdSubstituteAll, tpAdList, 45);
                } else {
                    ArrayList<NewAdSubstituteAll> tptpAdList = new ArrayList<>();
                    NewAdSubstituteAll mNewAdSubstituteAll2 = new NewAdSubstituteAll();
                    mNewAdSubstituteAll2.setAd_company_id("18");
                    mNewAdSubstituteAll2.setCode_id(mNewAdSubstituteAll.getCode_id());
                    tptpAdList.add(mNewAdSubstituteAll2);
                    adCallHelper.showError("", errorMsg, mNewAdSubstituteAll2, tptpAdList, 45);
                }
            }


            @Override
            public void onRewardVideoAdLoad(QaRewardVideoAd qaRewardVideoAd) {
                Logger.d("\u9e3f\u6f5e\u6fc0\u52b1\u5e7f\u544a\u52a0\u8f7d\u6210\u529f");
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                mHandler.removeCallbacks(mRunnable);
                loadHL = true;
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.HL, finalPosid);
                // A load result that is null or reports isAdEnable() false is treated as a failure
                // of this entry, with a fixed message.
                if (qaRewardVideoAd == null || !qaRewardVideoAd.isAdEnable()) {
                    adCallHelper.showError("", "\u89c6\u9891\u52a0\u8f7d\u5931\u8d25", mNewAdSubstituteAll, tpAdList, 45);
                    return;
                }
                if (qaRewardVideoAd != null) {
                    // The listener is set before showRewardVideoAd so the show, click, reward and
                    // close events reach the helper.
                    qaRewardVideoAd.setRewardAdInteractionListener(new QaRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdClose() {
                            Logger.d("\u9e3f\u6f5e\u6fc0\u52b1\u5e7f\u544a\u5173\u95ed\u56de\u8c03");
                            ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 4);
                            // Passes the reward flag; it is true only if onRewardVerify ran before
                            // the close.
                            adCallHelper.onShowEndSucceed(mNewAdSubstituteAll, isSuccess[0]);
                        }

                        @Override
                        public void onAdShow() {
                            Logger.d("\u9e3f\u6f5e\u6fc0\u52b1\u5e7f\u544a\u66dd\u5149\u56de\u8c03");
                            adCallHelper.showSucceed(mNewAdSubstituteAll, tpAdList);
                            adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.GDT, finalPosid);
                            ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 3);
                            if (!isFourCircle)
                                ADReportUtils.JlAdReport(positionid, code_id, 2, "");
                            if (types != -1) {
                                ADReportUtils.rewardReport(mContext, positionid, code_id, 2, "", types);
                            }
                        }

                        @Override
                        public void onAdVideoClick() {
                            Logger.d("\u9e3f\u6f5e\u6fc0\u52b1\u5e7f\u544a\u70b9\u51fb\u56de\u8c03");
                            adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.HL, finalPosid);
                            ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 2);
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.d("\u9e3f\u6f5e\u6fc0\u52b1\u5e7f\u544a\u89c6\u9891\u64ad\u653e\u5b8c\u6210\u56de\u8c03");
                        }

                        @Override
                        public void onVideoError(String msg) {
                            Logger.d("\u9e3f\u6f5e\u6fc0\u52b1\u5e7f\u544a\u89c6\u9891\u64ad\u653e\u9519\u8bef\u56de\u8c03");
                            adCallHelper.showError("0", "\u89c6\u9891\u52a0\u8f7d\u5931\u8d25", mNewAdSubstituteAll, tpAdList, 45);
                        }

                        @Override
                        public void onRewardVerify() {
                            Logger.d("\u9e3f\u6f5e\u6fc0\u52b1\u5e7f\u544a\u53d1\u653e\u5956\u52b1\u56de\u8c03");
                            // Reward confirmed by the SDK; passed on when the ad closes.
                            isSuccess[0] = true;
                        }
                    });
                    // Shown right after a valid load, using the Activity this method requires.
                    qaRewardVideoAd.showRewardVideoAd(mContext);
                }


            }
        });


    }

    /**
     * Loads a rewarded video through the Ralvedor SDK.
     */
    private void loadhail(final Activity mContext, final NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper adCallHelper, final int types, boolean isFourCircle) {
        // Same request reports as the other loaders, followed by a request through
        // RewardVideoAdLoader.
        ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 1);
        if (!isFourCircle)
            ADReportUtils.JlAdReport(positionid, code_id, 1, "");
        if (types != -1) {
            ADReportUtils.rewardReport(mContext, positionid, code_id, 1, "", types);
        }
        final String finalPosid = mNewAdSubstituteAll.getCode_id();
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // Timeout runnable keyed on loadHI: it fails the entry with a fixed message and
                // code 500 only while that flag is still false.
                if (!loadHI) {
                    ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                    adCallHelper.showError("500", "\u8bf7\u6c42\u8d85\u65f6", mNewAdSubstituteAll, tpAdList, 45);
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, 5000L);
        }
        // Cleared after posting; onSuccess sets it back to true when a result arrives within the
        // window.
        loadHI = false;
        final long loadStrat = System.currentTimeMillis();
        final boolean[] isSuccess = {false};

        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.HI, finalPosid);
        // The listener is built first because the loader takes it in its constructor; its
        // callbacks read hlVideoAd, which is only assigned after this.
        RewardAdListener mRewardAdListener = new RewardAdListener() {
            @Override
            public void onSuccess() {
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                loadHI = true;
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.HI, finalPosid);
                // Shows only when the loader exists and reports isSucceeded(); otherwise the
                // request counts as a success but nothing is shown.
                if (hlVideoAd != null && hlVideoAd.isSucceeded()) {
                    hlVideoAd.showAd();
                }
            }

            @Override
            public void onAdShow() {
                Logger.d("\u55e8\u91cf\u6fc0\u52b1\u5e7f\u544a\u66dd\u5149\u56de\u8c03");
                adCallHelper.showSucceed(mNewAdSubstituteAll, tpAdList);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.HI, finalPosid);
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 3);
                if (!isFourCircle)
                    ADReportUtils.JlAdReport(positionid, code_id, 2, "");
                if (types != -1) {
                    ADReportUtils.rewardReport(mContext, positionid, code_id, 2, "", types);
                }
            }

            @Override
            public void onAdClick() {
                Logger.d("\u55e8\u91cf\u6fc0\u52b1\u5e7f\u544a\u70b9\u51fb\u56de\u8c03");
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.HI, finalPosid);
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 2);
            }

            @Override
            public void onAdClose() {
                Logger.d("\u55e8\u91cf\u6fc0\u52b1\u5e7f\u544a\u5173\u95ed\u56de\u8c03");
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 4);
                // Passes the reward flag before releasing the loader; the field keeps pointing at
                // the released loader until the next loadhail call replaces it.
                adCallHelper.onShowEndSucceed(mNewAdSubstituteAll, isSuccess[0]);
                if (hlVideoAd != null)
                    hlVideoAd.destroy();
            }

            @Override
            public void onPlayEnd() {
                Logger.d("\u55e8\u91cf\u6fc0\u52b1\u5e7f\u544a\u64ad\u653e\u7ed3\u675f\u56de\u8c03");
            }

            @Override
            public void onRewardArrived(boolean isReward) {
                Logger.d("\u55e8\u91cf\u6fc0\u52b1\u5e7f\u544a\u53d1\u653e\u5956\u52b1\u56de\u8c03" + isReward);
                // Only a true reward sets the flag; a false one leaves it as it was.
                if (isReward) {
                    isSuccess[0] = true;
                }
            }

            @Override
            public void onSkipped() {
                Logger.d("\u55e8\u91cf\u6fc0\u52b1\u5e7f\u544a\u8df3\u8fc7\u56de\u8c03");
                // A skip is recorded with the same statistics type and report code as a click.
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.HI, finalPosid);
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 2);
            }

            @Override
            public void onAdFailed(String message, int code) {
                Logger.d("\u55e8\u91cf\u6fc0\u52b1\u5e7f\u544a\u52a0\u8f7d\u9519\u8bef\uff1a" + message + "\u9519\u8bef\u7801\uff1a" + code);
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                loadHL = true;
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.HI, finalPosid, message);
                if (tpAdList != null && tpAdList.size() > 0) {
                    adCallHelper.showError("", message, mNewAdSubstituteAll, tpAdList, 45);
                } else {
                    ArrayList<NewAdSubstituteAll> tptpAdList = new ArrayList<>();
                    NewAdSubstituteAll mNewAdSubstituteAll2 = new NewAdSubstituteAll();
                    // Synthetic fallback entry used when no entries remain; it carries company id
                    // "20" and this code id.
                    mNewAdSubstituteAll2.setAd_company_id("20");
                    mNewAdSubstituteAll2.setCode_id(mNewAdSubstituteAll.getCode_id());
                    tptpAdList.add(mNewAdSubstituteAll2);
                    adCallHelper.showError("", message, mNewAdSubstituteAll2, tptpAdList, 45);
                }
            }
        };
        // Assigned to the shared field before loadAd so onSuccess and onAdClose can reach it.
        hlVideoAd = new RewardVideoAdLoader(finalPosid, mContext, mRewardAdListener);
        hlVideoAd.loadAd();
    }

    /**
     * Result flag for loadhail, read by its timeout runnable.
     */
    private boolean loadHI = false;
    /**
     * Loader of the most recent loadhail request, shared with its listener callbacks.
     */
    private RewardVideoAdLoader hlVideoAd = null;
    /**
     * Result flag for loadhl: cleared before the request, set when a load callback arrives in
     * time.
     */
    private boolean loadHL = false;


    /**
     * Loads an iFlytek rewarded video into {@link #adContainer}.
     */
    private void loadXunFei(final Context context, final NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper adCallHelper, final int types, boolean isFourCircle) {
        // Builds the IFLYVideoAd with its listener. Each event is logged, and onVideoCached also
        // places the video in adContainer and shows it.
        iflyVideoAd = new IFLYVideoAd(context, "IFLY_AD_UNIT_ID_PLACEHOLDER",
                1, new IFLYVideoListener() {
            @Override
            public void onAdClick() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onAdClick \u70b9\u51fb");
            }

            @Override
            public void onAdFailed(AdError error) {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onAdFailed \u89c6\u9891\u52a0\u8f7d\u5931\u8d25 errorCode=" + error.getErrorCode() + "errorMsg=" + error.getMessage());
            }

            @Override
            public void onAdPlayError() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onVideoComplete \u89c6\u9891\u64ad\u653e\u51fa\u9519");
            }

            @Override
            public void onCancel() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onCancel \u53d6\u6d88");
            }

            @Override
            public void onConfirm() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onConfirm \u786e\u8ba4");
            }

            @Override
            public void onDownloading() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onDownloading \u4e0b\u8f7d");
            }

            @Override
            public void onVideoCached() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onVideoCached \u7f13\u5b58\u6210\u529f\u51c6\u5907\u64ad\u653e");
                // Clears the container, then adds the SDK's video view sized to fill it in both
                // directions before calling showAd.
                adContainer.removeAllViews();
                ViewGroup parentView = iflyVideoAd.getVideoView();
                parentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                adContainer.addView(parentView);
                iflyVideoAd.showAd(1);
            }


            @Override
            public void onVideoComplete() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onVideoComplete \u89c6\u9891\u64ad\u653e\u5b8c\u6210");
            }

            @Override
            public void onVideoReplay() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onVideoComplete \u89c6\u9891\u91cd\u65b0\u64ad\u653e");
            }

            @Override
            public void onVideoStart() {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onVideoStart \u89c6\u9891\u5f00\u59cb\u64ad\u653e");
            }

            @Override
            public void onAdLoaded(VideoDataRef data) {
                Logger.d("xunfei\u6fc0\u52b1\u89c6\u9891 onAdLoaded \u89c6\u9891\u8bf7\u6c42\u6210\u529f\u5f00\u59cb\u7f13\u5b58");
            }
        });
        if (iflyVideoAd != null) {
            // Passes the oaid stored in preferences, or "0" when none is stored, before the load
            // starts.
            iflyVideoAd.setParameter("oaid", PreferenceHelper.ins().getStringShareData("oaid", "0"));
            iflyVideoAd.loadAd();
        }
    }

    /**
     * Loads a GroMore rewarded video.
     */
    private void loadGMAd(final Context mContext, final NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper mTTrewardSplashAdListener, final int types, boolean isFourCircle) {
        Logger.d("gromore\u6fc0\u52b1\u89c6\u9891loadGMAd");
        ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 1);
        if (!isFourCircle)
            ADReportUtils.JlAdReport(positionid, code_id, 1, "");
        if (types != -1) {
            ADReportUtils.rewardReport(mContext, positionid, code_id, 1, "", types);
        }
        String posid = mNewAdSubstituteAll.getCode_id();
        // Hands this entry's position id, extra data, four-circle flag and types to
        // CustomVideoAdapter through static fields before the request, so a later request
        // overwrites them.
        CustomVideoAdapter.positionId = positionid;
        CustomVideoAdapter.extraData = mNewAdSubstituteAll.getExtra_data();
        CustomVideoAdapter.isFourCircle = isFourCircle;
        CustomVideoAdapter.types = types;
        // fxAdUpload stage codes used in this method: 3 on request, 4 when cached, 1 on show, 2 on
        // click, 5 on playback error.
        API_AD.ins().fxAdUpload("GROMORE_VIDEO", 3, posid, null);
        adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request, ADType.GM, posid);
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // Timeout runnable keyed on loadGM: it fails the entry with a fixed message and
                // code 500 only while no load callback has set the flag.
                if (!loadGM) {
                    ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                    mTTrewardSplashAdListener.showError("500", "\u8bf7\u6c42\u8d85\u65f6", mNewAdSubstituteAll, tpAdList, 45);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 5000L);
        // Cleared after posting; onError and onRewardVideoCached set it back when they arrive in
        // time.
        loadGM = false;
        final boolean[] isSuccess = {false};
        // The entry's extra data is also attached to the mediation slot under the key
        // gromoreExtra.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posid)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", mNewAdSubstituteAll.getExtra_data()).build())
                // 1 = vertical
                .setOrientation(1)
                .build();
        // A fresh TTAdNative from TTAdSdk's manager, separate from the inherited adNative used by
        // the CSJ loader.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Compared against the field set by loadAdList; errors after 5 seconds are ignored
                // because the timeout has already failed the entry.
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                loadGM = true;
                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 5);
                mTTrewardSplashAdListener.showError(code + "", message, mNewAdSubstituteAll, tpAdList, 45);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_faild, ADType.GM, posid, code + "_" + message);
                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891\u52a0\u8f7d\u5931\u8d25222");
                // CustomVideoAdapter.removeXunFeiAD runs on every in-time load error, after the
                // helper has been told.
                CustomVideoAdapter.removeXunFeiAD();
            }

            @Override
            public void onRewardVideoCached() {
            }

            // Caching only cancels the timeout and records success; the ad itself is shown from
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891onRewardVideoCached");
                if (System.currentTimeMillis() - loadStrat > 5000L) {
                    return;
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                loadGM = true;
                API_AD.ins().fxAdUpload("GROMORE_VIDEO", 4, posid, null);
                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_request_success, ADType.GM, posid);
            }

            // Shows the ad as soon as the load callback delivers it, without waiting for
            // onRewardVideoCached; a null ad is ignored.
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                if (ad != null) {
                    try {
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891\u5c55\u793a\u56de\u8c03");
                                // When the mediation manager reports a shown eCPM, it is sent with
                                // both show reports; otherwise both reports go without it.
                                if (ad != null && ad.getMediationManager() != null && ad.getMediationManager().getShowEcpm() != null) {
                                    API_AD.ins().fxAdUpload("GROMORE_VIDEO", 1, posid, ad.getMediationManager().getShowEcpm(), null);
                                    ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), ad.getMediationManager().getShowEcpm(), 3);
                                } else {
                                    API_AD.ins().fxAdUpload("GROMORE_VIDEO", 1, posid, null, null);
                                    ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 3);
                                }
                                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.GM, posid);
                                if (!isFourCircle)
                                    ADReportUtils.JlAdReport(positionid, code_id, 2, "");
                                if (types != -1) {
                                    ADReportUtils.rewardReport(mContext, positionid, code_id, 2, "", types);
                                }

                                // Debug builds show which network served the ad
                                if (ScreenUtil.debug && !TextUtils.isEmpty(CustomVideoAdapter.imgAdType)) {
                                    String des = "";
                                    // Maps the serving network id stored by CustomVideoAdapter to
                                    // a label for the toast; any id not listed falls to the
                                    // default label.
                                    switch (CustomVideoAdapter.imgAdType) {
                                        case "1":
                                            des = "\u5e7f\u70b9\u901a";
                                            break;
                                        case "5":
                                            des = "\u9e3f\u6f5e";
                                            break;
                                        case "18":
                                            des = "\u55e8\u91cf";
                                            break;
                                        case "30":
                                            des = "sigMob";
                                            break;
                                        case "31":
                                            des = "\u79d1\u5927\u8baf\u98de";
                                            break;
                                        default:
                                            des = "\u7a7f\u5c71\u7532";
                                            break;
                                    }
                                    ToastUtil.showBottomToast(des);
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891\u70b9\u51fb\u56de\u8c03");
                                API_AD.ins().fxAdUpload("GROMORE_VIDEO", 2, posid, null);
                                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 2);
                                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.GM, posid);
                            }

                            @Override
                            public void onAdClose() {
                                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891\u5173\u95ed\u56de\u8c03" + isSuccess[0]);
                                // The removeXunFeiAD call runs on close unless the serving network
                                // id is "31"; equals is called on imgAdType, so it has to be
                                // non-null here.
                                if(!CustomVideoAdapter.imgAdType.equals("31")){
                                    CustomVideoAdapter.removeXunFeiAD();
                                }
                                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 4);
                                // Passes whether onRewardVerify or a valid onRewardArrived set the
                                // reward flag.
                                mTTrewardSplashAdListener.onShowEndSucceed(mNewAdSubstituteAll, isSuccess[0]);
                            }

                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onVideoError() {
                                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891\u52a0\u8f7d\u5931\u8d25");
                                API_AD.ins().fxAdUpload("GROMORE_VIDEO", 5, posid, null);
                                // A playback error fails this entry so the helper can move on to
                                // the next one.
                                mTTrewardSplashAdListener.showError("0", "\u89c6\u9891\u52a0\u8f7d\u5931\u8d25", mNewAdSubstituteAll, tpAdList, 45);
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891\u5956\u52b1\u56de\u8c03 onRewardVerify");
                                // Any call to onRewardVerify sets the flag, whatever rewardVerify
                                // says.
                                isSuccess[0] = true;
                            }

                            @Override
                            public void onSkippedVideo() {
                                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891\u8df3\u8fc7");
                                ADReportUtils.ADReport(positionid, code_id, mNewAdSubstituteAll.getExtra_data(), 2);
                                adStatistics(mContext, "adJiLi", ADStatisticsType.ad_click, ADType.GM, posid);
                            }

                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                Logger.d("gromore\u6fc0\u52b1\u89c6\u9891\u5956\u52b1\u56de\u8c03 onRewardArrived-- " + isRewardValid);
                                if (isRewardValid) {
                                    isSuccess[0] = true;
                                }
                            }
                        });
                        // The cast requires mContext to be an Activity. Any exception while
                        // setting up or showing is caught and its message logged to UMUpLog; the
                        // helper is not told in that case.
                        ad.showRewardVideoAd((Activity) mContext);
                    } catch (Exception e) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("errormsg", e.getMessage());
                        map.put("adtype", "Jili");
                        UMUpLog.upLog(mContext, "up_gromore_error_msg", map);
                    }
                }
            }
        });
    }

    /**
     * Entry point: runs the intercept check, wraps the caller's listener in a helper, then starts
     * loadAdList either with the given list or with one fetched from the server.
     */
    public void LoadVideo(final Activity mContext, final ArrayList<NewAdSubstituteAll> list, final int adType, final ImageView iv_jl_ad_ico, final ADShowJLChanger mTTrewardSplashAdListener, final int times, final boolean isFourCircle) {
        Logger.d("logADs-\u5f00\u59cb");
        // When InterceptUtil says to intercept, the method returns without calling the listener at
        // all.
        if (InterceptUtil.shouldIntercept()) {
            Logger.d("logADs-\u62e6\u622a");
            return;
        }
        // On each failure, moves on to the next entry of the ad list
        ADRecursionCallHelper mTTrewardSplashAdListener2 = new ADRecursionCallHelper(mTTrewardSplashAdListener, list, isFourCircle, times, mContext) {
            @Override
            public void showError(String errorCode, String errorMsg, NewAdSubstituteAll mNewAdSubstituteAll, ArrayList<NewAdSubstituteAll> list, int timers) {
                super.showError(errorCode, errorMsg, mNewAdSubstituteAll, list, timers);
                Logger.d("logADs----\u6fc0\u52b1\u89c6\u9891\u5931\u8d25\u4f4d\u7f6e\uff1a" + errorMsg + " \u4ee3\u7801\u4f4d:" + mNewAdSubstituteAll.getCode_id() + " \u539f\u56e0:" + errorCode);
                // Drops the pending what=1 message that loadAdList queued for this entry.
                mHandler.removeMessages(1);
                // Only moves on while this code id is still recorded as loading. The id is removed
                // first, so a second failure for the same entry, such as a timeout after a
                // playback error, does not start another entry.
                if (loadAds.contains(mNewAdSubstituteAll.getCode_id())) {
                    loadAds.remove(mNewAdSubstituteAll.getCode_id());
                    // Passes this helper and the remaining list, so the next entry reports back
                    // through the same overrides.
                    loadAdList(mContext, adType, iv_jl_ad_ico, mTTrewardSplashAdListener, this, list, times, isFourCircle);
                }
            }

            @Override
            public void showSucceed(NewAdSubstituteAll mNewAdSubstituteAll, ArrayList<NewAdSubstituteAll> list) {
                super.showSucceed(mNewAdSubstituteAll, list);
                // Drops the pending what=1 message once an ad is on screen.
                mHandler.removeMessages(1);
            }

            @Override
            public void onShowEndSucceed(NewAdSubstituteAll mNewAdSubstituteAll, boolean isJiLiSuccess) {
                super.onShowEndSucceed(mNewAdSubstituteAll, isJiLiSuccess);
                // Reports the finished ad to the caller with its position id, code id, reward flag
                // and extra data.
                mTTrewardSplashAdListener.succeed(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), isJiLiSuccess, mNewAdSubstituteAll.getExtra_data());
            }

            @Override
            public void showErrorEnd() {
                super.showErrorEnd();
                // Every entry failed; the caller gets a fixed end-of-list message.
                mTTrewardSplashAdListener.showError("\u5e7f\u544a\u5faa\u73af\u5b8c\u6bd5");
            }
        };
        Logger.d("logADs-\u52a0\u8f7d\u542f\u52a8");
        // With no list given, the list is fetched from the server and loading starts in the
        // response callback; the method returns right after sending the request.
        if (list == null || list.size() == 0) {
            API_AD.ins().getAD_API("fullAD", 45, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String result, int what, String paraseCode, int requestid, boolean cacheData) {
                    // Only a response code of 200 whose JSON parses into ADData starts the chain;
                    // otherwise the caller gets one of two fixed error messages.
                    if (what == 200) {
                        ADData mAdData = GsonUtils.json2Bean(result, ADData.class);
                        if (mAdData != null) {
                            loadAdList(mContext, adType, iv_jl_ad_ico, mTTrewardSplashAdListener, mTTrewardSplashAdListener2, mAdData.getCode_list(), times, isFourCircle);
                        } else {
                            mTTrewardSplashAdListener.showError("\u63a5\u53e3\u4e3a\u7a7a");
                        }
                    } else {
                        mTTrewardSplashAdListener.showError("\u7f51\u7edc\u5931\u8d25");
                    }
                    return false;
                }
            });
            return;
        }
        Logger.d("Videoplay___\u5e7f\u544a\u9012\u5f52222");
        loadAdList(mContext, adType, iv_jl_ad_ico, mTTrewardSplashAdListener, mTTrewardSplashAdListener2, list, times, isFourCircle);
    }

    /**
     * Result flag for loadGMAd, read by its timeout runnable.
     */
    private boolean loadGM = false;
    /**
     * Set true on a CSJ load error or a duplicate load; read by the CSJ timeout runnable.
     */
    private boolean loadCSJError = false;
    /**
     * Starts true and is set true again on caching and on a duplicate load.
     */
    private boolean showCSJError = true;
    /**
     * Result flag for loadgdtJLAd; onVideoCached and onError set it.
     */
    private boolean loadGDTAD = false;

    /**
     * Takes and removes the head of list, so each call shrinks it by one and consumes the caller's
     * list; the call that finds it empty ends the chain.
     */
    public void loadAdList(Activity mContext, int ad_type, ImageView iv_jl_ad_logo, final ADShowChanger mTTrewardSplashAdListener, final ADRecursionCallHelper mTTrewardSplashAdListener2, final ArrayList<NewAdSubstituteAll> list, final int times, boolean isFourCircle) {
        Logger.print((Object) "logADs-------------\u5206\u5272\u7ebf-----------------");
        if (list == null || list.size() == 0) {
            // Every entry of the list has been tried
            if (mTTrewardSplashAdListener2 != null)
                mTTrewardSplashAdListener2.showErrorEnd();
            // Also logs an all-failed event for rewarded ads to UMUpLog.
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_name", "\u6fc0\u52b1");
            UMUpLog.upLog(mContext, "AD_ALL_ERROR", map);
            return;
        }
        // The head is removed from the list itself before loading, so the list passed on to the
        // loader and helper already excludes it.
        final NewAdSubstituteAll mNewAdSubstituteAll = list.get(0);
        list.remove(mNewAdSubstituteAll);
        // These fields are set before any check, so reports from the dispatched loader carry this
        // entry's ids.
        adType = mNewAdSubstituteAll.getAd_company_id();
        code_id = mNewAdSubstituteAll.getCode_id();
        positionid = mNewAdSubstituteAll.getPosition_id();
        error_ad_id.add(code_id);
        // When the clean_AD preference is true, the chain ends here without loading, after the
        // head has already been removed.
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            mTTrewardSplashAdListener2.showErrorEnd();
            return;
        }
        Logger.d("logADs----\u52a0\u8f7d\u6fc0\u52b1\u5e7f\u544a" + AdCompanyUtils.getCompanyName(adType) + "---" + mNewAdSubstituteAll.getCode_id());
        // Remembers the code id so a failure can move on to the next entry
        loadAds.add(mNewAdSubstituteAll.getCode_id());
        // An unsupported company id fails the entry with -400 and a fixed message; LoadVideo's
        // helper then continues with the remaining list.
        if (!AdCompanyUtils.isSupported(mNewAdSubstituteAll.getAd_company_id())) {
            mTTrewardSplashAdListener2.showError("-400", "\u7248\u672c\u8fc7\u4f4e", mNewAdSubstituteAll, list, 45);
            return;
        }
        // Sets the start time that the GDT and GM callbacks compare against for their 5-second
        // window.
        loadStrat = System.currentTimeMillis();
        Logger.d("\u6253\u5370\u6fc0\u52b1\u89c6\u9891\u5f00\u59cb\u52a0\u8f7d" + adType);
        Logger.d("Videoplay___\u6253\u5370\u6fc0\u52b1\u89c6\u9891\u5f00\u59cb\u52a0\u8f7d");
        // Queues a what=1 message carrying the company id for 5 seconds; LoadVideo's helper
        // removes it on success or failure.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = adType;
        mHandler.sendMessageDelayed(msg, 5000L);
        // Company id "1" goes to GDT, "2" to CSJ and "100" to GroMore; any other id fails with
        // -100 and a fixed message, and the chain moves on.
        if (TextUtils.equals("1", adType)) {
            loadgdtJLAd(mContext, mNewAdSubstituteAll, list, mTTrewardSplashAdListener2, times, isFourCircle);
        } else if (TextUtils.equals("2", adType)) {
            loadcsjJLAd(mContext, mNewAdSubstituteAll, list, mTTrewardSplashAdListener2, times, isFourCircle);
        } else if (TextUtils.equals("100", adType)) {
            loadGMAd(mContext, mNewAdSubstituteAll, list, mTTrewardSplashAdListener2, times, isFourCircle);
        } else {
            mTTrewardSplashAdListener2.showError("-100", "\u6ca1\u6709\u63a5\u5165\u8fd9\u4e2a\u5e7f\u544a", mNewAdSubstituteAll, list, 45);
        }
    }

    // Code ids of the requests that are currently being loaded
    ArrayList<String> loadAds = new ArrayList<>();
}
