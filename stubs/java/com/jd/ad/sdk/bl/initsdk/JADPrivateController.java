// Stand-in for the JD ad SDK privacy controller (JADPrivateController): the app answers these.
package com.jd.ad.sdk.bl.initsdk;

public abstract class JADPrivateController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getOaid();
}
