// Stand-in for the GDT ad SDK's global settings (GlobalSetting): keeps the privacy-strategy switch.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    private static boolean agreePrivacyStrategy = true;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }
}
