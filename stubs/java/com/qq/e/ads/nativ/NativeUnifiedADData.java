// Stand-in for the GDT ad SDK's self-rendered native ad (not served).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
