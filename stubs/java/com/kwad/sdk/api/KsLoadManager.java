// Stand-in for the Kuaishou ad SDK's loader (KsLoadManager). A position id above 0 fills with the
// asked number of ads, 0 (no id) reports no ad (40003), on the main thread, with the request
// result, data and cached callbacks in the SDK's order. No network.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import stub.ads.standin.StandInAd;

public class KsLoadManager {

    private static final int NO_AD = 40003;
    private static final String NO_AD_MSG = "没有广告返回";

    KsLoadManager() {
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                // Any id above 0 fills here with no server lookup, so an id that the SDK's server
                // would reject still gets ads.
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, NO_AD_MSG);
                    return;
                }
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, NO_AD_MSG);
                    return;
                }
                final List<KsFullScreenVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    ads.add(new KsFullScreenVideoAd());
                }
                listener.onFullScreenVideoResult(ads);
                StandInAd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullScreenVideoAdLoad(ads);
                    }
                });
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, NO_AD_MSG);
                    return;
                }
                List<KsInterstitialAd> ads = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    ads.add(new KsInterstitialAd());
                }
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, NO_AD_MSG);
                    return;
                }
                final List<KsRewardVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    ads.add(new KsRewardVideoAd());
                }
                listener.onRewardVideoResult(ads);
                StandInAd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoAdLoad(ads);
                    }
                });
            }
        });
    }

    public void loadFeedAd(final KsScene scene, final FeedAdListener listener) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, NO_AD_MSG);
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    ads.add(new KsFeedAd());
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, NO_AD_MSG);
                    return;
                }
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count(scene); i++) {
                    ads.add(new KsNativeAd());
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    private static int count(KsScene scene) {
        return Math.max(1, scene.adNum);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }
}
