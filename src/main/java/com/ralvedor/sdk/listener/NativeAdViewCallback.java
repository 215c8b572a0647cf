/*
 * Binds an ad into a layout by its container view and resource ids for the image, title, text,
 * button and clickable views, and records impressions.
 */
package com.ralvedor.sdk.listener;

import android.view.View;

public interface NativeAdViewCallback {
    void bindingView(View adContainer);

    void bindingImage(int rootViewId);

    void bindingClickIds(int[] clickIds);

    void bindingDescription(int textId);

    void bindingButton(int btnId);

    void bindingTitle(int textId);

    int getType();

    boolean isValid();

    void handleClose();

    void recordImpression(View adContainer);
}
