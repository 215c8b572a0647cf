// Stand-in for the Kuaishou ad SDK's privacy controller (KsCustomController): the app answers what
// device data the SDK may read. The stand-in reads none.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public abstract boolean canReadLocation();

    public abstract boolean canUsePhoneState();

    public abstract String getImei();

    public abstract boolean canUseOaid();

    public abstract String getOaid();

    public abstract boolean canUseMacAddress();

    public abstract String getMacAddress();

    public abstract String getAndroidId();
}
