/*
 * Adapts a Kuaishou native ad into the host's own NativeAdImpl data object, leaving rendering to
 * the host. The constructor initializes the SDK and builds a single-ad scene, and loadAd starts
 * the request. onNativeAdLoad runs FillCalculator on the ad's eCPM, and a valid fill calls bindAd,
 * which copies texts, images and the video view and delivers them through AdNativeCallback. The
 * host later calls register with its own views; that call wires SDK click, show and video events
 * to AdReporter and to the listeners set through setListener and setVideoListener. nativeAd,
 * adData and the clicked and exposed flags are shared state across these steps.
 */
package app.ads.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.base.util.TimeHelper;
import com.ralvedor.sdk.HlNativeAdView;
import com.ralvedor.sdk.RalvedorAdSdk;
import com.ralvedor.sdk.listener.HlMaterialType;
import com.ralvedor.sdk.listener.NativeAdImpl;
import com.ralvedor.sdk.listener.SimpleAdListener;
import com.ralvedor.sdk.listener.VideoEventListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ads.baidu.adapter.AdAdapter;
import ads.baidu.adapter.AdNativeCallback;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.ReportCallback;
import sdk.init.SdkInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class KsNativeAdAdapter implements AdAdapter, KsLoadManager.NativeAdListener {

    private Activity activity;
    private AdNativeCallback callback;
    private AdSlot2 adInfo;
    private Map<View, KsAppDownloadListener> downloadListeners = new WeakHashMap<>();
    /**
     * Cleared on the first SDK show event so impressions are reported once; clicked gives the same
     * once-only rule for clicks.
     */
    private boolean exposed = true;//是否允许曝光
    private boolean clicked = false;//是否已点击
    /**
     * Holds the SDK eCPM after load and is overwritten with the fill price only when the fill is
     * valid.
     */
    private int ecpm = 0;
    private KsNativeAd nativeAd;
    /**
     * Built by bindAd; register does nothing while it or its slot is null.
     */
    private NativeAdImpl adData;
    private VideoEventListener videoListener;
    private SimpleAdListener adListener;
    private KsScene scene;


    public KsNativeAdAdapter(Activity activity, AdSlot2 adInfo, AdNativeCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.adInfo = adInfo;
        try {
            SdkInitializer.initKsSdk(activity, adInfo.adAppId);
            RalvedorAdSdk.adErrorFlags.put(adInfo.adAppId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adInfo.setCreateTime(System.currentTimeMillis());
        // Outside the try block, so a non-numeric adSlotId throws NumberFormatException from the
        // constructor; adNum(1) matches reading only index 0 on load.
        scene = new KsScene.Builder(Long.parseLong(adInfo.adSlotId))
                .adNum(1).build();

    }

    @Override
    public void loadAd() {
        KsLoadManager load = KsAdSDK.getLoadManager();
        if (load != null) {
            load.loadNativeAd(scene, this);
        } else {
            callback.onAdFailed("ks:loadError", 100, "sdk_kuaishou", adInfo);
        }
    }

    @Override
    public void onError(int code, String msg) {
        adInfo.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("ks:" + msg, code, "sdk_kuaishou", adInfo);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        adInfo.setUpdateTime(System.currentTimeMillis());
        // Empty results and a missing or finishing activity fail with code 100; bindAd needs a
        // live activity for the video view.
        if (adList == null || adList.isEmpty() || activity == null || activity.isFinishing()) {
            String str = "ksSplash: errorTime==" + TimeHelper.getCurrentTime() + "==errorMsg:请求adList为空";
            callback.onAdFailed("ks:" + str, 100, "sdk_kuaishou", adInfo);
            return;
        }
        // Any exception from pricing or binding becomes a code 100 failure carrying the exception
        // text, instead of escaping into the SDK callback.
        try {
            if (adList.size() > 0) {
                nativeAd = adList.get(0);
                ecpm = nativeAd.getECPM();
                adInfo.setEcpm(ecpm);
                PriceResult result = FillCalculator.calculateFill(adInfo, ecpm);
                adInfo.setBidPrice(result.getPrice());
                if (result.getValid()) {
                    nativeAd.setBidEcpm(ecpm, result.getPrice());
                    // bindAd receives the fill price and delivers it with adData; the ecpm field
                    // is only updated afterwards.
                    bindAd(result.getPrice());
                    ecpm = result.getPrice();
                } else {
                    // On a lost fill the argument order is reversed from the win branch, and
                    // winEcpm carries the fill price into the exposure-failed report.
                    nativeAd.setBidEcpm(result.getPrice(), ecpm);
                    AdExposureFailedReason reason = new AdExposureFailedReason();
                    reason.winEcpm = result.getPrice();
                    nativeAd.reportAdExposureFailed(2, reason);
                    callback.onAdFailed("ks: 竞价失败", 102, "sdk_kuaishou", adInfo);
                }
            }
        } catch (Exception e) {
            callback.onAdFailed("ks:catchError" + e, 100, "sdk_kuaishou", adInfo);
        }
    }

    /**
     * Requires nativeAd to be set and, for video material, activity to be usable. It fills a new
     * NativeAdImpl and ends by calling onAdLoaded, so it also serves as the success callback.
     */
    public void bindAd(int price) {
        adData = new NativeAdImpl();
        // The app name and icon are copied only when non-empty, while the description is always
        // copied.
        if (!TextUtils.isEmpty(nativeAd.getAppName())) {
            adData.setAppName(nativeAd.getAppName());
        }
        adData.setAdDescription(nativeAd.getAdDescription());
        if (!TextUtils.isEmpty(nativeAd.getAppIconUrl())) {
            adData.setAppIconUrl(nativeAd.getAppIconUrl());
        }
        // Only interaction type 1 sets the loaded flag; every other type leaves it at its default.
        if (nativeAd.getInteractionType() == 1) {
            adData.setLoaded(true);
        }
        List<KsImage> images = nativeAd.getImageList();
        List<String> imgs = new ArrayList<>();
        // A null or empty SDK image list still yields an empty, non-null list on adData.
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                imgs.add(images.get(i).getImageUrl());
            }
        }
        adData.setImgList(imgs);
        int aType = 0;
        int materialType = nativeAd.getMaterialType();
        // Codes 1 and 8 are both mapped to VIDEO and get their video view built now; codes 2 and 3
        // map to the image types, and any other code leaves aType at 0.
        if (materialType == 1 || materialType == 8) {
            aType = HlMaterialType.VIDEO.ordinal();
            adData.setVideoUrl(nativeAd.getVideoUrl());
            KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder().dataFlowAutoStart(true).videoAutoPlayType(1).build();
            adData.setVideoView(nativeAd.getVideoView(activity, videoPlayConfig));
        } else if (materialType == 2) {//单图
            aType = HlMaterialType.SINGLE_IMG.ordinal();
        } else if (materialType == 3) {//组图
            aType = HlMaterialType.GROUP_IMG.ordinal();
        }
        adData.setMaterialType(aType);
        adData.setAdapter(adInfo);
        adData.setSource(adInfo.extra);
        // Lets the host call register and the listener setters on this adapter through adData.
        adData.setRenderer(this);

        callback.onAdLoaded(adData, "sdk_kuaishou", adInfo, price);
    }


    @Override
    public void register(Context context, @NonNull HlNativeAdView container, @NonNull ViewGroup adView, @NonNull List<View> clickViews) {
        // Returns silently when nothing is loaded yet, so calling register before onAdLoaded has
        // no effect.
        if (nativeAd == null || context == null || adData == null || adData.getAdapter() == null) {
            return;
        }
        // context must be an Activity, because registerInteraction casts it; adView is added to
        // the container only after registration succeeds.
        registerInteraction(context, adView, clickViews, nativeAd);
        container.addView(adView);

    }

    @Override
    public void setListener(SimpleAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void setVideoListener(VideoEventListener listener) {
        videoListener = listener;
    }

    private void registerInteraction(Context context, ViewGroup view, List<View> clickViewList, final KsNativeAd ksNativeAd) {
        // Captured once so every click and impression report uses the slot that was attached in
        // bindAd.
        final AdSlot2 slot = adData.getAdapter();
        ksNativeAd.registerViewForInteraction((Activity) context, view, clickViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                // Only the first click is reported. adListener hears about it only after
                // AdReporter reports success, and on onError nothing is forwarded.
                if (!clicked) {
                    clicked = true;
                    AdReporter.getInstance().reportWithCallback(slot, "report", "click", adData.getSource(), new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adListener != null) {
                                        adListener.onClickAd();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                // Same once-only pattern as clicks, using the imp event and onDisplayAd.
                if (exposed) {
                    exposed = false;
                    AdReporter.getInstance().reportWithCallback(slot, "report", "imp", adData.getSource(), new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adListener != null) {
                                        adListener.onDisplayAd();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                        }
                    });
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

        // Uses the nativeAd field, which is the same object that register passes in. Video events
        // reach videoListener only when setVideoListener was called before they fire.
        nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
                Logger.error("====onVideoPlayStart====");
                if (videoListener != null) {
                    videoListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPlayPause() {

            }

            @Override
            public void onVideoPlayReady() {
                Logger.error("====onVideoPlayReady====");
                if (videoListener != null) {
                    // Duration is multiplied by 1000L as a long, so a duration of 15 is reported
                    // as 15000 without int overflow.
                    videoListener.onVideoReady(nativeAd.getVideoDuration() * 1000L);
                }
            }

            @Override
            public void onVideoPlayResume() {

            }

            @Override
            public void onVideoPlayComplete() {
                if (videoListener != null) {
                    videoListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {

            }

        });
    }

    @Override
    public void release() {
    }

}
