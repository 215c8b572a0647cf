/*
 * Holds one native ad's material, such as text, image and video URLs, app name and icon, material
 * type and video duration, which is filled in through setters and read back through the NativeAd
 * getters. The methods that bind the ad to views or listeners first store their arguments in
 * fields. They then forward those arguments to the renderer only if one has been set; with no
 * renderer they just record state. Readiness is a flag set through setLoaded.
 */
package com.ralvedor.sdk.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvedor.sdk.HlNativeAdView;
import com.huanju.fs.sdk.R;

import ads.baidu.adapter.AdAdapter;
import sdk.init.AdSlot2;

import java.util.List;

public class NativeAdImpl implements NativeAd
{
    private Context context;
    /**
     * Null until setImgList is called; the setter keeps the caller's list itself rather than a
     * copy.
     */
    private List<String> imgList;
    private String imgUrl = "";
    private String adDescription = "";
    private String videoUrl = "";
    private String source = "";
    private String appName = "";
    private String appIconUrl = "";
    /**
     * Unlike the other text fields this starts as null, so getTitle returns null until setTitle is
     * called.
     */
    private String title;

    public void setImgList(List<String> imgList)
    {
        this.imgList = imgList;
    }

    /**
     * No setter exists for this field, so getActionText always returns this initial value.
     */
    private String actionText = "";
    /**
     * This field also has no setter, so getAdSource always returns this initial value.
     */
    private int adSource = R.drawable.image_halo;
    private int materialType;
    private long videoDuration;
    private HlNativeAdView adView;

    public String getActionText()
    {
        return actionText;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    private SimpleAdListener listener;
    private VideoEventListener videoListener;

    public VideoEventListener getVideoListener()
    {
        return videoListener;
    }

    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    public String getAdDescription()
    {
        return adDescription;
    }

    public int getAdSource()
    {
        return adSource;
    }

    public String getAppIconUrl()
    {
        return appIconUrl;
    }

    public String getAppName()
    {
        return appName;
    }

    public Context getContext()
    {
        return context;
    }

    public List<String> getImgList()
    {
        return imgList;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public SimpleAdListener getListener()
    {
        return listener;
    }

    public int getMaterialType()
    {
        return materialType;
    }

    public String getTitle()
    {
        return title;
    }

    public long getVideoDuration()
    {
        return videoDuration;
    }

    public String getVideoUrl()
    {
        return videoUrl;
    }

    public void setAdDescription(String adDescription)
    {
        this.adDescription = adDescription;
    }

    private ViewGroup container;
    private List<View> clickViews;
    private View videoView;

    public void setClickViews(List<View> clickViews)
    {
        this.clickViews = clickViews;
    }

    public AdAdapter getRenderer()
    {
        return renderer;
    }

    public String getSource()
    {
        return source;
    }

    public AdSlot2 getAdapter()
    {
        return adapter;
    }

    /**
     * Whether the ad's action downloads an app; set by the Baidu adapter.
     */
    private boolean needDownloadApp;
    /**
     * The request id of the bidding round the ad came from.
     */
    private String extra = "";

    public void setNeedDownloadApp(boolean needDownloadApp)
    {
        this.needDownloadApp = needDownloadApp;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setVideoDuration(long videoDuration)
    {
        this.videoDuration = videoDuration;
    }

    public void setAppIconUrl(String appIconUrl)
    {
        this.appIconUrl = appIconUrl;
    }

    public void setMaterialType(int materialType)
    {
        this.materialType = materialType;
    }

    public View getVideoView()
    {
        return videoView;
    }

    /**
     * Records all four arguments, overwriting the shared context, and only then delegates to the
     * renderer if one is set.
     */
    public void register(Context context, @NonNull HlNativeAdView adView, @NonNull ViewGroup container, @NonNull List<View> clickViews)
    {
        setContext(context);
        setAdView(adView);
        setContainer(container);
        setClickViews(clickViews);
        if (renderer != null)
        {
            // Clears the ad view's existing children before the renderer fills it; without a
            // renderer the view is left as it is.
            adView.removeAllViews();
            renderer.register(context, adView, container, clickViews);
        }
    }

    /**
     * Stores the listener so that getListener returns it whether or not a renderer exists, then
     * passes it on when a renderer is present.
     */
    public void setListener(Context context, SimpleAdListener listener)
    {
        setContext(context);
        setListener(listener);
        if (renderer != null)
        {
            renderer.setListener(listener);
        }
    }

    public void setVideoListener(Context context, VideoEventListener listener)
    {
        setContext(context);
        // Resolves to the one-argument overload, which stores the listener; getVideoListener
        // returns it even when no renderer was set.
        setVideoListener(listener);
        if (renderer != null)
        {
            renderer.setVideoListener(listener);
        }
    }

    public void setVideoView(View videoView)
    {
        this.videoView = videoView;
    }

    /**
     * register and both listener setters overwrite this field, so getContext returns whichever
     * context was passed last.
     */
    public void setContext(Context context)
    {
        this.context = context;
    }

    public void setAdView(HlNativeAdView adView)
    {
        this.adView = adView;
    }

    public void setContainer(ViewGroup container)
    {
        this.container = container;
    }

    public void setListener(SimpleAdListener listener)
    {
        this.listener = listener;
    }

    public void setVideoListener(VideoEventListener videoListener)
    {
        this.videoListener = videoListener;
    }

    /**
     * False by default, so isReady reports false until setLoaded(true) is called.
     */
    private boolean loaded = false;

    public NativeAdImpl()
    {
    }

    public boolean isReady()
    {
        return loaded;
    }

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    /**
     * Only assigns the field; nothing already stored by register or the listener setters is
     * forwarded to the new renderer, so set the renderer before calling those methods.
     */
    public void setRenderer(AdAdapter renderer)
    {
        this.renderer = renderer;
    }

    public void setAdapter(AdSlot2 adapter)
    {
        this.adapter = adapter;
    }

    private AdSlot2 adapter = null;
    private AdAdapter renderer;
}
