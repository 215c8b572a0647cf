// Stand-in for the 鸿潞/Qa ad SDK own-DSP ("hads") interstitial callbacks (HadsAdListener).
package com.zenretra.hads.ad.interstitial;

public interface HadsAdListener {
    void onLoaded();

    void onError(String msg);

    void onShow();

    void onClick();

    void onClose();
}
