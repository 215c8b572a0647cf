// Stand-in for the GroMore mediation SDK's manager of a loaded splash or reward ad (not served).
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * What the app reads from a loaded ad's mediation manager: the slot and eCPM of the ad shown, or
 * null before it has shown.
 */
public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
