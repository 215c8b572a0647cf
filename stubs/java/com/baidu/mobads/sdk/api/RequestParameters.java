// Stand-in for the Baidu ad SDK's native request options (RequestParameters): size in px and the
// download-confirmation policy.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    final int width;
    final int height;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private int width;
        private int height;
        /**
         * The policy stays in the builder, and build() drops it, so this stub never asks to
         * confirm a download, unlike the Baidu SDK, where this policy decides that.
         */
        private int downloadAppConfirmPolicy;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
