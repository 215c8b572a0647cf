/*
 * Loads one Baidu express (template) feed ad and passes the result to a FeedAdCallback. The
 * constructor initializes the Baidu SDK once per app id, stamps the slot's create time and builds
 * a BaiduNativeManager with the slot's bid floor. loadAd resets the per-load flags and starts the
 * request, with this object as the listener. onNativeLoad takes the first returned ad, wires its
 * interaction and dislike listeners and renders it, then turns its eCPM level into a bid through
 * FillCalculator and reports either a load at that price or a bid failure. Failure callbacks stamp
 * the update time and forward the SDK's code and message with a "bd:" prefix.
 */
package ads.baidu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import com.ralvedor.sdk.RalvedorAdSdk;

import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import com.ralvedor.core.base.util.FillCalculator;

import java.util.List;

public class BaiduExpressAd implements BaiduNativeManager.ExpressAdListener, AdLoader {

    private static final String logTag = "a$d";
    private Activity activity;
    private AdSlot2 adInfo;
    private BaiduNativeManager nativeManager;
    private FeedAdCallback listener;
    private AdVideoCallback videoListener;
    /**
     * Stays true until the first exposure after a load is forwarded. loadAd sets it back, so each
     * load reports at most one exposure.
     */
    private boolean exposePending = true;
    /**
     * Set by the first click so that later clicks on the same load are not forwarded; loadAd
     * clears it.
     */
    private boolean clickReported = false;
    private boolean firstLoad = true;
    private float density;

    public BaiduExpressAd(Activity activity, AdSlot2 adInfo, FeedAdCallback adCallback, AdVideoCallback videoAdCallback) {
        this.activity = activity;
        //init
        Boolean initialized = RalvedorAdSdk.adErrorFlags.get(adInfo.adAppId);
        // The shared adErrorFlags map is checked per app id. A missing or false entry leads to an
        // init attempt, and the entry is set to true only if initBaiduSdk returns without
        // throwing. After a thrown exception the entry stays unset, so the next adapter built for
        // that app id tries again.
        if (initialized == null || !initialized) {
            try {
                SdkInitializer.initBaiduSdk(adInfo.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adInfo.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listener = adCallback;
        videoListener = videoAdCallback;
        this.adInfo = adInfo;
        this.adInfo.setCreateTime(Long.valueOf(System.currentTimeMillis()));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        //create
        nativeManager = new BaiduNativeManager(activity, adInfo.adSlotId);
        // The slot's minPrice is handed to the SDK as the bid floor once, at construction, so
        // later changes to minPrice do not reach this manager.
        nativeManager.setBidFloor(adInfo.minPrice);
    }

    @Override
    public void loadAd() {
        exposePending = true;
        clickReported = false;
        //加载feed模板广告
        nativeManager.loadExpressAd(null, this);
    }

    /**
     * 广告请求失败回调接口
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    @Override
    public void onNativeFail(int errorCode, String errorMessage) {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        listener.onAdFailed("bd:" + errorMessage, errorCode, "sdk_baidu", adInfo);
    }

    /**
     * 广告请求成功回调接口
     *
     * @param list 广告返回对象
     */
    @Override
    public void onNativeLoad(final List<ExpressResponse> list) {
        try {
            adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
            // Only the first ad in the list is used. A null or empty list, or an activity that is
            // null or finishing, is reported as empty data with code 100.
            if (list != null && list.size() > 0 && activity != null && !activity.isFinishing()) {
                ExpressResponse oneExpressAd = list.get(0);
                View expressAdView = oneExpressAd.getExpressAdView();
                // Listeners are attached and rendering is triggered before the price is known, so
                // the view starts rendering even when the bid later fails.
                bindExpressAd(oneExpressAd, expressAdView);
                // Worked example: an eCPMLevel of "350" parses to 350, which is stored as the ecpm
                // and passed to FillCalculator. An empty or null level keeps 0.
                int i = 0;
                String eCPMLevel = oneExpressAd.getECPMLevel();
                if (!TextUtils.isEmpty(eCPMLevel)) {
                    try {
                        i = Integer.parseInt(eCPMLevel);
                    } catch (Exception e) {
                        listener.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", adInfo);
                    }
                }
                adInfo.setEcpm(i);
                // The calculator decides both the bid price recorded on the slot and whether the
                // ad counts as loaded. onAdLoaded receives the price it returns, not the raw eCPM.
                PriceResult calculateFill = FillCalculator.calculateFill(adInfo, i);
                adInfo.setBidPrice(calculateFill.getPrice());
                if (calculateFill.getValid()) {
                    listener.onAdLoaded(expressAdView, "sdk_baidu", adInfo, calculateFill.getPrice());
                } else {
                    listener.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", adInfo);
                }
            } else {
                listener.onAdFailed("bdNative:返回数据为空", 100, "sdk_baidu", adInfo);
            }
        } catch (Exception e) {
            // An exception thrown while binding or pricing ends in one failure callback with code
            // 100 and the exception text appended.
            listener.onAdFailed("bdNative:catchError" + e, 100, "sdk_baidu", adInfo);
        }
    }

    /**
     * 百度广告请求失败回调接口
     *
     * @param errorCode   错误码
     * @param message 错误信息
     */
    @Override
    public void onNoAd(int errorCode, String message) {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        listener.onAdFailed("bd:" + message, errorCode, "sdk_baidu", adInfo);
    }

    /**
     * 百度渲染接口
     */
    private void bindExpressAd(final ExpressResponse expressResponse, final View expressAdView) {
        /**
         * 设置渲染监听器
         */
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdRenderSuccess(View expressView, float width, float height) {
            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {
                Log.i(logTag, "onADExposureFailed: " + s);
            }

            @Override
            public void onAdClick() {
                if (!clickReported) {
                    clickReported = true;
                    listener.onAdClicked(expressAdView, adInfo);
                }
            }

            @Override
            public void onAdExposed() {
                if (exposePending) {
                    exposePending = false;
                    listener.onAdExposed(expressAdView, "sdk_baidu", adInfo);
                }
            }

            @Override
            public void onAdUnionClick() {
                Log.i(logTag, "onADUnionClick");
            }
        });
        /**
         * 设置不喜欢处理逻辑
         */
        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                Log.i(logTag, "onDislikeWindowShow");
            }

            @Override
            public void onDislikeItemClick(String s) {
            }

            @Override
            public void onDislikeWindowClose() {
                // Closing the dislike window is reported as a dismissal of the ad view. Opening
                // the window and picking an item only log or do nothing.
                listener.onAdDismissed(expressAdView);
            }

        });
        /**
         * 触发渲染
         */
        expressResponse.render();
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void release() {

    }
}
