/*
 * Shows one banner under a video's episode list, from either GDT or CSJ. getGDTBanner builds a GDT
 * UnifiedBannerView, puts it into the container and returns it unloaded. getCSJBanner loads and
 * renders a CSJ banner express ad and adds its view only after rendering succeeds. Both report
 * every step as adEpis events and set the static isCsj flag before loading, which the screen reads
 * later.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.aldano.library.util.DensityUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.TvADEntry;

import java.util.List;

/**
 * The banner under the episode list of a video: GDT or CSJ, from the episode placement's image
 * slot ids. isCsj tells whether the last banner was CSJ's, which the screen reloads when the list
 * scrolls back to the top.
 */
public class ADEpisUtils extends ADExpressUtils {

    private static ADEpisUtils utils;
    /**
     * Static and set when a load starts, not when it succeeds, so it names the network last
     * requested even if that banner failed.
     */
    public static boolean isCsj = false;

    public static ADEpisUtils ins() {
        if (utils == null)
            utils = new ADEpisUtils();
        return utils;
    }

    /**
     * Puts a GDT banner into the container; it loads when the caller calls loadAD on it.
     */
    public UnifiedBannerView getGDTBanner(final Activity activity, final ViewGroup adContainer) {
        isCsj = false;
        // The image slot id of the episode placement. When the placement is missing this is null,
        // and the banner is built with a null id.
        final String posId = slotId(episCode(), true, false);
        adStatistics(activity, "adEpis", ADStatisticsType.ad_request, ADType.GDT, posId);
        // The listener reports each SDK callback as an adEpis event. onADClosed also empties the
        // container, so a closed banner leaves no blank view.
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                adStatistics(activity, "adEpis", ADStatisticsType.ad_request_faild, ADType.GDT, posId, adError.getErrorCode() + "_" + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                adStatistics(activity, "adEpis", ADStatisticsType.ad_request_success, ADType.GDT, posId);
            }

            @Override
            public void onADExposure() {
                adStatistics(activity, "adEpis", ADStatisticsType.ad_visiable_success, ADType.GDT, posId);
            }

            @Override
            public void onADClosed() {
                adContainer.removeAllViews();
            }

            @Override
            public void onADClicked() {
                adStatistics(activity, "adEpis", ADStatisticsType.ad_click, ADType.GDT, posId);
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        // Emptying first keeps a single banner in the container when this method runs again.
        adContainer.removeAllViews();
        adContainer.addView(bannerView);
        return bannerView;
    }

    /**
     * Loads a CSJ banner at screen width (ratio 600:90) and shows it in the container once
     * rendered.
     */
    public void getCSJBanner(final Activity activity, final ViewGroup adContainer) {
        isCsj = true;
        // Rebuilds adNative with this activity before loading.
        init(activity);
        final String posId = slotId(episCode(), false, false);
        // Width in dp: for example, 1080 px at density 3 gives 360 dp and a height of 360 * 90 /
        // 600 = 54 dp. Integer division drops any fraction.
        int width = DensityUtil.px2dp(activity, ScreenUtil.getScreenWidth());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(ScreenUtil.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, width * 90 / 600)
                .build();
        adStatistics(activity, "adEpis", ADStatisticsType.ad_request, ADType.CSJ, posId);
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adStatistics(activity, "adEpis", ADStatisticsType.ad_request_faild, ADType.CSJ, posId, code + "_" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty fill is recorded as a failed request with the fixed error 0_没请求下来广告.
                if (list == null || list.size() == 0) {
                    adStatistics(activity, "adEpis", ADStatisticsType.ad_request_faild, ADType.CSJ, posId, "0_没请求下来广告");
                    return;
                }
                adStatistics(activity, "adEpis", ADStatisticsType.ad_request_success, ADType.CSJ, posId);
                // Only the first ad is used, matching setAdCount(1).
                TTNativeExpressAd ad = list.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adStatistics(activity, "adEpis", ADStatisticsType.ad_click, ADType.CSJ, posId);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adStatistics(activity, "adEpis", ADStatisticsType.ad_visiable_success, ADType.CSJ, posId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adStatistics(activity, "adEpis", ADStatisticsType.ad_visiable_faild, ADType.CSJ, posId, code + "_" + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The old banner is replaced only on a successful render; a failed render
                        // is recorded and leaves the container as it was.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                // Rendering starts only after the listener is set, so onRenderSuccess and
                // onRenderFail are not missed.
                ad.render();
            }
        });
    }

    private TvADEntry.ADCode episCode() {
        // Returns the episode placement's code from the loaded ad config, or null when the config
        // has no episode entry.
        TvADEntry.JiBean bean = TvADEntry.loadADInfo().getJi();
        return bean == null ? null : bean.getHd();
    }
}
