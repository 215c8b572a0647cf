// Stand-in for the GDT ad SDK's interstitial / full-screen video ad (UnifiedInterstitialAD). A
// position id fills (receive, render success, video cached), an empty one reports no ad (5004).
// Showing covers the activity with a plain solid-colour view and drives opened, exposure, the
// video's init, loading, ready, start and complete, then closed, on the main thread; clicking the
// view reports a click. No network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import stub.ads.standin.StandInAd;

public class UnifiedInterstitialAD {

    /**
     * Every shown ad reports this fixed 15-second length to onVideoReady, where the SDK passes the
     * real video's duration.
     */
    private static final long VIDEO_MS = 15000L;

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private DownloadConfirmListener downloadConfirmListener;
    private VideoOption videoOption;
    private View cover;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        // This stub keeps the listener but never calls it, since its fill downloads nothing; the
        // SDK calls it to confirm an app download.
        downloadConfirmListener = listener;
    }

    /** 2 is a video ad. */
    public int getAdPatternType() {
        // Always 2 in this stub, whatever the position id, where the SDK reports the loaded ad's
        // own pattern type.
        return 2;
    }

    /** Loads a half-screen interstitial. */
    public void loadAD() {
        // This loads the same full-screen fill as loadFullScreenAD, where the SDK loads a
        // half-screen interstitial.
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    public void showFullScreenAD(Activity showOn) {
        if (!loaded) {
            return;
        }
        loaded = false;
        final View fill = StandInAd.cover(showOn != null ? showOn : activity);
        cover = fill;
        if (fill != null) {
            fill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onADClicked();
                }
            });
        }
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
            }
        }, new Runnable() {
            @Override
            public void run() {
                UnifiedInterstitialMediaListener media = mediaListener;
                if (media != null && cover == fill) {
                    media.onVideoInit();
                    media.onVideoLoading();
                    media.onVideoReady(VIDEO_MS);
                    media.onVideoStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                UnifiedInterstitialMediaListener media = mediaListener;
                if (media != null && cover == fill) {
                    media.onVideoComplete();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (cover == fill) {
                    close();
                    listener.onADClosed();
                }
            }
        });
    }

    /** Takes the ad off the screen without a callback. */
    public void close() {
        StandInAd.remove(cover);
        cover = null;
    }

    public void destroy() {
        close();
        loaded = false;
    }

    private void load() {
        loaded = false;
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandInAd.fills(posId)) {
                    listener.onNoAD(new AdError(5004, "没有广告"));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    listener.onVideoCached();
                }
            }
        });
    }
}
