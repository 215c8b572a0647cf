// Stand-in for the GDT ad SDK's manager singleton (GDTADManager), which older SDK versions are
// started through (the app reaches it by reflection). initWith always succeeds and keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private String appId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        Log.d("AdStandIn", "gdt: init appId=" + this.appId);
        return true;
    }
}
