// Stand-in for the Kuaishou ad SDK's reason an ad was not shown (AdExposureFailedReason): the
// winning price when it lost a bid.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
