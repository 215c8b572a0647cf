/*
 * Holds a single static helper; each call returns new layout params, so a caller may change them
 * freely.
 */
package com.video.lizhi.utils.ad;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * GDT helpers for the GroMore custom native adapter.
 */
public class GdtUtils {

    /**
     * Where GDT places its ad logo inside the bound container: wrapped to its own size in the
     * top-right corner, for every GroMore native slot.
     */
    public static FrameLayout.LayoutParams getNativeAdLogoParams(AdSlot adSlot) {
        // END is the right edge in left-to-right layouts and the left edge in right-to-left ones.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
    }
}
