// Stand-in for the iFLYTEK ad SDK reward video (IFLYVideoAd). A unit id loads and caches a video
// view (a plain solid-colour frame); showAd plays it: start, then complete. An empty unit id reports
// a failure. Callbacks run on the main thread. No network.
package com.shu.priory;

import android.content.Context;
import android.view.ViewGroup;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.VideoDataRef;
import com.shu.priory.listener.IFLYVideoListener;

import java.util.HashMap;
import java.util.Map;

import stub.ads.misc.AdFill;

public class IFLYVideoAd {

    private final Context context;
    private final String unitId;
    private final IFLYVideoListener listener;
    private final Map<String, Object> parameters = new HashMap<>();
    private ViewGroup videoView;

    /**
     * type is ignored here; every load gives the same plain frame whatever ad type the SDK would
     * use it for.
     */
    public IFLYVideoAd(Context context, String unitId, int type, IFLYVideoListener listener) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(unitId)) {
                    listener.onAdFailed(new AdError(70200, "no ad fill"));
                    return;
                }
                listener.onAdLoaded(new VideoDataRef());
                videoView = AdFill.frame(context);
                listener.onVideoCached();
            }
        });
    }

    public ViewGroup getVideoView() {
        return videoView;
    }

    /**
     * orientation is ignored, unlike the SDK, where it sets the screen orientation the video plays
     * in.
     */
    public void showAd(int orientation) {
        if (videoView == null) {
            listener.onAdPlayError();
            return;
        }
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStart();
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoComplete();
                    }
                });
            }
        });
    }
}
