// Stand-in for the GroMore mediation SDK's custom ADN start settings (not served).
package com.bytedance.sdk.openadsdk.mediation.custom;

/** The ADN name and the app id and key that the GroMore console set for a custom ADN. */
public class MediationCustomInitConfig {
    private final String adnName;
    private final String appId;
    private final String appKey;

    public MediationCustomInitConfig(String adnName, String appId, String appKey) {
        this.adnName = adnName;
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getADNName() {
        return adnName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
