// Stand-in for the JD ad SDK feed ad callbacks (JADFeedListener).
package com.jd.ad.sdk.feed;

import android.view.View;

public interface JADFeedListener {
    void onClick();

    void onClose();

    void onExposure();

    void onLoadFailure(int errorCode, String message);

    void onLoadSuccess();

    void onRenderSuccess(View view);

    void onRenderFailure(int errorCode, String message);
}
