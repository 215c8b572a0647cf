// Stand-in for the JD ad SDK native ad interaction callbacks (JADNativeInteractionListener).
package com.jd.ad.sdk.nativead;

import android.view.View;

public interface JADNativeInteractionListener {
    void onExposure();

    void onClick(View view);

    void onClose(View view);
}
