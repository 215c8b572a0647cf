/*
 * Requests a full-screen JD splash ad as soon as it is constructed and acts as its own
 * JADSplashListener. onLoadSuccess prices the ad through FillCalculator and tells SplashAdCallback
 * whether it loaded or lost the bid. onRenderSuccess keeps the rendered view for show. show
 * attaches that view to the container, or closes at once when there is nothing to attach; exposure
 * and click reach the callback once per show.
 */
package app.ad.jd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.sdk.AdSdk;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;

import ads.baidu.adapter.SplashAdSource;
import ads.baidu.adapter.SplashAdCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

public class JdSplashAd implements SplashAdSource, JADSplashListener {
    private JADSplash splashAd;
    private ViewGroup container;
    private SplashAdCallback callback;
    private boolean showPending = true;
    private boolean clickReported = false;
    private View view;
    private AdSlot2 adBean;

    public JdSplashAd(Activity activity, AdSlot2 adBean, ViewGroup container, SplashAdCallback callback) {
        this.callback = callback;
        this.container = container;
        this.adBean = adBean;
        Boolean config = AdSdk.adErrorFlags.get(adBean.adAppId);
        // Init runs only while this app id has no success flag, which is set after initJdSdk
        // returns.
        if (config == null || !config) {
            try {
                SdkInitializer.initJdSdk(adBean.adAppId);
                AdSdk.adErrorFlags.put(adBean.adAppId,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adBean.setCreateTime(System.currentTimeMillis());
        int adWidth = ScreenUtils.getScreenWidth(activity);
        int adHeight = ScreenUtils.getScreenHeight(activity);
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(adBean.adSlotId)
                .setSize(adWidth, adHeight)
                .setTolerateTime(3.5f) //容忍时长
                .setSkipTime(5)//设置跳过按钮出现的时间
                .setSplashClickAreaType(0) //设置点击区域
                .build();
        splashAd = new JADSplash(activity, slot);
        // The load is started here rather than by a separate method, so constructing the adapter
        // is enough to begin fetching.
        splashAd.loadAd(this);
    }

    @Override
    public void onClick() {
        if (!clickReported) {
            clickReported = true;
            callback.onAdClick(adBean);
        }
    }

    @Override
    public void onClose() {
        callback.onCloseAd();
    }

    @Override
    public void onExposure() {
        if (showPending) {
            showPending = false;
            callback.onAdShow(adBean);
        }
    }

    @Override
    public void onLoadFailure(int errorCode, String message) {
       adBean.setUpdateTime(System.currentTimeMillis());
       callback.onAdFailed(message, errorCode, "sdk_jzt", adBean);
    }

    @Override
    public void onLoadSuccess() {
        adBean.setUpdateTime(System.currentTimeMillis());
        // The raw SDK price is kept on the slot, while the fill result becomes the bid price
        // reported to the callback.
        int price = splashAd.getJADExtra().getPrice();
        adBean.setRawPrice(price);
        PriceResult priceResult = FillCalculator.calculateFill(adBean, price);
        adBean.setBidPrice(priceResult.getPrice());
        if (priceResult.getValid()) {
            callback.onAdLoaded(adBean, "sdk_jzt", priceResult.getPrice());
        } else {
            callback.onAdFailed("jdSplash: 竞价失败", 102, "sdk_jzt", adBean);
        }
    }

    @Override
    public void onRenderFailure(int errorCode, String message) {
       callback.onAdFailed(message, errorCode, "sdk_jzt", adBean);
    }

    @Override
    public void onRenderSuccess(View view) {
        // The view is only stored here; show attaches it later.
        this.view = view;
    }


    /**
     * 展示开屏
     */
    @Override
    public void show() {
        // The flags are reset before attaching so each show reports its own exposure and first
        // click.
        clickReported = false;
        showPending = true;
        if (container != null && view != null) {
            container.addView(view);
        } else {
            // Without a rendered view or a container there is nothing to display, so the splash is
            // closed instead of being left waiting.
            callback.onCloseAd();
        }
    }
}
