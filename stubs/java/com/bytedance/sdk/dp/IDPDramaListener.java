// Stand-in for the short-drama content SDK's drama detail listener (not served): the player reports plus the
// app's unlock hooks.
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Before an episode plays the player asks isNeedBlock; if the app blocks it, the player calls
 * showAdIfNeeded and plays the episode once the app answers the callback.
 */
public abstract class IDPDramaListener extends IDPBannerListener {
    public interface Callback {
        void onDramaRewardArrived();
    }

    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    /** The stand-in player has no seek bar, so this never comes. */
    public void onDPSeekTo(int lastDramaIndex, long lastDuration) {
    }

    /** The stand-in player has no close button, so this never comes. */
    public void onDPClose() {
    }
}
