// Stand-in for the Baidu ad SDK's settings (AdSettings): the SDK version name.
package com.baidu.mobads.sdk.api;

public class AdSettings {

    public static String getSDKVersion() {
        // Fixed string; the real SDK returns its own build's version.
        return "9.3";
    }
}
