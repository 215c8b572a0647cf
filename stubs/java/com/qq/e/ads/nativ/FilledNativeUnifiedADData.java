// Stand-in for the GDT ad SDK's self-rendered native ad data: a video ad with plain text, no image
// URLs (no network) and a fixed price. Binding adds a solid-colour ad mark to the container and
// reports the exposure once it is on screen; a bound MediaView is filled with a solid-colour view
// and drives the video callbacks; bound images show the solid colour. Clicking a bound view
// reports a click. All callbacks run on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.ads.standin.StandInAd;

class FilledNativeUnifiedADData implements NativeUnifiedADData {

    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final int DONE = 3;

    private int ecpm = StandInAd.price();
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private View mark;
    private View videoFill;
    private int videoState = IDLE;
    private boolean destroyed;

    @Override
    public String getTitle() {
        return "优量汇广告";
    }

    @Override
    public String getDesc() {
        return "这是一条替身广告";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImgUrl() {
        return "";
    }

    @Override
    public List<String> getImgList() {
        return new ArrayList<>();
    }

    @Override
    public int getPictureWidth() {
        return 1280;
    }

    @Override
    public int getPictureHeight() {
        return 720;
    }

    @Override
    public int getAdPatternType() {
        return 2;
    }

    @Override
    public int getVideoDuration() {
        return NativeExpressADView.VIDEO_MS;
    }

    /** Only for the app's own player, which is not asked for: null. */
    @Override
    public CustomizeVideo getCustomizeVideo() {
        return null;
    }

    @Override
    public String getButtonText() {
        return "查看详情";
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    /** Only app ads carry it: null. */
    @Override
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public void setBidECPM(int price) {
        ecpm = price;
    }

    @Override
    public void sendLossNotification(Map<String, Object> params) {
        // Losing the bid here also destroys the ad: the mark and video fill are removed, and later
        // exposure, click and video callbacks stop. The SDK's call only reports the loss.
        destroy();
    }

    @Override
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        bindAdToView(context, container, logoParams, clickViews, null);
    }

    @Override
    public void bindAdToView(Context context, final NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> creativeViews) {
        StandInAd.remove(mark);
        mark = new View(context);
        mark.setBackgroundColor(StandInAd.COLOR);
        if (logoParams == null) {
            int w = dp(context, 46);
            int h = dp(context, 14);
            logoParams = new FrameLayout.LayoutParams(w, h, Gravity.BOTTOM | Gravity.END);
        }
        container.addView(mark, logoParams);
        onClick(clickViews);
        onClick(creativeViews);
        StandInAd.whenShown(container, new Runnable() {
            @Override
            public void run() {
                if (!destroyed && eventListener != null) {
                    eventListener.onADExposed();
                }
            }
        });
    }

    @Override
    public void bindMediaView(final MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        mediaListener = listener;
        StandInAd.remove(videoFill);
        videoFill = StandInAd.view(mediaView.getContext());
        mediaView.addView(videoFill);
        videoState = IDLE;
        StandInAd.whenShown(mediaView, new Runnable() {
            @Override
            public void run() {
                NativeADMediaListener media = mediaListener;
                if (destroyed || media == null || videoState != IDLE) {
                    return;
                }
                media.onVideoInit();
                media.onVideoLoading();
                media.onVideoLoaded(getVideoDuration());
                media.onVideoReady();
                videoState = PLAYING;
                media.onVideoStart();
                finishLater();
            }
        });
    }

    @Override
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        // defaultImageRes is ignored and every view gets the solid colour. The SDK loads the ad's
        // images into these views and uses that resource until they arrive.
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(new ColorDrawable(StandInAd.COLOR));
        }
    }

    @Override
    public void bindCTAViews(List<View> ctaViews) {
        onClick(ctaViews);
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void startVideo() {
        // This only resumes a paused video. From IDLE or DONE it does nothing, so the video cannot
        // be started before its view has been shown.
        resume();
    }

    @Override
    public void pauseVideo() {
        if (videoState == PLAYING) {
            videoState = PAUSED;
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }
    }

    @Override
    public void resume() {
        if (videoState == PAUSED) {
            videoState = PLAYING;
            if (mediaListener != null) {
                mediaListener.onVideoResume();
            }
            finishLater();
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        videoState = DONE;
        StandInAd.remove(mark);
        StandInAd.remove(videoFill);
    }

    private void finishLater() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (videoState == PLAYING) {
                    videoState = DONE;
                    if (mediaListener != null) {
                        mediaListener.onVideoCompleted();
                    }
                }
            }
        });
    }

    private void onClick(List<View> views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && eventListener != null) {
                        eventListener.onADClicked();
                    }
                }
            });
        }
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
