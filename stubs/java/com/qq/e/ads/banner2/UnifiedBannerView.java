// Stand-in for the GDT ad SDK's banner (UnifiedBannerView): a frame that loadAD fills with a plain
// solid-colour view for a position id (receive, then the exposure once on screen) or leaves empty
// with no ad (5004) for an empty one, on the main thread. Clicking it reports a click. No network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import stub.ads.standin.StandInAd;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandInAd.fills(posId)) {
                    listener.onNoAD(new AdError(5004, "没有广告"));
                    return;
                }
                View fill = StandInAd.view(getContext());
                fill.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDisplayMetrics().widthPixels * 90 / 600));
                fill.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                removeAllViews();
                addView(fill);
                listener.onADReceive();
                StandInAd.whenShown(UnifiedBannerView.this, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                });
            }
        });
    }
}
