// Stand-in for the Huawei HMS Ads request parameters (AdParam): the app sends none, so it carries none.
package com.huawei.hms.ads;

public class AdParam {

    private AdParam() {
    }

    /**
     * Has no setters here, unlike the HMS Ads builder, which also sets request options.
     */
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
