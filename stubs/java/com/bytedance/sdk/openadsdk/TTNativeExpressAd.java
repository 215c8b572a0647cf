// Stand-in for the CSJ ad SDK's express native ad (not served).
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
