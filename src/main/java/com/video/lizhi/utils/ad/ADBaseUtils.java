/*
 * Holds what every ad placement loader shares. init creates the CSJ TTAdNative that CSJ loads run
 * through, and getAdType maps an adapter's platform number to ADType. adStatistics turns each load
 * step into a Umeng event through UMUpLog, named after the placement. Subclasses call init before
 * each CSJ load, then report request, success or failure, exposure and click as the SDK callbacks
 * arrive.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.aldano.library.log.Logger;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.video.lizhi.utils.UMUpLog;

import java.util.HashMap;

/**
 * Base of the app's ad loaders: the CSJ ad native they load through, the analytics event every
 * load step records (request, fill, failure, exposure, click) and the action button of a GDT
 * self-rendered ad.
 */
public class ADBaseUtils {

    private static ADBaseUtils utils;

    /**
     * Set by init; the CSJ loaders load through it.
     */
    public TTAdNative adNative;

    public static ADBaseUtils ins() {
        if (utils == null)
            utils = new ADBaseUtils();
        return utils;
    }

    /**
     * The load step an analytics event records.
     */
    public enum ADStatisticsType {
        /**
         * The constant names are sent as the action attribute, so renaming one changes the
         * recorded values.
         */
        ad_request, ad_request_success, ad_request_faild, ad_visiable_success, ad_visiable_faild, ad_click
    }

    /**
     * The network that served the ad: CSJ (Pangle), GDT, GroMore, 鸿潞, 嗨量, Ubix, SigMob, iFLYTEK and
     * the in-player ad.
     */
    public enum ADType {
        /**
         * The names are sent as the ad_type attribute; getAdType never returns GM or FX.
         */
        CSJ, GDT, GM, HL, HI, UBIX, SIGMOB, XF, FX
    }

    /**
     * Creates the CSJ ad native for this context.
     */
    public void init(Context context) {
        // Each call replaces adNative with a new one bound to this context.
        adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * The network for the platform number the GroMore custom adapters pass: 0 CSJ, 1 GDT, 5 鸿潞,
     * 6 嗨量, 7 Ubix, 8 SigMob, 9 iFLYTEK; any other number counts as CSJ, the adapters' default.
     */
    public ADType getAdType(int type) {
        // Numbers without a case, such as 0, 2, 3 or 4, fall to default; for example, 4 gives CSJ.
        switch (type) {
            case 1:
                return ADType.GDT;
            case 5:
                return ADType.HL;
            case 6:
                return ADType.HI;
            case 7:
                return ADType.UBIX;
            case 8:
                return ADType.SIGMOB;
            case 9:
                return ADType.XF;
            default:
                return ADType.CSJ;
        }
    }

    public void adStatistics(Context context, String adName, ADStatisticsType statisticsType, ADType adType, String adPosId) {
        adStatistics(context, adName, statisticsType, adType, adPosId, null);
    }

    /**
     * Records one load step of a placement as an analytics event named after the placement (e.g.
     * "adJiLi"), with the step, the network, the slot id and, for failures, the error.
     */
    public void adStatistics(Context context, String adName, ADStatisticsType statisticsType, ADType adType, String adPosId, String error) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", statisticsType.name());
        map.put("ad_type", adType.name());
        // Concatenating with an empty string records a null slot id as the text null instead of
        // failing.
        map.put("pos_id", "" + adPosId);
        if (!TextUtils.isEmpty(error)) {
            map.put("error", error);
        }
        // Logs the placement and its attributes, then sends the event with the placement name as
        // the event id, for example adEpis with action ad_click.
        Logger.d("广告统计：" + adName + "---" + map);
        UMUpLog.upLog(context, adName, map);
    }

    /**
     * Labels the action button of a GDT self-rendered ad: its own call-to-action text when it has
     * one, otherwise 下载 for an app ad and 浏览 for any other.
     */
    public static void updateAdAction(Button button, NativeUnifiedADData ad) {
        // The CTA text wins even for an app ad.
        if (!TextUtils.isEmpty(ad.getCTAText())) {
            button.setText(ad.getCTAText());
        } else if (ad.isAppAd()) {
            button.setText("下载");
        } else {
            button.setText("浏览");
        }
    }
}
