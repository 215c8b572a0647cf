// Stand-in for the 鸿潞/Qa ad SDK native ad root view (QaNativeAdBaseView), placed in the app's layouts.
package com.zenretra.api.core.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QaNativeAdBaseView extends FrameLayout {

    public QaNativeAdBaseView(Context context) {
        super(context);
    }

    public QaNativeAdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
