// Stand-in for the GroMore mediation SDK's base class of a custom ADN's start-up (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

/**
 * GroMore creates one per custom ADN, by the class name registered in its console, and calls
 * initializeADN before the ADN's first load. Loads of that ADN wait until callInitSuccess.
 */
public abstract class MediationCustomInitLoader {
    public AdnEventListener adnListener;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> localExtra);

    public abstract String getNetworkSdkVersion();

    public final void callInitSuccess() {
        if (adnListener != null) {
            adnListener.onAdnEvent("init_success");
        }
    }
}
