// Stand-in for the CSJ ad SDK's compliance details of a download ad (not served).
package com.bytedance.sdk.openadsdk;

public class ComplianceInfo {
    private final String appName;

    public ComplianceInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
