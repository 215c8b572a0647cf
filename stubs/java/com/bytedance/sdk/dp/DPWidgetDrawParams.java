// Stand-in for the short-drama content SDK's draw (swipe feed) options (not served).
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * The stand-in feed has only a title line, so it keeps the listener and the title's top margin;
 * content, channel, close button, lucky view and channel name options change nothing in it.
 */
public class DPWidgetDrawParams {
    IDPBannerListener listener;
    int titleTopMarginDp;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams drawContentType(int type) {
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener closeListener) {
        return this;
    }

    public DPWidgetDrawParams setDisableLuckView(boolean disable) {
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        return this;
    }

    public DPWidgetDrawParams titleTopMargin(int marginDp) {
        this.titleTopMarginDp = marginDp;
        return this;
    }

    public DPWidgetDrawParams listener(IDPBannerListener listener) {
        this.listener = listener;
        return this;
    }
}
