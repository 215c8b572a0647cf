/*
 * Loads one interstitial ad from one of five ad networks, chosen by AdConfig.dspType, and can load
 * a backup config right after the primary. LoadRunnable.run resets the shared result state and
 * dispatches to a loadX method. When the config is primary, each loadX calls loadBackup once its
 * own request has been started, so both requests are in flight together. Every network's callbacks
 * store success or failure in primaryResult or backupResult and post message 309, and
 * messageHandler decides on the main thread which config is selected and whether the app hears
 * onReady or onError. chooseBackup must run before the load for a backup to exist, and release
 * drops the loaded ad objects when the ad closes.
 */
package com.zenretra.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.zenretra.ads.core.TtAdHelper;
import com.zenretra.ads.model.AdConfig;
import com.zenretra.ads.model.DspSlot;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.common.crypto.CryptoConfig;
import com.zenretra.common.crypto.Encryptor;
import com.zenretra.common.net.NetworkRequest;
import com.zenretra.util.AdUtils;
import com.zenretra.util.MessageFactory;
import com.zenretra.hads.ad.interstitial.HadsAd;
import com.zenretra.hads.ad.interstitial.HadsAdListener;
import com.zenretra.hads.common.net.RequestCallback;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.status.SDKStatus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 插屏广告的逻辑处理类
 */
public final class InterstitialAdManager {

