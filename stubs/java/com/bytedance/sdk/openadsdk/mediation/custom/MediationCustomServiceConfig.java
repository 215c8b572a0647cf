// Stand-in for the GroMore mediation SDK's custom ADN slot settings (not served).
package com.bytedance.sdk.openadsdk.mediation.custom;

/** The ADN name and the ADN's own slot id that the GroMore console set for a code id. */
public class MediationCustomServiceConfig {
    private final String adnNetworkName;
    private final String adnNetworkSlotId;

    public MediationCustomServiceConfig(String adnNetworkName, String adnNetworkSlotId) {
        this.adnNetworkName = adnNetworkName;
        this.adnNetworkSlotId = adnNetworkSlotId;
    }

    public String getADNNetworkName() {
        return adnNetworkName;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }
}
