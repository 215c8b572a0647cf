// Stand-in for the GroMore mediation SDK's view binder of a self-rendered native ad (not served).
package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Ids in the app's ad layout: where GroMore puts the ad's media view, the main image and the
 * call-to-action button.
 */
public class MediationViewBinder {
    public final int layoutId;
    public final int mediaViewId;
    public final int mainImageId;
    public final int callToActionId;

    private MediationViewBinder(Builder b) {
        this.layoutId = b.layoutId;
        this.mediaViewId = b.mediaViewId;
        this.mainImageId = b.mainImageId;
        this.callToActionId = b.callToActionId;
    }

    public static class Builder {
        private final int layoutId;
        private int mediaViewId;
        private int mainImageId;
        private int callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaViewIdId(int mediaViewId) {
            this.mediaViewId = mediaViewId;
            return this;
        }

        public Builder mainImageId(int mainImageId) {
            this.mainImageId = mainImageId;
            return this;
        }

        public MediationViewBinder build() {
            return new MediationViewBinder(this);
        }
    }
}
