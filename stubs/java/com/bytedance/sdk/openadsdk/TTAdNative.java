// Stand-in for the CSJ ad SDK's ad loader (not served). Every load answers on the main thread: an empty code id
// gets no fill (error 20001); a GroMore code id listed in the stand-in console (stubs/gromore/console.json) is
// served by the custom ADN loader the console names, created by reflection as GroMore does; any other code id
// is filled by CSJ itself with a plain solid-colour ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * No load here sends a request: every code id that AdFill.noFill lets through is filled, unlike
 * the CSJ SDK, which asks its ad server and can answer with no fill for any code id.
 */
public class TTAdNative {
    /** Error code of a GroMore load whose custom ADN loader class cannot be made. */
    private static final int ADN_MISSING = 40016;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.noFill(slot)) {
                listener.onError(AdFill.NO_FILL, AdFill.NO_FILL_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.noFill(slot)) {
                listener.onError(AdFill.NO_FILL, AdFill.NO_FILL_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.noFill(slot)) {
                listener.onError(AdFill.NO_FILL, AdFill.NO_FILL_MSG);
                return;
            }
            GroMoreConsole.Slot adnSlot = GroMoreConsole.find(slot, "reward");
            if (adnSlot != null) {
                try {
                    new TTRewardVideoAd(context, slot, adnSlot, listener);
                } catch (ReflectiveOperationException e) {
                    listener.onError(ADN_MISSING, "no custom ADN loader " + adnSlot.loaderClass);
                }
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.noFill(slot)) {
                listener.onError(AdFill.NO_FILL, AdFill.NO_FILL_MSG);
                return;
            }
            GroMoreConsole.Slot adnSlot = GroMoreConsole.find(slot, "native");
            if (adnSlot != null) {
                loadFeedThroughAdn(slot, adnSlot, listener);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    private void loadFeedThroughAdn(final AdSlot slot, final GroMoreConsole.Slot adnSlot, final FeedAdListener listener) {
        final MediationCustomNativeLoader loader;
        try {
            loader = adnSlot.newLoader();
        } catch (ReflectiveOperationException e) {
            listener.onError(ADN_MISSING, "no custom ADN loader " + adnSlot.loaderClass);
            return;
        }
        final AdFill.AdnLoad load = new AdFill.AdnLoad(AdFill.ADN_LOAD_MS, listener::onError);
        loader.adnListener = new AdnEventListener() {
            @Override
            public void onAdnEvent(String event, Object... args) {
                AdFill.post(() -> {
                    if (!load.answer()) {
                        return;
                    }
                    if ("load_success".equals(event)) {
                        List<TTFeedAd> ads = new ArrayList<>();
                        for (Object nativeAd : (List<?>) args[0]) {
                            ads.add(new TTFeedAd(slot, adnSlot, (MediationCustomNativeAd) nativeAd));
                        }
                        listener.onFeedAdLoad(ads);
                    } else if ("load_fail".equals(event)) {
                        listener.onError((Integer) args[0], (String) args[1]);
                    }
                });
            }
        };
        GroMoreConsole.whenReady(context, adnSlot, () -> loader.load(context, adnSlot.adnSlot(slot), adnSlot.serviceConfig()));
    }

    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, final int timeoutMs) {
        AdFill.post(() -> {
            if (AdFill.noFill(slot)) {
                listener.onSplashLoadFail(new CSJAdError(AdFill.NO_FILL, AdFill.NO_FILL_MSG));
                return;
            }
            GroMoreConsole.Slot adnSlot = GroMoreConsole.find(slot, "splash");
            if (adnSlot != null) {
                try {
                    new CSJSplashAd(context, slot, adnSlot, listener, timeoutMs);
                } catch (ReflectiveOperationException e) {
                    listener.onSplashLoadFail(new CSJAdError(ADN_MISSING, "no custom ADN loader " + adnSlot.loaderClass));
                }
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }

    /** A CSJ fill answers at once, so the timeout never passes. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        loadSplashAd(slot, listener);
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.noFill(slot)) {
                listener.onError(AdFill.NO_FILL, AdFill.NO_FILL_MSG);
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }
}
