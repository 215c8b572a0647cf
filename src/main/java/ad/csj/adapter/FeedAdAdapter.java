/*
 * Loads a single CSJ feed ad, prices it through FillCalculator, wraps it into a NativeAdImpl and
 * hands that to the AdNativeCallback, then binds the caller's views to it when register is called.
 * The expected order is constructor, loadAd, the SDK's onFeedAdLoad or onError, buildAdData, then
 * register. feedAd and adData are set during loading and read again in register. The clicked and
 * impressionPending flags are shared by all interaction callbacks and are never reset, so a click
 * and an impression are each reported at most once per adapter instance.
 */
package ad.csj.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.HlNativeAdView;
import com.ralvedor.sdk.AdSdk;
import com.ralvedor.sdk.listener.HlMaterialType;
import com.ralvedor.sdk.listener.NativeAdImpl;
import com.ralvedor.sdk.listener.SimpleAdListener;
import com.ralvedor.sdk.listener.VideoEventListener;

import ads.baidu.adapter.AdAdapter;
import ads.baidu.adapter.AdNativeCallback;

import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.ReportCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the SDK load listener, since it passes itself to loadFeedAd, and as the renderer
 * stored on the ad data, so callers reach register and the listener setters through this same
 * object.
 */
public class FeedAdAdapter implements TTAdNative.FeedAdListener, AdAdapter {

    private final Activity activity;
    private AdNativeCallback listener;

    /**
     * Cleared on the first onAdShow, so later show events from the SDK send no further impression
     * reports.
     */
    private boolean impressionPending = true;
    /**
     * Shared by onAdClicked and onAdCreativeClick, so one click is reported once no matter which
     * of the two callbacks fires first.
     */
    private boolean clicked = false;
    private SimpleAdListener interactionListener;
    /**
     * Built in buildAdData; register does nothing while it or its AdSlot2 is null.
     */
    private NativeAdImpl adData;
    private TTAdNative adNative;
    private TTFeedAd feedAd;
    private VideoEventListener videoListener;
    private AdSlot adSlot;
    private AdSlot2 adInfo;

    /**
     * Only prepares the request: it stamps the create time and builds a slot for one ad, but
     * nothing is loaded until loadAd.
     */
    public FeedAdAdapter(Activity context, AdSlot2 adInfo, AdNativeCallback listener) {
        this.activity = context;
        // initialize the CSJ SDK once per app id
        Boolean err = AdSdk.adErrorFlags.get(adInfo.adAppId);
        if (null == err || !err) {
            try {
                CsjSdkInitializer.initialize(context,adInfo.adAppId);
                AdSdk.adErrorFlags.put(adInfo.adAppId, true);
            } catch (Exception e) {
                // The exception is printed and swallowed, and construction still goes on to
                // getAdManager.
                e.printStackTrace();
            }
        }
        this.listener = listener;
        this.adInfo=adInfo;
        this.adInfo.setCreateTime(System.currentTimeMillis());
        TTAdManager adManager = CsjSdkInitializer.getAdManager();
        adNative = adManager.createAdNative(context.getApplicationContext());

        // setAdCount(1) matches onFeedAdLoad, which only uses the first element of the list.
        adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.adSlotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
    }

    @Override
    public void loadAd() {
         // When adNative is null, no request is made and the listener receives no callback.
         if (adNative != null) {
            adNative.loadFeedAd(adSlot, this);
        }
    }

    @Override
    public void onError(int code, String message) {
        // The update time is stamped before reporting, so the listener sees how long the failed
        // request took.
        adInfo.setUpdateTime(System.currentTimeMillis());
        listener.onAdError(message,code,"sdk_csj",adInfo);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        adInfo.setUpdateTime(System.currentTimeMillis());
        // A null activity or an empty or null list ends here without calling the listener at all.
        if (activity != null) {
            if (null!=list&&list.size()>0) {
                feedAd = list.get(0);
                // The price is stored on adInfo even when it is not valid, so the error callback
                // below still carries it.
                PriceResult pr= FillCalculator.calculateFill(adInfo,0);
                adInfo.setBidPrice(pr.getPrice());
                if(pr.getValid()){
                    buildAdData(pr.getPrice());
                }else{
                    // An invalid fill result is reported to the listener as error 102 instead of a
                    // load.
                    listener.onAdError("csj:竞价失败",102,"sdk_csj",adInfo);
                }
            }
        }
    }

