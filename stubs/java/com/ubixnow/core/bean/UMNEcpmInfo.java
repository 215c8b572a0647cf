// Stand-in for the Ubix ad SDK bid info of a loaded ad (returned by getEcpmInfo); eCPM as a string.
package com.ubixnow.core.bean;

public class UMNEcpmInfo {

    private final String ecpm;

    public UMNEcpmInfo(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }
}
