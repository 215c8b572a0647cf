/*
 * Acts as a custom reward-video loader inside the mediation framework. load reads a network code
 * and slot id from the service config on a worker thread, then hands the request to one of several
 * private loader methods, each wrapping a different ad SDK. Each loader forwards the SDK's
 * callbacks to the upload helpers and to the parent's call* methods, and keeps the loaded SDK
 * object in a volatile field. isReadyCondition and showAd later branch on the same adName to check
 * and display that stored object, so load has to run first. IGromoreAdListener forwards events for
 * the "2120" branch and hands over the ad objects that showAd displays; onDestroy clears several
 * references and the shared static strings.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.pangle.wrapper.PluginActivityWrapper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.ralvedor.sdk.RewardVideoAdLoader;
import com.ralvedor.sdk.listener.RewardAdListener;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.log.Logger;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.util.DensityUtil;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.api.core.QaAdNative;
import com.zenretra.api.core.reward.QaRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.shu.priory.IFLYVideoAd;
import com.shu.priory.conn.VideoDataRef;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.ubixnow.adtype.reward.api.UMNRewardAd;
import com.ubixnow.adtype.reward.api.UMNRewardListener;
import com.ubixnow.adtype.reward.api.UMNRewardParams;
import com.ubixnow.core.api.UMNError;
import com.ubixnow.core.bean.UMNAdInfo;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.main.acitivity.XunFeiVideoAdActivity;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 自定义视频adapter
 */
public class CustomVideoAdapter extends MediationCustomRewardVideoLoader {
    /**
     * Slot id read from the service config inside load. Each loader passes it to its SDK as the
     * slot or code id and to the upload calls as the ad id.
     */
    private String adPosId;
    /**
     * Static, so every instance shares one value. This class only reads it for upload calls and
     * logs, apart from resetting it to "" in onDestroy.
     */
    public static String positionId;
    /**
     * Static and shared like positionId. It becomes the media extra of the TTAdNative slot, with
     * null or empty turned into "", and it is passed to every positionId-based upload call.
     */
    public static String extraData;
    /**
     * Set in showAd's "2120" branch from mIflyVideoAd.getVideoView() and added, stretched to match
     * the parent, into rlXunFeiVideoView.
     */
    private ViewGroup videoView;
    // 讯飞
    public IFLYVideoAd mIflyVideoAd;
    /**
     * Together with mIflyVideoAd, rlXunFeiVideoView and mHasCache, this is assigned only through
     * IGromoreAdListener.callRewardedAdShow. showAd's "2120" branch shows nothing unless all three
     * references are non-null and mHasCache is true.
     */
    public VideoDataRef mVideoADDataRef;
    public RelativeLayout rlXunFeiVideoView;
    /**
     * Cache flag handed over by callRewardedAdShow. It must be true before showAd attaches the
     * video view.
     */
    private boolean mHasCache;
    /**
     * Assigned on the calling thread at the start of load, before the pool task runs, so the
     * loaders can read it. The "2088" loader and the "2087" show path cast it to Activity, so for
     * those codes it has to be an Activity.
     */
    private Context mContext;

    /**
     * Network code from the config, stored lowercased in load. It selects the loader in load and
     * the branch in isReadyCondition and showAd. It is also sent to the upload helpers as the
     * network name.
     */
    private String adName;
    /**
     * These ad objects are written from pool threads and SDK callbacks. They are read by the pool
     * task in isReadyCondition and by the UI task in showAd, and volatile makes the latest write
     * visible to those other threads.
     */
    private volatile TTRewardVideoAd mttRewardVideoAd;
    private volatile UMNRewardAd umnRewardAd;
    private volatile RewardVideoAdLoader mHlVideoad;
    private volatile RewardVideoAD rewardVideoAD;
    private volatile QaAdNative qaAdNative;
    private volatile QaRewardVideoAd mQaRewardVideoAd;
    private volatile WindRewardVideoAd windRewardVideoAd;

    /**
     * Together with isFourCircle and positionId, passed to upLoadAwardRequest before a request and
     * to upLoadAwardSuccess when an ad shows.
     */
    public static int types;
    public static boolean isFourCircle = false;//是否是四圈广告

    /**
     * Static tag that showAd sets just before showing: a fixed string per branch, or "" on the
     * default branch. onDestroy resets it, and this class never reads it.
     */
    public static String imgAdType = "";

