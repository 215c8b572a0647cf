/*
 * Loads and shows one charger-connected ad from either GDT or CSJ, and the caller picks the
 * network by calling loadUsbGDTAD or loadUsbCSJAD with the broadcast's context. Both read the
 * placement code through usbCode and turn it into a slot id with ADExpressUtils.slotId. Both log
 * an ad_request under the name "adUsb" before loading, then log success, failure, exposure and
 * click from the SDK callbacks through the inherited adStatistics. The ad is shown from a load
 * callback itself, so no later call is needed. The GDT path keeps its interstitial on the shared
 * instance, so a new load can close the previous one.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.TvADEntry;

/**
 * The full-screen ad shown when the charger is plugged in: a GDT interstitial or a CSJ full-screen
 * video from the USB placement's video slot ids, shown over the activity that got the broadcast as
 * soon as it is ready. Nothing is shown for a context that is not an activity.
 */
public class ADUsbUtils extends ADBaseUtils {

    /**
     * Created on the first ins() call and kept from then on; iad lives on it, so every caller of
     * ins() shares one interstitial.
     */
    private static ADUsbUtils utils;
    /**
     * The last GDT interstitial created; each loadUsbGDTAD call closes and destroys it before
     * replacing it.
     */
    private UnifiedInterstitialAD iad;

    public static ADUsbUtils ins() {
        if (utils == null)
            utils = new ADUsbUtils();
        return utils;
    }

    public void loadUsbGDTAD(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        // Same slotId call as the CSJ loader except for true in second place; the third argument
        // true asks for the video slot of the code.
        final String posId = ADExpressUtils.slotId(usbCode(), true, true);
        adStatistics(activity, "adUsb", ADStatisticsType.ad_request, ADType.GDT, posId);
        // A previous interstitial is closed and destroyed before it is dropped, so this instance
        // never holds two at once.
        if (iad != null) {
            iad.close();
            iad.destroy();
        }
        iad = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                adStatistics(activity, "adUsb", ADStatisticsType.ad_request_success, ADType.GDT, posId);
                // Shown as soon as it is received, over the activity that started the load; there
                // is no separate show call.
                iad.showFullScreenAD(activity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // The failure is logged as errorCode_errorMsg, e.g. code 12 with message "m" is
                // logged as 12_m.
                adStatistics(activity, "adUsb", ADStatisticsType.ad_request_faild, ADType.GDT, posId, adError.getErrorCode() + "_" + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                adStatistics(activity, "adUsb", ADStatisticsType.ad_visiable_success, ADType.GDT, posId);
            }

            @Override
            public void onADClicked() {
                adStatistics(activity, "adUsb", ADStatisticsType.ad_click, ADType.GDT, posId);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Closes the dismissed ad; the object stays in iad until the next load destroys
                // it.
                iad.close();
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                // A render failure is recorded as a failed exposure in the statistics.
                adStatistics(activity, "adUsb", ADStatisticsType.ad_visiable_faild, ADType.GDT, posId);
            }
        });
        // Loading starts only after the listener is attached, so every callback above is heard.
        iad.loadFullScreenAD();
    }

    public void loadUsbCSJAD(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        // init runs with this activity before adNative, from the base class, is used below.
        init(activity);
        final String posId = ADExpressUtils.slotId(usbCode(), false, true);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(ScreenUtil.supportDeepLink)
                .setOrientation(1)
                .build();
        // The request is logged before loading, so the success or failure logged later pairs with
        // it.
        adStatistics(activity, "adUsb", ADStatisticsType.ad_request, ADType.CSJ, posId);
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                adStatistics(activity, "adUsb", ADStatisticsType.ad_request_faild, ADType.CSJ, posId, code + "_" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Loaded does not mean shown: showing waits for onFullScreenVideoCached(ad) below,
                // and here only the listener for the show and click statistics is attached.
                adStatistics(activity, "adUsb", ADStatisticsType.ad_request_success, ADType.CSJ, posId);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        adStatistics(activity, "adUsb", ADStatisticsType.ad_visiable_success, ADType.CSJ, posId);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adStatistics(activity, "adUsb", ADStatisticsType.ad_click, ADType.CSJ, posId);
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Shown once the video is cached, over the activity of the load, under the
                // GAME_GIFT_BONUS scene with no extra scene text.
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        });
    }

    private TvADEntry.ADCode usbCode() {
        TvADEntry.USBBean bean = TvADEntry.loadADInfo().getCheckusb();
        // null when the ad config has no checkusb entry, and that null goes on to slotId
        // unchanged.
        return bean == null ? null : bean.getHd();
    }
}
