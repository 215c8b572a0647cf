// Stand-in for the GDT ad SDK's self-render ad container (NativeAdContainer): a frame around the
// app's own ad layout, to which a bound ad adds its solid-colour ad mark.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
