// Stand-in for the GDT ad SDK's self-render native ad loader (NativeUnifiedAD). A position id fills
// with the asked number of video ads, an empty one reports no ad (5004), on the main thread. No
// network.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import stub.ads.standin.StandInAd;

public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;
    private int minVideoDuration;
    private int maxVideoDuration;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The minimum and maximum video durations are stored but never read, so every fill is the
     * asked number of video ads whatever their length, unlike the SDK, which uses these limits to
     * filter the video ads it returns.
     */
    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadData(final int count) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandInAd.fills(posId)) {
                    listener.onNoAD(new AdError(5004, "没有广告"));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    ads.add(new FilledNativeUnifiedADData());
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
