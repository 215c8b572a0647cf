/*
 * Loads one Kuaishou native ad and renders it itself into the app's own layouts, handing a
 * finished View to FeedAdCallback. Material type 1 uses the video layout with the SDK video view,
 * and every other type uses the single-image layout. Each delivery carries a fixed price.
 * bindInteraction registers the whole root view for clicks, forwards the first show and first
 * click, and fills either a download section or an h5 section depending on the interaction type.
 * For download ads, bindDownloadListener keeps the button text in step with download progress. The
 * clicked and exposed flags and the downloadListeners map are shared across these steps.
 */
package app.ads.kuaishou;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.sdk.RalvedorAdSdk;
import com.huanju.fs.sdk.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import ads.baidu.adapter.FeedAdCallback;
import ads.baidu.adapter.AdLoader;
import ads.baidu.adapter.AdVideoCallback;
import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class KsNativeAdHolder implements AdLoader, KsLoadManager.NativeAdListener {

    private Activity activity;
    private FeedAdCallback listener;
    private AdSlot2 adInfo;
    /**
     * Weak keys let a view's entry disappear once the view is no longer referenced; the value is
     * the listener currently bound to that view.
     */
    private Map<View, KsAppDownloadListener> downloadListeners = new WeakHashMap<>();
    /**
     * Cleared on the first show event so onAdExposed fires once per holder; clicked gives clicks
     * the same rule.
     */
    private boolean exposed = true;//是否允许曝光
    private boolean clicked = false;//是否已点击
    private AdVideoCallback videoCallback;
    private KsScene scene;

    public KsNativeAdHolder(Activity activity, AdSlot2 adInfo, FeedAdCallback listener, AdVideoCallback videoCallback) {
        this.activity = activity;
        this.listener = listener;
        this.adInfo = adInfo;
        this.videoCallback = videoCallback;
        try {
            SdkInitializer.initKsSdk(activity, adInfo.adAppId);
            RalvedorAdSdk.adErrorFlags.put(adInfo.adAppId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try block, so a non-numeric adSlotId throws NumberFormatException from the
        // constructor; adNum(1) matches reading only index 0.
        scene = new KsScene.Builder(Long.parseLong(adInfo.adSlotId))
                .adNum(1).build();

    }

    @Override
    public void loadAd() {
        KsLoadManager load = KsAdSDK.getLoadManager();
        if (load != null) {
            load.loadNativeAd(scene, this);
        } else {
            listener.onAdFailed("ks:loadError", 100, "sdk_kuaishou", adInfo);
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.onAdFailed("ks:" + msg, code, "sdk_kuaishou", adInfo);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        // Empty results and a missing or finishing activity fail with code 100; inflating and
        // Glide loading both need a live activity.
        if (adList == null || adList.isEmpty() || activity == null || activity.isFinishing()) {
            String str = "ksSplash: errorTime==" + TimeHelper.getCurrentTime() + "==errorMsg:请求adList为空";
            listener.onAdFailed("ks:" + str, 100, "sdk_kuaishou", adInfo);
            return;
        }
        // Exceptions thrown while inflating or binding, including a failed ViewGroup cast, become
        // code 100 failures instead of escaping into the SDK callback.
        try {
            if (adList.size() > 0) {
                KsNativeAd ksNativeAd = adList.get(0);
                int materialType = ksNativeAd.getMaterialType();
                Logger.error("====materialType====" + materialType);
                View adContainer;
                // Only code 1 takes the video layout, so code 8 falls to the single-image branch
                // here.
                if (materialType == 1) {
                    adContainer = createVideoView(ksNativeAd);
                    // Video ads are delivered with price 0, and image ads below with a fixed
                    // 10000; no eCPM is read in this class.
                    listener.onAdLoaded(adContainer, "sdk_kuaishou", adInfo, 0);
                } else {
                    adContainer = createSingleImageView(ksNativeAd);
                    listener.onAdLoaded(adContainer, "sdk_kuaishou", adInfo, 10000);
                }
            }
        } catch (Exception e) {
            listener.onAdFailed("ks:catchError" + e, 100, "sdk_kuaishou", adInfo);
        }
    }

    /**
     * Interaction is bound before the image is loaded. Only the first image is used, and only when
     * isValid, otherwise the ImageView keeps its inflated state.
     */
    private View createSingleImageView(KsNativeAd ksNativeAd) {
        View view = LayoutInflater.from(activity).inflate(R.layout.native_item_single_image, null, false);
        bindInteraction(view, ksNativeAd);
        ImageView imageView = view.findViewById(R.id.ad_image);
        if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()) {
            KsImage image = ksNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                Glide.with(activity).load(image.getImageUrl()).into(imageView);
            }
        }
        return view;
    }

    private View createVideoView(final KsNativeAd ksNativeAd) {
        View view = LayoutInflater.from(activity).inflate(R.layout.native_item_video, null, false);
        bindInteraction(view, ksNativeAd);

        FrameLayout videoContainer = view.findViewById(R.id.video_container);
        // The start event reports both readiness and start; a duration of 15 becomes 15000 through
        // int multiplication. videoCallback must be non-null by the time playback starts.
        ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
                Logger.error("====onVideoPlayStart====");
                int duration = ksNativeAd.getVideoDuration();
                videoCallback.onVideoReady(duration * 1000);
                videoCallback.onVideoStart(adInfo);
            }

            @Override
            public void onVideoPlayPause() {

            }

            @Override
            public void onVideoPlayReady() {

            }

            @Override
            public void onVideoPlayResume() {

            }

            @Override
            public void onVideoPlayComplete() {
                videoCallback.onVideoComplete(adInfo);
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {

            }

        });


        // dataFlowAutoStart(false) keeps the video from starting by itself under the setting it
        // controls.
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)// 默认静音
                .dataFlowAutoStart(false)
                .build();
        View kuaiShouView = ksNativeAd.getVideoView(activity, videoPlayConfig);

        // Adding a view that already has a parent throws IllegalStateException. A null or
        // already-attached view leaves the container as inflated.
        if (kuaiShouView != null && kuaiShouView.getParent() == null) {
            videoContainer.removeAllViews();
            videoContainer.addView(kuaiShouView);
        }
        return view;
    }


    /**
     * The root view is the only click view, and it must be a ViewGroup for the cast below.
     */
    private void bindInteraction(View view, KsNativeAd ksNativeAd) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(view);
        ksNativeAd.registerViewForInteraction(activity, (ViewGroup) view, clickViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clickedView, KsNativeAd ksNativeAd) {
                // The inflated root is reported as the clicked view, not the view the SDK passes
                // in.
                if (!clicked) {
                    clicked = true;
                    listener.onAdClicked(view, adInfo);
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                if (exposed) {
                    exposed = false;
                    listener.onAdExposed(view, "sdk_kuaishou", adInfo);
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });


        // The description is always set; the following lines only write SDK app details to the
        // log.
        TextView textView = view.findViewById(R.id.ad_desc);
        textView.setText(ksNativeAd.getAdDescription());
        Log.e("AppInfo", "应用名字 = " + ksNativeAd.getAppName());
        Log.e("AppInfo", "应用包名 = " + ksNativeAd.getAppPackageName());
        Log.e("AppInfo", "应用版本 = " + ksNativeAd.getAppVersion());
        Log.e("AppInfo", "开发者 = " + ksNativeAd.getCorporationName());
        Log.e("AppInfo", "包大小 = " + ksNativeAd.getAppPackageSize());
        Log.e("AppInfo", "隐私条款链接 = " + ksNativeAd.getAppPrivacyUrl());
        Log.e("AppInfo", "权限信息 = " + ksNativeAd.getPermissionInfo());
        Log.e("AppInfo", "应用评分 = " + ksNativeAd.getAppScore());
        Log.e("AppInfo", "app下载次数文案 = " + ksNativeAd.getAppDownloadCountDes());

        ViewGroup h5Container = view.findViewById(R.id.ad_h5_container);
        TextView h5Desc = view.findViewById(R.id.h5_desc);
        TextView h5OpenBtn = view.findViewById(R.id.h5_open_btn);

        ViewGroup appContainer = view.findViewById(R.id.ad_download_container);
        ImageView appIcon = view.findViewById(R.id.app_icon);
        TextView appTitle = view.findViewById(R.id.app_title);
        TextView appDesc = view.findViewById(R.id.app_desc);
        TextView appDownload = view.findViewById(R.id.app_download_btn);

        // Type 1 fills the download section and attaches a download listener, type 2 fills the h5
        // texts, and any other value fills neither. Section visibility is not changed here.
        int interactionType = ksNativeAd.getInteractionType();
        if (interactionType == 1) {
            if (TextUtils.isEmpty(ksNativeAd.getAppIconUrl())) {
                appIcon.setVisibility(View.GONE);
            } else {
                appIcon.setVisibility(View.VISIBLE);
                Glide.with(activity).load(ksNativeAd.getAppIconUrl()).into(appIcon);
            }
            appTitle.setText(ksNativeAd.getAppName());
            appDesc.setText(ksNativeAd.getAdDescription());
            appDownload.setText(ksNativeAd.getActionDescription());
            bindDownloadListener(view, ksNativeAd);
        } else if (interactionType == 2) {
            h5Desc.setText(ksNativeAd.getAdDescription());
            h5OpenBtn.setText(ksNativeAd.getActionDescription());
        }
    }

    /**
     * The listener captures view, appDownload and ksNativeAd, so each button tracks only its own
     * ad.
     */
    private void bindDownloadListener(View view, final KsNativeAd ksNativeAd) {
        final TextView appDownload = view.findViewById(R.id.app_download_btn);
        // Callbacks are ignored once another listener has been bound to the same view
        KsAppDownloadListener downloadListener = new KsAppDownloadListener() {
            @Override
            public void onIdle() {
                if (this != downloadListeners.get(view)) {
                    return;
                }
                if (!TextUtils.isEmpty(ksNativeAd.getActionDescription())) {
                    appDownload.setText(ksNativeAd.getActionDescription());
                } else {
                    // Used when the SDK provides no action text; onDownloadFailed falls back the
                    // same way.
                    appDownload.setText("立即下载");
                }
            }

            @Override
            public void onDownloadStarted() {
                appDownload.setText("开始下载");
            }

            @Override
            public void onProgressUpdate(int i) {
                if (this != downloadListeners.get(view)) {
                    return;
                }
                // Progress 42 is shown as "42/100".
                appDownload.setText(String.format("%s/100", i));
            }

            @Override
            public void onDownloadFinished() {
                if (this != downloadListeners.get(view)) {
                    return;
                }
                appDownload.setText("立即安装");
            }

            @Override
            public void onDownloadFailed() {
                if (this != downloadListeners.get(view)) {
                    return;
                }
                if (!TextUtils.isEmpty(ksNativeAd.getActionDescription())) {
                    appDownload.setText(ksNativeAd.getActionDescription());
                } else {
                    appDownload.setText("立即下载");
                }
            }

            @Override
            public void onInstalled() {
                if (this != downloadListeners.get(view)) {
                    return;
                }
                appDownload.setText("立即打开");
            }

        };
        // The listener is recorded as the view's current one before the SDK gets it, so its
        // callbacks pass the identity check from the very first event.
        downloadListeners.put(view, downloadListener);
        ksNativeAd.setDownloadListener(downloadListener);
    }

    @Override
    public void release() {

    }
}
