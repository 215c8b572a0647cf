// Stand-in for the JD ad SDK native ad load callbacks (JADNativeLoadListener).
package com.jd.ad.sdk.nativead;

public interface JADNativeLoadListener {
    void onLoadSuccess();

    void onLoadFailure(int errorCode, String message);
}
