/*
 * Starts the ad SDK and returns its manager to the adapters. initialize calls TTAdSdk.init only
 * while the SDK does not report a successful init, using a config built from the app id and the
 * app's label. Init finishes asynchronously: success is only logged, and failure is logged and
 * removes the app id from AdSdk.adErrorFlags. Callers continue right after initialize returns and
 * call getAdManager without waiting for either result.
 */
package ad.csj.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.sdk.AdSdk;

public class CsjSdkInitializer {

    public static TTAdManager getAdManager() {
        // getAdManager does not check whether init has finished. Adapters call it right after
        // initialize returns.
        return TTAdSdk.getAdManager();
    }

    /**
     * The app name comes from getAppName and may be null. The other settings are fixed for every
     * app id.
     */
    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)           //appid
                .useTextureView(true)               //使用TextureView控件播放视频
                .appName(getAppName(context))       //应用名称
                .titleBarTheme(1)
                .allowShowNotify(true)              //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4)   //允许直接下载的网络状态集合
                .supportMultiProcess(false)          //是否支持多进程
                .needClearTaskReset(new String[0])
                .build();
    }

    public static void initialize(Context context, String appId) {
        initSdk(context, appId);
    }

    private static void initSdk(Context context, String appId) {
        // Once the SDK reports a successful init, further calls return here. An app id passed
        // later does not change the config already in use.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(context, buildConfig(context, appId), new TTAdSdk.InitCallback() {
                // Success and failure are logged, and a failure clears the app id's init mark so the
                // next ad inits again. Callers never wait for either.
                @Override
                public void success() {
                    Logger.error("===csjInitSuccess===");

                }

                @Override
                public void fail(int code, String msg) {
                    Logger.error("===csjInitFail===" + msg + "===code===" + code);
                    // Removing the entry lets the next adapter for this app id call initialize
                    // again.
                    AdSdk.adErrorFlags.remove(appId);
                }
            });
        }
    }

    private static String getAppName(Context context) {
        String appName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            // labelRes is 0 when the label is not a string resource. getString then throws, the
            // exception is printed, and the method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }
}
