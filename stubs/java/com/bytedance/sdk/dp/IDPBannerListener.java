// Stand-in for the short-drama content SDK's player listener (not served): what the player reports as it plays.
package com.bytedance.sdk.dp;

import java.util.Map;

/** Each map has "drama_id" (Long) and "index" (Integer, the 1-based episode). */
public abstract class IDPBannerListener {
    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }
}
