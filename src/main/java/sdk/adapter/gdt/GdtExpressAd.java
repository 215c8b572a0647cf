/*
 * Wraps a GDT native express ad as an AdLoader. The constructor initialises the SDK once per app
 * id, builds a full-width, auto-height NativeExpressAD and sets its video options. loadAd then
 * requests one ad. The SDK calls back into this object: onADLoaded prices the first returned view
 * through FillCalculator, and either hands it to the listener with its bid price and starts
 * rendering, or sends a loss notice and reports a failure. Exposure and click callbacks are passed
 * on once per load, guarded by flags that loadAd resets, and video events go through mediaListener
 * to the AdVideoCallback.
 */
package sdk.adapter.gdt;

import android.app.Activity;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import ads.baidu.adapter.FeedAdCallback;
import ads.baidu.adapter.AdLoader;
import ads.baidu.adapter.AdVideoCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

import java.util.HashMap;
import java.util.List;

public class GdtExpressAd implements AdLoader, NativeExpressAD.NativeExpressADListener {
    private FeedAdCallback expressListener;
    private final AdVideoCallback callback;
    private NativeExpressAD expressAd;
    private final Activity activity;
    private NativeExpressADView expressView;

    private AdSlot2 adRequest;
    /**
     * Set to true by loadAd and cleared on the first exposure, so onAdExposed fires once per load
     * even if the SDK reports exposure repeatedly.
     */
    private boolean needExposure = true;
    private boolean clickReported = false;

    public GdtExpressAd(Activity activity, AdSlot2 adRequest, FeedAdCallback expressListener, AdVideoCallback callback) {
        this.activity = activity;
        // adErrorFlags is a shared map keyed by app id. A true entry means GDTAdSdk.init has
        // already returned without throwing for that id, so init is skipped. A missing or false
        // entry triggers a new attempt, and an init that throws leaves the entry unset, so the
        // next adapter tries again.
        Boolean flag = AdSdk.adErrorFlags.get(adRequest.adAppId);
        if ((flag == null || !flag)) {//尝试初始化
            try {
                GDTAdSdk.init(activity, adRequest.adAppId);
                AdSdk.adErrorFlags.put(adRequest.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.expressListener = expressListener;
        this.callback = callback;
        this.adRequest = adRequest;
        // createTime set here and updateTime set in onNoAD or onADLoaded both land on the same
        // AdSlot2, bracketing the request.
        this.adRequest.setCreateTime(System.currentTimeMillis());
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        expressAd = new NativeExpressAD(activity, size, adRequest.adSlotId, this);
        VideoOption.Builder builder = new VideoOption.Builder();
        // Autoplay policy value 0 with muted playback; only videos lasting 5 to 60 seconds are
        // accepted.
        builder.setAutoPlayPolicy(0);
        builder.setAutoPlayMuted(true);
        expressAd.setVideoOption(builder.build());
        expressAd.setMinVideoDuration(5);
        expressAd.setMaxVideoDuration(60);

    }

    @Override
    public void loadAd() {
        clickReported = false;
        needExposure = true;
        if (expressAd != null) {
            // Asks for a single ad; the result arrives later through onADLoaded or onNoAD on this
            // listener.
            expressAd.loadAD(1);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        if (!clickReported) {
            clickReported = true;
            expressListener.onAdClicked(nativeExpressADView, adRequest);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        expressListener.onAdClosed(nativeExpressADView);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        if (needExposure) {
            needExposure = false;
            expressListener.onAdExposed(nativeExpressADView, "sdk_gdt", adRequest);
        }
    }

    /**
     * Each flag guards a one-time forward of the matching video event to callback for the life of
     * this object; loadAd does not clear them.
     */
    private boolean videoReadyNotified;
    private boolean videoStartNotified;

    /**
     * Attached in onADLoaded only to views whose pattern type is 2. Ready and start are forwarded
     * once; pause, complete, error and page open/close are forwarded on every event.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long videolength) {
            if (!videoReadyNotified) {
                videoReadyNotified = true;
                callback.onVideoReady(videolength);
            }
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            if (!videoStartNotified) {
                videoStartNotified = true;
                callback.onVideoStarted(adRequest);
            }
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            callback.onVideoPause();
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            callback.onVideoCompleted(adRequest);
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            callback.onVideoError(adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            callback.onVideoPageOpen();
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            callback.onVideoPageClose();
        }
    };

    @Override
    public void onNoAD(AdError adError) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        expressListener.onAdFailed(adError.getErrorMsg(), adError.getErrorCode(), "sdk_gdt", adRequest);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // With an empty list nothing is forwarded; otherwise only the first view is used, even
        // when several come back.
        if (list.size() > 0) {
            expressView = list.get(0);
            int ecpm = expressView.getECPM();
            adRequest.setRawPrice(ecpm);
            // calculateFill turns the raw eCPM into a PriceResult. Its price is stored as the
            // slot's bid price. When the result is valid, the same price is also the bid eCPM
            // given to the SDK and the price passed to onAdLoaded.
            PriceResult priceResult = FillCalculator.calculateFill(adRequest, ecpm);
            adRequest.setBidPrice(priceResult.getPrice());


            if (priceResult.getValid()) {//竞价成功走成功分支
                expressView.setBidECPM(priceResult.getPrice());
                NativeExpressMediaListener mediaListener = null;
                int ptype = expressView.getBoundData().getAdPatternType();

                if (ptype == 2) {//视频广告
                    mediaListener = this.mediaListener;
                    expressView.setMediaListener(mediaListener);
                }
                // The listener gets the view before render() is called. A later render failure is
                // reported through onRenderFail as a failure with code 100, so one slot can see
                // onAdLoaded followed by onAdFailed.
                expressListener.onAdLoaded(expressView, "sdk_gdt", adRequest, priceResult.getPrice());
                expressView.render();//触发渲染
            } else {//竞价失败走失败分支
                // The loss notice carries the computed price as winPrice and reason 10001; the
                // load is then reported as failed with code 102.
                HashMap<String, Object> params = new HashMap<>();
                params.put("winPrice", priceResult.getPrice());
                params.put("lossReason", 10001);
                expressView.sendLossNotification(params);//提交竞败
                expressListener.onAdFailed("gdt: 竞价失败", 102, "sdk_gdt", adRequest);
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        expressListener.onAdFailed("gdt:信息流渲染失败", 100, "sdk_gdt", adRequest);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }


    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void release() {
        // Only the view from the latest successful onADLoaded is destroyed; if nothing was loaded,
        // expressView is null and nothing happens.
        if (expressView != null) {
            expressView.destroy();
        }
    }
}
