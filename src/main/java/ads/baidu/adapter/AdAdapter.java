/*
 * Declares the calls a manager makes on a native source. register comes after loadAd has delivered
 * materials and the host has built its views, and release ends the source.
 */
package ads.baidu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvedor.sdk.HlNativeAdView;
import com.ralvedor.sdk.listener.SimpleAdListener;
import com.ralvedor.sdk.listener.VideoEventListener;

import java.util.List;

/**
 * A self-render native source of one network: it loads the materials and, once the host has laid
 * them out, binds the host's views for exposure and clicks.
 */
public interface AdAdapter {
    void loadAd();

    void release();

    void register(Context context, HlNativeAdView adView, ViewGroup container, List<View> clickViews);

    void setListener(SimpleAdListener listener);

    void setVideoListener(VideoEventListener listener);
}
