// Stand-in for the GDT ad SDK's server-side reward verification options
// (ServerSideVerificationOptions): the app's custom data, handed back in the reward.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    final String customData;

    private ServerSideVerificationOptions(String customData) {
        this.customData = customData;
    }

    public static class Builder {
        private String customData;

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(customData);
        }
    }
}
