// Stand-in for the Baidu ad SDK's call-to-action button (BDRefinedActButton): shows the action of
// the bound ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BDRefinedActButton extends TextView {

    public BDRefinedActButton(Context context) {
        super(context);
    }

    public BDRefinedActButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdData(NativeResponse ad) {
        setText(ad != null && ad.isNeedDownloadApp() ? "立即下载" : "查看详情");
    }
}
