// Stand-in for the GDT ad SDK's self-rendered native ad (not served). NativeUnifiedAD hands out
// FilledNativeUnifiedADData.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getPictureWidth();

    int getPictureHeight();

    /** 2 is a video ad. */
    int getAdPatternType();

    /** In ms. */
    int getVideoDuration();

    CustomizeVideo getCustomizeVideo();

    String getButtonText();

    String getCTAText();

    int getAppScore();

    boolean isAppAd();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    int getECPM();

    void setBidECPM(int price);

    void sendLossNotification(Map<String, Object> params);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                      List<View> clickViews);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                      List<View> clickViews, List<View> creativeViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void bindImageViews(List<ImageView> imageViews, int defaultImageRes);

    void bindCTAViews(List<View> ctaViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void startVideo();

    void pauseVideo();

    void resume();

    void destroy();
}
