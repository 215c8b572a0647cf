// Stand-in for the Sigmob ad SDK privacy controller (WindCustomController): the app answers these.
package com.sigmob.windad;

import android.location.Location;

public abstract class WindCustomController {
    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseLocation();

    public abstract String getDevImei();

    public abstract String getAndroidId();

    public abstract String getDevOaid();

    public abstract Location getLocation();
}
