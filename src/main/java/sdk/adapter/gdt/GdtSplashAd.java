/*
 * Fetches a GDT splash ad up front and shows it later in a container supplied by the caller. The
 * constructor initialises the SDK once per app id and calls fetchAdOnly, so loading starts at
 * construction. onADLoaded prices the ad through FillCalculator and either reports the bid price
 * to SplashAdCallback or sends a loss notice and fails. show() clears the container, resets the
 * once-only exposure and click guards and displays the fetched ad; dismissal is passed on as
 * onCloseAd.
 */
package sdk.adapter.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.sdk.AdSdk;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import ads.baidu.adapter.SplashAdSource;
import ads.baidu.adapter.SplashAdCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

import java.util.HashMap;

public class GdtSplashAd implements SplashAdSource, SplashADListener {
    private SplashAdCallback callback;
    private ViewGroup container;
    private SplashAD splashAd;
    /**
     * Timestamps of the latest exposure and dismissal. show resets dismissTime to 0, and only this
     * class writes either field.
     */
    private long exposureTime;
    private long dismissTime;

    private AdSlot2 adRequest;

    private boolean needExposure = true;
    private boolean clickReported = false;

    public GdtSplashAd(Activity activity, AdSlot2 adRequest, ViewGroup container, SplashAdCallback callback) {
        this.callback = callback;
        this.container = container;
        this.adRequest = adRequest;
        Boolean flag = AdSdk.adErrorFlags.get(adRequest.adAppId);
        if ((flag == null || !flag)) {//尝试初始化
            try {
                GDTAdSdk.init(activity, adRequest.adAppId);
                AdSdk.adErrorFlags.put(adRequest.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adRequest.setCreateTime(System.currentTimeMillis());
        splashAd = new SplashAD(activity, adRequest.adSlotId, this);
        // Fetching without showing lets show() run as a separate step, after a winning price has
        // been reported through onAdLoaded.
        splashAd.fetchAdOnly();
    }

    @Override
    public void show() {
        if (splashAd != null) {
            needExposure = true;
            clickReported = false;
            dismissTime = 0L;
            // Existing children are removed so the splash is the only content of the container.
            container.removeAllViews();
            splashAd.showAd(container);
        }
    }


    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
        Logger.debug("onADClicked :");
        if (!clickReported) {
            clickReported = true;
            callback.onAdClicked(adRequest);
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADDismissed() {
        Logger.debug("onADDismissed :");
        // Recorded before onCloseAd, so the dismissal time is already set when the callback runs.
        dismissTime = System.currentTimeMillis();
        callback.onCloseAd();
    }

    @Override
    public void onNoAD(AdError adError) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("gdt:" + adError.getErrorMsg(), adError.getErrorCode(), "sdk_gdt", adRequest);
    }

    @Override
    public void onADExposure() {
        Logger.error("onADExposure :111111");
        exposureTime = System.currentTimeMillis();
        if (needExposure) {
            needExposure = false;
            callback.onAdExposed(adRequest);
        }

    }

    @Override
    public void onADLoaded(long l) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        Logger.debug("onADLoaded :");
        int ecpm = splashAd.getECPM();
        adRequest.setRawPrice(ecpm);
        PriceResult priceResult = FillCalculator.calculateFill(adRequest, ecpm);
        adRequest.setBidPrice(priceResult.getPrice());


        // A valid result passes its price to both setBidECPM and onAdLoaded. An invalid one sends
        // the loss notice and then fails with code 102.
        if (priceResult.getValid()) {//竞价成功走成功分支
            splashAd.setBidECPM(priceResult.getPrice());
            callback.onAdLoaded(adRequest, "sdk_gdt", priceResult.getPrice());
        } else {//竞价失败走失败分支
            HashMap<String, Object> params = new HashMap<>();
            // Unlike the other adapters, this loss notice reports adRequest.getFloorPrice() as
            // winPrice rather than the adjusted price.
            params.put("winPrice",adRequest.getFloorPrice());
            params.put("lossReason", 10001);
            splashAd.sendLossNotification(params);//提交竞败
            callback.onAdFailed("gdt: 竞价失败", 102, "sdk_gdt", adRequest);
        }
    }
}
