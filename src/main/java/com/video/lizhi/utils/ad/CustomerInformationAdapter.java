/*
 * Loads native feed ads for the mediation layer from two ad sources. Each load call moves to the
 * thread pool and reads the network name and slot id from the service config. The name "2084" goes
 * to the com.qq.e unified native API, and every other name goes to the TTAdSdk express API. Both
 * paths create an UpLoadInformationUtils tracker and send request, fill and failure stages through
 * API_AD. They then wrap each loaded ad in GdtNativeAd or PangleNativeExpressAd and pass the list
 * to callLoadSuccess, or signal callLoadFail. adName, adPosId and mContext are instance state that
 * load sets and the two loaders read.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.aldano.library.log.Logger;
import com.aldano.library.util.DensityUtil;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 信息流广告自定义adapter
 *
 */
public class CustomerInformationAdapter extends MediationCustomNativeLoader {

    /**
     * Set by each load from the service config and lower-cased; it selects the loader and is
     * passed to the tracker.
     */
    private String adName;//广告名称
    /**
     * Slot id from the service config, used as the code id by both loaders and in every API_AD
     * report.
     */
    private String adPosId;//广告id
    /**
     * Context of the latest load call, which the loaders and the wrapped ads receive.
     */
    private Context mContext;
    /**
     * Static, so all adapter instances share it; it is written only in debug builds, "1" for the
     * "2084" path and "2" for the other.
     */
    public static String adType = "";
    /**
     * Static and initially empty; it is not assigned in this class, and both loaders pass it to
     * upLoadRequest.
     */
    public static String positionId = "";
    /**
     * True only when getBiddingType() returns 1.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    //每次发起广告请求都会进入这里
    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig gmCustomServiceConfig) {
        // Assigned on the caller's thread before the pool task is posted, so the loader started by
        // that task sees this call's context.
        mContext = context;
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // With a null config, or an empty name or slot id, nothing is loaded and neither
                // callLoadSuccess nor callLoadFail is called.
                if (gmCustomServiceConfig != null) {
                    adPosId = gmCustomServiceConfig.getADNNetworkSlotId();
                    adName = gmCustomServiceConfig.getADNNetworkName();
                    if (!TextUtils.isEmpty(adName) && !TextUtils.isEmpty(adPosId)) {
                        adName = adName.toLowerCase();
                        Logger.d("自定义信息流"+showTypeToast(adName)+"adPosId="+adPosId);
                        // Only "2084" takes the com.qq.e path; any other name, including the other
                        // codes that showTypeToast knows, is loaded through TTAdSdk.
                        if (adName.equals("2084")) {
                            if (ScreenUtil.debug) {
                                adType = "1";
                            }
                            loadGdtInformation(adSlot);
                        } else {
                            if (ScreenUtil.debug) {
                                adType = "2";
                            }
                            loadCsjInformation();
                        }
                    }
                }
            }
        });
    }

    /**
     * 接收竞价结果
     *
     * @param isWin      广告是否竞价获胜
     * @param winnerPrice 竞价获胜价格
     * @param loseReason 竞败原因
     * @param extra      其他信息
     */
    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // Passes the result to the base class first, then only logs the outcome; no field here
        // changes with it.
        super.receiveBidResult(isWin, winnerPrice, loseReason, extra);
        Logger.d("自定义信息流 竞价结果 是否获胜" + isWin + "竞价失败原因" + loseReason);
    }

    /**
     * 广点通信息流
     *
     * @param adSlot
     */
    private void loadGdtInformation(final AdSlot adSlot) {
        // Tracker type 1 marks this path. The same tracker is shared with each GdtNativeAd, so
        // later events are reported against this request.
        final UpLoadInformationUtils upLoadInformationUtils = new UpLoadInformationUtils(mContext,adName,adPosId,1);
        upLoadInformationUtils.upLoadRequest(positionId);
        // The stage numbers sent to fxAdUpload follow one pattern in both loaders: 3 on request, 4
        // on fill and 5 on failure.
        API_AD.ins().fxAdUpload("GDT_LIST",3,adPosId,null);
        Logger.d("自定义信息流广点通");
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(mContext, adPosId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is tracked as a failure, but neither callLoadSuccess nor
                // callLoadFail is called.
                if (list != null && list.size() > 0) {
                    Logger.d("自定义信息流广点通 onADLoaded");
                    API_AD.ins().fxAdUpload("GDT_LIST",4,adPosId,null);
                    upLoadInformationUtils.upLoadSuccess();
                    List gmNatives = new ArrayList<>();
                    for (NativeUnifiedADData ad : list) {
                        // Each ad is wrapped together with the original adSlot, the shared tracker
                        // and the slot id.
                        gmNatives.add(new GdtNativeAd(mContext, ad, adSlot,upLoadInformationUtils,adPosId));
                    }
                    callLoadSuccess(gmNatives);
                } else {
                    Logger.d("自定义信息流广点通 upLoadFail");
                    upLoadInformationUtils.upLoadFail();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The failure is tracked and reported before callLoadFail. When the SDK gives no
                // error object, Const.LOAD_ERROR (40000) becomes the code.
                upLoadInformationUtils.upLoadFail();
                API_AD.ins().fxAdUpload("GDT_LIST",5,adPosId,null);
                if (adError != null) {
                    Logger.d("自定义信息流广点通", "onNoAD errorCode = "+adError.getErrorCode()+" errorMessage = "+adError.getErrorMsg());
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(Const.LOAD_ERROR, "gdt 信息流 广告加载失败");
                }
            }
        });
        // Starts the request; the listener above receives the result asynchronously.
        nativeUnifiedAD.loadData(1); // 加载1条广告
    }

    /**
     * 穿山甲自定义信息流
     */
    private void loadCsjInformation() {
        // Tracker type 0 marks this path, in contrast to 1 for the com.qq.e loader.
        final UpLoadInformationUtils upLoadInformationUtils = new UpLoadInformationUtils(mContext,adName,adPosId,0);
        upLoadInformationUtils.upLoadRequest(positionId);
        API_AD.ins().fxAdUpload("CSJ_LIST",3,adPosId,null);
        // A new TTAdNative is created for each load from the current context.
        TTAdNative csjAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // The express view width is the screen width converted from px to dp, with a height of 0.
        // The image size is screen width minus 100 dp, by 200 dp, both in px; for example, a 1080
        // px screen where 100 dp is 300 px gives 780 by 600.
        csjAdNative.loadNativeExpressAd(
                new AdSlot.Builder().setCodeId(adPosId).setSupportDeepLink(ScreenUtil.supportDeepLink).setAdCount(1)
                        .setExpressViewAcceptedSize(DensityUtil.px2dip(mContext, ScreenUtil.getScreenWidth()), 0f)
                        .setImageAcceptedSize(ScreenUtil.getScreenWidth() - DeviceUtil.dipToPixel(100f, mContext), DeviceUtil.dipToPixel(200f, mContext)).build(), new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The error is tracked and reported as stage 5, then forwarded with the
                        // SDK's own code and message.
                        Logger.d("穿山甲信息流错误"+code+"_"+message+adPosId);
                        upLoadInformationUtils.upLoadFail();
                        API_AD.ins().fxAdUpload("CSJ_LIST",5,adPosId,null);
                        callLoadFail(code, message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty list here calls neither callback, and unlike the
                        // com.qq.e path it is not tracked as a failure.
                        if (list != null && list.size() > 0) {
                            Logger.d("穿山甲信息流 onNativeExpressAdLoad");
                            upLoadInformationUtils.upLoadSuccess();
                            API_AD.ins().fxAdUpload("CSJ_LIST",4,adPosId,null);
                            List gmNatives = new ArrayList<>();
                            for (TTNativeExpressAd ad : list) {
                                gmNatives.add(new PangleNativeExpressAd(mContext, ad,upLoadInformationUtils,adPosId));
                            }
                            callLoadSuccess(gmNatives);
                        }
                    }
                });
    }

    /**
     * 各种广告
     *
     * @param adName
     * @return
     */
    private String showTypeToast(String adName) {
        // Gives log labels only; unlike the copy in CustomerConfig it has no "2111" case, so that
        // code gets the default label.
        switch (adName) {
            case "2075":
                return "ubix";
            case "2084":
                return "广点通";
            case "2087":
                return "鸿潞";
            case "2088":
                return "嗨量";
            case "2120":
                return "xunfei";
            default:
                return "穿山甲";
        }
    }
}
