// Stand-in for the GDT ad SDK's express ad view (NativeExpressADView): a frame that render() fills
// with a plain solid-colour view. It then reports render success and, once on screen, the
// exposure and the video's init, loading, cached, ready, start and complete on the main thread.
// Clicking it reports a click. No network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.Map;

import stub.ads.standin.StandInAd;

public class NativeExpressADView extends FrameLayout {

    static final int VIDEO_MS = 15000;

    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private int ecpm = StandInAd.price();
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    public void sendLossNotification(Map<String, Object> params) {
        // Here a lost bid marks the view destroyed: a later render reports failure, and exposure
        // and video completion are no longer sent. The SDK's call only reports the loss.
        destroyed = true;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getAdPatternType() {
                return 2;
            }
        };
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    listener.onRenderFail(NativeExpressADView.this);
                    return;
                }
                View fill = StandInAd.view(getContext());
                // size.width is never read, so the fill always matches the parent's width. The SDK
                // sizes the view to the asked dp width unless it is FULL_WIDTH.
                fill.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx()));
                fill.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked(NativeExpressADView.this);
                    }
                });
                removeAllViews();
                addView(fill);
                listener.onRenderSuccess(NativeExpressADView.this);
                StandInAd.whenShown(NativeExpressADView.this, new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            listener.onADExposure(NativeExpressADView.this);
                            playVideo();
                        }
                    }
                });
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    private void playVideo() {
        final NativeExpressMediaListener media = mediaListener;
        if (media == null) {
            return;
        }
        final NativeExpressADView view = this;
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                media.onVideoInit(view);
                media.onVideoLoading(view);
                media.onVideoCached(view);
                media.onVideoReady(view, VIDEO_MS);
                media.onVideoStart(view);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    media.onVideoComplete(view);
                }
            }
        });
    }

    /** The asked height in px; a 16:9 height for AUTO_HEIGHT. */
    private int heightPx() {
        if (size != null && size.height > 0) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.height,
                    getResources().getDisplayMetrics());
        }
        return getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }
}