    /**
     * Held weakly so the manager does not keep the Activity alive; get() can return null, and the
     * GDT and TT paths cast the result to Activity, which throws for any other Context type.
     */
    public WeakReference<Context> contextRef;
    /**
     * One slot per network; each loadX replaces its own slot, and release clears all of them.
     */
    public UnifiedInterstitialAD gdtAd;
    public HadsAd hadsAd;
    public KsInterstitialAd ksAd;
    public ExpressInterstitialAd baiduAd;
    public TTNativeExpressAd toutiaoAd;
    public VideoListener videoListener;
    public String adId;
    public HashMap<String, DspSlot> configsByDsp;
    public InterstitialAdListener adListener;
    /**
     * Static, so it is shared by every manager; loadTt skips TT SDK initialization while it is
     * true.
     */
    public static boolean ttInitialized;
    /**
     * Set true only when a loaded config is accepted for display, either directly for
     * NOFILL-status configs or by the handler's decision; LoadRunnable clears it before each load.
     */
    boolean adReady;
    // -1 未返回，0 失败，1 成功
    int primaryResult = -1, backupResult = -1;
    /**
     * primaryConfig is read by the handler when the primary wins, backupConfig is filled by
     * chooseBackup, and selectedConfig records whichever config won.
     */
    public AdConfig primaryConfig;
    private AdConfig backupConfig = null;
    public AdConfig selectedConfig = null;
    /**
     * Keeps loadKs from starting a second KS request while one is pending; KsLoadListener clears
     * it on either outcome, and loadKs clears it if the request throws.
     */
    boolean ksLoading = false;
    private int messageCount = 0;
    /**
     * Set true by the handler once it has chosen a config or reported failure; after that, further
     * results cannot change the selection.
     */
    private boolean timedOut = false;
    // 309: 主/备广告位的加载结果，据此选出展示的广告位
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 309) {
                messageCount++;
                // Success messages are sent empty, so message is null for them; failure messages
                // are built with the error text that the both-failed branch passes on.
                String message = (String) msg.obj;
                // Once a decision is made, later results return here without touching
                // selectedConfig or adReady.
                if (timedOut) {
                    if (messageCount == 3) {
                        if (adListener != null) {
                            adListener.onError(message);
                        }
                    }
                    return;
                }
                // Decision table, checked on each result: a primary success wins at once, even
                // while the backup is pending; the backup wins only after the primary has failed;
                // if both failed, this message's text becomes the error. For example,
                // primaryResult -1 with backupResult 1 matches no branch, so the handler waits for
                // the primary's result.
                if (primaryResult == 1) {
                    timedOut = true;
                    requestUrls(primaryConfig.failUrls);
                    selectedConfig = primaryConfig;
                    adReady = true;
                    if (adListener != null) {
                        adListener.onReady();
                    }
                } else if (primaryResult == 0 && backupResult == 1) {
                    timedOut = true;
                    requestUrls(backupConfig.failUrls);
                    selectedConfig = backupConfig;
                    adReady = true;
                    if (adListener != null) {
                        adListener.onReady();
                    }
                } else if (primaryResult == 0 && backupResult == 0) {
                    timedOut = true;
                    if (adListener != null) {
                        adListener.onError(message);
                    }
                }
            }
        }
    };

    public InterstitialAdManager(Context context, String id, InterstitialAdListener listener) {
        this.contextRef = new WeakReference<Context>(context);
        this.adListener = listener;
        this.adId = id;
    }

    /**
     * Initializes the GDT SDK by reflection, then creates and loads a UnifiedInterstitialAD whose
     * callbacks go to GdtInterstitialListener. An initialization failure is only sent to
     * reportUrl, and the load is attempted regardless.
     */
    private void loadGdt(final AdConfig config) {
        try {
            int versionCode = AdUtils.parseVersionCode(SDKStatus.getIntegrationSDKVersion());
            // Integration versions from 1080 up to but not including 1310 use
            // GDTADManager.getInstance().initWith, 1310 and above use GDTAdSdk.init, and any lower
            // value skips initialization.
            if (versionCode >= 1080 && versionCode < 1310) {
                Class cls = Class.forName("com.qq.e.comm.managers.GDTADManager");
                Constructor declaredConstructor = cls.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                Object newInstance = declaredConstructor.newInstance();
                Method declaredMethod = cls.getDeclaredMethod("getInstance");
                Object invoke = declaredMethod.invoke(newInstance);
                Method declaredMethod2 = cls.getDeclaredMethod("initWith", Context.class, String.class);
                declaredMethod2.invoke(invoke, contextRef.get(), config.appId);
            }
            if (versionCode >= 1310) {
                Class cls2 = Class.forName("com.qq.e.comm.managers.GDTAdSdk");
                Object instance = cls2.newInstance();
                Method declaredMethod3 = cls2.getDeclaredMethod("init", Context.class, String.class);
                declaredMethod3.invoke(instance, contextRef.get(), config.appId);
            }

        } catch (Throwable t) {
            reportErrorUrl(config, "7100 catch", t.toString());
        }
        try {
            // A previous GDT ad is closed and destroyed before its replacement is built, so the
            // manager holds at most one GDT ad.
            if (gdtAd != null) {
                gdtAd.close();
                gdtAd.destroy();
                gdtAd = null;
            }
            UnifiedInterstitialADListener interstitialAdListener = new GdtInterstitialListener(this, config);
            // A context that is not an Activity throws ClassCastException here, and the catch
            // below reports it as error 7013.
            gdtAd = new UnifiedInterstitialAD((Activity) contextRef.get(), config.codeId, interstitialAdListener);
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build();
            if (gdtAd != null) {
                gdtAd.setVideoOption(option);
            }
            gdtAd.loadAD();
            // Load tracking URLs are requested only after loadAD returned without throwing.
            requestUrls(config.loadUrls);
        } catch (Throwable ignore) {
            reportError(config, "gdt load error 7013");
        }
        // Reached whether or not the load above threw, so a primary config's backup load starts
        // even when this network failed.
        if (config.isPrimary()) loadBackup();
    }

    private void loadKs(final AdConfig config) {
        boolean initSuccess = false;
        try {
            SdkConfig.Builder builders = new SdkConfig.Builder();
            builders.appId(config.appId);
            // 显示通知栏
            builders.showNotification(true);
            if (QaAdSdk.getmQaCustomController() != null) {
                builders.customController(QaAdSdk.getmQaCustomController());
            }
            // The boolean from init gates the load; an init that throws leaves initSuccess false
            // and ends in the "init ks sdk error" report.
            initSuccess = KsAdSDK.init(contextRef.get(), builders.build());
            // When QaAdSdk has personalized recommendation disabled, both KS recommendation
            // switches are turned off, but only after a successful init.
            if (initSuccess && !QaAdSdk.isEnablePersonalizedRecommend()) {
                KsAdSDK.setPersonalRecommend(false);
                KsAdSDK.setProgrammaticRecommend(false);
            }
        } catch (Throwable ignore) {
        }
        if (initSuccess) {
            try {
                // While an earlier KS request is pending, this call starts nothing and reports
                // nothing.
                if (!ksLoading) {
                    ksLoading = true;
                    ksAd = null;
                    // codeId must parse as a decimal long; otherwise Long.valueOf throws, and the
                    // catch clears ksLoading and reports error 7018.
                    KsScene scene = new KsScene.Builder(Long.valueOf(config.codeId)).build();
                    // This local adListener shadows the manager's field only inside this block.
                    KsLoadManager.InterstitialAdListener adListener = new KsLoadListener(this, config);
                    KsAdSDK.getLoadManager().loadInterstitialAd(scene, adListener);
                    requestUrls(config.loadUrls);
                }
            } catch (Throwable t) {
                ksLoading = false;
                reportError(config, "ks load error 7018");
            }
        } else {
            reportError(config, "init ks sdk error");
        }
        if (config.isPrimary()) loadBackup();
    }

    private void loadTt(final AdConfig config) {
        try {
            // The init callback only records its outcome in TtAdHelper.initSuccess; the ad request
            // below is made as soon as init returns, without reading that flag.
            if (!ttInitialized) {
                TTAdConfig configs = new TTAdConfig.Builder().appId(config.appId).useTextureView(false).allowShowNotify(true).supportMultiProcess(false).build();
                TTAdSdk.init(contextRef.get(), configs, new TTAdSdk.InitCallback() {
                    @Override
                    public final void fail(int code, String msg) {
                        TtAdHelper.initSuccess = false;
                    }

                    @Override
                    public final void success() {
                        TtAdHelper.initSuccess = true;
                    }
                });
            }
            // Failures while building or sending the request, including a non-Activity context in
            // the cast, report 7016; the outer catch reports 7015 for failures in the
            // initialization step.
            try {
                // One ad is requested with a 300 by 300 express view size, and TtLoadListener
                // handles the result.
                AdSlot slot = new AdSlot.Builder().setCodeId(config.codeId).setAdCount(1).setExpressViewAcceptedSize(300, 300).build();
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative((Activity) contextRef.get());
                TTAdNative.NativeExpressAdListener adListener = new TtLoadListener(this, config);
                adNative.loadInteractionExpressAd(slot, adListener);
                requestUrls(config.loadUrls);
            } catch (Throwable t) {
                reportError(config, "tt load error 7016");
            }
        } catch (Throwable t) {
            reportError(config, "tt load error 7015");
        }
        if (config.isPrimary()) loadBackup();
    }

    /**
     * Replaces any previous HadsAd, then loads a new one whose inline listener applies the same
     * NOFILL shortcut and primary/backup arbitration as the other networks' load callbacks.
     */
    private void loadHads(AdConfig config) {
        try {
            if (hadsAd != null) {
                hadsAd.destroy();
                hadsAd = null;
            }
            hadsAd = new HadsAd(contextRef.get(), config, new HadsAdListener() {
                @Override
                public final void onLoaded() {
                    requestUrls(config.loadSuccessUrls);
                    requestUrls(config.renderSuccessUrls);
                    if (config.status == AdConfig.Status.NOFILL.code) {
                        adReady = true;
                        if (adListener != null) {
                            adListener.onReady();
                        }
                    } else {
                        if (config.isPrimary()) {
                            primaryResult = 1;
                        } else {
                            backupResult = 1;
                        }
                        messageHandler.sendEmptyMessage(309);
                    }
                }

                @Override
                public final void onError(String msg) {
                    reportError(config, msg);
                }

                @Override
                public final void onShow() {
                    if (adListener != null) {
                        adListener.onOpen();
                        adListener.onExposure();
                    }
                    requestUrls(config.exposeUrls);
                }

                @Override
                public final void onClick() {
                    if (adListener != null) {
                        adListener.onClick();
                    }
                    requestUrls(config.clickUrls);
                }

                @Override
                public final void onClose() {
                    release();
                    if (adListener != null) {
                        adListener.onClose();
                    }
                }
            });
            hadsAd.load();
            requestUrls(config.loadUrls);
        } catch (Throwable ignore) {
            reportError(config, "ht load error 7008");
        }
        if (config.isPrimary()) loadBackup();
    }

    private void loadBaidu(final AdConfig config) {
        try {
            BDAdConfig bdAdConfig = new BDAdConfig.Builder().setAppsid(config.appId).build(contextRef.get());
            // The Baidu SDK is initialized on every load with this config's appId, before the
            // permission flags are set and the ad is created.
            bdAdConfig.init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
            if (baiduAd != null) {
                baiduAd = null;
            }
            baiduAd = new ExpressInterstitialAd(contextRef.get(), config.codeId);
            ExpressInterstitialListener loadListener = new ExpressInterstitialListener() {
                @Override
                public final void onADLoaded() {
                    requestUrls(config.loadSuccessUrls);
                    requestUrls(config.renderSuccessUrls);
                    if (config.status == AdConfig.Status.NOFILL.code) {
                        adReady = true;
                        if (adListener != null) {
                            adListener.onReady();
                        }
                    } else {
                        if (config.isPrimary()) {
                            primaryResult = 1;
                        } else {
                            backupResult = 1;
                        }
                        messageHandler.sendEmptyMessage(309);
                    }
                }

                @Override
                public final void onADExposed() {
                    requestUrls(config.exposeUrls);
                    if (adListener != null) {
                        adListener.onOpen();
                        adListener.onExposure();
                    }
                }

                @Override
                public final void onADExposureFailed() {
                }

                @Override
                public final void onAdClick() {
                    requestUrls(config.clickUrls);
                    if (adListener != null) {
                        adListener.onClick();
                    }
                }

                @Override
                public final void onAdClose() {
                    release();
                    if (adListener != null) {
                        adListener.onClose();
                    }
                }

                // Both failure callbacks go through reportError, with different prefixes so the
                // error text tells the two cases apart.
                @Override
                public final void onAdFailed(int fail, String msg) {
                    reportError(config, "bd fail=" + fail + "&&" + msg);
                }

                @Override
                public final void onNoAd(int errorCode, String msg) {
                    reportError(config, "bd no ad=" + errorCode + "&&" + msg);
                }

                @Override
                public final void onLpClosed() {
                }

                @Override
                public final void onVideoDownloadFailed() {
                }

                @Override
                public final void onVideoDownloadSuccess() {
                }

                @Override
                public final void onAdCacheFailed() {
                }

                @Override
                public final void onAdCacheSuccess() {
                }
            };
            baiduAd.setLoadListener(loadListener);
            baiduAd.load();
            requestUrls(config.loadUrls);
        } catch (Throwable t) {
            reportErrorUrl(config, "7021 catch", t.toString());
            reportError(config, "bd load error 7021");
        }
        if (config.isPrimary()) loadBackup();
    }

    /**
     * Dispatches backupConfig to its network loader. Without a backup, the backup side is marked
     * failed and a 309 is posted, so a failed primary can still end in a both-failed error.
     */
    private void loadBackup() {
        if (backupConfig != null) {
            if (backupConfig.dspType.equals("qa_gdt")) {
                loadGdt(backupConfig);
            } else if (backupConfig.dspType.equals("qa_ks")) {
                loadKs(backupConfig);
            } else if (backupConfig.dspType.equals("qa_bd")) {
                loadBaidu(backupConfig);
            } else if (backupConfig.dspType.equals("qa_hads")) {
                loadHads(backupConfig);
            } else if (backupConfig.dspType.equals("qa_tt")) {
                loadTt(backupConfig);
            } else {
                // An unknown backup dspType goes through reportError like a load failure.
                reportError(backupConfig, "ad type error");
            }
        } else {
            backupResult = 0;
            messageHandler.sendMessage(MessageFactory.create(309, "ad type is null"));
        }
    }

    /**
     * Fires one network request per URL after filling its time macros; a null list or any throw
     * ends the loop silently, so URLs after a failing one are not requested.
     */
    static void requestUrls(List<String> list) {
        try {
            for (String url : list) {
                NetworkRequest.request(fillTimeMacros(url), 261, new RequestCallback(), null);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Destroys the GDT, HADS and TT ads and drops the KS and Baidu references; an exception skips
     * the remaining steps. Every close callback calls this before forwarding onClose.
     */
    public final void release() {
        try {
            if (gdtAd != null) {
                gdtAd.destroy();
                gdtAd = null;
            }
            if (hadsAd != null) {
                hadsAd.destroy();
                hadsAd = null;
            }
            if (ksAd != null) {
                ksAd = null;
            }
            if (baiduAd != null) {
                baiduAd = null;
            }
            if (toutiaoAd != null) {
                toutiaoAd.destroy();
                toutiaoAd = null;
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * NOFILL-status configs fail straight to onError. Other configs mark their own side as 0 and
     * post 309 with the error text, which the handler passes to onError once both sides have
     * failed.
     */
    final void reportError(AdConfig config, String error) {
        if (config.status == AdConfig.Status.NOFILL.code) {
            if (adListener != null) {
                adListener.onError(error);
            }
        } else {
            if (config.isPrimary()) {
                primaryResult = 0;
            } else {
                backupResult = 0;
            }
            messageHandler.sendMessage(MessageFactory.create(309, error));
        }
    }

    /**
     * Keeps the first non-null entry of config.backups; an empty list or all-null entries leave
     * backupConfig unchanged, and a null list throws.
     */
    public final void chooseBackup(AdConfig config) {
        List<AdConfig> list = config.backups;
        for (AdConfig backup : list) {
            if (backup != null) {
                backupConfig = backup;
                break;
            }
        }
    }

    /**
     * Sends a diagnostic to config.reportUrl as an encrypted, URL-encoded JSON object in the data
     * query parameter. Nothing is sent when config, reportUrl, adId or msg is missing, and any
     * failure is swallowed.
     */
    private void reportErrorUrl(AdConfig config, String subType, String msg) {
        if (config != null && !TextUtils.isEmpty(config.reportUrl) && !TextUtils.isEmpty(adId) && msg != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("adId", adId);
                obj.put("dspType", config.dspType);
                obj.put("errorCode", subType);
                obj.put("errorMsg", msg);
                String data = Encryptor.encrypt(obj.toString(), CryptoConfig.key);
                data = URLEncoder.encode(data);
                ArrayList<String> list = new ArrayList<>();
                list.add(config.reportUrl + "?data=" + data);
                requestUrls(list);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * 替换监测地址中的事件时间宏
     *
     * @param url 监测地址
     * @return String
     */
    private static String fillTimeMacros(String url) {
        // Both macros share one base time; with a time of 1000, __EVENT_TIME_START__ becomes 1000
        // and __EVENT_TIME_END__ becomes a value from 1005 to 1064, because nextInt(60) gives 0 to
        // 59 and 5 is added.
        final long time = System.currentTimeMillis();
        try {
            if (url.contains("__EVENT_TIME_START__")) {
                url = url.replace("__EVENT_TIME_START__", String.valueOf(time));
            }
            int endTime = new Random().nextInt(60) + 5;
            if (url.contains("__EVENT_TIME_END__")) {
                url = url.replace("__EVENT_TIME_END__", String.valueOf(time + endTime));
            }
        } catch (Throwable ignore) {
        }
        return url;
    }

    /**
     * Starts one load for the given config: run resets the shared result fields, then dispatches
     * on dspType, reporting 7006 for an unknown type and 7007 for a null config.
     */
    public final class LoadRunnable implements Runnable {
        private AdConfig config;

        public LoadRunnable(AdConfig config) {
            this.config = config;
        }

        @Override
        public final void run() {
            // Cleared before each load so a stale ready state or decision does not carry over.
            adReady = false;
            timedOut = false;
            primaryResult = -1;
            backupResult = -1;
            if (config != null) {
                // A null dspType throws out of run here, because equals is called on the config's
                // value.
                if (config.dspType.equals("qa_gdt")) {
                    loadGdt(config);
                } else if (config.dspType.equals("qa_ks")) {
                    loadKs(config);
                } else if (config.dspType.equals("qa_bd")) {
                    loadBaidu(config);
                } else if (config.dspType.equals("qa_hads")) {
                    loadHads(config);
                } else if (config.dspType.equals("qa_tt")) {
                    loadTt(config);
                } else {
                    if (adListener != null) {
                        adListener.onError("Request error 7006");
                    }
                }
            } else {
                if (adListener != null) {
                    adListener.onError("Request error 7007");
                }
            }
        }
    }
}
