/*
 * Wraps one Kuaishou feed ad request in the AdLoader contract. The constructor initializes the SDK
 * and builds a scene for a single ad. loadAd hands that scene to the SDK load manager, which
 * answers through onFeedAdLoad or onError on this same object. The loaded ad's eCPM goes through
 * FillCalculator: a valid fill builds a feed view and passes it to FeedAdCallback.onAdLoaded,
 * while a failed fill reports the loss back to the SDK and sends a failure. After a successful
 * load the adapter is the ad's interaction listener, forwarding the first show, the first click
 * and every dislike to the same callback.
 */
package app.ads.kuaishou;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.sdk.RalvedorAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ads.baidu.adapter.FeedAdCallback;
import ads.baidu.adapter.AdLoader;
import ads.baidu.adapter.AdVideoCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class KsFeedAdAdapter implements AdLoader, KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {

    private Activity activity;
    private FeedAdCallback listener;
    private AdSlot2 adInfo;
    private Map<View, KsAppDownloadListener> downloadListeners = new WeakHashMap<>();
    /**
     * Starts true and is cleared on the first onAdShow, so at most one exposure per adapter
     * reaches the callback; clicked does the same for clicks.
     */
    private boolean exposed = true;//是否允许曝光
    private boolean clicked = false;//是否已点击
    private AdVideoCallback videoCallback;
    private View feedView;
    private KsScene scene;
    private KsFeedAd feedAd;


    public KsFeedAdAdapter(Activity activity, AdSlot2 adInfo, FeedAdCallback listener, AdVideoCallback videoCallback) {
        this.activity = activity;
        this.listener = listener;
        this.adInfo = adInfo;
        this.videoCallback = videoCallback;
        try {
            SdkInitializer.initKsSdk(activity, adInfo.adAppId);
            // Reached only when initKsSdk returns without throwing; any exception is printed and
            // construction carries on.
            RalvedorAdSdk.adErrorFlags.put(adInfo.adAppId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adInfo.setCreateTime(System.currentTimeMillis());
        // Outside the try block, so a non-numeric adSlotId makes parseLong throw
        // NumberFormatException out of the constructor. adNum(1) requests one ad, which is why
        // onFeedAdLoad reads only index 0.
        scene = new KsScene.Builder(Long.parseLong(adInfo.adSlotId))
                .adNum(1).build();

    }

    @Override
    public void loadAd() {
        KsLoadManager load = KsAdSDK.getLoadManager();
        if (load != null) {
            load.loadFeedAd(scene, this);
        } else {
            // Without a load manager no SDK callback will arrive, so the failure is reported here
            // directly with code 100.
            listener.onAdFailed("ks:loadError", 100, "sdk_kuaishou", adInfo);
        }
    }

    @Override
    public void onAdClicked() {
        if (!clicked) {
            clicked = true;
            // feedView is the view built in onFeedAdLoad; this listener is only attached after
            // that view exists.
            listener.onAdClicked(feedView, adInfo);
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null && exposed) {
            exposed = false;
            listener.onAdExposed(feedView, "sdk_kuaishou", adInfo);
        }
    }

    @Override
    public void onDislikeClicked() {
        listener.onAdClosed(feedView);
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onError(int code, String msg) {
        this.adInfo.setUpdateTime(System.currentTimeMillis());
        listener.onAdFailed("ks:" + msg, code, "sdk_kuaishou", adInfo);
    }


    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        this.adInfo.setUpdateTime(System.currentTimeMillis());
        // An empty result and a missing or finishing activity share failure code 100, because
        // getFeedView below needs a live activity.
        if (list == null || list.isEmpty() || activity == null || activity.isFinishing()) {
            String str = "ksSplash: errorTime==" + TimeHelper.getCurrentTime() + "==errorMsg:请求adList为空";
            listener.onAdFailed("ks:" + str, 100, "sdk_kuaishou", adInfo);
            return;
        }
        if (list.size() > 0) {
            feedAd = list.get(0);
            int ecpm = feedAd.getECPM();
            adInfo.setEcpm(ecpm);
            PriceResult result = FillCalculator.calculateFill(adInfo, ecpm);
            // The fill price is stored on the slot whether or not the fill is valid.
            adInfo.setBidPrice(result.getPrice());
            if (result.getValid()) {
                // On a win the SDK's own eCPM goes first and the fill price second; the loss
                // branch passes them in the opposite order.
                feedAd.setBidEcpm(ecpm, result.getPrice());
                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).videoAutoPlayType(1)
                        .build();
                feedAd.setVideoPlayConfig(videoPlayConfig);
                feedView = feedAd.getFeedView(activity);
                // Passes adInfo.getPrice() rather than result.getPrice(), so the reported price is
                // whatever the slot already holds.
                this.listener.onAdLoaded(feedView, "sdk_kuaishou", adInfo, adInfo.getPrice());
                // Registered after onAdLoaded, so show and click events are routed here only once
                // the host has received the view.
                feedAd.setAdInteractionListener(this);
            } else {
                feedAd.setBidEcpm(result.getPrice(), ecpm);
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = result.getPrice();
                feedAd.reportAdExposureFailed(2, reason);
                listener.onAdFailed("ks: 竞价失败", 102, "sdk_kuaishou", adInfo);
            }
        }
    }


    @Override
    public void release() {

    }
}
