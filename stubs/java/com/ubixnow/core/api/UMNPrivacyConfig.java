// Stand-in for the Ubix ad SDK privacy settings (UMNPrivacyConfig): the app answers these.
package com.ubixnow.core.api;

import android.location.Location;

import java.util.List;

public abstract class UMNPrivacyConfig {
    public abstract boolean isLimitPersonalAds();

    public abstract boolean isW();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract String getO();

    public abstract boolean isO();

    public abstract List<String> getAppList();

    public abstract Location getLocation();

    public abstract boolean isProgrammaticRecommend();

    public abstract boolean isCanUseMacAddress();

    public abstract String getMacAddress();

    public abstract boolean isCanUseLocation();

    public abstract boolean isA();

    public abstract String getA();

    public abstract boolean isCanUseWriteExternal();
}
