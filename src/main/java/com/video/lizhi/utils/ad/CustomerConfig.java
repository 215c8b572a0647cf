/*
 * Starts third-party ad SDKs as custom networks for the mediation layer. When the mediation SDK
 * calls initializeADN, the work goes to the thread pool, and then to the pool again inside that
 * task. There, the lower-cased network name from the config selects one switch case. That case
 * configures its SDK with the config's app id (plus app key or privacy settings where needed) and
 * then reports readiness through initSuccessAdSdk. A name that matches no case starts nothing and
 * reports nothing, and showTypeToast only turns network codes into labels for log lines.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.ralvedor.sdk.AdSdk;
import com.aldano.library.log.Logger;
import com.zenretra.api.comm.QaAdSdk;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.ubixnow.core.api.UMNAdConfig;
import com.ubixnow.core.api.UMNAdManager;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.utils.ADCustomUtils;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ThreadUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义adapter 渠道初始化
 */

public class CustomerConfig extends MediationCustomInitLoader {

    /**
     * Built once per loader from ScreenUtil's context; it supplies the privacy and
     * custom-controller objects that the UBiX and QaAdSdk branches pass to their SDKs.
     */
    ADCustomUtils adCustomUtils = new ADCustomUtils(ScreenUtil.getContext());

    /**
     * Written on a pool thread inside initializeADN and read by the switch; it is per instance, so
     * overlapping initializeADN calls on one loader share it.
     */
    private String adnName;

    /**
     * Returns at once and does all initialization on background threads, so the mediation layer
     * learns of success later through callInitSuccess, not from this method returning.
     */
    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        Logger.d("自定义adapter 开始初始化 initializeADN");
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Logger.d("自定义adapter 开始初始化 run adnName=" + showTypeToast(gmCustomInitConfig.getADNName()) + "appId=" + gmCustomInitConfig.getAppId() + "appKey" + gmCustomInitConfig.getAppKey());
                // Without a config nothing is started and no success is reported.
                if (gmCustomInitConfig != null) {
                    ThreadUtils.runOnThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            adnName = gmCustomInitConfig.getADNName();
                            if (!TextUtils.isEmpty(adnName)) {
                                // Lower-casing only changes names that contain letters; numeric
                                // codes such as "2111" pass through unchanged.
                                adnName = adnName.toLowerCase();
                                Logger.d("检查广告开屏广告初始化" + adnName);
                                Logger.d("自定义adapter 确认初始化类型" + showTypeToast(adnName));
                                // Each case starts one SDK and then calls initSuccessAdSdk, while
                                // an unmatched name skips every case; the log line after the
                                // switch runs for every non-empty name either way.
                                switch (adnName) {
                                    case "2084"://广点通
                                        // This case starts no SDK here and only reports success to
                                        // the mediation layer.
                                        initSuccessAdSdk();
                                        break;
                                    case "2075"://ubix
                                        // The config carries the app id and the privacy controller
                                        // from adCustomUtils, and it is handed to the UMNAdManager
                                        // singleton with the ScreenUtil context.
                                        UMNAdConfig config =
                                                new UMNAdConfig.Builder()
                                                        .setAppId(gmCustomInitConfig.getAppId())
                                                        .setPrivacyConfig(adCustomUtils.getUBixCostom())// 传递隐私权限配置
                                                        .setDebug(true)
                                                        .build();
                                        UMNAdManager.getInstance().init(ScreenUtil.getContext(),config);
                                        initSuccessAdSdk();
                                        break;
                                    case "2111"://sigmob
                                        WindAds ads = WindAds.sharedAds();
                                        // WindAdOptions needs both the app id and the app key; a
                                        // fresh ADCustomUtils supplies the custom controller
                                        // before startWithOptions starts the shared WindAds
                                        // instance.
                                        WindAdOptions options = new WindAdOptions(gmCustomInitConfig.getAppId(),
                                                gmCustomInitConfig.getAppKey());
                                        options.setCustomController(new ADCustomUtils(ScreenUtil.getContext()).getSigMobCustom());
                                        ads.startWithOptions(ScreenUtil.getContext(),options);
                                        initSuccessAdSdk();
                                        break;
                                    case "2088"://嗨量
                                        // The stored oaid falls back to "0" when none is saved.
                                        // The device identifiers below are packed into a JSON
                                        // string that becomes AdSdk's config.
                                        String oaId = PreferenceHelper.ins().getStringShareData("oaid", "0");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("oaId", oaId);
                                            object.put("did", PhoneInfoUtil.getDeviceID(ScreenUtil.getContext()));
                                            object.put("dpid", PhoneInfoUtil.getAndroidId(ScreenUtil.getContext()));
                                            object.put("mac", PhoneInfoUtil.getMacAddress(ScreenUtil.getContext()));
                                            object.put("imsi", PhoneInfoUtil.getProvidersNameCode(ScreenUtil.getContext()));
                                        } catch (Exception e) {
                                            // A failing put is only logged: the partly filled
                                            // object is still sent, and initialization goes on.
                                            e.printStackTrace();
                                            Logger.d("嗨量初始化崩溃" + e.getMessage());
                                        }
                                        AdSdk.initWithConfig(ScreenUtil.getContext(), gmCustomInitConfig.getAppId(), object.toString(), false, true);
                                        initSuccessAdSdk();
                                        break;
                                    case "2087"://鸿潞
                                        // QaAdSdk is started in a task posted to the UI thread, so
                                        // initSuccessAdSdk below can run before that task
                                        // finishes. Integer.parseInt requires a numeric app id,
                                        // and a bad one throws inside the posted task, not here.
                                        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
                                            @Override
                                            public void run() {
                                                QaAdSdk.instance().initWith(ScreenUtil.getContext(), Integer.parseInt(gmCustomInitConfig.getAppId()), adCustomUtils.getQaCustom());
                                                Logger.d("初始化鸿路：" + gmCustomInitConfig.getAppId());
                                            }
                                        });
                                        initSuccessAdSdk();
                                        break;

                                }
                                Logger.d(showTypeToast(adnName) + "初始化成功" + gmCustomInitConfig.getAppId());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns a fixed version string for this adapter, whatever network is being started.
     */
    @Override
    public String getNetworkSdkVersion() {
        return "1.0.0";
    }

    /**
     * 初始化渠道广告成功后
     */
    private void initSuccessAdSdk() {
        // The one place where switch cases report readiness, through the base class's
        // callInitSuccess.
        callInitSuccess();
    }


    /**
     * Gives log labels only, and the argument must be non-null for the switch. For example "2111"
     * gives "sigmob", and any unlisted code gets the default label; "2120" has a label even though
     * initializeADN has no case for it.
     */
    private String showTypeToast(String adName) {
        switch (adName) {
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
                return  "科大讯飞";
            default:
                return "穿山甲";
        }
    }
}
