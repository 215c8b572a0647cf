// Stand-in for the Baidu ad SDK's native video view (XNativeView): render() with a bound ad fills
// it with a plain solid-colour view and, once on screen, drives rendering start and completion on
// the main thread; pause and resume in between report pause and resume. Clicking it reports the
// view click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import stub.ads.standin.StandInAd;

public class XNativeView extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final int DONE = 3;

    private NativeResponse nativeItem;
    private INativeVideoListener videoListener;
    private INativeViewClickListener clickListener;
    /**
     * These progress, download-frame and mute settings are only stored, and nothing in this stub
     * reads them, while the Baidu SDK's view applies them to the video it plays.
     */
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightInDp;
    private boolean useDownloadFrame;
    private boolean videoMute = true;
    private int state = IDLE;
    private boolean rendered;

    public XNativeView(Context context) {
        super(context);
    }

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int dp) {
        progressHeightInDp = dp;
    }

    public void setUseDownloadFrame(boolean use) {
        useDownloadFrame = use;
    }

    public void setVideoMute(boolean mute) {
        videoMute = mute;
    }

    public void setNativeItem(NativeResponse item) {
        nativeItem = item;
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        videoListener = listener;
    }

    public void setNativeViewClickListener(INativeViewClickListener listener) {
        clickListener = listener;
    }

    /** Does nothing until an ad is bound; plays once. */
    public void render() {
        if (nativeItem == null || rendered) {
            return;
        }
        rendered = true;
        View fill = StandInAd.view(getContext());
        fill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNativeViewClick(XNativeView.this);
                }
            }
        });
        addView(fill);
        StandInAd.whenShown(this, new Runnable() {
            @Override
            public void run() {
                if (state != IDLE) {
                    return;
                }
                state = PLAYING;
                if (videoListener != null) {
                    videoListener.onRenderingStart();
                }
                finishLater();
            }
        });
    }

    public void pause() {
        if (state == PLAYING) {
            state = PAUSED;
            if (videoListener != null) {
                videoListener.onPause();
            }
        }
    }

    public void resume() {
        if (state == PAUSED) {
            state = PLAYING;
            if (videoListener != null) {
                videoListener.onResume();
            }
            finishLater();
        }
    }

    private void finishLater() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (state == PLAYING) {
                    state = DONE;
                    if (videoListener != null) {
                        videoListener.onCompletion();
                    }
                }
            }
        });
    }

    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView view);
    }
}
