/*
 * Wraps one already-loaded GDT unified native ad as a custom native ad for the mediation SDK. The
 * constructor copies the ad's text, images, rating, app info and mapped image and interaction
 * modes into the mediation base class. registerView then wraps the host FrameLayout in a
 * NativeAdContainer and binds the click, creative and CTA views, plus a MediaView for pattern type
 * 2. It also installs the listeners that forward exposure, click and video events to the mediation
 * callbacks and to UpLoadInformationUtils and API_AD. Those reports read the static
 * CustomerInformationAdapter.positionId, which onDestroy clears after destroying the wrapped ad;
 * pause, resume, destroy and binding are all posted through ThreadUtils.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.aldano.library.log.Logger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends MediationCustomNativeAd {
    /**
     * The wrapped GDT ad, set to null by onDestroy; after that the posted tasks in onPause,
     * onResume and registerView find null and do nothing.
     */
    private NativeUnifiedADData mNativeUnifiedADData;
    /**
     * Used only to build the logo params that GdtUtils.getNativeAdLogoParams hands to
     * bindAdToView.
     */
    private AdSlot mGMAdSlotNative;
    /**
     * Receives the show, click and error reports; the listeners call it without a null check, so
     * it must be non-null before any event fires.
     */
    private UpLoadInformationUtils mUpLoadUtils;
    /**
     * Fallback context for bindAdToView when registerView gets a null activity, and the context
     * for the NativeAdContainer and MediaView created during binding.
     */
    private Context mContext;
    /**
     * Sent with every fxAdUpload report from this ad's exposure and click events.
     */
    private String mAdPostId;
    /**
     * Marks the host's own views once they have been moved into a NativeAdContainer, so a later
     * registerView keeps them and removes every other child.
     */
    private String VIEW_TAG = "view_tag";

    private boolean isLoad = false;

    /**
     * nativeUnifiedADData must be non-null because it is read directly here; the values copied
     * into the base class are a snapshot taken at construction.
     */
    public GdtNativeAd(Context context, NativeUnifiedADData nativeUnifiedADData, AdSlot gmAdSlotNative, UpLoadInformationUtils upLoadUtils, String adPostId) {
        this.mContext = context;
        this.mNativeUnifiedADData = nativeUnifiedADData;
        this.mGMAdSlotNative = gmAdSlotNative;
        this.mUpLoadUtils = upLoadUtils;
        this.mAdPostId = adPostId;

        // App compliance info is optional; when it is absent, an empty but non-null
        // MediationNativeAdAppInfo is still passed to setNativeAdAppInfo.
        NativeUnifiedADAppMiitInfo appMiitInfo = mNativeUnifiedADData.getAppMiitInfo();
        MediationNativeAdAppInfo mediationNativeAdAppInfo = new MediationNativeAdAppInfo();
        if (appMiitInfo != null) {
            mediationNativeAdAppInfo.setAppName(appMiitInfo.getAppName());
            mediationNativeAdAppInfo.setAuthorName(appMiitInfo.getAuthorName());
            mediationNativeAdAppInfo.setPackageSizeBytes(appMiitInfo.getPackageSizeBytes());
            mediationNativeAdAppInfo.setPermissionsUrl(appMiitInfo.getPermissionsUrl());
            mediationNativeAdAppInfo.setPrivacyAgreement(appMiitInfo.getPrivacyAgreement());
            mediationNativeAdAppInfo.setVersionName(appMiitInfo.getVersionName());
        }

        setNativeAdAppInfo(mediationNativeAdAppInfo);
        setTitle(nativeUnifiedADData.getTitle());
        setDescription(nativeUnifiedADData.getDesc());
        setActionText(nativeUnifiedADData.getCTAText());
        setIconUrl(nativeUnifiedADData.getIconUrl());
        setImageUrl(nativeUnifiedADData.getImgUrl());
        setImageWidth(nativeUnifiedADData.getPictureWidth());
        setImageHeight(nativeUnifiedADData.getPictureHeight());
        setImageList(nativeUnifiedADData.getImgList());
        setStarRating(nativeUnifiedADData.getAppScore());
        setSource(nativeUnifiedADData.getTitle());
        // Map GDT ad pattern types to mediation image modes
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            // Pattern type 2 is also the only type for which registerView binds a MediaView; a
            // pattern type outside 1 to 4 leaves setAdImageMode uncalled.
            setAdImageMode(5);
        } else if (nativeUnifiedADData.getAdPatternType() == 4 || nativeUnifiedADData.getAdPatternType() == 1) {
            setAdImageMode(3);
        } else if (nativeUnifiedADData.getAdPatternType() == 3) {
            setAdImageMode(4);
        }
        if (nativeUnifiedADData.isAppAd()) {
            setInteractionType(4);
        } else {
            setInteractionType(3);
        }
    }

    private static final String TAG = "GdtNativeAd";

    /**
     * Builds default video options on each call; it is used only when the MediaView is bound in
     * registerView.
     */
    public VideoOption getGMVideoOption() {
        return new VideoOption.Builder().build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a second onDestroy a no-op, so positionId is cleared only on the
        // first call, while the ad is still set.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "onDestroy");
                if (mNativeUnifiedADData != null) {
                    mNativeUnifiedADData.destroy();
                    mNativeUnifiedADData = null;
                    if (!TextUtils.isEmpty(CustomerInformationAdapter.positionId)) {
                        CustomerInformationAdapter.positionId = "";
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // The base onPause runs at once, but the video pause is posted and runs later, and only if
        // the ad has not been destroyed by then.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "onPause");
                if (mNativeUnifiedADData != null) {
                    mNativeUnifiedADData.pauseVideo();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "onResume");
                if (mNativeUnifiedADData != null) {
                    mNativeUnifiedADData.resume();
                }
            }
        });
    }


    @Override
    public void registerView(final Activity activity, final ViewGroup container, final List<View> clickViews, final List<View> creativeViews, final List<View> directDownloadViews, final MediationViewBinder viewBinder) {
        // The base registration runs at once, while the GDT binding below is posted and happens
        // later; a container that is not a FrameLayout gets no GDT binding and no event listener.
        super.registerView(activity, container, clickViews, creativeViews, directDownloadViews, viewBinder);
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (null != mNativeUnifiedADData) {
                    if (container instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) container;
                        NativeAdContainer nativeAdContainer;
                        // A NativeAdContainer as first child means an earlier registerView already
                        // wrapped this container, so it is reused rather than nesting a new one.
                        if (frameLayout.getChildAt(0) instanceof NativeAdContainer) {
                            nativeAdContainer = (NativeAdContainer) frameLayout.getChildAt(0);
                            // Remove views not tagged as our own; the index only advances when nothing was removed
                            int i = 0;
                            // Example: children [A tagged, X untagged, B tagged]; at i=0 A is
                            // kept, at i=1 X is removed, B shifts to index 1, and at i=1 B is
                            // kept, after which i=2 ends the loop.
                            while (i < nativeAdContainer.getChildCount()) {
                                View view = nativeAdContainer.getChildAt(i);
                                if (view != null) {
                                    Object tag = view.getTag();
                                    if (tag == null || !(tag instanceof String) || !((String) tag).equals(VIEW_TAG)) {
                                        nativeAdContainer.removeView(view);
                                        continue;
                                    }
                                }
                                i++;
                            }
                        } else {
                            nativeAdContainer = new NativeAdContainer(mContext);
                            while (frameLayout.getChildCount() > 0) {
                                View view = frameLayout.getChildAt(0);
                                view.setTag(VIEW_TAG);
                                // Each child is detached before addView because a View can have
                                // only one parent; taking index 0 every time keeps the original
                                // child order in the new container.
                                frameLayout.removeViewInLayout(view);
                                nativeAdContainer.addView(view, nativeAdContainer.getChildCount(), view.getLayoutParams());
                            }
                            frameLayout.removeAllViews();
                            // The new container fills the FrameLayout and now holds all of its
                            // former children.
                            frameLayout.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        // directDownloadViews are merged into the caller's own creativeViews list,
                        // so that list grows; if either list is null, nothing is merged.
                        if (creativeViews != null && directDownloadViews != null) {
                            creativeViews.addAll(directDownloadViews);
                        }
                        if (activity != null) {
                            // With a null activity, binding falls back to the context given to the
                            // constructor.
                            mNativeUnifiedADData.bindAdToView(activity, nativeAdContainer, GdtUtils.getNativeAdLogoParams(mGMAdSlotNative), clickViews, creativeViews);
                        } else {
                            mNativeUnifiedADData.bindAdToView(mContext, nativeAdContainer, GdtUtils.getNativeAdLogoParams(mGMAdSlotNative), clickViews, creativeViews);
                        }
                        // The media slot is found by viewBinder.mediaViewId and cast to
                        // FrameLayout; for pattern type 2 its children are replaced by a fresh GDT
                        // MediaView.
                        FrameLayout mediaView = (FrameLayout) frameLayout.findViewById(viewBinder.mediaViewId);
                        if (mediaView != null && mNativeUnifiedADData.getAdPatternType() == 2) {
                            MediaView gdtMediaView = new MediaView(mContext);
                            mediaView.removeAllViews();
                            mediaView.addView(gdtMediaView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                            mNativeUnifiedADData.bindMediaView(gdtMediaView, getGMVideoOption(), new NativeADMediaListener() {
                                // A video click sends upLoadClick and callAdClick but, unlike
                                // onADClicked, no fxAdUpload report.
                                @Override
                                public void onVideoClicked() {
                                    Logger.d("gdt 信息流", "onVideoClicked");
                                    mUpLoadUtils.upLoadClick(CustomerInformationAdapter.positionId);
                                    callAdClick();
                                }

                                @Override
                                public void onVideoCompleted() {
                                    Logger.d("gdt 信息流", "onVideoCompleted");
                                    callVideoCompleted();
                                }

                                @Override
                                public void onVideoError(AdError adError) {
                                    // A null error still reaches callVideoError, using
                                    // Const.VIDEO_ERROR and a fixed message.
                                    if (adError != null) {
                                        Logger.d("gdt 信息流", "onVideoError errorCode=" + adError.getErrorCode() + "errorMsg=" + adError.getErrorMsg());
                                        callVideoError(adError.getErrorCode(), adError.getErrorMsg());
                                    } else {
                                        callVideoError(Const.VIDEO_ERROR, "video error");
                                    }
                                }

                                @Override
                                public void onVideoInit() {
                                    Logger.d("gdt 信息流", "onVideoInit");
                                }

                                @Override
                                public void onVideoLoaded(int videoDuration) {
                                    Logger.d("gdt 信息流", "onVideoLoaded");
                                }

                                @Override
                                public void onVideoLoading() {
                                    Logger.d("gdt 信息流", "onVideoLoading");
                                }

                                @Override
                                public void onVideoPause() {
                                    Logger.d("gdt 信息流", "onVideoPause");
                                    callVideoPause();
                                }

                                @Override
                                public void onVideoReady() {
                                    Logger.d("gdt 信息流", "onVideoReady");
                                }

                                @Override
                                public void onVideoResume() {
                                    Logger.d("gdt 信息流", "onVideoResume");
                                    callVideoResume();
                                }

                                @Override
                                public void onVideoStart() {
                                    Logger.d("gdt 信息流", "onVideoStart");
                                    callVideoStart();
                                }

                                @Override
                                public void onVideoStop() {
                                    Logger.d("gdt 信息流", "onVideoStop");
                                }
                            });
                        }
                        // CTA views are bound only when the ad has CTA text; the view is looked up
                        // by viewBinder.callToActionId in the outer FrameLayout.
                        if (!TextUtils.isEmpty(mNativeUnifiedADData.getCTAText())) {
                            View view = frameLayout.findViewById(viewBinder.callToActionId);
                            List<View> gdtCtaViews = new ArrayList<>();
                            gdtCtaViews.add(view);
                            mNativeUnifiedADData.bindCTAViews(gdtCtaViews);
                        }
                        // The listener is set last, after all views are bound, so exposure and
                        // click reports depend on registerView having run with a FrameLayout.
                        mNativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                            @Override
                            public void onADClicked() {
                                Logger.d("gdt 信息流", "onADClicked");
                                // Clicks go to fxAdUpload under GDT_LIST with code 2 and exposures
                                // with code 1, matching the CSJ_LIST calls in
                                // PangleNativeExpressAd.
                                API_AD.ins().fxAdUpload("GDT_LIST", 2, mAdPostId, null);
                                mUpLoadUtils.upLoadClick(CustomerInformationAdapter.positionId);
                                callAdClick();
                            }

                            @Override
                            public void onADError(AdError adError) {
                                Logger.d("gdt 信息流", "onADError");
                                // An ad error is only reported as a show error; no mediation
                                // callback is invoked.
                                mUpLoadUtils.upLoadShowError();
                            }

                            @Override
                            public void onADExposed() {
                                Logger.d("gdt 信息流", "onADExposed");
                                // Exposure calls callAdShow first, then the positionId show
                                // report, the show-success report and fxAdUpload; here show
                                // success is sent on exposure rather than on a render event.
                                callAdShow();
                                mUpLoadUtils.upLoadShow(CustomerInformationAdapter.positionId);
                                mUpLoadUtils.upLoadShowSuccess();
                                API_AD.ins().fxAdUpload("GDT_LIST", 1, mAdPostId, null);
                            }

                            @Override
                            public void onADStatusChanged() {
                                Logger.d("gdt 信息流", "onADStatusChanged");
                            }
                        });
                    }
                }
            }
        });

    }
}
