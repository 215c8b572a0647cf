// Stand-in for the Baidu ad SDK's self-render native ad data (XAdNativeResponse): a landing-page
// video ad with plain text, no image URLs (no network), no app info and a fixed price. Registering
// the app's view reports the exposure once it is on screen and a click for each click on the given
// views, on the main thread.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import stub.ads.standin.StandInAd;

public class XAdNativeResponse implements NativeResponse {

    final int ecpm = StandInAd.price();
    private AdDownloadWindowListener privacyListener;

    XAdNativeResponse() {
    }

    @Override
    public MaterialType getMaterialType() {
        return MaterialType.VIDEO;
    }

    @Override
    public String getTitle() {
        return "百度替身广告";
    }

    @Override
    public String getDesc() {
        return "这是一条百度替身广告";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 15;
    }

    @Override
    public boolean isNeedDownloadApp() {
        return false;
    }

    @Override
    public String getBrandName() {
        return "百度";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getPublisher() {
        return "";
    }

    @Override
    public String getAppPrivacyLink() {
        return "";
    }

    @Override
    public String getAppPermissionLink() {
        return "";
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    /** No app, so no privacy page: only reports the click. */
    @Override
    public void privacyClick() {
        if (privacyListener != null) {
            privacyListener.onADPrivacyClick();
        }
    }

    /** No app, so no permission list: reports the window shown and closed. */
    @Override
    public void permissionClick() {
        if (privacyListener != null) {
            privacyListener.onADPermissionShow();
            privacyListener.onADPermissionClose();
        }
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        };
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(click);
            }
        }
        StandInAd.whenShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    @Override
    public void setAdPrivacyListener(AdDownloadWindowListener listener) {
        privacyListener = listener;
    }
}
