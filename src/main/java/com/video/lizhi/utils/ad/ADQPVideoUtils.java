/*
 * Loads and immediately shows one full-screen video ad. The config's fullscreen adtype picks the
 * first network, and a failed load falls back to the other network or to a second slot.
 * LoadQPVideo is the entry point. loadgdtQPAd and loadcsjQPAd call each other from their failure
 * callbacks, and the isError and isFirst flags bound the chain so that it ends in
 * changer.showError. Every request, success, failure, exposure and click is logged through the
 * inherited adStatistics under the label "adStimulate", and closing an ad ends in
 * changer.timerOut. ins() hands out one lazily created instance, whose fields mttFullVideoAd and
 * iad hold the ads currently in flight.
 */
package com.video.lizhi.utils.ad;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.aldano.library.log.Logger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.BaseActivity;

public class ADQPVideoUtils extends ADBaseUtils {
    private static ADQPVideoUtils utils;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ADQPVideoUtils ins() {
        if (utils == null) {
            utils = new ADQPVideoUtils();
        }
        return utils;
    }

    /**
     * Holds the CSJ ad from its load callback until its cached callback, where it is shown and
     * then cleared.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Holds the current GDT interstitial. A new GDT load closes and destroys the previous one
     * first, and the listener callbacks read this field rather than a local.
     */
    private UnifiedInterstitialAD iad;   //强制全屏视频


    /**
     * adtype "1" starts with GDT's video slot. adtype "2" starts with CSJ, where positonType picks
     * the slot. A missing config, an empty adtype or any other value reports an error at once
     * without making a request.
     */
    public void LoadQPVideo(BaseActivity mContext, int positonType, ADShowChanger changer) {
        if (TvADEntry.loadADInfo() == null || TvADEntry.loadADInfo().getFullscreen() == null || TextUtils.isEmpty(TvADEntry.loadADInfo().getFullscreen().getAdtype())) {
            changer.showError("");
        } else {
            TvADEntry.FullScreenBean fullscreen = TvADEntry.loadADInfo().getFullscreen();
            if (TextUtils.equals("1", fullscreen.getAdtype())) {
                loadgdtQPAd(mContext, changer);
            } else if (TextUtils.equals("2", fullscreen.getAdtype())) {
                loadcsjQPAd(mContext, positonType, changer);
            } else {
                changer.showError("");
            }
        }
    }

    public void loadcsjQPAd(BaseActivity mContext, int positonType, ADShowChanger changer) {
        loadcsjQPAd(mContext, positonType, changer, false);
    }


    public void loadgdtQPAd(BaseActivity mContext, ADShowChanger changer) {
        loadgdtQPAd(mContext, changer, false, true);
    }

