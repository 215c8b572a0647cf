/*
 * Turns the first response of a unified native request into a NativeAdImpl that the caller renders
 * itself, and wires show and click tracking onto the caller's views. The constructor initializes
 * the SDK if the shared flag is unset and creates the ad. loadAd resets the flags and requests
 * with this object as listener. onAdReach stores the response, checks its price and hands the
 * callback a NativeAdImpl whose renderer is this adapter. The caller then passes its views to
 * register, and show and click reports flow to the SimpleAdListener given through setListener.
 */
package ads.halomobi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.halomobi.ssp.sdk.listener.NativeAdListener;
import com.halomobi.ssp.sdk.listener.NativeResponse;
import com.halomobi.ssp.sdk.normal.HmUnifiedNativeAd;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.HlNativeAdView;
import com.ralvedor.sdk.RalvedorAdSdk;
import com.ralvedor.sdk.listener.HlMaterialType;
import com.ralvedor.sdk.listener.NativeAdImpl;
import com.ralvedor.sdk.listener.SimpleAdListener;
import com.ralvedor.sdk.listener.VideoEventListener;

import ads.baidu.adapter.AdAdapter;
import ads.baidu.adapter.AdNativeCallback;
import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

import java.util.Arrays;
import java.util.List;

public class UnifiedNativeAdapter implements NativeAdListener, AdAdapter {
    private final AdNativeCallback callback;
    private final HmUnifiedNativeAd unifiedAd;
    private final AdSlot2 slot;
    private NativeResponse nativeResponse;
    private boolean showPending = true;
    /**
     * Both flags are reset by loadAd and read by the listeners installed in register, so after a
     * reload those still-attached listeners can report again.
     */
    private boolean clicked = false;

    public UnifiedNativeAdapter(Activity activity, AdSlot2 adSlot, int type, AdNativeCallback adCallback) {
        Boolean init = RalvedorAdSdk.adErrorFlags.get(Config.HALOMOBI_INIT_KEY);
        if (init == null || !init) {
            try {
                SdkInitializer.initHalomobiSdk();
                RalvedorAdSdk.adErrorFlags.put(Config.HALOMOBI_INIT_KEY, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        slot = adSlot;
        slot.setCreateTime(System.currentTimeMillis());
        callback = adCallback;
        unifiedAd = new HmUnifiedNativeAd(activity, slot.slotId, type);
        RalvedorAdSdk.adReadyFlags.put(slot.slotId, true);


    }

    @Override
    public void loadAd() {
        clicked = false;
        showPending = true;
        unifiedAd.requestAd(this);
    }

    @Override
    public void release() {

    }

    /**
     * The SDK's own click, close and show events are ignored here; clicks and shows are reported
     * by the listeners installed in register.
     */
    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdError(String s, int i) {
        slot.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("api:" + s, i, "api", slot);

    }

    @Override
    public void onAdReach(List<NativeResponse> list, View view) {
        slot.setUpdateTime(System.currentTimeMillis());
        // A null or empty list returns without calling the callback, so the caller gets neither a
        // load nor a failure for this request.
        if (list == null || list.isEmpty()) {
            return;
        }
        nativeResponse = list.get(0);
        int price = nativeResponse.getPrice();
        slot.setEcpm(price);
        slot.setBidPrice(price);
        // A price of zero or less is never rejected. With minPrice 100, a price of 50 fails with
        // code 102, but 0 is reported as loaded with price 0.
        if (price < slot.minPrice && price > 0) {
            callback.onAdFailed("apiSplash:价格低", 102, "api", slot);
        } else {
            NativeAdImpl nativeAd = new NativeAdImpl();
            nativeAd.setTitle(nativeResponse.getTitle());
            nativeAd.setAdDescription(nativeResponse.getSubTitle());
            nativeAd.setAppIconUrl(nativeResponse.getLogoUrl());
            // materialType stays 0 when there are no images; one image gives the SINGLE_IMG
            // ordinal, and two or more give the GROUP_IMG ordinal.
            int materialType = 0;
            String[] images = nativeResponse.getImageUrlList();
            if (images != null && images.length > 0) {
                nativeAd.setImgList(Arrays.asList(images));
                materialType = images.length == 1 ? HlMaterialType.SINGLE_IMG.ordinal() : HlMaterialType.GROUP_IMG.ordinal();
            }

            nativeAd.setMaterialType(materialType);
            nativeAd.setRenderer(this);
            callback.onAdLoaded(nativeAd, "api", slot, price);
        }

    }

    private VideoEventListener materialListener;
    private SimpleAdListener displayListener;

    @Override
    public void register(Context context, @NonNull HlNativeAdView adView, @NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Before any successful onAdReach nativeResponse is null, so register does nothing; a null
        // context also returns before any listener is attached.
        if (nativeResponse == null || context == null) {
            return;
        }
        // The layout listener is never removed and fires on every layout pass. showPending limits
        // handleShow and onDisplayAd to the first pass after each load.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (showPending) {
                    showPending = false;
                    nativeResponse.handleShow();
                    if (displayListener != null) {
                        displayListener.onDisplayAd();
                    }
                }
            }
        });
        for (View view : clickViews) {
            // setOnClickListener replaces any click listener the caller had already set on these
            // views.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // handleClick runs on every click, with firstClick true only for the first
                    // one, and onClickAd is reported only then. Three taps give handleClick(view,
                    // true), then handleClick(view, false) twice, and a single onClickAd.
                    boolean firstClick = !clicked;
                    if (!clicked) {
                        clicked = true;
                        if (displayListener != null) {
                            displayListener.onClickAd();
                        }
                    }
                    nativeResponse.handleClick(view, firstClick);
                }
            });
        }
        // The container is attached to adView only after its listeners are in place; Android's
        // addView throws if the container already has a parent.
        adView.addView(container);
    }

    @Override
    public void setVideoListener(VideoEventListener listener) {
        materialListener = listener;
    }

    @Override
    public void setListener(SimpleAdListener listener) {
        displayListener = listener;
    }
}
