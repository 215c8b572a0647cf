/*
 * Runs the init round trip and applies its reply. createTask builds an InitDataTask whose
 * encrypted body is assembled at that moment, and the reply comes back through onResponse to
 * handleResponse and parseResponse, or through onError. A 200 reply with status 0 sets the state
 * to 2, goes to applySettings and is then saved under "result" in preferences; every other outcome
 * except error code -1 sets 3. applySettings reads config, hands each slot array to cacheSlots,
 * which also records per-network app ids, and ends with initThirdPartySdks. SlotRepository later
 * replays the saved JSON through loadSlots or applySettings.
 */
package sdk.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.halomobi.ssp.base.utils.Utils;
import com.halomobi.ssp.sdk.AdManager;
import com.ralvedor.core.base.AbstractTask;
import com.ralvedor.core.base.http.HttpTask;
import com.ralvedor.core.base.http.NetworkUtils;
import com.ralvedor.core.base.http.RequestHandler;
import com.ralvedor.core.base.util.CryptoUtils;
import com.ralvedor.core.base.util.DeviceInfo;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.sdk.RalvedorAdSdk;
import com.huawei.hms.ads.HwAds;
import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.ubixnow.core.api.UMNAdConfig;
import com.ubixnow.core.api.UMNAdManager;

import ad.csj.adapter.CsjSdkInitializer;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the init request and turns its reply into process-wide state: InitState.state, the
 * per-network app ids, the slot cache in RalvedorAdSdk.adDataCache, and one-time third-party SDK
 * startup. All of it is static, so the latest response wins for every instance.
 */
public class SdkInitializer extends RequestHandler {
    /**
     * Static, so each new instance replaces it for all instances. It goes into the InitDataTask
     * URL and to AdManager.init in initHalomobiSdk.
     */
    private static String appId;

    /**
     * The app id fields below are set only by cacheSlots and never cleared. An id from an earlier
     * reply therefore stays when a later reply has no entry for that network. initThirdPartySdks
     * skips a network while its id is empty.
     */
    private static String gdtAppId = "";
    private static String apiAppId = "";
    private static String jdAppId = "";
    private static String csjAppId = "";
    private static String ksAppId = "";
    private static String baiduAppId = "";
    public static String extraAppId = "";
    public static String huaweiAppId = "";

    /**
     * Unlike the fields above, these start as null and stay null until a "sdk_sigmob" or
     * "sdk_lemeng" entry is cached.
     */
    public static String sigmobAppId = null;
    public static String sigmobExtra = null;
    public static String lemengAppId = null;

    public static String ip;
    public static int hwTips;

    /**
     * Filled with optInt, so a fractional "bidfloor" is truncated (1.9 becomes 1.0) and a missing
     * one gives 0.
     */
    public static double bidFloor;
    public static int sdkX1Flag;

    /**
     * Renews the AdReporter video id on each construction, before any request is made.
     */
    public SdkInitializer(String initAppId) {
        AdReporter.getInstance().renewVideoId();
        appId = initAppId;
    }

