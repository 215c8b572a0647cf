// Stand-in for the GroMore mediation SDK's constants (not served).
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    /** What a custom ADN loader answers when GroMore asks whether its ad can be shown. */
    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
