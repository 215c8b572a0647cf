/*
 * The ad request is sent from the constructor, with a slot sized to the full screen and matched to
 * the current orientation. A load counts as successful only in onSplashRenderSuccess, which runs
 * FillCalculator and keeps the ad only if the price is valid and a container exists. show then
 * attaches the splash view and resets the flags that limit show and click reports to one each per
 * show. A valid price sends onAdLoaded before the container check, so a null container produces an
 * error after the load callback.
 */
package ad.csj.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

import ads.baidu.adapter.SplashAdSource;
import ads.baidu.adapter.SplashAdCallback;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;

import sdk.init.AdSlot2;
import sdk.init.PriceResult;

/**
 * Adapts a CSJ splash ad to SplashAdSource: the ad is loaded in the constructor, reported through
 * SplashAdCallback, and added to the container by showAd.
 */
public class SplashAdAdapter implements CSJSplashAd.SplashAdListener, TTAdNative.CSJSplashAdListener, SplashAdSource  {

    /**
     * Both flags are reset in show, so each show call allows one show report and one click report.
     */
    private boolean firstShow = true;
    private boolean clicked = false;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private final Activity activity;
    private ViewGroup container;
    private CSJSplashAd splashAd;
    private final SplashAdCallback listener;
    private AdSlot2 adInfo;

    /**
     * Every setup step runs inside the try block, so any exception, including one from SDK
     * initialization, is reported as error 0 and no request is sent.
     */
    public SplashAdAdapter(Activity ctx, AdSlot2 slot, ViewGroup container, SplashAdCallback l) {
        this.activity = ctx;
        this.listener = l;
        this.container = container;
        this.adInfo=slot;
        try {
            // initialize the CSJ SDK once per app id
            Boolean err = AdSdk.adErrorFlags.get(slot.adAppId);
            if (null== err || !err) {
                CsjSdkInitializer.initialize(ctx,slot.adAppId);
                AdSdk.adErrorFlags.put(slot.adAppId, true);
            }
            adInfo.setCreateTime(System.currentTimeMillis());
            TTAdManager adManager = CsjSdkInitializer.getAdManager();
            // 1 = vertical, 2 = horizontal
            int orientation = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;

            float expressViewWidth = AdSizeUtils.getScreenWidthDp(ctx);
            // Despite its name, height holds the screen width in px and is passed as the first
            // argument of setImageAcceptedSize, with the screen height in px as the second; the
            // express size is the full screen in dp.
            int height = AdSizeUtils.getScreenWidthPx(ctx);
            int imgHeight = AdSizeUtils.getScreenHeightPx(ctx);
            float expressViewHeight = AdSizeUtils.pxToDp(ctx, imgHeight);

            adNative = adManager.createAdNative(ctx.getApplicationContext());

            adSlot = new AdSlot.Builder()
                    .setCodeId(slot.adSlotId)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .setImageAcceptedSize(height, imgHeight)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
            // The listener is this adapter; the third argument is 5000.
            adNative.loadSplashAd(adSlot, this,5000);

        } catch (Exception e) {
            listener.onAdError("csj开屏广告初始化失败",0,"sdk_csj",adInfo);
            e.getStackTrace();
        }
    }

    @Override
    public void show() {
        // Does nothing unless render success has stored splashAd, so calling it before that point
        // adds no view and fires no callback.
        if (adNative != null) {
            if (splashAd != null) {
                firstShow = true;
                clicked = false;
                container.addView(splashAd.getSplashView());
            }
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        if (!clicked) {
            clicked = true;
            listener.onAdClick(adInfo);
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int i) {
        // A close type of 1 is reported as a skip, and every other value is reported as a normal
        // close.
        if (i == 1) {
            listener.onAdSkip();
        } else {
            listener.onCloseAd();
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        if (firstShow) {
            firstShow = false;
            listener.onAdShow(adInfo);
        }
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        adInfo.setUpdateTime(System.currentTimeMillis());
        listener.onAdError("TT:"+error.getMsg(),error.getCode(),"sdk_csj",adInfo);
    }

    @Override
    public void onSplashLoadSuccess() {
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        // Unlike a load failure, the update time is not stamped here.
        listener.onAdError("TT:"+error.getMsg(),error.getCode(),"sdk_csj",adInfo);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        adInfo.setUpdateTime(System.currentTimeMillis());
        // The price is stored on adInfo before the check, so the error path also carries it.
        PriceResult pr= FillCalculator.calculateFill(adInfo,0);
        adInfo.setBidPrice(pr.getPrice());
        if(pr.getValid()){
            listener.onAdLoaded(adInfo,"sdk_csj",pr.getPrice());
        }else{
            listener.onAdError("csj:竞价失败",102,"sdk_csj",adInfo);
            return;
        }
        // The interaction listener is attached only after the price check passes, so a rejected ad
        // forwards no show, click or close events.
        ad.setSplashAdListener(this);
        if (null!=container) {
            this.splashAd = ad;
        }else{
            listener.onAdError("开屏容器为空",0,"sdk_csj",adInfo);
        }
    }
}
