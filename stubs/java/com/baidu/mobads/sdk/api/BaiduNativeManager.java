// Stand-in for the Baidu ad SDK's native ad loader (BaiduNativeManager). An ad id fills with one
// express (template) ad or one self-render video ad when the fixed price meets the bid floor; an
// empty id or a higher floor reports no ad (3), on the main thread. No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.ads.standin.StandInAd;

public class BaiduNativeManager {

    private final Context context;
    private final String adPlaceId;
    private int bidFloor;
    private boolean cacheVideoOnlyWifi;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    /**
     * Only kept; no video is cached here, so this has no effect, unlike the real loader.
     */
    public void setCacheVideoOnlyWifi(boolean onlyWifi) {
        cacheVideoOnlyWifi = onlyWifi;
    }

    /** parameters may be null for the default size. */
    public void loadExpressAd(final RequestParameters parameters, final ExpressAdListener listener) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                ExpressResponse response = new ExpressResponse(context, parameters);
                if (!StandInAd.fills(adPlaceId) || response.ecpm < bidFloor) {
                    listener.onNoAd(3, "没有广告");
                    return;
                }
                List<ExpressResponse> ads = new ArrayList<>();
                ads.add(response);
                listener.onNativeLoad(ads);
                // Reported at once with nothing downloaded, where the real loader waits for the
                // video cache.
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                XAdNativeResponse response = new XAdNativeResponse();
                if (!StandInAd.fills(adPlaceId) || response.ecpm < bidFloor) {
                    listener.onNoAd(3, "没有广告");
                    return;
                }
                List<NativeResponse> ads = new ArrayList<>();
                ads.add(response);
                listener.onNativeLoad(ads);
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
