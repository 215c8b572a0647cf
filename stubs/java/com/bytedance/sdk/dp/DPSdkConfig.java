// Stand-in for the short-drama content SDK's start settings (not served). The stand-in logs nothing and reads
// nothing from the device, so the builder keeps nothing.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    private DPSdkConfig() {
    }

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder privacyController(IDPPrivacyController controller) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
