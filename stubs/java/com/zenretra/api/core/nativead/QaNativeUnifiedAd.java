// Stand-in for the 鸿潞/Qa ad SDK self-render native ad (QaNativeUnifiedAd): a video ad (pattern 1)
// with no images. bindView fills the media container with a plain solid-colour view; once the ad
// view is on screen it reports exposure and plays the video through (init, loading, ready, loaded,
// start, completed). Clicks on the click views report a click. Callbacks run on the main thread.
package com.zenretra.api.core.nativead;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import stub.ads.misc.AdFill;

public class QaNativeUnifiedAd {

    /** Pattern type of a video ad (2 is an image ad). */
    private static final int PATTERN_VIDEO = 1;
    /** Length of the stand-in video, in seconds. */
    private static final int VIDEO_SECONDS = 15;

    private NativeMediaListener mediaListener;
    private AdInteractionListener eventListener;
    private boolean destroyed;

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    public List<String> getImgs() {
        return new ArrayList<>();
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setADMediaListener(NativeMediaListener listener) {
        mediaListener = listener;
    }

    public void setADEventListener(AdInteractionListener listener) {
        eventListener = listener;
    }

    public void bindView(QaNativeAdBaseView adView, FrameLayout mediaContainer, List<View> clickViews, List<View> creativeViews) {
        if (mediaContainer != null) {
            mediaContainer.removeAllViews();
            mediaContainer.addView(AdFill.view(mediaContainer.getContext()));
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onADClicked();
                        }
                    }
                });
            }
        }
        AdFill.whenShown(adView, new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
                final NativeMediaListener m = mediaListener;
                if (m == null) {
                    return;
                }
                m.onVideoInit();
                m.onVideoLoading();
                m.onVideoReady();
                m.onVideoLoaded(VIDEO_SECONDS);
                m.onVideoStart();
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            m.onVideoCompleted();
                        }
                    }
                });
            }
        });
    }

    public void adDestroy() {
        destroyed = true;
    }

    public interface NativeMediaListener {
        void onVideoInit();

        void onVideoLoading();

        void onVideoReady();

        void onVideoLoaded(int videoDuration);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(String message);

        void onVideoStop();

        void onVideoClicked();
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADClicked();

        void onADError(String message);

        void onADStatusChanged(boolean isVideo, int action, int actionStatus);
    }
}
