// Stand-in for the GDT ad SDK's status (SDKStatus): the integrated SDK version name. Its build
// number (1292) is one that is started through GDTADManager.initWith.
package com.qq.e.comm.managers.status;

public class SDKStatus {

    public static String getIntegrationSDKVersion() {
        return "4.422.1292";
    }
}
