// Stand-in for the GroMore mediation SDK's manager of a loaded native ad (not served).
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Also tells whether the native ad is express (rendered by the network, shown through render())
 * rather than self-rendered into the app's layout.
 */
public class MediationNativeManager extends MediationBaseManager {
    private final boolean express;

    public MediationNativeManager(MediationAdEcpmInfo showEcpm, boolean express) {
        super(showEcpm);
        this.express = express;
    }

    public boolean isExpress() {
        return express;
    }
}
