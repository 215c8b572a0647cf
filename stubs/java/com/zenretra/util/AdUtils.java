// Stand-in for the 鸿潞/Qa ad SDK helper AdUtils: reads the build number out of an SDK version name.
package com.zenretra.util;

public class AdUtils {

    /**
     * The build number of a version name such as "4.450.1320", i.e. its last dot-separated part
     * (1320). Throws for a null or non-numeric version.
     */
    public static int parseVersionCode(String version) {
        return Integer.parseInt(version.substring(version.lastIndexOf('.') + 1).trim());
    }
}
