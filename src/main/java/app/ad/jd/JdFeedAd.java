/*
 * Requests a JD feed ad sized to the screen width and reports its lifecycle to FeedAdCallback
 * under the "sdk_jzt" source. The class is its own JADFeedListener, so the feed calls back into
 * it. The useful result arrives in onRenderSuccess, which keeps the rendered view, reads the SDK
 * price and lets FillCalculator decide between loaded and bid failure. Exposure and click are
 * forwarded once per load, and release destroys the feed.
 */
package app.ad.jd;

import android.app.Activity;
import android.view.View;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.sdk.AdSdk;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;

import ads.baidu.adapter.FeedAdCallback;
import ads.baidu.adapter.AdLoader;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

public class JdFeedAd implements AdLoader, JADFeedListener {
    private final JADFeed feed;
    private final Activity activity;
    private AdSlot2 adBean;
    private boolean exposurePending = true;
    private boolean clickReported = false;
    private final FeedAdCallback callback;
    private View feedView;

    public JdFeedAd(Activity activity, AdSlot2 adBean, FeedAdCallback callback) {
        this.activity = activity;
        this.adBean  = adBean;
        Boolean config = AdSdk.adErrorFlags.get(adBean.adAppId);
        // The app-id flag is set only after initJdSdk returns, so a failed init is retried by the
        // next instance.
        if (config == null || !config) {
            try {
                SdkInitializer.initJdSdk(adBean.adAppId);
                AdSdk.adErrorFlags.put(adBean.adAppId,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callback = callback;
        this.adBean.setCreateTime(System.currentTimeMillis());

        int adWidth = ScreenUtils.getScreenWidth(activity);
        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(adBean.adSlotId)
                .setSize(adWidth, adWidth/1.5f)
               .build();
        feed = new JADFeed(activity, jadSlot);
    }

    @Override
    public void loadAd() {
        // Resetting both flags lets a new load report its own exposure and click once each.
        exposurePending = true;
        clickReported = false;
        feed.loadAd(this);
    }


    @Override
    public void release() {
        if (feed != null) {
            feed.destroy();
        }
    }

    @Override
    public void onClick() {
        if (!clickReported) {
            clickReported = true;
            callback.onAdClick(feedView, adBean);
        }
    }

    @Override
    public void onClose() {
       // feedView is only assigned in onRenderSuccess, so click, close and exposure events that
       // come before a render pass a null view.
       callback.onAdClose(feedView);
    }

    @Override
    public void onExposure() {
        if (exposurePending) {
            exposurePending = false;
            callback.onAdShow(feedView, "sdk_jzt", adBean);
        }
    }

    @Override
    public void onLoadFailure(int errorCode, String message) {
        adBean.setUpdateTime(System.currentTimeMillis());
        if (callback != null) {
            callback.onAdFailed(message, errorCode, "sdk_jzt", adBean);
        }
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onRenderSuccess(View feedView) {
        adBean.setUpdateTime(System.currentTimeMillis());
        // setRawPrice keeps the SDK price and bidPrice holds the fill result. onAdLoaded receives
        // the fill price.
        int price = feed.getExtra().getPrice();
        Logger.error("===price===" + price + "===bean.minPrice====" + adBean.minPrice);
        this.feedView = feedView;
        adBean.setRawPrice(price);
        PriceResult priceResult = FillCalculator.calculateFill(adBean, price);
        adBean.setBidPrice(priceResult.getPrice());
        if (priceResult.getValid()) {
            callback.onAdLoaded(feedView, "sdk_jzt", adBean, priceResult.getPrice());
        } else {
            callback.onAdFailed("jd: 竞价失败", 102, "sdk_jzt", adBean);
        }
    }

    @Override
    public void onRenderFailure(int errorCode, String message) {
        adBean.setUpdateTime(System.currentTimeMillis());
        if (callback != null) {
            callback.onAdFailed(message, errorCode, "sdk_jzt", adBean);
        }
    }
}
