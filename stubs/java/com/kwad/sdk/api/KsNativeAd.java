// Stand-in for the Kuaishou ad SDK's self-render native ad (KsNativeAd): a landing-page video ad
// with plain text, no image URLs (no network) and a fixed price. getVideoView hands out a plain
// solid-colour view that, once on screen, drives the video's ready, start and complete;
// registering the app's view reports the show once it is on screen and a click for each click on
// the given views. All callbacks run on the main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.List;

import stub.ads.standin.StandInAd;

public class KsNativeAd {

    private static final int VIDEO_SECONDS = 15;

    private int ecpm = StandInAd.price();
    private boolean lost;
    private VideoPlayListener videoPlayListener;
    private KsAppDownloadListener downloadListener;

    KsNativeAd() {
    }

    public String getAppName() {
        return "";
    }

    public String getAdDescription() {
        return "这是一条快手替身广告";
    }

    public String getAppIconUrl() {
        return "";
    }

    /** 1 downloads an app, 2 opens a landing page. */
    public int getInteractionType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    /** 1 video, 2 single image, 3 image group. */
    public int getMaterialType() {
        return 1;
    }

    public String getVideoUrl() {
        return "";
    }

    /** In seconds. */
    public int getVideoDuration() {
        return VIDEO_SECONDS;
    }

    public String getAppPackageName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getCorporationName() {
        return "";
    }

    public long getAppPackageSize() {
        return 0;
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public String getPermissionInfo() {
        return "";
    }

    public float getAppScore() {
        return 0;
    }

    public String getAppDownloadCountDes() {
        return "";
    }

    public String getActionDescription() {
        return "查看详情";
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        View view = StandInAd.view(context);
        StandInAd.whenShown(view, new Runnable() {
            @Override
            public void run() {
                final VideoPlayListener video = videoPlayListener;
                if (lost || video == null) {
                    return;
                }
                video.onVideoPlayReady();
                video.onVideoPlayStart();
                // Completion comes in the next posted task, not after the 15 seconds that
                // getVideoDuration reports, as it would in the SDK.
                StandInAd.post(new Runnable() {
                    @Override
                    public void run() {
                        video.onVideoPlayComplete();
                    }
                });
            }
        });
        return view;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, KsNativeAd.this);
                }
            });
        }
        StandInAd.whenShown(container, new Runnable() {
            @Override
            public void run() {
                if (!lost) {
                    listener.onAdShow(KsNativeAd.this);
                }
            }
        });
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    /** Kept only: a landing-page ad downloads nothing. */
    public void setDownloadListener(KsAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Only bidEcpm is kept here and the second price is dropped, with nothing reported; the SDK
     * sends both prices as its bid-win report.
     */
    public void setBidEcpm(long bidEcpm, long highestLossEcpm) {
        ecpm = (int) bidEcpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        lost = true;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int errorCode, int extra);
    }
}
