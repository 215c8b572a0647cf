/*
 * Loads a Huawei splash ad into an inflated layout as soon as it is constructed, and attaches that
 * layout to the caller's container only when show is called. Load results go through loadListener,
 * where FillCalculator decides between loaded and bid failure. Display events go through
 * displayListener, and all outcomes reach SplashAdCallback. The flags showPending, clickReported
 * and loadFailed keep the show and click callbacks to one each, and stop a dismissal after a
 * failed load from also reporting a close.
 */
package app.ad.huawei;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;
import com.huanju.fs.sdk.R;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

import ads.baidu.adapter.SplashAdSource;
import ads.baidu.adapter.SplashAdCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

public class HuaweiSplashAd implements SplashAdSource {
    private final View view;
    private SplashAdCallback callback;
    private ViewGroup container;
    private AdSlot2 adBean;
    private boolean showPending = true;
    private boolean clickReported = false;
    private boolean loadFailed = false;

    public HuaweiSplashAd(Activity activity, AdSlot2 adBean, ViewGroup container, SplashAdCallback callback) {
        this.callback = callback;
        this.container = container;
        this.adBean = adBean;
        // Unlike the other adapters, this constructor only reads the init flag and never sets it,
        // so initHuaweiAds runs again on each instance while the flag for this app id is missing
        // or false.
        Boolean config = AdSdk.adErrorFlags.get(adBean.adAppId);
        if (config == null || !config) {
            try {
                SdkInitializer.initHuaweiAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adBean.setCreateTime(System.currentTimeMillis());
        // The layout is inflated with no parent, so the splash view loads off-screen until show
        // adds it to the container.
        view = View.inflate(activity, R.layout.activity_hw_splash, null);
        SplashView splashView = view.findViewById(R.id.splash_ad_view);
        splashView.setAudioFocusType(1);
        AdParam adParam = new AdParam.Builder().build();
        splashView.load(adBean.adSlotId, 1, adParam, loadListener);
        splashView.setAdDisplayListener(displayListener);
    }

    private SplashView.SplashAdLoadListener loadListener = new SplashView.SplashAdLoadListener() {
        @Override
        public void onAdDismissed() {
            Log.e("11111", "====onAdDismissed====");
            // After onAdFailedToLoad has set loadFailed, a following dismissal does not also call
            // onCloseAd.
            if (!loadFailed) {
                callback.onCloseAd();
            }
        }

        @Override
        public void onAdFailedToLoad(int i) {
            loadFailed = true;
            callback.onAdFailed("hw:loadFailed", i, "sdk_huawei", adBean);
        }

        @Override
        public void onAdLoaded() {
            adBean.setUpdateTime(System.currentTimeMillis());
            // No SDK price is read here, so the fill is computed from a price of 0.
            PriceResult priceResult = FillCalculator.calculateFill(adBean, 0);
            adBean.setBidPrice(priceResult.getPrice());
            if (priceResult.getValid()) {
                callback.onAdLoaded(adBean, "sdk_huawei", priceResult.getPrice());
            } else {
                callback.onAdFailed("hw:竞价失败", 102, "sdk_huawei", adBean);
            }
        }
    };

    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener() {
        @Override
        public void onAdClick() {
            if (!clickReported) {
                clickReported = true;
                callback.onAdClick(adBean);
            }
        }

        @Override
        public void onAdShowed() {
            Log.e("11111", "===hwonAdShowed===");
            if (showPending) {
                showPending = false;
                callback.onAdShow(adBean);
            }
        }
    };


    /**
     * 展示开屏
     */
    @Override
    public void show() {
        if (view != null) {
            showPending = true;
            clickReported = false;
            loadFailed = false;
            // Clearing the container first leaves the splash layout as its only child.
            container.removeAllViews();
            Log.e("11111", "===hwLoadShow===");
            container.addView(view);
        }
    }
}
