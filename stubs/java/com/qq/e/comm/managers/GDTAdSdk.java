// Stand-in for the GDT ad SDK's entry point (GDTAdSdk): init always succeeds, through the SDK
// manager. No network.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
        GDTADManager.getInstance().initWith(context, appId);
    }
}