    /**
     * Requires feedAd to be set, as it is in onFeedAdLoad; the price is passed through unchanged
     * to onAdLoaded.
     */
    public void buildAdData(int price) {
        adData = new NativeAdImpl();
        adData.setTitle(feedAd.getTitle());
        adData.setAdDescription(feedAd.getDescription());
        ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (null != complianceInfo) {
            String appName = complianceInfo.getAppName();
            adData.setAppName(appName);
        }
        List<TTImage> imgList = feedAd.getImageList();
        List<String> imageList = new ArrayList<>();
        // Stays 0 for any image mode not matched below.
        int materialType = 0;
        if (null != imgList && imgList.size() > 0) {
            // Copies each image URL in the SDK's order; the list is left empty when the ad has no
            // images.
            for (int i = 0; i < imgList.size(); i++) {
                imageList.add(imgList.get(i).getImageUrl());
            }
        }
        adData.setImgList(imageList);
        int imageMode = feedAd.getImageMode();
        // video image modes
        if (imageMode == 5 || imageMode == 15 || imageMode == 166) {
            materialType = HlMaterialType.VIDEO.ordinal();
            adData.setVideoView(feedAd.getAdView());
            TTFeedAd.CustomizeVideo customizeVideo = feedAd.getCustomVideo();
            if (null != customizeVideo) {
                adData.setVideoUrl(customizeVideo.getVideoUrl());
            }
            // The SDK duration is scaled by 1000 and truncated, so 12.3456 becomes 12345.
            adData.setVideoDuration((long) (feedAd.getVideoDuration() * 1000));
        } else if (imageMode == 2 || imageMode == 3) {
            materialType = HlMaterialType.SINGLE_IMG.ordinal();
        } else if (imageMode == 4) {
            materialType = HlMaterialType.GROUP_IMG.ordinal();
        }
        // interaction type 4: download
        if (feedAd.getInteractionType() == 4) {
            // Only interaction type 4 sets the loaded flag; for every other type it keeps its
            // default.
            adData.setLoaded(true);
        }
        adData.setMaterialType(materialType);
        adData.setAdapter(adInfo);
        adData.setSource(adInfo.getExtra());
        // Lets consumers of the ad data call register and the listener setters on this adapter.
        adData.setRenderer(FeedAdAdapter.this);
        listener.onAdLoaded(adData, "sdk_csj",adInfo,price);
    }

    /**
     * Runs only when feedAd, context, adData and adData's AdSlot2 are all non-null. For video
     * modes it adds the container to the caller's clickViews list, so that list is modified.
     */
    @Override
    public void register(Context context, @NonNull HlNativeAdView parent, @NonNull ViewGroup adViewContainer, @NonNull List<View> clickViews) {
        if (null!=feedAd&&null!=context&&null!=adData&&null != adData.getAdapter()) {
            AdSlot2 ads = adData.getAdapter();

            List<View> creativeViews = new ArrayList<>();
            List<View> utilityViews = new ArrayList<>();
            // The whole container is registered as the creative view; the utility view list stays
            // empty.
            creativeViews.add(adViewContainer);

            int patternType = feedAd.getImageMode();
            // video image modes
            if (patternType == 5 || patternType == 15 || patternType == 166) {
                clickViews.add(adViewContainer);
            }
            // The container is attached to parent before registration, which receives parent as
            // the ad's root view.
            parent.addView(adViewContainer);
            feedAd.registerViewForInteraction(parent, clickViews, creativeViews, utilityViews, null, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    // The listener's onClickAd runs on the UI thread only after the report
                    // succeeds. If the report fails, clicked is still true, so the click is
                    // neither retried nor forwarded.
                    if (!clicked) {
                        clicked = true;
                        AdReporter.getInstance().reportWithCallback(ads, "report", "click", adData.getSource(), new ReportCallback() {
                            @Override
                            public void onSuccess() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(null!=interactionListener) interactionListener.onClickAd();
                                    }
                                });
                            }
                            @Override
                            public void onError() {
                            }
                        });
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    // Same report-then-notify path as onAdClicked, guarded by the same flag.
                    if (!clicked) {
                        clicked = true;
                        AdReporter.getInstance().reportWithCallback(ads, "report", "click", adData.getSource(), new ReportCallback() {
                            @Override
                            public void onSuccess() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(null!=interactionListener) interactionListener.onClickAd();
                                    }
                                });
                            }
                            @Override
                            public void onError() {
                            }
                        });
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    if (impressionPending) {
                        impressionPending = false;
                        // As with clicks, onDisplayAd is only called after the impression report
                        // succeeds.
                        AdReporter.getInstance().reportWithCallback(ads, "report", "imp", adData.getSource(), new ReportCallback() {
                            @Override
                            public void onSuccess() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(null!=interactionListener) interactionListener.onDisplayAd();
                                    }
                                });                            }

                            @Override
                            public void onError() {
                            }
                        });
                    }
                }
            });
            // Each callback reads videoListener when it fires and skips it if null, so
            // setVideoListener can be called before or after register.
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ttFeedAd) {
                    if (null != videoListener) {
                        // Converts the duration to milliseconds the same way buildAdData does.
                        double  times = ttFeedAd.getVideoDuration()*1000;
                        videoListener.onVideoReady((long) times);
                    }
                }

                @Override
                public void onVideoError(int i, int i1) {
                    Log.e("11111","===onVideoError===");
                    // Only the first SDK code is forwarded; the second int is dropped.
                    if (null != videoListener) videoListener.onVideoError(i, "播放错误");
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                    Log.e("11111","===onVideoAdStartPlay===");

                    if (null != videoListener) videoListener.onVideoStart();
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                    Log.e("11111","===onVideoAdPaused===");

                    if (null != videoListener) videoListener.onVideoPause();
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                    // Resuming playback is logged but not forwarded to videoListener.
                    Log.e("11111","===onVideoAdContinuePlay===");
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                    Log.e("11111","===onVideoAdComplete===");

                    if (null != videoListener) videoListener.onVideoComplete();
                }

                @Override
                public void onProgressUpdate(long l, long l1) {

                }

            });
        }
    }

    @Override
    public void setListener(SimpleAdListener listener) {
        // Read only when a report succeeds, so a listener set after register still receives later
        // clicks and impressions.
        this.interactionListener = listener;
    }

    @Override
    public void setVideoListener(VideoEventListener listener) {
        this.videoListener=listener;
    }

    /**
     * Nothing is released here; the feed ad and the registered views stay as they are.
     */
    @Override
    public void release() {

    }
}
