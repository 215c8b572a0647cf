// Stand-in for the iFLYTEK ad SDK video callbacks (IFLYVideoListener).
package com.shu.priory.listener;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.VideoDataRef;

public interface IFLYVideoListener {
    void onAdClick();

    void onAdFailed(AdError error);

    void onAdPlayError();

    void onCancel();

    void onConfirm();

    void onDownloading();

    void onVideoCached();

    void onVideoComplete();

    void onVideoReplay();

    void onVideoStart();

    void onAdLoaded(VideoDataRef data);
}