    /**
     * isError marks this call as a fallback from GDT, so a failure ends in showError instead of
     * going back to GDT. positonType 1 selects the c_videoid slot and any other value selects
     * c_imgid.
     */
    public void loadcsjQPAd(BaseActivity mContext, int positonType, ADShowChanger changer, boolean isError) {
        // Runs the base class's init with this activity before the inherited adNative is used
        // below.
        init(mContext);
        String csj_posId;
        if (positonType == 1) {
            csj_posId = TvADEntry.loadADInfo().getFullscreen().getHd().getC_videoid();
        } else {
            csj_posId = TvADEntry.loadADInfo().getFullscreen().getHd().getC_imgid();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csj_posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .setOrientation(1) //必填参数，期望视频的播放方向：竖屏
                .build();
        String finalPosCsjId = csj_posId;
        // Each attempt, fallbacks included, logs its own request event with the slot id it
        // actually used.
        adStatistics(mContext, "adStimulate", ADStatisticsType.ad_request, ADType.CSJ, finalPosCsjId);
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.d("onError" + i + "_" + s);
                adStatistics(mContext, "adStimulate", ADStatisticsType.ad_request_faild, ADType.CSJ, finalPosCsjId, i + "_" + s);
                if (!isError) {
                    loadgdtQPAd(mContext, changer, true, false);
                } else {
                    changer.showError("");
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                adStatistics(mContext, "adStimulate", ADStatisticsType.ad_request_success, ADType.CSJ, finalPosCsjId);
                Logger.d("onFullScreenVideoAdLoad");
                mttFullVideoAd = ttFullScreenVideoAd;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        adStatistics(mContext, "adStimulate", ADStatisticsType.ad_visiable_success, ADType.CSJ, finalPosCsjId);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.d("onAdVideoBarClick");
                        adStatistics(mContext, "adStimulate", ADStatisticsType.ad_click, ADType.CSJ, finalPosCsjId);
                    }

                    @Override
                    public void onAdClose() {
                        changer.timerOut();//超时退出
                        Logger.d("onAdClose");

                    }

                    @Override
                    public void onVideoComplete() {

                        Logger.d("onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {

                        Logger.d("onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Logger.d("onFullScreenVideoCached");
                mttFullVideoAd.showFullScreenVideoAd(mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                mttFullVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Slot choice: isFirst picks g_videoid; otherwise isError true picks g_videoid and false picks
     * g_imgid. Example with adtype "1": (false, true) video fails, then (false, false) image
     * fails, then CSJ video with isError true fails, then showError. That makes at most three
     * requests.
     */
    public void loadgdtQPAd(BaseActivity mContext, ADShowChanger changer, boolean isError, boolean isFirst) {
        String gdt_posId;
        if (isFirst) {
            gdt_posId = TvADEntry.loadADInfo().getFullscreen().getHd().getG_videoid();
        } else {
            if (isError) {
                gdt_posId = TvADEntry.loadADInfo().getFullscreen().getHd().getG_videoid();
            } else {
                gdt_posId = TvADEntry.loadADInfo().getFullscreen().getHd().getG_imgid();
            }
        }
        adStatistics(mContext, "adStimulate", ADStatisticsType.ad_request, ADType.GDT, gdt_posId);
        // Releases the previous interstitial before the field is overwritten, since the new
        // listener's callbacks go through this field.
        if (null != iad) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        String posId = gdt_posId;
        iad = new UnifiedInterstitialAD(mContext, gdt_posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.d("onADReceive");
                adStatistics(mContext, "adStimulate", ADStatisticsType.ad_request_success, ADType.GDT, posId);
                // The ad is shown as soon as it is received, so for callers loading and showing
                // are a single step.
                iad.showFullScreenAD(mContext);
                // 2 为视频类广告
                if (iad.getAdPatternType() == 2) {
                    // Only video ads get a media listener. A video error reports showError, and
                    // closing the video page calls timerOut.
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Logger.d("onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.d("onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            Logger.d("onVideoReady");
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.d("onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.d("onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.d("onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            changer.showError("");
                            Logger.d("onVideoError");
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Logger.d("onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            changer.timerOut();
                            Logger.d("onVideoPageClose");
                        }
                    });
                }

            }

            @Override
            public void onADExposure() {
                adStatistics(mContext, "adStimulate", ADStatisticsType.ad_visiable_success, ADType.GDT, posId);
                Logger.d("onADExposure");
            }

            @Override
            public void onADClicked() {
                Logger.d("onADClicked");
                adStatistics(mContext, "adStimulate", ADStatisticsType.ad_click, ADType.GDT, posId);
            }

            @Override
            public void onADLeftApplication() {
                Logger.d("onADLeftApplication");
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onADOpened() {
                Logger.d("onADOpened");
            }

            @Override
            public void onADClosed() {
                // Closes the interstitial and hands control back through timerOut. Destroying it
                // is left to the start of the next GDT load.
                if (iad != null) {
                    iad.close();
                }
                changer.timerOut();//超时退出
                Logger.d("onADClosed");
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.d("onNoAD" + adError.getErrorCode() + "_" + adError.getErrorMsg());
                adStatistics(mContext, "adStimulate", ADStatisticsType.ad_request_faild, ADType.GDT, posId, adError.getErrorCode() + "_" + adError.getErrorMsg());
                // The first GDT failure retries GDT on the image slot. A failure on that retry
                // goes to CSJ's video slot with isError true. A failure that comes after CSJ has
                // already failed ends in showError.
                if (isFirst) {
                    loadgdtQPAd(mContext, changer, false, false);
                } else {
                    if (!isError) {
                        loadcsjQPAd(mContext, 1, changer, true);
                    } else {
                        changer.showError("");
                    }
                }

            }

            @Override
            public void onVideoCached() {
                Logger.d("onVideoCached");
            }
        });
        // Video plays with sound. The option is set on iad before loadFullScreenAD starts the
        // request.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)      //是否在播放视频是默认静音
                .build();
        iad.setVideoOption(videoOption);
        iad.loadFullScreenAD();// 加载全屏视频广告
    }


}
