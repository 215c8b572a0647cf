// Stand-in for the Ubix ad SDK reward video callbacks (UMNRewardListener).
package com.ubixnow.adtype.reward.api;

import com.ubixnow.core.api.UMNError;
import com.ubixnow.core.bean.UMNAdInfo;

public interface UMNRewardListener {
    void onAdClicked();

    void onAdDismiss();

    void onAdLoadSuccess(UMNAdInfo adInfo);

    void onError(UMNError error);

    void onRewardVerify();

    void onVideoPlayComplete();

    void onVideoSkip();

    void onVideoPlayError(UMNError error);

    void onVideoPlayStart();
}
