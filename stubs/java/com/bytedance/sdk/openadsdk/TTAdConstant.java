// Stand-in for the CSJ ad SDK's constants (not served).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int IMAGE_MODE_VIDEO = 5;
    public static final int IMAGE_MODE_VIDEO_VERTICAL = 15;

    /** The scene a full-screen video is shown in. */
    public enum RitScenes {
        /**
         * This stub defines only this one scene, while the CSJ SDK's RitScenes enum lists several
         * further scenes.
         */
        GAME_GIFT_BONUS
    }
}
