// Stand-in for the GDT ad SDK's app-download ad compliance info (NativeUnifiedADAppMiitInfo). The
// stand-in ads are not app ads, so none is handed out.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    long getPackageSizeBytes();

    String getPermissionsUrl();

    String getPrivacyAgreement();

    String getVersionName();
}
