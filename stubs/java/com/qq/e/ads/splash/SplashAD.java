// Stand-in for the GDT ad SDK's splash ad (SplashAD). A position id fills, an empty one reports no
// ad (5004). Showing puts a plain solid-colour view into the container and, once it is on screen,
// drives present, exposure, the countdown ticks and dismissed on the main thread. Clicking the
// view reports a click. No network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import stub.ads.standin.StandInAd;

public class SplashAD {

    private static final long VALID_MS = 30 * 60 * 1000L;
    private static final long SHOW_MS = 3000L;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private int ecpm = StandInAd.price();
    private long expireAt;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    /**
     * fetchDelay is ignored, so a fetch never times out here, unlike the SDK, where it is the time
     * limit for fetching the splash ad.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    public void showAd(ViewGroup container) {
        if (!isValid() || container == null) {
            return;
        }
        loaded = false;
        final View fill = StandInAd.view(context);
        fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(fill);
        listener.onADPresent();
        StandInAd.whenShown(fill, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
                for (long left = SHOW_MS; left > 0; left -= 1000L) {
                    final long ms = left;
                    StandInAd.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onADTick(ms);
                        }
                    });
                }
                StandInAd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                });
            }
        });
    }

    /** Loaded, not yet shown and not expired. */
    public boolean isValid() {
        return loaded && SystemClock.elapsedRealtime() < expireAt;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    public void sendLossNotification(Map<String, Object> params) {
        loaded = false;
    }

    private void fetch(final ViewGroup container) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandInAd.fills(posId)) {
                    listener.onNoAD(new AdError(5004, "没有广告"));
                    return;
                }
                loaded = true;
                expireAt = SystemClock.elapsedRealtime() + VALID_MS;
                listener.onADLoaded(expireAt);
                if (container != null) {
                    showAd(container);
                }
            }
        });
    }
}
