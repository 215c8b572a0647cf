// Stand-in for the halomobi SSP SDK native ad material (NativeResponse): text only, no image (the
// stand-in fetches nothing). handleShow and handleClick report the show and the click to the
// listener of the request that returned it.
package com.halomobi.ssp.sdk.listener;

import android.view.View;

public class NativeResponse {

    private final int price;
    private final String title;
    private final String subTitle;
    private final NativeAdListener listener;
    private boolean shown;

    public NativeResponse(int price, String title, String subTitle, NativeAdListener listener) {
        this.price = price;
        this.title = title;
        this.subTitle = subTitle;
        this.listener = listener;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLogoUrl() {
        return "";
    }

    public String[] getImageUrlList() {
        return new String[0];
    }

    public void handleShow() {
        if (!shown) {
            shown = true;
            listener.onAdShow();
        }
    }

    public void handleClick(View view, boolean first) {
        listener.onAdClick();
    }
}
