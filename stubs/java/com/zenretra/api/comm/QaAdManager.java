// Stand-in for the 鸿潞/Qa ad SDK ad manager (returned by QaAdSdk.getAdManager).
package com.zenretra.api.comm;

import android.content.Context;

import com.zenretra.api.core.QaAdNative;

public class QaAdManager {

    public QaAdNative createAdNative(Context context) {
        return new QaAdNative(context);
    }
}
