// Stand-in for the Ubix ad SDK init settings (UMNAdConfig).
package com.ubixnow.core.api;

public class UMNAdConfig {

    final String appId;

    UMNAdConfig(Builder builder) {
        appId = builder.appId;
    }

    public enum Channel {
        BAIDU
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Unlike the SDK builder, the channel, debug and privacy setters ignore their arguments.
         */
        public Builder setChannel(Channel channel) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPrivacyConfig(UMNPrivacyConfig privacyConfig) {
            return this;
        }

        public UMNAdConfig build() {
            return new UMNAdConfig(this);
        }
    }
}
