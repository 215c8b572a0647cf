/*
 * Holds process-wide ad SDK state in static fields and sets it up. initWithConfig checks the
 * context and secret, registers the platform types, stores the offline flag and app id, prepares
 * screen utilities and the secret, then starts the remote config request on a thread pool.
 * AdLoader reads enabledAdTypes to decide which slot sources get adapters, and destroy shuts down
 * the API platform's manager when that type is enabled.
 */
package com.ralvedor.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.halomobi.ssp.sdk.AdManager;
import com.ralvedor.core.base.TaskRunner;
import com.ralvedor.core.base.ThreadPool;
import com.ralvedor.core.base.model.InitParams;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.core.common.utils.ScreenUtils;
import ad.mediation.core.adapter.AdTypeRegistry;
import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 工具类 使用时必须先初始化sdk
 */
public class AdSdk {

    public static String appId;

    public static Map<String, List<AdSlot2>> adDataCache = new ConcurrentHashMap<>();
    public static Map<String, Boolean> adReadyFlags = new ConcurrentHashMap<>();
    public static Map<String, Boolean> adErrorFlags = new ConcurrentHashMap<>();

    /**
     * AdLoader builds an adapter for a slot only when the slot's type is in this list.
     */
    public static List<Config.JuHeAdType> enabledAdTypes = new ArrayList<>();

    public static boolean offlineMode = false;

    /**
     * Reorders the arguments into initWithConfig's secret-then-app-id order and uses portrait
     * layout.
     */
    public static void init(Context context, String defaultAppId, String secret, boolean isOffline) {
        initWithConfig(context, secret, defaultAppId, isOffline, false);
    }

    public static void requestConfig() {
        // Runs the config request asynchronously with Config.appId, not the appId field above.
        TaskRunner<InitParams, String> runner = new SdkInitializer(Config.appId);
        runner.setPool(new ThreadPool(ScreenUtils.getContext(), ThreadPool.threadCount));
        runner.execute();
    }

    public static void destroy() {
        if (enabledAdTypes.contains(Config.JuHeAdType.API)) {
            AdManager.onDestroy();
        }
    }

    /**
     * 初始化，context 为空或 secret 为空时返回 false
     */
    public static boolean initWithConfig(Context context, String secret, String defaultAppId, boolean isOffline, boolean isLandscape) {
        // Returns false before any static state is changed.
        if (context == null || TextUtils.isEmpty(secret)) return false;
        registerAdTypes();
        offlineMode = isOffline;
        appId = defaultAppId;
        ScreenUtils.init(context, isLandscape);
        Config.setSecret(secret);
        // Comes last because it takes its pool context from ScreenUtils, which is set up two lines
        // above.
        requestConfig();
        return true;
    }

    public static void registerAdTypes() {
        List<Config.JuHeAdType> adTypes = new ArrayList<>();
        adTypes.add(Config.JuHeAdType.GDT);
        adTypes.add(Config.JuHeAdType.CSJ);
        adTypes.add(Config.JuHeAdType.API);
        adTypes.add(Config.JuHeAdType.KS);
        adTypes.add(Config.JuHeAdType.JD);
        adTypes.add(Config.JuHeAdType.UBIX);
        adTypes.add(Config.JuHeAdType.HW);
        adTypes.add(Config.JuHeAdType.BD);
        adTypes.add(Config.JuHeAdType.YM);
        adTypes.add(Config.JuHeAdType.LENOVO);
        adTypes.add(Config.JuHeAdType.SIGMOB);
        adTypes.add(Config.JuHeAdType.BEIZI);
        adTypes.add(Config.JuHeAdType.API);
        // Registers each listed type in a new registry, in list order.
        AdTypeRegistry registry = new AdTypeRegistry();
        //激活需要的平台
        for (int i = 0; i < adTypes.size(); i++) {
            registry.register(adTypes.get(i));
        }
    }

    public static void onActivityDestroy(Activity activity) {

    }
}
