// Stand-in for the GroMore mediation SDK's base class of one native ad from a custom ADN (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;

import java.util.List;
import java.util.Map;

/**
 * The ADN fills in the material with the setters; GroMore hands the ad to the app as a TTFeedAd and
 * forwards registerView and render to it. An express ad returns its view from getExpressView. The
 * call* methods report to that TTFeedAd.
 */
public abstract class MediationCustomNativeAd {
    public AdnEventListener adnListener;

    /**
     * Action text, icon URL, image size, star rating and source are stored but have no getters
     * here, unlike GroMore's class, which lets the mediation read them back.
     */
    private MediationNativeAdAppInfo nativeAdAppInfo;
    private String title;
    private String description;
    private String actionText;
    private String iconUrl;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private List<String> imageList;
    private double starRating;
    private String source;
    private int adImageMode;
    private int interactionType;
    private Map<String, Object> mediaExtraInfo;

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> directDownloadViews, MediationViewBinder viewBinder) {
    }

    /** Null for a self-rendered ad. */
    public View getExpressView() {
        return null;
    }

    public void render() {
    }

    public boolean hasDislike() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public MediationNativeAdAppInfo getNativeAdAppInfo() {
        return nativeAdAppInfo;
    }

    public void setNativeAdAppInfo(MediationNativeAdAppInfo nativeAdAppInfo) {
        this.nativeAdAppInfo = nativeAdAppInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public final void callAdShow() {
        report("show");
    }

    public final void callAdClick() {
        report("click");
    }

    public final void callRenderSuccess(float width, float height) {
        report("render_success", width, height);
    }

    public final void callRenderFail(View view, int code, String message) {
        report("render_fail", view, code, message);
    }

    public final void callVideoStart() {
        report("video_start");
    }

    public final void callVideoPause() {
        report("video_pause");
    }

    public final void callVideoResume() {
        report("video_resume");
    }

    public final void callVideoCompleted() {
        report("video_complete");
    }

    public final void callVideoError(int code, String message) {
        report("video_error", code, message);
    }

    public final void callVideoProgressUpdate(long current, long duration) {
        report("video_progress", current, duration);
    }

    public final void callDislikeShow() {
        report("dislike_show");
    }

    public final void callDislikeCancel() {
        report("dislike_cancel");
    }

    public final void callDislikeSelected(int position, String option) {
        report("dislike_selected", position, option);
    }

    private void report(String event, Object... args) {
        if (adnListener != null) {
            adnListener.onAdnEvent(event, args);
        }
    }
}
