// Stand-in for the CSJ ad SDK's self-rendered feed ad (not served), filled by CSJ itself with a solid-colour
// video view or, for a GroMore code id listed in the stand-in console, by a custom ADN's native ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSJ fill is a video ad whose view is a solid-colour view: once the registered container is on
 * screen it reports its show and the video's load and start, and after VIDEO_MS the video's end; a
 * tap on a registered view reports a click. A custom ADN fill takes its material from the ADN's
 * native ad, forwards registration and render to it, and passes its reports on.
 */
public class TTFeedAd implements TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onVideoAdComplete(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);
    }

    /** The video for an app that plays it in its own player. */
    public interface CustomizeVideo {
        String getVideoUrl();
    }

    private final AdSlot slot;
    private final GroMoreConsole.Slot adnSlot;
    private final MediationCustomNativeAd nativeAd;
    private final View adView;
    private TTNativeAd.AdInteractionListener listener;
    private VideoAdListener videoListener;
    private MediationExpressRenderListener renderListener;
    private boolean shown;

    /** A fill by CSJ itself. */
    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.adnSlot = null;
        this.nativeAd = null;
        this.adView = AdFill.solidView(context, AdFill.NATIVE_COLOR);
    }

    /** One native ad of a custom ADN's fill for a GroMore load. */
    TTFeedAd(AdSlot slot, GroMoreConsole.Slot adnSlot, MediationCustomNativeAd nativeAd) {
        this.slot = slot;
        this.adnSlot = adnSlot;
        this.nativeAd = nativeAd;
        this.adView = nativeAd.getExpressView();
        nativeAd.adnListener = new AdnEventListener() {
            @Override
            public void onAdnEvent(String event, Object... args) {
                AdFill.post(() -> onAdn(event, args));
            }
        };
    }

    private void onAdn(String event, Object[] args) {
        switch (event) {
            case "show":
                shown = true;
                if (listener != null) {
                    listener.onAdShow(this);
                }
                if (renderListener != null) {
                    renderListener.onAdShow();
                }
                break;
            case "click":
                if (listener != null) {
                    listener.onAdClicked(adView, this);
                }
                if (renderListener != null) {
                    renderListener.onAdClick();
                }
                break;
            case "render_success":
                if (renderListener != null) {
                    renderListener.onRenderSuccess(nativeAd.getExpressView(), (Float) args[0], (Float) args[1], true);
                }
                break;
            case "render_fail":
                if (renderListener != null) {
                    renderListener.onRenderFail((View) args[0], (String) args[2], (Integer) args[1]);
                }
                break;
            default:
                onAdnVideo(event, args);
                break;
        }
    }

    private void onAdnVideo(String event, Object[] args) {
        if (videoListener == null) {
            return;
        }
        switch (event) {
            case "video_start":
                videoListener.onVideoAdStartPlay(this);
                break;
            case "video_pause":
                videoListener.onVideoAdPaused(this);
                break;
            case "video_resume":
                videoListener.onVideoAdContinuePlay(this);
                break;
            case "video_complete":
                videoListener.onVideoAdComplete(this);
                break;
            case "video_error":
                videoListener.onVideoError((Integer) args[0], 0);
                break;
            case "video_progress":
                videoListener.onProgressUpdate((Long) args[0], (Long) args[1]);
                break;
            default:
                break;
        }
    }

    public String getTitle() {
        return nativeAd != null ? nativeAd.getTitle() : "CSJ ad " + slot.getCodeId();
    }

    public String getDescription() {
        return nativeAd != null ? nativeAd.getDescription() : "";
    }

    /** Set for a download ad only. */
    public ComplianceInfo getComplianceInfo() {
        MediationNativeAdAppInfo appInfo = nativeAd != null ? nativeAd.getNativeAdAppInfo() : null;
        return appInfo != null ? new ComplianceInfo(appInfo.getAppName()) : null;
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        if (nativeAd != null) {
            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                for (String url : nativeAd.getImageList()) {
                    images.add(new TTImage(url));
                }
            } else if (nativeAd.getImageUrl() != null) {
                images.add(new TTImage(nativeAd.getImageUrl()));
            }
        }
        return images;
    }

    public int getImageMode() {
        return nativeAd != null ? nativeAd.getAdImageMode() : TTAdConstant.IMAGE_MODE_VIDEO;
    }

    public int getInteractionType() {
        return nativeAd != null ? nativeAd.getInteractionType() : AdFill.INTERACTION_BROWSER;
    }

    /** The video view of a CSJ fill, or the express view of an ADN's native ad. */
    public View getAdView() {
        return adView;
    }

    /** Null: the ad plays in the SDK's own view, not in the app's player. */
    public CustomizeVideo getCustomVideo() {
        return null;
    }

    /** In seconds; unknown (0) for an ADN's ad. */
    public double getVideoDuration() {
        return nativeAd != null ? 0 : AdFill.VIDEO_MS / 1000.0;
    }

    public void setVideoAdListener(VideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public MediationNativeManager getMediationManager() {
        MediationAdEcpmInfo ecpm = null;
        if (shown) {
            ecpm = adnSlot != null ? adnSlot.ecpmInfo() : new MediationAdEcpmInfo(slot.getCodeId(), "0");
        }
        return new MediationNativeManager(ecpm, nativeAd != null && nativeAd.getExpressView() != null);
    }

    public void setExpressRenderListener(MediationExpressRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    /** Renders an ADN's express ad; a CSJ fill is self-rendered and has nothing to render. */
    public void render() {
        if (nativeAd != null) {
            nativeAd.render();
        }
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> directDownloadViews, View dislikeView, TTNativeAd.AdInteractionListener listener) {
        // dislikeView is dropped here, so tapping it does nothing; the real SDK shows its dislike
        // dialog when that view is tapped.
        register(null, container, clickViews, creativeViews, directDownloadViews, listener, null);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> directDownloadViews, TTNativeAd.AdInteractionListener listener, MediationViewBinder binder) {
        register(activity, container, clickViews, creativeViews, directDownloadViews, listener, binder);
    }

    private void register(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                          List<View> directDownloadViews, TTNativeAd.AdInteractionListener listener, MediationViewBinder binder) {
        this.listener = listener;
        if (nativeAd != null) {
            nativeAd.registerView(activity, container, clickViews, creativeViews, directDownloadViews, binder);
            return;
        }
        if (binder != null && container.findViewById(binder.mediaViewId) instanceof ViewGroup) {
            AdFill.removeFromParent(adView);
            ((ViewGroup) container.findViewById(binder.mediaViewId)).addView(adView);
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                // The stub only reports the tap; the real SDK also opens the ad's landing page or
                // starts its download.
                v.setOnClickListener(clicked -> {
                    if (this.listener != null) {
                        this.listener.onAdClicked(clicked, this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(clicked -> {
                    if (this.listener != null) {
                        this.listener.onAdCreativeClick(clicked, this);
                    }
                });
            }
        }
        AdFill.whenShown(container, this::playOnScreen);
    }

    private void playOnScreen() {
        if (shown) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdShow(this);
        }
        if (videoListener != null) {
            videoListener.onVideoLoad(this);
            videoListener.onVideoAdStartPlay(this);
        }
        AdFill.postDelayed(() -> {
            if (videoListener != null) {
                videoListener.onProgressUpdate(AdFill.VIDEO_MS, AdFill.VIDEO_MS);
                videoListener.onVideoAdComplete(this);
            }
        }, AdFill.VIDEO_MS);
    }
}
