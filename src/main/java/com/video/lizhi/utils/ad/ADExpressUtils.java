/*
 * Gives the placement loaders two shared paths for one express ad. slotId picks the configured
 * slot id. loadGDTExpressAd or loadCSJExpressAd then requests a single ad, reports each step under
 * the placement's analytics name and puts the ad view into the container. When a list passes its
 * position and view cache, the loaded view is stored under that position, so the row can show it
 * again without a new request. Subclasses only choose the slot id, the analytics name and whether
 * to cache.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aldano.library.util.DensityUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.TvADEntry;

import java.util.HashMap;
import java.util.List;

/**
 * Base of the placement loaders that put one GDT or CSJ express ad into a container (list rows,
 * the pause overlay, the download screen, the notice dialog), with the slot ids from the
 * placement's entry in TvADEntry.
 */
public class ADExpressUtils extends ADBaseUtils {

    /**
     * The slot id of a placement from its configured ids: the GDT or CSJ one, video or image;
     * null when the placement has none.
     */
    protected static String slotId(TvADEntry.ADCode hd, boolean gdt, boolean video) {
        // A missing placement code gives null, which the loaders pass on as the slot id.
        if (hd == null) {
            return null;
        }
        if (gdt) {
            // For example, gdt true and video false returns getG_imgid, while gdt false and video
            // true returns getC_videoid.
            return video ? hd.getG_videoid() : hd.getG_imgid();
        }
        return video ? hd.getC_videoid() : hd.getC_imgid();
    }

    /**
     * Loads one GDT express ad at full width into the container and, when a cache is given, keeps
     * its view under position so a list reuses it on the next bind. A close empties the container
     * and forgets the cached view.
     */
    protected void loadGDTExpressAd(final Context context, final ViewGroup container, final String adName, final String posId, final int position, final HashMap<Integer, View> cache) {
        adStatistics(context, adName, ADStatisticsType.ad_request, ADType.GDT, posId);
        // FULL_WIDTH and AUTO_HEIGHT make the GDT view span the container's width and size its own
        // height.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                adStatistics(context, adName, ADStatisticsType.ad_request_faild, ADType.GDT, posId, adError.getErrorCode() + "_" + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // An empty list is recorded as a failed request with the fixed error 0_没请求下来广告,
                // like an SDK failure.
                if (list == null || list.size() == 0) {
                    adStatistics(context, adName, ADStatisticsType.ad_request_faild, ADType.GDT, posId, "0_没请求下来广告");
                    return;
                }
                adStatistics(context, adName, ADStatisticsType.ad_request_success, ADType.GDT, posId);
                NativeExpressADView adView = list.get(0);
                // The GDT view is added before render is called and replaces whatever the
                // container showed. Render results then arrive in onRenderFail or in the empty
                // onRenderSuccess.
                container.removeAllViews();
                container.addView(adView);
                // An entry for the same position is overwritten, so each position keeps only its
                // newest ad.
                if (cache != null) {
                    cache.put(position, adView);
                }
                adView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                adStatistics(context, adName, ADStatisticsType.ad_visiable_faild, ADType.GDT, posId);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                adStatistics(context, adName, ADStatisticsType.ad_visiable_success, ADType.GDT, posId);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                adStatistics(context, adName, ADStatisticsType.ad_click, ADType.GDT, posId);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Closing removes the view from both the container and the cache before destroying
                // it, so a later bind of that row does not reuse a destroyed view.
                container.removeAllViews();
                if (cache != null) {
                    cache.remove(position);
                }
                nativeExpressADView.destroy();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });
        // Asks for one ad; onADLoaded uses only list.get(0).
        nativeExpressAD.loadAD(1);
    }

    /**
     * Loads one CSJ express ad at screen width into the container once it has rendered and, when a
     * cache is given, keeps its view under position as the GDT loader does.
     */
    protected void loadCSJExpressAd(final Context context, final ViewGroup container, final String adName, final String posId, final int position, final HashMap<Integer, View> cache) {
        // adNative is rebuilt with this context before every CSJ load.
        init(context);
        // The accepted width is the screen width in dp; for example, 1080 px at density 3 gives
        // 360.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(ScreenUtil.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, ScreenUtil.getScreenWidth()), 0)
                .build();
        adStatistics(context, adName, ADStatisticsType.ad_request, ADType.CSJ, posId);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adStatistics(context, adName, ADStatisticsType.ad_request_faild, ADType.CSJ, posId, code + "_" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    adStatistics(context, adName, ADStatisticsType.ad_request_faild, ADType.CSJ, posId, "0_没请求下来广告");
                    return;
                }
                adStatistics(context, adName, ADStatisticsType.ad_request_success, ADType.CSJ, posId);
                // Only the first ad is used, matching setAdCount(1).
                TTNativeExpressAd ad = list.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adStatistics(context, adName, ADStatisticsType.ad_click, ADType.CSJ, posId);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adStatistics(context, adName, ADStatisticsType.ad_visiable_success, ADType.CSJ, posId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adStatistics(context, adName, ADStatisticsType.ad_visiable_faild, ADType.CSJ, posId, code + "_" + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Unlike the GDT path, the CSJ view enters the container and the cache
                        // only after a successful render; a failed render leaves both untouched.
                        container.removeAllViews();
                        container.addView(view);
                        if (cache != null) {
                            cache.put(position, view);
                        }
                    }
                });
                // render is called after the listener is set, so no render result is missed.
                ad.render();
            }
        });
    }
}
