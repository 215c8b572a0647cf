/*
 * Loads a JD native ad, converts its first material into a NativeAdImpl and hands that to
 * AdNativeCallback once FillCalculator accepts the SDK price. The class acts as its own
 * JADNativeLoadListener: loadAd resets the per-load flags, onLoadSuccess prices the ad and builds
 * the material, and register later binds the caller's views so the SDK can track exposure and
 * clicks. Each exposure or click is reported through AdReporter at most once per load. The
 * SimpleAdListener from setListener is notified on the UI thread, and only after the report
 * succeeds.
 */
package app.ad.jd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.sdk.HlNativeAdView;
import com.ralvedor.sdk.AdSdk;
import com.ralvedor.sdk.listener.HlMaterialType;
import com.ralvedor.sdk.listener.NativeAdImpl;
import com.ralvedor.sdk.listener.SimpleAdListener;
import com.ralvedor.sdk.listener.VideoEventListener;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;

import ads.baidu.adapter.AdAdapter;
import ads.baidu.adapter.AdNativeCallback;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.ReportCallback;
import sdk.init.SdkInitializer;

import java.util.List;

public class JdNativeAd implements AdAdapter, JADNativeLoadListener {
    private final JADNative nativeAd;
    private final Activity activity;
    private AdSlot2 adBean;
    private boolean exposurePending = true;
    private boolean clickReported = false;
    private JADMaterialData material;
    private NativeAdImpl nativeMaterial;
    private final AdNativeCallback callback;
    /**
     * Holds the SDK price after a load and is replaced by the fill price once the bid is valid.
     */
    private int price = 0; //广告价格
    private SimpleAdListener displayListener;
    private VideoEventListener listener;

    public JdNativeAd(Activity activity, AdSlot2 adBean, AdNativeCallback callback) {
        this.activity = activity;
        this.adBean  = adBean;
        Boolean config = AdSdk.adErrorFlags.get(adBean.adAppId);
        if (config == null || !config) {
            try {
                SdkInitializer.initJdSdk(adBean.adAppId);
                AdSdk.adErrorFlags.put(adBean.adAppId,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callback = callback;
        this.adBean.setCreateTime(System.currentTimeMillis());

        int adWidth = ScreenUtils.getScreenWidth(activity);
        // Height is nine sixteenths of the width, with the multiplication done first to keep
        // integer precision; a width of 1080 gives 9720 / 16 = 607.
        int adHeight = adWidth * 9/ 16;
        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(adBean.adSlotId)
                .setImageSize(adWidth, adHeight)
                .setAdType(2)
                .build();
        nativeAd = new JADNative(jadSlot);
    }

    @Override
    public void loadAd() {
        exposurePending = true;
        clickReported = false;
        nativeAd.loadAd(this);
    }

    @Override
    public void release() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onLoadFailure(int errorCode, String message) {
        adBean.setUpdateTime(System.currentTimeMillis());
        if (callback != null) {
            callback.onAdFailed(message, errorCode, "sdk_jzt", adBean);
        }
    }

    @Override
    public void onLoadSuccess() {
        adBean.setUpdateTime(System.currentTimeMillis());
        // The raw price is stored before the empty-data check, so it is kept even when the load is
        // then reported as failed.
        price = nativeAd.getJADExtra().getPrice();
        adBean.setRawPrice(price);
        List<JADMaterialData> materialDatas = nativeAd.getDataList();
        if (materialDatas == null || materialDatas.isEmpty()) {
            callback.onAdFailed("jd:返回数据为空", 100, "sdk_jzt", adBean);
            return;
        }
        // Only the first material in the list is used.
        material = materialDatas.get(0);
        PriceResult priceResult = FillCalculator.calculateFill(adBean, price);
        adBean.setBidPrice(priceResult.getPrice());
        if (priceResult.getValid()) {
            deliverAd(priceResult.getPrice());
            // deliverAd already received the fill price as its argument, so updating the field
            // afterwards does not change what onAdLoaded reports.
            price = priceResult.getPrice();
        } else {
            callback.onAdFailed("jd: 竞价失败", 102, "sdk_jzt", adBean);
        }
    }

    private void deliverAd(int price) {
        nativeMaterial = new NativeAdImpl();
        nativeMaterial.setTitle(material.getTitle());
        nativeMaterial.setAdDescription(material.getDescription());
        List<String> imgList = material.getImageUrls();
        // Material type stays 0 when the image list is empty. One image also sets the single image
        // URL, and two or more mark a group without one.
        int materialType = 0;
        if (imgList.size() == 1) {
            materialType = HlMaterialType.SINGLE_IMG.ordinal();
            nativeMaterial.setImgUrl(imgList.get(0));
        } else if (imgList.size() > 1) {
            materialType = HlMaterialType.GROUP_IMG.ordinal();
        }
        nativeMaterial.setImgList(imgList);
        nativeMaterial.setMaterialType(materialType);
        nativeMaterial.setSource(adBean.extra);
        nativeMaterial.setAdapter(adBean);
        // The material points back to this adapter so the caller can later invoke register on it.
        nativeMaterial.setRenderer(this);
        callback.onAdLoaded(nativeMaterial, "sdk_jzt", adBean, price);
    }

    @Override
    public void register(final Context context, @NonNull HlNativeAdView nativeAdView, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Binding is skipped until deliverAd has produced a material, so calling register before a
        // successful load does nothing.
        if (context != null && nativeMaterial != null && nativeMaterial.getAdapter() != null) {
            nativeAdView.addView(container);
            final AdSlot2 adSlot = nativeMaterial.getAdapter();
            // context is cast to Activity here and in the report callbacks, so a non-Activity
            // context raises ClassCastException.
            nativeAd.registerNativeView((Activity) context, nativeAdView, clickViews, null, new JADNativeInteractionListener() {
                @Override
                public void onExposure() {
                    if (exposurePending) {
                        exposurePending = false;
                        AdReporter.getInstance().reportWithCallback(adSlot, "report", "imp",
                                nativeMaterial.getSource(), new ReportCallback() {
                            // The listener runs via runOnUiThread, so it is called on the UI
                            // thread whichever thread delivers the report result.
                            @Override
                            public void onSuccess() {
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (displayListener != null) {
                                            displayListener.onDisplayAd();
                                        }
                                    }
                                });
                             }

                            // A failed report leaves the listener uncalled, and exposurePending
                            // stays false, so the exposure is not retried.
                            @Override
                            public void onError() {
                             }
                        });
                    }
                }

                @Override
                public void onClick(View view) {
                    // The click flag is set before the report is sent, so repeat clicks while a
                    // report is in flight are not reported again.
                    if (!clickReported) {
                        clickReported = true;
                        AdReporter.getInstance().reportWithCallback(adSlot, "report", "click",
                                nativeMaterial.getSource(), new ReportCallback() {
                            @Override
                            public void onSuccess() {
                                ((Activity)context).runOnUiThread(new Runnable() {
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

                @Override
                public void onClose(View view) {

                }
            });
        }
    }

    @Override
    public void setListener(SimpleAdListener listener) {
        // This listener must be set before a report succeeds for the display and click callbacks
        // to reach it.
        this.displayListener = listener;
    }

    @Override
    public void setVideoListener(VideoEventListener listener1) {
        this.listener = listener1;
    }


}
