// Stand-in plumbing of the GroMore mediation SDK (not served): how a custom ADN loader's call* methods reach
// the stand-in GroMore ad whose load started it.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

/**
 * Receives the events a custom ADN reports ("init_success", "load_success", "load_fail", "show",
 * "click", ...) with their arguments. The stand-in GroMore ads set one on each loader they create.
 */
public interface AdnEventListener {
    void onAdnEvent(String event, Object... args);
}
