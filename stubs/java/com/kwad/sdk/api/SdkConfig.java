// Stand-in for the Kuaishou ad SDK's init config (SdkConfig): app id, privacy controller and
// display switches.
package com.kwad.sdk.api;

public class SdkConfig {

    final String appId;
    final KsCustomController customController;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private KsCustomController customController;
        /**
         * These last three settings stay in the builder and never reach SdkConfig, so they change
         * nothing here, whereas the SDK applies them at init.
         */
        private String nightThemeStyleAssetsFileName;
        private boolean showNotification;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            customController = controller;
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String fileName) {
            nightThemeStyleAssetsFileName = fileName;
            return this;
        }

        public Builder showNotification(boolean show) {
            showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