    /**
     * Called from initThirdPartySdks under the apiAppId guard.
     */
    public static void initHalomobiSdk() {
        try {
            // Utils gets RalvedorAdSdk.appId while AdManager gets this class's appId. Any exception
            // from either is printed and swallowed, so the other networks still start.
            Utils.init(
                    ScreenUtils.getContext(), RalvedorAdSdk.appId, false);
            AdManager.init(ScreenUtils.getContext(), appId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes only the context. huaweiAppId is recorded by cacheSlots but not passed here, and
     * initThirdPartySdks does not call this method.
     */
    public static void initHuaweiAds() {
        HwAds.init(ScreenUtils.getContext());
    }

    /**
     * Rebuilds the slot cache alone: unlike applySettings it reads no config and starts no SDK.
     * Clearing adErrorFlags also drops the once-only start guards, which lets the next
     * initThirdPartySdks run start already-started networks again.
     */
    public static void loadSlots(JSONObject resultObj) {
        RalvedorAdSdk.adDataCache.clear();
        RalvedorAdSdk.adReadyFlags.clear();
        RalvedorAdSdk.adErrorFlags.clear();
        JSONObject data = resultObj.optJSONObject("data");
        // If "data" or "slot" is missing, these are null and the resulting NullPointerException is
        // not caught here. Callers such as SlotRepository.loadCachedSlots catch Exception.
        JSONObject slot = data.optJSONObject("slot");
        try {
            Iterator<String> keys = slot.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = slot.get(key);
                // Only JSONArray values are cached; a JSON null or any other type is skipped, so
                // that key gets no list at all.
                if (value != null && !value.equals("null") && value instanceof JSONArray) {
                    cacheSlots(key, (JSONArray) value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 3 marks a failed initialization
    private void setStateFailed() {
        InitState.state = 3;
    }

    // 2 marks a successful initialization
    private void setStateSuccess() {
        InitState.state = 2;
    }

    /**
     * Builds the encrypted POST body. Device ids come from RalvedorAdSdk.appId parsed as JSON. If it
     * is empty or not JSON, those fields are left out and the rest is still sent. Any other
     * exception yields an empty body, which InitDataTask then does not write.
     */
    private static String buildRequestBody() {
        JSONObject data = new JSONObject();
        String body = "";
        try {
            if (!TextUtils.isEmpty(RalvedorAdSdk.appId)) {
                try {
                    JSONObject appIdObj = new JSONObject(RalvedorAdSdk.appId);
                    String oaid = appIdObj.optString("oaId");
                    String imei = appIdObj.optString("did");

                    String andriodId = appIdObj.optString("dpid");
                    String macAddress = appIdObj.optString("mac");
                    String imsi = appIdObj.optString("imsi");

                    data.put("oaid", oaid);
                    data.put("did", imei);
                    data.put("dpid", andriodId);
                    data.put("mac", macAddress);

                    // The imsi is used only to look up the carrier name; it is not put in the body
                    // itself.
                    String carrierName = DeviceInfo.getCarrierName(imsi);
                    data.put("carrier", carrierName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            data.put("make", DeviceInfo.getBrand());
            data.put("model", DeviceInfo.getModel());
            data.put("os", 2);
            data.put("osv", DeviceInfo.getOsVersion());
            data.put("w", DeviceInfo.getScreenWidth());
            data.put("h", DeviceInfo.getScreenHeight());
            data.put("store_ver", DeviceInfo.getMarketVersion());
            data.put("boot_mark", DeviceInfo.getBootId());
            data.put("update_mark", DeviceInfo.getInstallTime());
            int networkState = NetworkUtils.getNetworkType(ScreenUtils.getContext());
            // Negative network types are sent as 0; for example, -1 becomes 0.
            data.put("connection_type", Math.max(0, networkState));
            data.put("device_type", DeviceInfo.getScreenType());
            // SDK version fields are added only for enabled networks. An exception from any of
            // these calls falls to the outer catch, and the whole body becomes empty.
            if (RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
                data.put("ks_version", KsAdSDK.getSDKVersion());
            }
            if (RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {
                data.put("gdt_version", SDKStatus.getIntegrationSDKVersion());
            }
            if (RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.BD)) {
                data.put("bd_version", AdSettings.getSDKVersion());
            }
            if (RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
                data.put("csj_version", CsjSdkInitializer.getAdManager().getSDKVersion());
            }
            body = CryptoUtils.encryptParams(DeviceInfo.getDateStamp(), data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Starts each network whose app id is non-empty and whose type is enabled, handing each start
     * to ScreenUtils.runOnMainThread. Inside, adErrorFlags keyed by app id makes each start happen
     * once: an absent or false flag allows the start, and the flag is set true straight after the
     * call, whether the network then succeeds or not.
     */
    private static void initThirdPartySdks() {
        if (!TextUtils.isEmpty(gdtAppId) && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.GDT)) {
            try {
                // The privacy-agreement flag follows RalvedorAdSdk.debugMode, as do the permission
                // switches given to the other networks.
                GlobalSetting.setAgreePrivacyStrategy(RalvedorAdSdk.debugMode);
                // setAgreePrivacyStrategy runs on the calling thread, before the handed-off
                // GDTAdSdk.init.
                ScreenUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Two networks given the same app id string share one guard entry, so
                        // whichever runs second is skipped.
                        Boolean flag = RalvedorAdSdk.adErrorFlags.get(gdtAppId);
                        if (flag == null || flag == false) {
                            GDTAdSdk.init(ScreenUtils.getContext(), gdtAppId);
                            RalvedorAdSdk.adErrorFlags.put(gdtAppId, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(csjAppId) && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.CSJ)) {
            try {
                ScreenUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Boolean flag = RalvedorAdSdk.adErrorFlags.get(csjAppId);
                        if (flag == null || flag == false) {
                            CsjSdkInitializer.initialize(ScreenUtils.getContext(), csjAppId);
                            RalvedorAdSdk.adErrorFlags.put(csjAppId, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(apiAppId)
                && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.API)) {
            try {
                ScreenUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Boolean flag = RalvedorAdSdk.adErrorFlags.get(apiAppId);
                        if (flag == null || flag == false) {
                            // This path starts from RalvedorAdSdk.appId and appId, not apiAppId;
                            // apiAppId serves only as the guard key.
                            initHalomobiSdk();
                            RalvedorAdSdk.adErrorFlags.put(apiAppId, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(ksAppId) && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.KS)) {
            try {
                ScreenUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Boolean flag = RalvedorAdSdk.adErrorFlags.get(ksAppId);
                        if (flag == null || flag == false) {
                            initKsSdk(ScreenUtils.getContext(), ksAppId);
                            RalvedorAdSdk.adErrorFlags.put(ksAppId, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(baiduAppId)
                && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.BD)) {
            try {
                ScreenUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Boolean flag = RalvedorAdSdk.adErrorFlags.get(baiduAppId);
                        if (flag == null || flag == false) {
                            initBaiduSdk(baiduAppId);
                            RalvedorAdSdk.adErrorFlags.put(baiduAppId, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(jdAppId) && RalvedorAdSdk.enabledAdTypes.contains(Config.JuHeAdType.JD)) {
            try {
                ScreenUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Boolean flag = RalvedorAdSdk.adErrorFlags.get(jdAppId);
                        if (flag == null || flag == false) {
                            initJdSdk(jdAppId);
                            RalvedorAdSdk.adErrorFlags.put(jdAppId, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected AbstractTask createTask() {
        return createInitTask();
    }

    /**
     * The body is built here, so it reflects RalvedorAdSdk.appId and the enabled networks at the
     * moment the task is created.
     */
    protected HttpTask createInitTask() {
        return new InitDataTask(appId, buildRequestBody());
    }

    /**
     * Error code -1 leaves InitState.state as it was; any other code marks failure.
     */
    @Override
    public void onError(int errorCode, String message) {
        Log.e("===fs_sdk初始化失败=== ", "code:  " + errorCode + " content: " + message);
        if (errorCode != -1) {
            setStateFailed();
        }
    }

    /**
     * Only the oaid is handed over, and location and phone-state access follow
     * RalvedorAdSdk.debugMode.
     */
    private static JADPrivateController buildJdPrivateController() {
        String imei = "";
        String oaid = "";
        String andriodId = "";
        String mac = "";
        if (!TextUtils.isEmpty(RalvedorAdSdk.appId)) {
            try {
                JSONObject appIdObj = new JSONObject(RalvedorAdSdk.appId);
                oaid = appIdObj.optString("oaId");
                imei = appIdObj.optString("did");
                andriodId = appIdObj.optString("dpid");
                mac = appIdObj.optString("mac");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Effectively final copies, so the anonymous controller below can capture them.
        String finalImei = imei;
        String finalOaid = oaid;
        String finalAndriodId = andriodId;
        String finalMac = mac;
        JADPrivateController jdPrivateController = new JADPrivateController() {
            @Override
            public boolean isCanUseLocation() {
                return RalvedorAdSdk.debugMode;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return RalvedorAdSdk.debugMode;
            }

            @Override
            public String getOaid() {
                return finalOaid;
            }
        };
        return jdPrivateController;
    }

    /**
     * Each canXxx switch follows RalvedorAdSdk.debugMode. The getters return empty strings when
     * RalvedorAdSdk.appId is empty or not JSON.
     */
    public static KsCustomController buildKsCustomController() {
        String imei = "";
        String oaid = "";
        String androidId = "";
        String macAddress = "";
        if (!TextUtils.isEmpty(RalvedorAdSdk.appId)) {
            try {
                JSONObject appIdObj = new JSONObject(RalvedorAdSdk.appId);
                oaid = appIdObj.optString("oaId");
                imei = appIdObj.optString("did");

                androidId = appIdObj.optString("dpid");
                macAddress = appIdObj.optString("mac");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Values are captured at build time; later changes to RalvedorAdSdk.appId do not reach
        // this controller.
        String finalImei = imei;
        String finalOaid = oaid;
        String finalAndroidId = androidId;
        String finalMacAddress = macAddress;
        KsCustomController ksCustomController = new KsCustomController() {
            @Override
            public boolean canReadLocation() {
                return RalvedorAdSdk.debugMode;
            }

            @Override
            public boolean canUsePhoneState() {
                return RalvedorAdSdk.debugMode;
            }

            @Override
            public String getImei() {
                return finalImei;
            }

            @Override
            public boolean canUseOaid() {
                return RalvedorAdSdk.debugMode;
            }

            @Override
            public String getOaid() {
                return finalOaid;
            }

            @Override
            public boolean canUseMacAddress() {
                return RalvedorAdSdk.debugMode;
            }

            @Override
            public String getMacAddress() {
                return finalMacAddress;
            }

            @Override
            public String getAndroidId() {
                return finalAndroidId;
            }
        };
        return ksCustomController;
    }

    /**
     * The private controller is built at call time, so it reads RalvedorAdSdk.appId as it is then.
     */
    public static void initJdSdk(String jdapp) {
        JADYunSdkConfig config = new JADYunSdkConfig.Builder()
                .setAppId(jdapp)
                .setPrivateController(buildJdPrivateController())
                .build();
        JADYunSdk.init(ScreenUtils.getContext(), config);
    }

    /**
     * Not reached from initThirdPartySdks. The channel and debug switch are fixed; only the app id
     * varies.
     */
    public static void initUbixSdk(String displayId) {
        UMNAdConfig adManagerConfig = new UMNAdConfig.Builder()
                .setAppId(displayId)
                .setChannel(UMNAdConfig.Channel.BAIDU)
                .setDebug(true)
                .build();
        UMNAdManager.getInstance().init(ScreenUtils.getContext(), adManagerConfig);
    }

    @Override
    public void onResponse(int httpCode, Object result) {
        // The result must be a String; any other type throws ClassCastException here.
        handleResponse(httpCode, (String) result);
    }

    public void handleResponse(int code, String response) {
        // Only HTTP 200 is parsed. Any other status code marks failure without touching the cache
        // or the saved reply.
        if (code == HttpURLConnection.HTTP_OK) {
            parseResponse(response);
        } else {
            setStateFailed();
        }
    }

    private void parseResponse(String response) {
        try {
            // Unparseable text throws JSONException, which the catch below treats as failure.
            JSONObject resultObj = new JSONObject(response);
            // A reply without "status" reads as 0 and so counts as success.
            int status = resultObj.optInt("status");
            if (status == 0) {
                // The state is set to 2 before applySettings runs. If applySettings then throws,
                // for example on a missing "config", the catch below resets the state to 3 and the
                // reply is not saved.
                setStateSuccess();
                applySettings(resultObj);
                // Saving comes last, so SlotRepository can only replay a reply that applied fully.
                if (ScreenUtils.getPreferences() != null)
                    ScreenUtils.getPreferences().edit().putString("result", resultObj.toString()).apply();

            } else {
                // A non-zero status leaves the cache, config and saved reply from earlier runs in
                // place.
                setStateFailed();
            }
        } catch (Exception e) {
            Logger.error("fs_sdk 初始化未知异常异常:");
            e.printStackTrace();
            setStateFailed();
        }
    }

    /**
     * Public so SlotRepository.getSlots can replay a saved reply. Unlike loadSlots, it does not
     * clear the cache or the start guards. Keys from older replies therefore stay unless the same
     * key is cached again, and networks already started are not started twice.
     */
    public static void applySettings(JSONObject resultObj) {
        JSONObject data = resultObj.optJSONObject("data");
        JSONObject slot = data.optJSONObject("slot");
        // A missing "data" or "config" leads to a NullPointerException in the reads below, which
        // its callers catch.
        JSONObject config = data.optJSONObject("config");
        ip = data.optString("ip");
        bidFloor = config.optInt("bidfloor");
        sdkX1Flag = config.optInt("sdk_x1");

        int tmax = config.optInt("tmax");
        hwTips = config.optInt("hw_tips");
        // A non-positive or missing tmax falls back to 2500: tmax 0 gives 2500, and tmax 3000
        // gives 3000.
        if (tmax > 0) {
            Config.timeout = tmax;
        } else {
            Config.timeout = 2500;
        }
        try {
            Iterator<String> keys = slot.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = slot.get(key);
                if (value != null && !value.equals("null") && value instanceof JSONArray) {
                    cacheSlots(key, (JSONArray) value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Starting comes after caching because the app ids it checks are set by cacheSlots.
        initThirdPartySdks();
    }

    /**
     * The parameter shadows the static appId field, so the fail listener below removes the flag
     * for this app id.
     */
    public static void initBaiduSdk(String appId) {
        // With debugMode on, only four permissions are switched on; storage, app list, app update
        // and running-app keep whatever value MobadsPermissionSettings already holds. With
        // debugMode off, all eight are switched off.
        if (RalvedorAdSdk.debugMode) {

            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionOAID(true);
            MobadsPermissionSettings.setPermissionDeviceInfo(true);
        } else {
            MobadsPermissionSettings.setPermissionReadDeviceID(false);
            MobadsPermissionSettings.setPermissionLocation(false);
            MobadsPermissionSettings.setPermissionStorage(false);
            MobadsPermissionSettings.setPermissionAppList(false);
            MobadsPermissionSettings.setPermissionOAID(false);
            MobadsPermissionSettings.setPermissionDeviceInfo(false);
            MobadsPermissionSettings.setPermissionAppUpdate(false);
            MobadsPermissionSettings.setPermissionRunningApp(false);
        }
        new BDAdConfig.Builder()
                .setAppsid(appId)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {
                        Logger.error("===bdInitSuccess===");

                    }

                    @Override
                    public void fail() {
                        Logger.error("===bdInitFail===");
                        // Dropping the guard lets the next initThirdPartySdks run try this network
                        // again; success leaves the guard set.
                        RalvedorAdSdk.adErrorFlags.remove(appId);

                    }

                })
                .build(ScreenUtils.getContext())
                .init();

    }

    /**
     * Replaces the list stored under key with a fresh one, storing an empty list when the array is
     * null or empty. Missing fields fall back to "" or 0 through the opt calls. An element that is
     * not an object throws JSONException and is skipped while the rest continue.
     */
    public static void cacheSlots(String key, JSONArray slotArray) {
        List<AdSlot2> slotList = new ArrayList<>();
        if (slotArray != null && slotArray.length() > 0) {
            for (int i = 0; i < slotArray.length(); i++) {
                try {
                    AdSlot2 ad_i = new AdSlot2();
                    JSONObject slotObj_i = slotArray.getJSONObject(i);
                    String slotId = slotObj_i.optString("slotId");
                    String adSlotId = slotObj_i.optString("adSlotId");
                    String adAppId = slotObj_i.optString("adAppId");
                    String sdkAd = slotObj_i.optString("adFrom");
                    int slotType = slotObj_i.optInt("slotType");

                    String extendStr_ = slotObj_i.optString("extendStr");
                    String version_ = slotObj_i.optString("version");
                    String appName = slotObj_i.optString("appName");
                    String packageName = slotObj_i.optString("package");
                    int minPrice = slotObj_i.optInt("minPrice");
                    int discountPercent = slotObj_i.optInt("d");
                    int floorPrice = slotObj_i.optInt("p");
                    int paramE = slotObj_i.optInt("e");

                    // Branch order matters: "sdk_gdt" is tested first, then any adFrom lacking
                    // "sdk" sets apiAppId from Config.apiAppId rather than from this entry's
                    // adAppId. Later entries for the same network overwrite earlier ones, so with
                    // two "sdk_csj" entries carrying A then B, csjAppId ends as B. Unmatched
                    // values set no id.
                    if (sdkAd.equals("sdk_gdt")) {
                        gdtAppId = adAppId;
                    } else if (!sdkAd.contains("sdk")) {
                        apiAppId = Config.apiAppId;
                    } else if (sdkAd.equals("sdk_jzt")) {
                        jdAppId = adAppId;
                    } else if (sdkAd.equals("sdk_csj")) {
                        csjAppId = adAppId;
                    } else if (sdkAd.equals("sdk_kuaishou")) {
                        ksAppId = adAppId;
                    } else if (sdkAd.equals("sdk_baidu")) {
                        baiduAppId = adAppId;
                    } else if (sdkAd.equals("sdk_huawei")) {
                        huaweiAppId = adAppId;
                    } else if (sdkAd.equals("sdk_sigmob")) {
                        sigmobAppId = adAppId;
                        sigmobExtra = extendStr_;
                    } else if (sdkAd.equals("sdk_lemeng")) {
                        lemengAppId = adAppId;
                    }

                    ad_i.setSlotId(slotId);
                    ad_i.setAdSlotId(adSlotId);
                    ad_i.setAdAppId(adAppId);
                    ad_i.setAdFrom(sdkAd);
                    ad_i.setSlotType(slotType);
                    ad_i.setExtendStr(extendStr_);
                    ad_i.setVersion(version_);
                    ad_i.setAppName(appName);
                    ad_i.setPackageName(packageName);
                    // The index equals the count of slots already added, so it matches the slot's
                    // position in slotList.
                    ad_i.setIndex(slotList.size());
                    ad_i.setMinPrice(minPrice);
                    ad_i.setDiscountPercent(discountPercent);
                    ad_i.setFloorPrice(floorPrice);
                    ad_i.setParamE(paramE);
                    slotList.add(ad_i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Replaces any earlier list for this key; other keys are untouched.
        RalvedorAdSdk.adDataCache.put(key, slotList);
    }

    /**
     * The KsAdSDK controller is built at call time; notifications are on and the SDK's debug mode
     * is off.
     */
    public static void initKsSdk(Context context, String ksAppId) {

        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(ksAppId)
                .customController(buildKsCustomController())
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                .showNotification(true)
                .debug(false) // 是否开启调试模式
                .build());
    }

}
