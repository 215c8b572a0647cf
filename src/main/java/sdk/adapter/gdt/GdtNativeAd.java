/*
 * Adapts a GDT unified native ad into the app's own NativeAdImpl material, which the caller lays
 * out itself. The constructor initialises the SDK once per app id and creates the NativeUnifiedAD.
 * loadAd requests one ad, and onADLoaded prices it through FillCalculator. It then either builds
 * the material with the adjusted price and hands it to the AdNativeCallback, or sends a loss
 * notice. The caller later calls register with its own views; register wraps them in a
 * NativeAdContainer, binds clicks, images or the MediaView, and installs the event listener.
 * Exposures and clicks are reported through AdReporter, and the SimpleAdListener is told on the UI
 * thread only after a report succeeds.
 */
package sdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;
import com.ralvedor.sdk.HlNativeAdView;
import com.ralvedor.sdk.listener.HlMaterialType;
import com.ralvedor.sdk.listener.NativeAdImpl;
import com.ralvedor.sdk.listener.SimpleAdListener;
import com.ralvedor.sdk.listener.VideoEventListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.CustomizeVideo;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import ads.baidu.adapter.AdAdapter;
import ads.baidu.adapter.AdNativeCallback;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.ReportCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GdtNativeAd implements AdAdapter, NativeADUnifiedListener {

    private AdNativeCallback callback;
    private final Activity activity;
    private AdSlot2 adRequest;
    private int ecpm = 0;
    private NativeUnifiedAD nativeUnifiedAd;
    /**
     * The first ad of the latest load; buildMaterial, register and release all act on this object.
     */
    private NativeUnifiedADData nativeAdData;
    /**
     * Built by buildMaterial; register does nothing until this exists and carries its AdSlot2
     * adapter.
     */
    private NativeAdImpl materialData;
    private SimpleAdListener displayListener;
    private VideoEventListener videoListener;

    /**
     * Guards for exposure and click. loadAd resets them, and bindEventListener resets them again
     * on each register, so each bind reports at most one impression and one click.
     */
    private boolean needExposure = true;
    private boolean clickReported = false;


    public GdtNativeAd(Activity activity, AdSlot2 adRequest, AdNativeCallback callback) {
        this.activity = activity;
        // Initialises the SDK only when adErrorFlags has no true entry for this app id; the entry
        // is set only after init returns without throwing.
        Boolean flag = AdSdk.adErrorFlags.get(adRequest.adAppId);
        if ((flag == null || !flag)) {
            try {
                GDTAdSdk.init(activity, adRequest.adAppId);
                AdSdk.adErrorFlags.put(adRequest.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callback = callback;
        this.adRequest = adRequest;
        this.adRequest.setCreateTime(System.currentTimeMillis());
        nativeUnifiedAd = new NativeUnifiedAD(activity, adRequest.adSlotId, this);
        nativeUnifiedAd.setMinVideoDuration(5);
        nativeUnifiedAd.setMaxVideoDuration(60);
    }

    @Override
    public void loadAd() {
        clickReported = false;
        needExposure = true ;
        if (nativeUnifiedAd != null) {
            int adCount = 1;
            nativeUnifiedAd.loadData(adCount);
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // A null activity or an empty list is reported as a failure with code 100 before any
        // pricing takes place.
        if (activity == null || adList.size() <= 0) {
            callback.onAdFailed("gdt:返回数据为空", 100, "sdk_gdt", adRequest);
            return;
        }

        nativeAdData = adList.get(0);
        // This field holds the raw eCPM here and the adjusted bid price after a win. rawPrice
        // records the raw value and bidPrice the adjusted price.
        ecpm = nativeAdData.getECPM();
        adRequest.setRawPrice(ecpm);
        // Example: for a raw eCPM of 100 and a valid result priced 80, rawPrice is 100, and
        // bidPrice, the SDK bid eCPM and the price given to onAdLoaded are all 80.
        PriceResult priceResult = FillCalculator.calculateFill(adRequest, ecpm);
        adRequest.setBidPrice(priceResult.getPrice());

        if (priceResult.getValid()) {
            nativeAdData.setBidECPM(priceResult.getPrice());
            buildMaterial(priceResult.getPrice());
            // Runs after buildMaterial, which already received the price as its argument, so the
            // loaded callback does not depend on this assignment.
            ecpm = priceResult.getPrice();
        } else {
            // Loss path: winPrice is the computed price, the reason is 10001 and the failure code
            // is 102. No material is built, so a later register returns early.
            HashMap<String, Object> params = new HashMap<>();
            params.put("winPrice", priceResult.getPrice());
            params.put("lossReason", 10001);
            nativeAdData.sendLossNotification(params);//提交竞败
            callback.onAdFailed("gdt: 竞价失败", 102, "sdk_gdt", adRequest);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed(adError.getErrorMsg(), adError.getErrorCode(), "sdk_gdt", adRequest);
    }

    @Override
    public void release() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    /**
     * Copies title, description, images and type into a new NativeAdImpl. It attaches the slot,
     * the slot's extra as source and this adapter as renderer, then delivers the material through
     * onAdLoaded. It needs nativeAdData to be set first.
     */
    public void buildMaterial(int ecpm) {
        //创建对象
        materialData = new NativeAdImpl();
        materialData.setTitle(nativeAdData.getTitle());
        materialData.setAdDescription(nativeAdData.getDesc());

        // Pattern type 2 maps to VIDEO, 4 to SINGLE_IMG, and 1 or 3 to GROUP_IMG. Any other value
        // leaves itype at 0.
        int ptype = nativeAdData.getAdPatternType();
        int itype = 0;
        if (ptype == 2) {
            itype = HlMaterialType.VIDEO.ordinal();
            // For video, the duration is copied, and the URL too when a CustomizeVideo is
            // available. A fresh MediaView is created and exposed as the material's video view, so
            // the caller can place it before register binds it.
            materialData.setVideoDuration((long) nativeAdData.getVideoDuration());
            //完全定制化的视频组件获取方式
            CustomizeVideo customizeVideo = nativeAdData.getCustomizeVideo();
            if (customizeVideo != null) {
                materialData.setVideoUrl(customizeVideo.getVideoUrl());
            }
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(0);
            builder.setAutoPlayMuted(true);
            mediaView = new MediaView(activity);
            materialData.setVideoView(mediaView);
        } else if (ptype == 4) {
            itype = HlMaterialType.SINGLE_IMG.ordinal();
        } else if (ptype == 3 || ptype == 1) {
            itype = HlMaterialType.GROUP_IMG.ordinal();
        }
        // The material is marked loaded only when the button text equals this exact label.
        if (nativeAdData.getButtonText().equals("立即下载")) {
            materialData.setLoaded(true);
        }
        materialData.setImgList(nativeAdData.getImgList());
        materialData.setImgUrl(nativeAdData.getImgUrl());
        materialData.setMaterialType(itype);
        materialData.setAdapter(adRequest);
        materialData.setSource(adRequest.getExtra());
        materialData.setRenderer(this);
        callback.onAdLoaded(materialData, "sdk_gdt", adRequest, ecpm);
    }


    @Override
    public void register(Context context, @NonNull HlNativeAdView adView, @NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        // Returns silently until onADLoaded and buildMaterial have both run for the current ad.
        if (nativeAdData == null || context == null || materialData == null || materialData.getAdapter() == null) {
            return;
        }
        int ptype = nativeAdData.getAdPatternType();
        // The SDK binds to a NativeAdContainer, so the caller's container is nested inside one,
        // and that wrapper is added to adView at the end.
        NativeAdContainer customAdContainer = new NativeAdContainer(context);
        if (ptype == 2) {//视频广告
            customAdContainer.addView(adContainer);
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(0, 0);
            // In the video branch, clickViews is passed as both view lists. The MediaView from
            // buildMaterial is bound only if it exists, with muted autoplay policy 0.
            nativeAdData.bindAdToView(context, customAdContainer, frameLayout, clickViews, clickViews);
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(0);
            builder.setAutoPlayMuted(true);
            List<MediaView> mediaViews = new ArrayList<>();
            if (mediaView != null) {
                mediaViews.add(mediaView);
                nativeAdData.bindMediaView(
                        mediaView,
                        builder.build(),
                        new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                            }

                            @Override
                            public void onVideoLoading() {
                            }

                            @Override
                            public void onVideoReady() {
                                // Each forward checks videoListener because setVideoListener may
                                // never have been called. The duration is read from the ad data,
                                // because this SDK event carries none.
                                if (videoListener != null) {
                                    videoListener.onVideoReady(nativeAdData.getVideoDuration());
                                }
                            }

                            @Override
                            public void onVideoStart() {
                                if (videoListener != null) {
                                    videoListener.onVideoStart();
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                if (videoListener != null) {
                                    videoListener.onVideoPause();
                                }
                            }

                            @Override
                            public void onVideoResume() {
                            }

                            @Override
                            public void onVideoLoaded(int currentWorker) {
                            }

                            @Override
                            public void onVideoCompleted() {
                                if (videoListener != null) {
                                    videoListener.onVideoComplete();
                                }
                            }

                            @Override
                            public void onVideoStop() {
                            }

                            @Override
                            public void onVideoClicked() {
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                            }
                        });
            }
        } else {
            // For image ads, any ImageView among clickViews also receives the ad images through
            // bindImageViews. When there is none, only click binding happens.
            List<ImageView> imgViews = new ArrayList<>();
            for (int i = 0; i < clickViews.size(); i++) {
                View cview = clickViews.get(i);
                if (cview instanceof ImageView) {
                    imgViews.add((ImageView) cview);
                }
            }
            customAdContainer.addView(adContainer);
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(0, 0);
            nativeAdData.bindAdToView(context, customAdContainer, frameLayout, clickViews, null);
            if (!imgViews.isEmpty()) {
                nativeAdData.bindImageViews(imgViews, 0);
            }
        }
        adView.addView(customAdContainer);
        // Runs last, so the fresh listener and the reset guards apply to the views just bound;
        // each register installs a new listener.
        bindEventListener(nativeAdData);
    }

    private MediaView mediaView;//视频组件

    @Override
    public void setListener(SimpleAdListener listener) {
        displayListener = listener;
    }

    @Override
    public void setVideoListener(VideoEventListener listener) {
        videoListener = listener;
    }

    /**
     * 设置广告交互监听器
     */
    private void bindEventListener(NativeUnifiedADData nativeAdData) {
        clickReported =false;
        needExposure = true;
        // The slot is read once from the material, so both reports use the slot attached when the
        // material was built.
        final AdSlot2 adSlot = materialData.getAdapter();
        nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
            //当广告展示
            @Override
            public void onADExposed() {
                if (needExposure) {
                    needExposure = false;
                    // onDisplayAd runs only after the impression report succeeds, and it is posted
                    // to the UI thread through activity. If the report fails, nothing is
                    // forwarded.
                    AdReporter.getInstance().reportWithCallback(adSlot, "report", "imp", materialData.getSource(), new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            //展示上报成功之后返回
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (displayListener != null) {
                                        displayListener.onDisplayAd();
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

            //当广告点击
            @Override
            public void onADClicked() {
                if (!clickReported) {
                    clickReported = true;
                    // Same pattern as exposure: one click report per bind, and onClickAd is called
                    // only after that report succeeds.
                    AdReporter.getInstance().reportWithCallback(adSlot, "report", "click", materialData.getSource(), new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            //点击上报成功之后返回
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (displayListener != null) {
                                        displayListener.onClickAd();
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

            //当广告展示错误
            @Override
            public void onADError(AdError adError) {
                // Errors skip reporting and go to displayListener directly, without a post to the
                // UI thread.
                if (displayListener != null) {
                    displayListener.onAdError(adError.getErrorMsg(), adError.getErrorCode());
                }

            }

            //当广告状态变化
            @Override
            public void onADStatusChanged() {
            }
        });
    }

}
