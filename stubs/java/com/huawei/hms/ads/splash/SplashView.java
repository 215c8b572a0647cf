// Stand-in for the Huawei HMS Ads splash view (SplashView). load with an ad id fills the view with a
// plain solid-colour child and reports loaded; once the view is on screen it reports showed, then
// dismissed. An empty id fails to load with code 3 (no ad). Callbacks run on the main thread.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

import stub.ads.misc.AdFill;

public class SplashView extends FrameLayout {

    private SplashAdDisplayListener displayListener;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty body here; HMS Ads uses the type for a video splash's audio focus.
     */
    public void setAudioFocusType(int type) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void load(final String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(adId)) {
                    listener.onAdFailedToLoad(3);
                    listener.onAdDismissed();
                    return;
                }
                removeAllViews();
                addView(AdFill.view(getContext()));
                listener.onAdLoaded();
                AdFill.whenShown(SplashView.this, new Runnable() {
                    @Override
                    public void run() {
                        if (displayListener != null) {
                            displayListener.onAdShowed();
                        }
                        // Dismissal is posted right after showed here, while an HMS Ads splash
                        // stays for its display time first.
                        AdFill.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdDismissed();
                            }
                        });
                    }
                });
            }
        });
    }

    public interface SplashAdLoadListener {
        void onAdDismissed();

        void onAdFailedToLoad(int errorCode);

        void onAdLoaded();
    }
}
