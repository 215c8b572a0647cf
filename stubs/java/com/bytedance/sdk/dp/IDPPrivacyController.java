// Stand-in for the short-drama content SDK's privacy controller (not served): what the SDK may read from the
// device. The stand-in reads nothing from the device.
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getImei() {
        return null;
    }

    public String getImsi() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseOperatorInfo() {
        return true;
    }

    public boolean isCanUseICCID() {
        return true;
    }

    public boolean isCanUseSerialNumber() {
        return true;
    }

    public boolean isCanUseGAID() {
        return true;
    }

    public boolean isTeenagerMode() {
        return false;
    }
}
