/*
 * Drives one GDT express banner through a fixed sequence. The constructor initialises the GDT SDK
 * for the slot's app id and builds the express loader, and loadAd requests one ad. onADLoaded
 * checks the ad's eCPM with FillCalculator and either renders it or reports a lost bid, and
 * onRenderSuccess hands the view and accepted price to the callback. Exposure and click are each
 * reported once per loadAd, and release destroys the last loaded view.
 */
package ad.mediation.core.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;

import ads.baidu.adapter.AdResultCallback;
import ads.baidu.adapter.BannerAdLoadable;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

import java.util.HashMap;
import java.util.List;

/**
 * GDT banner adapter on a full-width express ad: load, fill check on the ad's eCPM (a lost bid
 * sends the loss notice and fails with code 102), render, and the rendered view goes to the banner
 * loader.
 */
public class GdtBannerAdapter implements BannerAdLoadable, NativeExpressAD.NativeExpressADListener {

    private final AdSlot2 adRequest;
    private final AdResultCallback callback;
    private final NativeExpressAD expressAd;
    /**
     * Last ad taken from onADLoaded; each load replaces it, and release destroys only this one.
     */
    private NativeExpressADView expressView;
    /**
     * Price accepted by the last valid fill check, passed on when rendering succeeds; a failed
     * check leaves the earlier value.
     */
    private int price;
    private boolean needExposure = true;
    private boolean clickReported;

    public GdtBannerAdapter(Activity activity, AdSlot2 adRequest, AdResultCallback callback) {
        this.adRequest = adRequest;
        this.callback = callback;
        // GDTAdSdk is initialised once per app id; the flag is stored only if init succeeds.
        Boolean flag = AdSdk.adErrorFlags.get(adRequest.adAppId);
        // A missing or false flag means init has not yet succeeded for this app id, so it is tried
        // again; if init throws, the flag stays unset and the express ad is still built.
        if (flag == null || !flag) {
            try {
                GDTAdSdk.init(activity, adRequest.adAppId);
                AdSdk.adErrorFlags.put(adRequest.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adRequest.setCreateTime(System.currentTimeMillis());
        expressAd = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adRequest.adSlotId, this);
    }

    @Override
    public void loadAd() {
        // Resetting the once-only flags lets each new load report its own exposure and click.
        needExposure = true;
        clickReported = false;
        // Requests a single ad; the result arrives in onADLoaded or onNoAD.
        expressAd.loadAD(1);
    }

    @Override
    public void release() {
        if (expressView != null) {
            expressView.destroy();
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        if (list == null || list.isEmpty()) {
            callback.onAdFailed("gdt:返回数据为空", 100, "sdk_gdt", adRequest);
            return;
        }
        expressView = list.get(0);
        int ecpm = expressView.getECPM();
        adRequest.setRawPrice(ecpm);
        // FillCalculator decides from the slot and the raw eCPM whether the bid stands and at what
        // price; that price is recorded as the bid price either way, so a failure report carries
        // it too.
        PriceResult priceResult = FillCalculator.calculateFill(adRequest, ecpm);
        adRequest.setBidPrice(priceResult.getPrice());
        if (priceResult.getValid()) {
            expressView.setBidECPM(priceResult.getPrice());
            price = priceResult.getPrice();
            // The callback is not told yet; onRenderSuccess or onRenderFail follows.
            expressView.render();
        } else {
            // The loss notice reports the calculated price as the winning price, with loss reason
            // 10001, before the slot fails with code 102.
            HashMap<String, Object> params = new HashMap<>();
            params.put("winPrice", priceResult.getPrice());
            params.put("lossReason", 10001);
            expressView.sendLossNotification(params);
            callback.onAdFailed("gdt: 竞价失败", 102, "sdk_gdt", adRequest);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        callback.onAdLoaded(adRequest, "sdk_gdt", view, price);
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        callback.onAdFailed("gdt:横幅渲染失败", 100, "sdk_gdt", adRequest);
    }

    @Override
    public void onNoAD(AdError adError) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("gdt:" + adError.getErrorMsg(), adError.getErrorCode(), "sdk_gdt", adRequest);
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        if (needExposure) {
            needExposure = false;
            callback.onAdExposed(adRequest);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        if (!clickReported) {
            clickReported = true;
            callback.onAdClicked(adRequest);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        callback.onCloseAd();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }
}
