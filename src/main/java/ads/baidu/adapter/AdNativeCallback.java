/*
 * A manager implements the two abstract methods; success brings the NativeAd with network name,
 * slot and price, and a failure reaches onAdError under either name.
 */
package ads.baidu.adapter;

import com.ralvedor.sdk.listener.NativeAd;

import sdk.init.AdSlot2;

/**
 * Load outcome of a self-render native source, heard by its manager. onAdFailed is the adapters'
 * other name for onAdError.
 */
public interface AdNativeCallback {
    void onAdLoaded(NativeAd nativeAd, String adFrom, AdSlot2 slot, int price);

    void onAdError(String msg, int code, String adFrom, AdSlot2 slot);

    default void onAdFailed(String msg, int code, String adFrom, AdSlot2 slot) {
        onAdError(msg, code, adFrom, slot);
    }
}