    /**
     * Default loader, reached for any adName other than the four explicit cases. It sends the
     * request uploads, builds its own AdSlot from adPosId instead of reusing the mediation slot,
     * and loads one reward video. The incoming adSlot is only used later, to look up the reward
     * amount and name.
     */
    private void loadAdapterVideoAd(AdSlot adSlot, Context context) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Within this method, code 3 is uploaded before the request, 4 on load, 1 on show, 2 on
        // click and 5 on error, always under the "CSJ_VIDEO" label.
        API_AD.ins().fxAdUpload("CSJ_VIDEO", 3, adPosId, null);
        // The integer 0 here is the same one this method later passes to upLoadSuccess and
        // upLoadAdVideoClick, so all upload records from this path carry a single network number.
        UpLoadVideoUtils.getInstance().upLoadRequest(mContext, adName, 0, adPosId);
        UpLoadVideoUtils.getInstance().upLoadRequestAd(positionId, adPosId, extraData);
        UpLoadVideoUtils.getInstance().upLoadAwardRequest(mContext, isFourCircle, types, positionId, adPosId);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot1 = new AdSlot.Builder()
                .setCodeId(adPosId)
                .setSupportDeepLink(ScreenUtil.isSupportDeepLink)
                .setAdCount(1)
                .setMediaExtra(TextUtils.isEmpty(extraData) ? "" : extraData)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, ScreenUtil.getScreenWidth()), DensityUtil.px2dp(context, ScreenUtil.getScreenWidth()))
                .setImageAcceptedSize(1080, 1920)
                .build();

        // adSlot1 asks for exactly one ad. Both express-view dimensions are derived from the
        // screen width, so the accepted size is square, and the media extra is never null.
        mTTAdNative.loadRewardVideoAd(adSlot1, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.d("自定义Adapter激励视频 onError code=" + i + "message=" + s);
                API_AD.ins().fxAdUpload("CSJ_VIDEO", 5, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, i + "", s);
                UpLoadVideoUtils.getInstance().upLoadFail(positionId, adPosId, extraData);
                // The parent is told of the failure only after both upload failure calls, and it
                // receives the SDK's own code and message unchanged.
                callLoadFail(i,s );
            }

            @Override
            public void onRewardVideoCached() {
                // The no-argument cache callback only logs; the cache is reported to the parent
                // from the overload that receives the ad.
                Logger.d("自定义Adapter激励视频 onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A null ad leaves mttRewardVideoAd null and is reported as a load failure.
                if (ttRewardVideoAd != null) {
                    // The ad is stored and its interaction listener attached before
                    // callLoadSuccess. This means isReadyCondition already sees a non-null ad and
                    // the listener is in place before mediation can ask to show.
                    API_AD.ins().fxAdUpload("CSJ_VIDEO", 4, adPosId, null);
                    mttRewardVideoAd = ttRewardVideoAd;
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            Logger.d("自定义Adapter激励视频 展示onAdShow");
                            // Show is uploaded under code 1, then award success, and only then
                            // does the parent receive callRewardVideoAdShow.
                            API_AD.ins().fxAdUpload("CSJ_VIDEO", 1, adPosId, null);
                            UpLoadVideoUtils.getInstance().upLoadShow(positionId, adPosId, extraData);
                            UpLoadVideoUtils.getInstance().upLoadAwardSuccess(mContext, isFourCircle, types, positionId, adPosId);
                            callRewardVideoAdShow();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger.d("自定义Adapter激励视频 点击onAdVideoBarClick");
                            API_AD.ins().fxAdUpload("CSJ_VIDEO", 2, adPosId, null);
                            UpLoadVideoUtils.getInstance().upLoadAdVideoClick(mContext, adName, adPosId, 0);
                            UpLoadVideoUtils.getInstance().upLoadClick(positionId, adPosId, extraData);
                            callRewardVideoAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            Logger.d("自定义Adapte激励视频 关闭onAdClose");
                            // The close is uploaded before the parent is notified. onSkippedVideo
                            // below sends the same close upload.
                            UpLoadVideoUtils.getInstance().upLoadClose(positionId, adPosId, extraData);
                            callRewardVideoAdClosed();
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.d("自定义Adapter激励视频 播放完成onVideoComplete");
                            callRewardVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            Logger.d("自定义Adapter激励视频 播放失败onVideoError");
                            callRewardVideoError();
                        }

                        @Override
                        public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                            // Only logs; the reward reaches the parent from onRewardArrived
                            // instead.
                            Logger.d("自定义Adapter激励视频 onRewardVerify");
                        }

                        @Override
                        public void onRewardArrived(boolean b, int i, Bundle bundle) {
                            Logger.d("自定义Adapter激励视频 奖励回调 onRewardArrived");
                            // Amount and name default to 0 and "" and are replaced only when both
                            // adSlot and its mediation slot exist. For example, a null adSlot
                            // yields a reward item with amount 0 and name "".
                            float rewardAmount = 0;
                            String rewardName = "";
                            if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                                rewardAmount = adSlot.getMediationAdSlot().getRewardAmount();
                                rewardName = adSlot.getMediationAdSlot().getRewardName();
                            }
                            // The anonymous MediationRewardItem can only capture effectively final
                            // locals, and the two variables above are reassigned, so they are
                            // copied into finals first.
                            float finalRewardAmount = rewardAmount;
                            String finalRewardName = rewardName;
                            callRewardVideoRewardVerify(new MediationRewardItem() {
                                @Override
                                public float getAmount() {
                                    return finalRewardAmount;
                                }

                                @Override
                                public String getRewardName() {
                                    return finalRewardName;
                                }

                                @Override
                                public Map<String, Object> getCustomData() {
                                    // No custom data is attached to the reward item.
                                    return null;
                                }

                                @Override
                                public boolean rewardVerify() {
                                    // The item reports the reward flag passed into onRewardArrived.
                                    return b;
                                }
                            });
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger.d("自定义Adapter激励视频跳过 onSkippedVideo");
                            // A skip uploads the same close event as onAdClose, but the parent
                            // receives callRewardVideoSkippedVideo rather than
                            // callRewardVideoAdClosed.
                            UpLoadVideoUtils.getInstance().upLoadClose(positionId, adPosId, extraData);
                            callRewardVideoSkippedVideo();
                        }
                    });
                    callLoadSuccess();
                } else {
                    // A null ad is reported with the shared Const.LOAD_ERROR code and a fixed
                    // message, and no upload failure is sent on this branch.
                    callLoadFail(Const.LOAD_ERROR, "自定义Adapter激励视频 onRewardVideoAdLoad 加载失败");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger.d("自定义Adapter激励视频 onRewardVideoCached");
                // Success is uploaded with network number 0 when the video is cached, not when it
                // loads. callAdVideoCache then tells the parent the video is ready.
                UpLoadVideoUtils.getInstance().upLoadSuccess(mContext, adName, adPosId, 0);
                callAdVideoCache();
            }
        });
    }

    /**
     * Loader for adName "2084". It sends the request uploads, builds a RewardVideoAD on mContext
     * whose listener maps each callback to uploads and parent calls, and then starts loading.
     */
    private void loadGdtVideoAd(AdSlot adSlot) {
        UpLoadVideoUtils.getInstance().upLoadRequest(mContext, adName, 1, adPosId);
        API_AD.ins().fxAdUpload("GDT_VIDEO", 3, adPosId, null);
        UpLoadVideoUtils.getInstance().upLoadRequestAd(positionId, adPosId, extraData);
        UpLoadVideoUtils.getInstance().upLoadAwardRequest(mContext, isFourCircle, types, positionId, adPosId);
        // The instance is kept in rewardVideoAD so that isReadyCondition can check isValid() on it
        // and showAd can call showAD on it.
        rewardVideoAD = new RewardVideoAD(mContext, adPosId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                API_AD.ins().fxAdUpload("GDT_VIDEO", 4, adPosId, null);
                Logger.d("gdt激励视频 onADLoad 加载");
                // Load success is reported here, while the cache signal comes separately from
                // onVideoCached.
                callLoadSuccess();
            }

            @Override
            public void onVideoCached() {
                Logger.d("gdt激励视频 onVideoCached 视频缓存");
                UpLoadVideoUtils.getInstance().upLoadSuccess(mContext, adName, adPosId, 1);
                // On this path code 1 is uploaded when the video is cached, not when it shows.
                API_AD.ins().fxAdUpload("GDT_VIDEO", 1, adPosId, null);
                callAdVideoCache();
            }

            @Override
            public void onADShow() {
                Logger.d("gdt激励视频 onADShow 展示");
                UpLoadVideoUtils.getInstance().upLoadShow(positionId, adPosId, extraData);
                UpLoadVideoUtils.getInstance().upLoadShowAd(mContext, adName, positionId, 1);
                UpLoadVideoUtils.getInstance().upLoadAwardSuccess(mContext, isFourCircle, types, positionId, adPosId);
                callRewardVideoAdShow();
            }

            @Override
            public void onADExpose() {
                Logger.d("gdt激励视频 onADExpose 曝光");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger.d("gdt激励视频 onReward 奖励");
                float rewardAmount = 0;
                String rewardName = "";
                if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                    rewardAmount = adSlot.getMediationAdSlot().getRewardAmount();
                    rewardName = adSlot.getMediationAdSlot().getRewardName();
                }
                float finalRewardAmount = rewardAmount;
                String finalRewardName = rewardName;
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public float getAmount() {
                        return finalRewardAmount;
                    }

                    @Override
                    public String getRewardName() {
                        return finalRewardName;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }

                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }
                });
            }

            @Override
            public void onADClick() {
                Logger.d("gdt激励视频 onADClick 点击");
                UpLoadVideoUtils.getInstance().upLoadAdVideoClick(mContext, adName, adPosId, 1);
                API_AD.ins().fxAdUpload("GDT_VIDEO", 2, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadClick(positionId, adPosId, extraData);
                callRewardVideoAdClick();
            }

            @Override
            public void onVideoComplete() {
                Logger.d("gdt激励视频 onVideoComplete 播放完成");
                callRewardVideoComplete();
            }

            @Override
            public void onADClose() {
                Logger.d("gdt激励视频 onADClose 关闭");
                UpLoadVideoUtils.getInstance().upLoadClose(positionId, adPosId, extraData);
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                // adError may be null. In that case the parent and the upload get Const.LOAD_ERROR
                // with a fixed message; otherwise both get the SDK's error code and message.
                if (adError != null) {
                    Logger.d("gdt激励视频 onADClose 加载失败 errorCode=" + adError.getErrorCode() + "errorMsg=" + adError.getErrorMsg());
                }
                API_AD.ins().fxAdUpload("GDT_VIDEO", 5, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadFail(positionId, adPosId, extraData);
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                    UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, adError.getErrorCode() + "", adError.getErrorMsg());
                } else {
                    callLoadFail(Const.LOAD_ERROR, "gdt激励视频 onError 加载失败");
                    UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, Const.LOAD_ERROR + "", "gdt激励视频 onError 加载失败");
                }
            }
        }, true);

        if (rewardVideoAD != null) {
            // loadAD is started only after the constructor has registered the listener, so no
            // callback can be missed.
            rewardVideoAD.loadAD();
        }
    }

    /**
     * Loader for adName "2111". It sends the request uploads, builds a WindRewardVideoAd for
     * adPosId, attaches a listener and then loads; network number 8 appears in every upload this
     * path makes.
     */
    private void loadSigMobVideoAd(AdSlot adSlot) {
        UpLoadVideoUtils.getInstance().upLoadRequest(mContext, adName, 8, adPosId);
        API_AD.ins().fxAdUpload("SIGMOB_VIDEO", 3, adPosId, null);
        UpLoadVideoUtils.getInstance().upLoadRequestAd(positionId, adPosId, extraData);
        UpLoadVideoUtils.getInstance().upLoadAwardRequest(mContext, isFourCircle, types, positionId, adPosId);
        // The request carries only adPosId; both other arguments are null.
        WindRewardAdRequest request = new WindRewardAdRequest(adPosId, null, null);
        windRewardVideoAd = new WindRewardVideoAd(request);
        windRewardVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {

            // 激励视频广告观看完毕
            @Override
            public void onRewardAdPlayEnd(String placementId) {
                Logger.d("sigMob激励视频 onRewardAdPlayEnd 播放结束");
                callRewardVideoComplete();
            }

            // 激励视频广告播放失败
            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                // A playback error is reported to the parent through callLoadFail, together with
                // failure uploads, rather than through callRewardVideoError.
                Logger.d("sigMob激励视频 onRewardAdPlayError 展示失败" + " errorCode" + error.getErrorCode() + "errorMsg" + error.getMessage());
                API_AD.ins().fxAdUpload("SIGMOB_VIDEO", 5, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadFail(positionId, adPosId, extraData);
                UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, error.getErrorCode() + "", error.getMessage());
                callLoadFail(error.getErrorCode(), error.getMessage());
            }

            // 激励视频广告奖励回调
            @Override
            public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
                Logger.d("sigMob激励视频 onRewardAdRewarded 成功获得广告奖励");
                // Same reward rule as the other loaders: amount and name come from adSlot's
                // mediation slot when present, otherwise 0 and "".
                float rewardAmount = 0;
                String rewardName = "";
                if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                    rewardAmount = adSlot.getMediationAdSlot().getRewardAmount();
                    rewardName = adSlot.getMediationAdSlot().getRewardName();
                }
                float finalRewardAmount = rewardAmount;
                String finalRewardName = rewardName;
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public float getAmount() {
                        return finalRewardAmount;
                    }

                    @Override
                    public String getRewardName() {
                        return finalRewardName;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }

                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }
                });
            }

            // 激励视频广告加载物料失败
            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {
                Logger.d("sigMob激励视频 onRewardAdLoadError 加载物料失败");
                API_AD.ins().fxAdUpload("SIGMOB_VIDEO", 5, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadFail(positionId, adPosId, extraData);
                UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, error.getErrorCode() + "", error.getMessage());
                callLoadFail(error.getErrorCode(),error.getMessage() );
            }

            // 激励视频广告预加载填充失败
            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                // A pre-load fill failure is only logged. The load failure that reaches the parent
                // comes from onRewardAdLoadError.
                Logger.d("sigMob激励视频 onRewardAdPreLoadFail填充失败");
            }

            // 激励视频广告预加载填充成功
            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                Logger.d("sigMob激励视频 onRewardAdPreLoadSuccess填充成功");
                // A successful pre-load fill is what signals the cache to the parent; load success
                // is reported separately in onRewardAdLoadSuccess.
                callAdVideoCache();
            }

            // 激励视频广告加载物料成功
            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                Logger.d("sigMob激励视频 onRewardAdLoadSuccess 加载成功");
                API_AD.ins().fxAdUpload("SIGMOB_VIDEO", 4, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadSuccess(mContext, adName, adPosId, 8);
                callLoadSuccess();
            }

            // 激励视频广告播放开始
            @Override
            public void onRewardAdPlayStart(String placementId) {
                Logger.d("sigMob激励视频 onRewardAdPlayStart 广告开始展示");
                API_AD.ins().fxAdUpload("SIGMOB_VIDEO", 1, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadShow(positionId, adPosId, extraData);
                UpLoadVideoUtils.getInstance().upLoadShowAd(mContext, adName, positionId, 8);
                UpLoadVideoUtils.getInstance().upLoadAwardSuccess(mContext, isFourCircle, types, positionId, adPosId);
                callRewardVideoAdShow();
            }

            // 激励视频广告关闭回调
            @Override
            public void onRewardAdClosed(String placementId) {
                Logger.d("sigMob激励视频 onRewardAdClosed 关闭");
                UpLoadVideoUtils.getInstance().upLoadClose(positionId, adPosId, extraData);
                callRewardVideoAdClosed();
            }

            // 激励视频广告点击回调
            @Override
            public void onRewardAdClicked(String placementId) {
                Logger.d("sigMob激励视频 onRewardAdClicked 点击");
                UpLoadVideoUtils.getInstance().upLoadAdVideoClick(mContext, adName, adPosId, 8);
                API_AD.ins().fxAdUpload("SIGMOB_VIDEO", 2, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadClick(positionId, adPosId, extraData);
                callRewardVideoAdClick();
            }
        });

        if (windRewardVideoAd != null) {
            // Loading starts only after the listener is registered.
            windRewardVideoAd.loadAd();
        }
    }

    /**
     * Loader for the UMNRewardAd SDK. It builds params whose width and height both equal the
     * screen width, sends the request uploads and then loads. Unlike the other loaders it does not
     * call upLoadAwardRequest or upLoadAwardSuccess.
     */
    private void loadUbixVideoAd(AdSlot adSlot, Context context) {
        UMNRewardParams params = new UMNRewardParams.Builder()
                .setSlotId(adPosId)
                .setRewardHeight(ScreenUtil.getScreenWidth())
                .setRewardWidth(ScreenUtil.getScreenWidth())
                .build();
        UpLoadVideoUtils.getInstance().upLoadRequest(mContext, adName, 7, adPosId);
        UpLoadVideoUtils.getInstance().upLoadRequestAd(positionId, adPosId, extraData);
        API_AD.ins().fxAdUpload("UBIX_VIDEO", 3, adPosId, null);
        umnRewardAd = new UMNRewardAd(context, params, new UMNRewardListener() {
            @Override
            public void onAdLoadSuccess(UMNAdInfo umnAdInfo) {
                Logger.d("ubix激励视频onAdLoadSuccess ⽴告加载成功".replace("⽴", "⽤"));
                // Success is uploaded and the parent is told the load succeeded, but this path
                // never calls callAdVideoCache.
                UpLoadVideoUtils.getInstance().upLoadSuccess(mContext, adName, adPosId, 7);
                API_AD.ins().fxAdUpload("UBIX_VIDEO", 4, adPosId, null);
                callLoadSuccess();

            }

            @Override
            public void onVideoPlayStart() {
                Logger.d("ubix激励视频onVideoPlayStart 视频开始播放");
                API_AD.ins().fxAdUpload("UBIX_VIDEO", 1, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadShow(positionId, adPosId, extraData);
                callRewardVideoAdShow();
            }

            @Override
            public void onVideoPlayComplete() {
                Logger.d("ubix激励视频onVideoPlayComplete 视频播放完毕");
                callRewardVideoComplete();
            }

            @Override
            public void onVideoPlayError(UMNError umnError) {
                // A null error is tolerated: logging is skipped and the parent still receives
                // callRewardVideoError.
                if (umnError != null) {
                    Logger.d("ubix激励视频onVideoPlayError 播放失败 msg=" + umnError.msg + "code=" + umnError.code);
                }
                callRewardVideoError();
            }

            @Override
            public void onError(UMNError umnError) {
                API_AD.ins().fxAdUpload("UBIX_VIDEO", 5, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadFail(positionId, adPosId, extraData);
                if (umnError != null) {
                    Logger.d("ubix激励视频onError ⽤告加载失败 msg =" + umnError.msg + "code =" + umnError.code);
                    // umnError.code is text and is parsed with Integer.parseInt, so it has to be
                    // numeric. A non-numeric code throws NumberFormatException before the detailed
                    // failure upload below.
                    callLoadFail(Integer.parseInt(umnError.code), umnError.msg);
                    UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, umnError.code + "", umnError.msg);
                } else {
                    callLoadFail(Const.LOAD_ERROR, "ubix onError ubix激励视频加载失败");
                    UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, Const.LOAD_ERROR + "", "ubix onError ubix激励视频加载失败");
                }
            }

            @Override
            public void onAdClicked() {
                Logger.d("ubix激励视频onAdClicked ⽤告点击回调");
                API_AD.ins().fxAdUpload("UBIX_VIDEO", 2, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadAdVideoClick(mContext, adName, adPosId, 7);
                UpLoadVideoUtils.getInstance().upLoadClick(positionId, adPosId, extraData);
                callRewardVideoAdClick();
            }

            @Override
            public void onAdDismiss() {
                Logger.d("ubix激励视频onAdDismiss ⽤告消失回调");
                // Dismissal only uploads a close; the parent is not sent callRewardVideoAdClosed
                // from this callback.
                UpLoadVideoUtils.getInstance().upLoadClose(positionId, adPosId, extraData);
            }

            @Override
            public void onVideoSkip() {
                Logger.d("ubix激励视频onVideoSkip 点击跳过按钮");
                UpLoadVideoUtils.getInstance().upLoadSkip(positionId, adPosId, extraData);
                callRewardVideoSkippedVideo();
            }

            @Override
            public void onRewardVerify() {
                Logger.d("ubix激励视频onRewardVerify 发放奖励");
                float rewardAmount = 0;
                String rewardName = "";
                if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                    rewardAmount = adSlot.getMediationAdSlot().getRewardAmount();
                    rewardName = adSlot.getMediationAdSlot().getRewardName();
                }
                float finalRewardAmount = rewardAmount;
                String finalRewardName = rewardName;
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public float getAmount() {
                        return finalRewardAmount;
                    }

                    @Override
                    public String getRewardName() {
                        return finalRewardName;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }

                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }
                });
            }
        });
        // The load starts after the listener has been given to the constructor.
        umnRewardAd.loadAd();
    }

    /**
     * Loader for adName "2087". It sends the request uploads, then needs
     * MainActivity.mMainActivity to build the QaAdNative, and keeps the ad only if it reports
     * itself enabled.
     */
    private void loadHongluVideoAd(AdSlot adSlot) {
        Logger.d("鸿潞激励视频 adPosId=" + adPosId);
        UpLoadVideoUtils.getInstance().upLoadRequest(mContext, adName, 5, adPosId);
        API_AD.ins().fxAdUpload("HONGLU_VIDEO", 3, adPosId, null);
        UpLoadVideoUtils.getInstance().upLoadRequestAd(positionId, adPosId, extraData);
        UpLoadVideoUtils.getInstance().upLoadAwardRequest(mContext, isFourCircle, types, positionId, adPosId);
        // When the main activity is not available, the load fails at once with Const.LOAD_ERROR,
        // after the request uploads have already been sent.
        if (MainActivity.mMainActivity == null) {
            callLoadFail(Const.LOAD_ERROR, "主页未加载");
            UpLoadVideoUtils.getInstance().upLoadFail(positionId, adPosId, extraData);
            return;
        }
        // The native loader is built on the main activity rather than on mContext.
        qaAdNative = QaAdSdk.getAdManager().createAdNative(MainActivity.mMainActivity);
        qaAdNative.loadRewardVideoAd(adPosId, new QaAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(QaRewardVideoAd qaRewardVideoAd) {
                // An ad counts only if it is non-null and isAdEnable() is true. On success, load
                // and cache are reported together, before the ad is stored and its listener set.
                if (qaRewardVideoAd != null && qaRewardVideoAd.isAdEnable()) {
                    callLoadSuccess();
                    callAdVideoCache();
                    API_AD.ins().fxAdUpload("HONGLU_VIDEO", 4, adPosId, null);
                    mQaRewardVideoAd = qaRewardVideoAd;
                    qaRewardVideoAd.setRewardAdInteractionListener(new QaRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Logger.d("鸿潞激励视频曝光回调111");
                            API_AD.ins().fxAdUpload("HONGLU_VIDEO", 1, adPosId, null);
                            // This show upload passes "" as the position, while the other loaders
                            // pass positionId.
                            UpLoadVideoUtils.getInstance().upLoadShowAd(mContext, adName, "", 5);
                            callRewardVideoAdShow();
                        }

                        @Override
                        public void onVideoError(String errorMsg) {
                            Logger.d("鸿潞激励视频播放错误回调");
                            callRewardVideoError();

                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.d("鸿潞激励视频播放完成回调");
                            callRewardVideoComplete();
                        }

                        @Override
                        public void onRewardVerify() {
                            Logger.d("鸿潞激励视频发放奖励回调");

                            // Reward amount and name follow the same rule as the other loaders:
                            // taken from the mediation slot when present, otherwise 0 and "".
                            float rewardAmount = 0;
                            String rewardName = "";
                            if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                                rewardAmount = adSlot.getMediationAdSlot().getRewardAmount();
                                rewardName = adSlot.getMediationAdSlot().getRewardName();
                            }
                            float finalRewardAmount = rewardAmount;
                            String finalRewardName = rewardName;
                            callRewardVideoRewardVerify(new MediationRewardItem() {
                                @Override
                                public float getAmount() {
                                    return finalRewardAmount;
                                }

                                @Override
                                public String getRewardName() {
                                    return finalRewardName;
                                }

                                @Override
                                public Map<String, Object> getCustomData() {
                                    return null;
                                }

                                @Override
                                public boolean rewardVerify() {
                                    return true;
                                }
                            });

                        }

                        @Override
                        public void onAdVideoClick() {
                            Logger.d("鸿潞激励视频点击回调");
                            API_AD.ins().fxAdUpload("HONGLU_VIDEO", 2, adPosId, null);
                            UpLoadVideoUtils.getInstance().upLoadAdVideoClick(mContext, adName, adPosId, 5);
                            UpLoadVideoUtils.getInstance().upLoadClick(positionId, adPosId, extraData);
                            callRewardVideoAdClick();

                        }

                        @Override
                        public void onAdClose() {
                            Logger.d("鸿潞激励视频关闭回调");
                            UpLoadVideoUtils.getInstance().upLoadClose(positionId, adPosId, extraData);
                            callRewardVideoAdClosed();

                        }
                    });

                } else {
                    callLoadFail(Const.LOAD_ERROR, "鸿潞激励视频 onError 加载失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d("鸿潞激励视频加载错误：" + errorMsg);
                API_AD.ins().fxAdUpload("HONGLU_VIDEO", 5, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadFail(positionId, adPosId, extraData);
                // An empty or null message is replaced with a fixed text. Both the parent and the
                // upload use Const.LOAD_ERROR, since this SDK callback gives no numeric code.
                if (!TextUtils.isEmpty(errorMsg)) {
                    callLoadFail(Const.LOAD_ERROR, errorMsg + "");
                    UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, Const.LOAD_ERROR + "", errorMsg + "");
                } else {
                    callLoadFail(Const.LOAD_ERROR, "鸿潞激励视频 onError 加载失败");
                    UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, Const.LOAD_ERROR + "", "鸿潞激励视频 onError 加载失败");
                }

            }
        });
    }

    /**
     * Loader for adName "2088". It sends the request uploads, builds a RewardVideoAdLoader on
     * mContext cast to Activity, and loads; network number 6 is used in each of its uploads.
     */
    private void loadHaiLiangVideoAd(AdSlot adSlot) {
        UpLoadVideoUtils.getInstance().upLoadRequest(mContext, adName, 6, adPosId);
        API_AD.ins().fxAdUpload("HAILIANG_VIDEO", 3, adPosId, null);
        UpLoadVideoUtils.getInstance().upLoadRequestAd(positionId, adPosId, extraData);
        UpLoadVideoUtils.getInstance().upLoadAwardRequest(mContext, isFourCircle, types, positionId, adPosId);
        // The cast needs mContext to be an Activity; any other Context throws ClassCastException
        // here, before loading starts.
        mHlVideoad = new RewardVideoAdLoader(adPosId, (Activity) mContext, new RewardAdListener() {

            @Override
            public void onSuccess() {
                Logger.d("嗨量激励视频成功");
                API_AD.ins().fxAdUpload("HAILIANG_VIDEO", 4, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadSuccess(mContext, adName, adPosId, 6);
                // Load success and cache are reported together in the same callback.
                callLoadSuccess();
                callAdVideoCache();
            }

            @Override
            public void onAdFailed(String errorMsg, int failCode) {
                Logger.d("嗨量激励视频加载错误：" + errorMsg + "错误码：" + failCode);
                API_AD.ins().fxAdUpload("HAILIANG_VIDEO", 5, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadFail(positionId, adPosId, extraData);
                UpLoadVideoUtils.getInstance().upLoadFail(mContext, adName, adPosId, failCode + "", errorMsg);
                // The SDK's fail code and message go unchanged to both the upload and the parent.
                callLoadFail(failCode, errorMsg);
            }

            @Override
            public void onAdShow() {
                Logger.d("嗨量激励视频曝光回调");
                API_AD.ins().fxAdUpload("HAILIANG_VIDEO", 1, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadShow(positionId, adPosId, extraData);
                UpLoadVideoUtils.getInstance().upLoadShowAd(mContext, adName, positionId, 6);
                UpLoadVideoUtils.getInstance().upLoadAwardSuccess(mContext, isFourCircle, types, positionId, adPosId);
                callRewardVideoAdShow();
            }

            @Override
            public void onAdClose() {
                Logger.d("嗨量激励视频关闭回调");
                UpLoadVideoUtils.getInstance().upLoadClose(positionId, adPosId, extraData);
                callRewardVideoAdClosed();
            }

            @Override
            public void onAdClick() {
                Logger.d("嗨量激励视频点击回调");
                API_AD.ins().fxAdUpload("HAILIANG_VIDEO", 2, adPosId, null);
                UpLoadVideoUtils.getInstance().upLoadAdVideoClick(mContext, adName, adPosId, 6);
                UpLoadVideoUtils.getInstance().upLoadClick(positionId, adPosId, extraData);
                callRewardVideoAdClick();
            }

            @Override
            public void onPlayEnd() {
                Logger.d("嗨量激励视频播放结束回调");
                callRewardVideoComplete();
            }

            @Override
            public void onSkipped() {
                Logger.d("嗨量激励视频跳过回调");
                // A skip uploads a skip event, not a close, and then notifies the parent.
                UpLoadVideoUtils.getInstance().upLoadSkip(positionId, adPosId, extraData);
                callRewardVideoSkippedVideo();

                callRewardVideoSkippedVideo();

            }

            @Override
            public void onRewardArrived(boolean rewardArrived) {
                Logger.d("嗨量激励视频 onRewardArrived 成功获得广告奖励-- " + rewardArrived);
                // The parent receives a reward only when rewardArrived is true; a false value is
                // logged and nothing else happens.
                if (rewardArrived) {
                    float rewardAmount = 0;
                    String rewardName = "";
                    if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                        rewardAmount = adSlot.getMediationAdSlot().getRewardAmount();
                        rewardName = adSlot.getMediationAdSlot().getRewardName();
                    }
                    float finalRewardAmount = rewardAmount;
                    String finalRewardName = rewardName;
                    callRewardVideoRewardVerify(new MediationRewardItem() {
                        @Override
                        public float getAmount() {
                            return finalRewardAmount;
                        }

                        @Override
                        public String getRewardName() {
                            return finalRewardName;
                        }

                        @Override
                        public Map<String, Object> getCustomData() {
                            return null;
                        }

                        @Override
                        public boolean rewardVerify() {
                            return true;
                        }
                    });
                }
            }
        });
        if (mHlVideoad != null) {
            // Loading starts after the listener is attached.
            mHlVideoad.loadAd();
        }
    }

    /**
     * Maps a network code to a label used only in log lines, with the default label for any
     * unlisted code. Because it switches on a String, a null type throws NullPointerException.
     */
    private String showTypeToast(String type) {
        switch (type) {
            case "2075":
                return "ubix";
            case "2084":
                return "广点通";
            case "2087":
                return "鸿潞";
            case "2088":
                return "嗨量";
            case "2111":
                return "sigmob";
            case "2120":
                return "xunfei";
            default:
                return "穿山甲";
        }
    }

    /**
     * 是否成功以竞价方式请求广告
     */
    public boolean isBidding() {
        /**广告请求方案 */
        int BiddingType = getBiddingType();
        // Bidding is assumed only when the parent's getBiddingType() returns exactly 1; any other
        // value means non-bidding.
        return BiddingType == 1;
    }

    /**
     * 根据广告平台不同进行判断
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs on the thread pool, and the caller waits for it. Each branch
        // tests the ad object its loader stored: "2084" also requires isValid(), "2087" needs both
        // QaAdNative fields, and the other branches need only a non-null reference.
        Future submit = ThreadUtils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                // If adName is still null, showTypeToast throws inside call(). get then raises
                // ExecutionException, which is caught below, and the method returns
                // AD_IS_NOT_READY.
                Logger.d("自定义激励视频" + showTypeToast(adName));
                if (TextUtils.equals("2084", adName)) {
                    if (rewardVideoAD != null && rewardVideoAD.isValid()) {
                        Logger.d("gdt激励视频有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("gdt激励视频无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                } else if (TextUtils.equals("2087", adName)) {
                    if (qaAdNative != null && mQaRewardVideoAd != null) {
                        Logger.d("hl激励视频有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("hl激励视频无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                } else if (TextUtils.equals("2088", adName)) {
                    if (mHlVideoad != null) {
                        Logger.d("hailiang激励视频有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("hailiang激励视频无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                } else if (TextUtils.equals("2111", adName)) {
                    if (windRewardVideoAd != null) {
                        Logger.d("sigMob激励视频有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("sigMob激励视频无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                } else if (TextUtils.equals("2120", adName)) {
                    if (mIflyVideoAd != null) {
                        Logger.d("xunfei激励视频有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("xunfei激励视频无效");
                        // Besides reporting not ready, a missing "2120" ad triggers
                        // removeXunFeiAD, which sends the close event.
                        removeXunFeiAD();
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }

                } else {
                    if (mttRewardVideoAd != null) {
                        Logger.d("自定义Adapter激励视频有效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                    } else {
                        Logger.d("自定义Adapter激励广告无效");
                        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                    }
                }
            }
        });
        try {
            // The wait is capped at 500 ms. If the pool has not finished the task by then, get
            // throws TimeoutException, the catch logs it, and the method returns AD_IS_NOT_READY.
            // The cast is needed because the Future is declared without a type.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = (MediationConstant.AdIsReadyStatus) submit.get(500, TimeUnit.MILLISECONDS);
            // A null result is treated the same as not ready.
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * 加载广告
     */
    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig gmCustomServiceConfig) {
        // mContext is set on the calling thread before the pool task is queued, so every loader
        // reads the context of this call.
        mContext = context;
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // 穿山甲后台配置 中的 slot_id
                if (gmCustomServiceConfig != null) {
                    adPosId = gmCustomServiceConfig.getADNNetworkSlotId();
                    adName = gmCustomServiceConfig.getADNNetworkName();
                    // adName and adPosId must both be non-empty, and the config must be non-null.
                    // Otherwise the task ends without loading and the parent receives neither
                    // success nor failure.
                    if (!TextUtils.isEmpty(adName)) {
                        if (!TextUtils.isEmpty(adPosId)) {
                            Logger.d("自定义激励视频 名称=" + showTypeToast(adName) + "透传=" + extraData + "positionId=" + positionId);
                            // adName is stored lowercased, so the later branches in
                            // isReadyCondition and showAd compare against the lowercased form.
                            adName = adName.toLowerCase();
                            switch (adName) {
                                case "2084":
                                    //广点通
                                    loadGdtVideoAd(adSlot);
                                    break;
                                case "2087":
                                    //鸿潞
                                    loadHongluVideoAd(adSlot);
                                    break;
                                case "2088":
                                    //嗨量
                                    loadHaiLiangVideoAd(adSlot);
                                    break;
                                case "2111":
                                    //sigMob
                                    loadSigMobVideoAd(adSlot);
                                    break;
                                // Any other code, including "2120" and "2075", is sent to the
                                // TTAdNative loader.
                                default:
                                    //穿山甲
                                    loadAdapterVideoAd(adSlot, context);
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears only the UMNRewardAd, TTRewardVideoAd and RewardVideoAD references, so
     * isReadyCondition reports the default and "2084" branches as not ready afterwards. The three
     * static strings are reset for every instance because they are static.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        umnRewardAd = null;
        mttRewardVideoAd = null;
        rewardVideoAD = null;
        positionId = "";
        extraData = "";
        imgAdType = "";
    }

    /**
     * 当需要上传竞价结果时候回传此函数
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int secondPriceLevel, Map<String, Object> extra) {
        // Forwards the result to the parent first, then only logs the outcome and the second-price
        // level.
        super.receiveBidResult(win, winnerPrice, secondPriceLevel, extra);
        Logger.d("自定义激励视频 竞价结果 是否获胜" + win + "竞价失败原因" + secondPriceLevel);
    }

    /**
     * @param activity 展示广告的activity
     */
    @Override
    public void showAd(Activity activity) {
        // adName must already be set by load: this log line switches on it, and a null adName
        // throws before any UI work is queued.
        Logger.d("自定义激励视频 showAd" + showTypeToast(adName));

        // Showing is posted to the UI thread, so the branch checks below read the volatile fields
        // from that thread.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // A null activity ends the show silently, and no callback is sent.
                if (activity == null) {
                    return;
                }
                if (TextUtils.equals("2084", adName)) {
                    if (rewardVideoAD != null) {
                        imgAdType = "1";
                        rewardVideoAD.showAD(activity);

                    }
                } else if (TextUtils.equals("2087", adName)) {
                    // The "2087" ad is shown only while isAdEnable() is true, and it is shown on
                    // mContext cast to Activity rather than on the activity argument.
                    if (qaAdNative != null && mQaRewardVideoAd != null && mQaRewardVideoAd.isAdEnable()) {
                        imgAdType = "5";
                        mQaRewardVideoAd.showRewardVideoAd((Activity) mContext);
                    }

                } else if (TextUtils.equals("2088", adName)) {
                    // The "2088" ad is shown only after the loader reports isSucceeded().
                    if (mHlVideoad != null && mHlVideoad.isSucceeded()) {
                        imgAdType = "18";
                        mHlVideoad.showAd();
                    }

                } else if (TextUtils.equals("2111", adName)) {
                    if (windRewardVideoAd != null && windRewardVideoAd.isReady()) {
                        imgAdType = "30";
                        // The "2111" ad is shown only when isReady() is true, and show receives
                        // null as its argument.
                        windRewardVideoAd.show(null);
                    }

                } else if (TextUtils.equals("2120", adName)) {
                    try {
                        // All four values come from IGromoreAdListener.callRewardedAdShow. If that
                        // call has not happened, or the cache flag is false, nothing is shown.
                        if (mIflyVideoAd != null && mVideoADDataRef != null && mHasCache && rlXunFeiVideoView != null) {
                            Logger.d("xunfei激励视频 111");
                            imgAdType = "31";
                            // Earlier children are removed before the new full-size video view is
                            // added, so the container holds at most the current ad view.
                            rlXunFeiVideoView.removeAllViews();
                            rlXunFeiVideoView.setVisibility(View.VISIBLE);
                            videoView = mIflyVideoAd.getVideoView();
                            if (videoView != null) {
                                Logger.d("xunfei激励视频 videoView is not null");
                                videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                rlXunFeiVideoView.addView(videoView);
                                mIflyVideoAd.showAd(1);
                                // Event 16388 is sent only after showAd(1) has been called on a
                                // non-null video view.
                                EventManager.getInstance().sendEvent(16388, 0, 0, null);
                            } else {
                                Logger.d("xunfei激励视频 videoView is null");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d("xunfei激励视频 is null");
                    }

                } else {
                    // The default branch clears imgAdType and shows the stored TTRewardVideoAd
                    // only if one was loaded.
                    imgAdType = "";
                    if (mttRewardVideoAd != null) {
                        mttRewardVideoAd.showRewardVideoAd(activity);
                    }
                }
            }
        });
    }

    /**
     * Read by IGromoreAdListener.callRewardVerify. Until assigned they hold null and 0, and the
     * int amount is widened to float in getAmount.
     */
    String xunFeiAdName;
    int xunFeiAmount;

    /**
     * Bridges the "2120" flow to this adapter. Each callback forwards to the matching parent call*
     * method, and callRewardedAdShow stores the ad objects that showAd needs.
     */
    XunFeiVideoAdActivity.GromoreAdListener IGromoreAdListener = new XunFeiVideoAdActivity.GromoreAdListener() {
        @Override
        public void callAdVideoCache() {
            CustomVideoAdapter.this.callAdVideoCache();
        }

        @Override
        public void callClose() {
            CustomVideoAdapter.this.callRewardVideoAdClosed();
        }

        @Override
        public void callLoadFail(int code, String message) {
            CustomVideoAdapter.this.callLoadFail(code, message);
        }

        @Override
        public void callLoadSuccess() {
            CustomVideoAdapter.this.callLoadSuccess();
        }

        @Override
        public void callRewardClick() {
            CustomVideoAdapter.this.callRewardVideoAdClick();
        }

        @Override
        public void callRewardVerify() {
            Logger.d("xunfei激励视频奖励回调");
            // The reward item always verifies as true and takes its amount and name from
            // xunFeiAmount and xunFeiAdName, not from the mediation slot.
            CustomVideoAdapter.this.callRewardVideoRewardVerify(new MediationRewardItem() {
                @Override
                public float getAmount() {
                    return xunFeiAmount;
                }

                @Override
                public String getRewardName() {
                    return xunFeiAdName;
                }

                @Override
                public Map<String, Object> getCustomData() {
                    return null;
                }

                @Override
                public boolean rewardVerify() {
                    return true;
                }
            });
        }

        @Override
        public void callRewardVideoComplete() {
            Logger.d("xunfei激励视频播放完成回调");
            CustomVideoAdapter.this.callRewardVideoComplete();
        }

        @Override
        public void callRewardVideoError() {
            CustomVideoAdapter.this.callRewardVideoError();
        }

        @Override
        public void videoStart() {
            // When mContext is a PluginActivityWrapper, its mOriginActivity is unwrapped and its
            // loading dialog hidden before the parent is sent the show callback.
            if (mContext instanceof PluginActivityWrapper) {
                BaseActivity activity = (com.video.lizhi.utils.BaseActivity) ((PluginActivityWrapper) mContext).mOriginActivity;
                if (activity != null) {
                    activity.hideLoadingDialog();
                }
            }
            CustomVideoAdapter.this.callRewardVideoAdShow();
        }

        @Override
        public void callRewardedAdShow(IFLYVideoAd mIflyVideoAd, VideoDataRef mVideoADDataRef, boolean hasCache, RelativeLayout rlXunFeiVideoView) {
            // The log prints mHasCache before the assignment below, so it shows the previous value
            // rather than hasCache.
            Logger.d("xunfei激励视频 callRewardedAdShow" + mHasCache);
            // All four fields are assigned in one step; showAd's "2120" branch reads them on the
            // UI thread.
            CustomVideoAdapter.this.mIflyVideoAd = mIflyVideoAd;
            CustomVideoAdapter.this.mVideoADDataRef = mVideoADDataRef;
            CustomVideoAdapter.this.mHasCache = hasCache;
            CustomVideoAdapter.this.rlXunFeiVideoView = rlXunFeiVideoView;
        }
    };

    /**
     * Static, so it needs no instance. It sends event 16389 and is called from isReadyCondition
     * when the "2120" ad is missing.
     */
    public static void removeXunFeiAD() {
        Logger.d("自定义激励视频 removeXunFeiAD 通知关闭讯飞激励视频");
        EventManager.getInstance().sendEvent(16389, 0, 0, null);
    }
}
