/*
 * Contract for one loaded native ad: getters for its text, image, video and app material, binding
 * into a view tree, listeners for ad and video events, and a readiness check.
 */
package com.ralvedor.sdk.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvedor.sdk.HlNativeAdView;

import java.util.List;

public interface NativeAd {
    String getActionText();

    String getAdDescription();

    int getAdSource();

    String getAppIconUrl();

    String getAppName();

    Context getContext();

    List<String> getImgList();

    String getImgUrl();

    SimpleAdListener getListener();

    int getMaterialType();

    String getTitle();

    long getVideoDuration();

    String getVideoUrl();

    View getVideoView();

    /**
     * The ad view, container and click view list are all marked non-null, so callers must supply
     * each one.
     */
    void register(Context context, @NonNull HlNativeAdView adView, @NonNull ViewGroup adContainer, @NonNull List<View> clickViews);

    void setListener(Context context, SimpleAdListener listener);

    void setVideoListener(Context context, VideoEventListener listener);

    /**
     * 是否允许这个nativead展示
     */
    boolean isReady();

}
