/*
 * Adds no behaviour to FrameLayout. The three constructors let it be created in code or inflated
 * from XML with attributes and a default style.
 */
package com.ralvedor.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The host's container for a self-render native ad; the network adapters bind their views in it.
 */
public class HlNativeAdView extends FrameLayout {

    public HlNativeAdView(Context context) {
        super(context);
    }

    public HlNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HlNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
