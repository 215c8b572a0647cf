/*
 * Wraps a Kuaishou full-screen video ad behind the AdSource interface. The constructor initializes
 * the SDK and builds a KsScene that matches the activity's orientation, and loadAd requests an ad
 * with this object as the load listener. onFullScreenVideoAdLoad then settles the bid and reports
 * the win or loss to the AdCallback. showAd plays the loaded ad through playVideo, which attaches
 * an interaction listener that forwards click, exposure, end and close events. loadAd resets the
 * firstPlay and clicked flags, which that listener shares, so each load reports at most one
 * exposure and one click.
 */
package app.ads.kuaishou;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ads.baidu.adapter.AdCallback;
import ads.baidu.adapter.AdSource;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import java.util.List;

/**
 * 快手全屏视频广告适配器
 */
public class FullScreenVideoAdAdapter implements AdSource, KsLoadManager.FullScreenVideoAdListener {

    private Activity activity;
    private KsScene scene;
    private KsFullScreenVideoAd ad;
    private AdCallback listener;
    private AdSlot2 slot;

    private boolean portrait = true;
    /**
     * Stays true until the first onVideoPlayStart after a load, and together with clicked is reset
     * by loadAd, so exposure and click are reported once per loaded ad.
     */
    private boolean firstPlay = true;
    private boolean clicked = false;
    private boolean isPlaying;

    public FullScreenVideoAdAdapter(Activity activity, AdSlot2 slot, AdCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.slot = slot;
        //初始化
        try {
            // An initialization exception is caught and printed so construction continues; the
            // adErrorFlags entry is set only when initKsSdk returns normally.
            SdkInitializer.initKsSdk(activity, slot.adAppId);
            AdSdk.adErrorFlags.put(slot.adAppId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.slot.setCreateTime(System.currentTimeMillis());

        int orientation = activity.getResources().getConfiguration().orientation;
        // adSlotId must be a numeric string, because Long.parseLong sits outside the try and
        // throws NumberFormatException for anything else.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(slot.adSlotId));
        // KsScene orientation: 1 portrait, 2 landscape
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2;
        } else {
            orientation = 1;
        }
        // Landscape maps to 2, and every other configuration value, including square and
        // undefined, maps to 1.
        builder.screenOrientation(orientation);
        scene = builder.build();
    }

    @Override
    public void loadAd() {
        // A null scene makes loadAd do nothing; otherwise the flags are reset before each request
        // so the new ad can report exposure and click again.
        if (scene != null) {
            firstPlay = true;
            clicked = false;
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (loadManager != null) {
                loadManager.loadFullScreenVideoAd(scene, this);
            } else {
                // Without a load manager the request fails at once with code 0, and no SDK
                // callback follows.
                listener.onAdFailed("ks: 激励视频加载失败", 0, "sdk_kuaishou", slot);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // The response time is stamped before reporting, so the slot records when the SDK answered
        // even on failure.
        slot.setUpdateTime(System.currentTimeMillis());
        if (listener != null) {
            listener.onAdFailed("ks:" + message, code, "sdk_kuaishou", slot);
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // Only the first ad in the list is used; a null or empty list stamps the update time but
        // produces neither a loaded nor a failed callback.
        slot.setUpdateTime(System.currentTimeMillis());
        if (list != null && list.size() > 0) {
            ad = list.get(0);
            int ecpm = ad.getECPM();
            slot.setEcpm(ecpm);
            // Example: if calculateFill returns price 450 marked valid for an ecpm of 500, the
            // slot keeps ecpm 500 and bid price 450, and the ad gets setBidEcpm(500, 450); the bid
            // price is stored whether or not the bid is valid.
            PriceResult priceResult = FillCalculator.calculateFill(slot, ecpm);
            slot.setBidPrice(priceResult.getPrice());

            if (priceResult.getValid()) {
                ad.setBidEcpm(ecpm, priceResult.getPrice());
                listener.onAdLoaded("sdk_kuaishou", slot, priceResult.getPrice());
            } else {
                // On a lost bid the arguments swap, with the returned price first and this ad's
                // ecpm second, and an exposure failure carrying that price as winEcpm is reported
                // before the 102 failure reaches the listener.
                ad.setBidEcpm(priceResult.getPrice(), ecpm);
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = priceResult.getPrice();
                ad.reportAdExposureFailed(2, reason);
                listener.onAdFailed("ks:竞价失败", 102, "sdk_kuaishou", slot);
            }
        }
    }

    @Override
    public void showAd() {
        // Without a loaded ad nothing happens; the portrait flag chooses between no play config
        // and a landscape one.
        if (ad != null) {
            if (portrait) {
                showPortrait();
            } else {
                showLandscape();
            }
        }
    }

    /**
     * 竖屏显示广告
     */
    public void showPortrait() {
        playVideo(null);
    }

    /**
     * 横屏显示广告
     */
    public void showLandscape() {
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
        playVideo(ksVideoPlayConfig);
    }

    private void playVideo(KsVideoPlayConfig ksVideoPlayConfig) {
        // isAdEnable is checked at show time, so an ad that loaded but can no longer play fails
        // with code 0 instead of opening.
        if (ad == null || !ad.isAdEnable()) {
            if (listener != null) {
                listener.onAdFailed("ks:暂无可用激励视频广告，请等待缓存加载或者重新刷", 0, "sdk_kuaishou", slot);
            }
            return;
        }
        // Set before showFullScreenVideoAd so this playback's callbacks reach the adapter; the
        // anonymous listener reads and writes the adapter's clicked and firstPlay fields.
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdClicked() {
                // Repeated clicks on the same loaded ad reach the listener once, until loadAd
                // resets clicked.
                if (!clicked) {
                    clicked = true;
                    if (listener != null) {
                        listener.onAdClicked(slot);
                    }
                }
            }

            @Override
            public void onPageDismiss() {
                isPlaying = false;
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoPlayEnd() {
                isPlaying = false;
                if (listener != null) {
                    listener.onPlayEnd();
                    // The video_complete report is sent after onPlayEnd and only when a listener
                    // is present.
                    AdReporter.getInstance().reportAction(slot, "report", "video_complete", slot.getExtra());
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (listener != null) {
                    // The integer extra becomes the message text, so code 3 with extra 7 is
                    // reported as "ks:7" with code 3.
                    listener.onAdFailed("ks:" + extra, code, "sdk_kuaishou", slot);
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (listener != null) {
                    // Replays of the same ad do not fire exposure again; only the first start
                    // after a load calls onAdExposed and sends video_start.
                    if (firstPlay) {
                        firstPlay = false;
                        listener.onAdExposed(slot);
                        AdReporter.getInstance().reportAction(slot, "report", "video_start", slot.getExtra());
                    }
                }
            }
        });
        ad.showFullScreenVideoAd(activity, ksVideoPlayConfig);
    }

}
