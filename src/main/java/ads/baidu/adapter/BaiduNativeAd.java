/*
 * Loads one Baidu native ad and exposes its material as a NativeAdImpl, so the caller can lay out
 * the ad itself; SDK tracking is attached when the caller registers its views. onNativeLoad keeps
 * the first response and prices it through FillCalculator. On a valid bid it calls deliverAd,
 * which copies the title, description, icon, images and video data into a NativeAdImpl, chooses a
 * material type, and passes the result to AdNativeCallback. register must follow that delivery. It
 * binds exposure and click tracking to the caller's container and reports each once per load
 * through AdReporter; after a successful report it notifies the SimpleAdListener on the UI thread.
 * For video ads it also wires the player to the VideoEventListener. Both listener fields are read
 * only when an event fires, so they can be set any time before then.
 */
package ads.baidu.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.ralvedor.sdk.HlNativeAdView;
import com.ralvedor.sdk.RalvedorAdSdk;
import com.ralvedor.sdk.listener.HlMaterialType;
import com.ralvedor.sdk.listener.NativeAdImpl;
import com.ralvedor.sdk.listener.SimpleAdListener;
import com.ralvedor.sdk.listener.VideoEventListener;

import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.ReportCallback;
import sdk.init.SdkInitializer;

import com.ralvedor.core.base.util.FillCalculator;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd implements BaiduNativeManager.FeedAdListener, AdAdapter {

    private static final String logTag = "a$g";
    private Activity activity;
    private AdSlot2 adInfo;
    private BaiduNativeManager nativeManager;
    /**
     * True until an exposure is reported for the current load; loadAd sets it again.
     */
    private boolean exposePending = true;
    private boolean clickReported = false;
    /**
     * Guards the one-time video ready and start reports. Nothing in this class sets it back to
     * true.
     */
    private boolean renderPending = true;
    /**
     * Assigned in onNativeLoad from the first response and read later by deliverAd and register.
     */
    private XAdNativeResponse nativeResponse;
    /**
     * Created only for video material in deliverAd. register wires the player only when this field
     * is non-null.
     */
    private XNativeView videoView;
    private NativeAdImpl adData;
    private AdNativeCallback callback;
    private SimpleAdListener displayListener;
    private VideoEventListener videoListener;
    /**
     * Written by onNativeLoad: first with the parsed eCPM level and then, after a valid bid, with
     * the price from FillCalculator. If the level is empty, the field keeps its current value,
     * which is 0 on the first load.
     */
    private int ecpm = 0;

    public BaiduNativeAd(Activity activity, AdSlot2 adSlot, AdNativeCallback callback) {
        this.activity = activity;
        Boolean initialized = RalvedorAdSdk.adErrorFlags.get(adSlot.adAppId);
        // Init runs once per app id through the shared adErrorFlags map, and the entry is set to
        // true only when initBaiduSdk does not throw.
        if (initialized == null || !initialized) {
            try {
                SdkInitializer.initBaiduSdk(adSlot.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adSlot.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callback = callback;
        this.adInfo = adSlot;
        this.adInfo.setCreateTime(Long.valueOf(System.currentTimeMillis()));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        nativeManager = new BaiduNativeManager(activity, adSlot.adSlotId);
        nativeManager.setBidFloor(adSlot.minPrice);
    }

    @Override
    public void loadAd() {
        exposePending = true;
        clickReported = false;
        // The request sets only the download confirmation policy and no ad size.
        RequestParameters p = new RequestParameters.Builder().downloadAppConfirmPolicy(1)
                .build();
        nativeManager.setCacheVideoOnlyWifi(true);
        //loadFeedAd 请求加载广告，请使用这个回调接口进行广告填充
        nativeManager.loadFeedAd(p, this);
    }

    /**
     * 广告请求失败回调接口
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    @Override
    public void onNativeFail(int errorCode, String errorMessage) {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        callback.onAdFailed("bd:" + errorMessage, errorCode, "sdk_baidu", adInfo);
    }

    /**
     * 广告请求成功回调接口
     *
     * @param list 广告返回对象
     */
    @Override
    public void onNativeLoad(final List<NativeResponse> list) {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        try {
            if (list != null && list.size() > 0 && activity != null && !activity.isFinishing()) {
                // The cast means a response that is not an XAdNativeResponse throws and is
                // reported by the catch below with code 100.
                nativeResponse = (XAdNativeResponse) list.get(0);
                String eCPMLevel = nativeResponse.getECPMLevel();
                if (!TextUtils.isEmpty(eCPMLevel)) {
                    try {
                        ecpm = Integer.parseInt(eCPMLevel);
                    } catch (Exception e) {
                        callback.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", adInfo);
                    }
                }

                adInfo.setEcpm(ecpm);
                // Worked example: an eCPMLevel of "200" gives an ecpm of 200, which FillCalculator
                // turns into a price and a validity flag. Only a valid result builds the ad.
                PriceResult calculateFill = FillCalculator.calculateFill(adInfo, ecpm);
                adInfo.setBidPrice(calculateFill.getPrice());
                if (calculateFill.getValid()) {
                    // deliverAd receives the calculated price, and the ecpm field is then
                    // overwritten with that same price.
                    deliverAd(calculateFill.getPrice());
                    ecpm = calculateFill.getPrice();
                } else {
                    callback.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", adInfo);
                }
            } else {
                callback.onAdFailed("bdNative:返回数据为空", 100, "sdk_baidu", adInfo);
            }
        } catch (Exception e) {
            // Exceptions thrown inside deliverAd also end here with code 100. One example is a
            // null multi-picture list on a normal ad that has no single image.
            callback.onAdFailed("bdNative:catchError" + e, 100, "sdk_baidu", adInfo);
        }
    }


    /**
     * 百度广告请求失败回调接口
     *
     * @param errorCode   错误码
     * @param message 错误信息
     */
    @Override
    public void onNoAd(int errorCode, String message) {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        callback.onAdFailed("bd:" + message, errorCode, "sdk_baidu", adInfo);
    }

    public void deliverAd(int ecpm) {
        // 包装所有信息
        adData = new NativeAdImpl();
        adData.setTitle(nativeResponse.getTitle());
        adData.setAdDescription(nativeResponse.getDesc());
        adData.setAppIconUrl(nativeResponse.getIconUrl());
        adData.setNeedDownloadApp(nativeResponse.isNeedDownloadApp());
        adData.setVideoUrl(nativeResponse.getVideoUrl());

        int materialType;
        String imgUrl = nativeResponse.getImageUrl();
        List<String> imgUrlList = nativeResponse.getMultiPicUrls();
        NativeResponse.MaterialType responseType = nativeResponse.getMaterialType();
        // Video material always maps to VIDEO. Normal material maps to SINGLE_IMG when the main
        // image URL is non-empty, otherwise to GROUP_IMG when the multi-picture list has entries,
        // otherwise to 0. Any other type is 0. The value stored is the enum's ordinal.
        if (responseType == NativeResponse.MaterialType.VIDEO) {
            // The player is created here without content; register binds the response to it later.
            videoView = new XNativeView(activity);
            adData.setVideoView(videoView);
            // The duration is multiplied by 1000 as a long, so 15 becomes 15000.
            adData.setVideoDuration(nativeResponse.getDuration() * 1000L);
            adData.setVideoUrl(nativeResponse.getVideoUrl());
            materialType = HlMaterialType.VIDEO.ordinal();
        } else if (responseType == NativeResponse.MaterialType.NORMAL) {
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                materialType = HlMaterialType.SINGLE_IMG.ordinal();
            } else if (imgUrlList.size() > 0) {
                materialType = HlMaterialType.GROUP_IMG.ordinal();
            } else {
                materialType = 0;
            }
        } else {
            materialType = 0;
        }
        adData.setMaterialType(materialType);
        adData.setImgList(imgUrlList);
        adData.setImgUrl(nativeResponse.getImageUrl());
        // The slot is stored as the adapter, and register later checks that it is non-null and
        // uses it for reports.
        adData.setAdapter(adInfo);
        adData.setExtra(adInfo.getExtra());
        adData.setRenderer(this);
        callback.onAdLoaded(adData, "sdk_baidu", adInfo, ecpm);
    }

    @Override
    public void register(Context context, @NonNull HlNativeAdView adView, @NonNull ViewGroup container, @NonNull List<View> views) {
        // Does nothing unless an ad has been delivered, meaning nativeResponse, adData and its
        // adapter slot are all set.
        if (nativeResponse != null && adData != null && adData.getAdapter() != null) {
            final AdSlot2 adapterInfo = adData.getAdapter();
            final List<View> clickViews = new ArrayList<>();
            final ArrayList<View> creativeViews = new ArrayList<>();
            // The caller's container is the single click view, and no creative views are given.
            clickViews.add(container);
            nativeResponse.registerViewForInteraction(container, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdUnionClick() {
                }

                @Override
                public void onADStatusChanged() {
                }

                /**
                 * 广告展示回调
                 */
                @Override
                public void onADExposed() {
                    if (exposePending) {
                        exposePending = false;
                        // The exposure is sent through AdReporter as report with the imp action
                        // and the ad's source. displayListener hears of it only if that report
                        // succeeds; an error is dropped.
                        AdReporter.getInstance().reportWithCallback(adapterInfo, "report", "imp", adData.getSource(), new ReportCallback() {
                            @Override
                            public void onSuccess() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (displayListener != null) {
                                            displayListener.onDisplayAd();
                                        }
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
                public void onAdClick() {
                    if (!clickReported) {
                        clickReported = true;
                        // Clicks follow the same pattern as exposure with the click action, once
                        // per load, and notify onClickAd after a successful report.
                        AdReporter.getInstance().reportWithCallback(adapterInfo, "report", "click", adData.getSource(), new ReportCallback() {
                            @Override
                            public void onSuccess() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (displayListener != null) {
                                            displayListener.onClickAd();
                                        }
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
                public void onADExposureFailed(int i) {

                }
            });
            if (videoView != null) {
                videoView.setNativeItem(nativeResponse);
                // The player uses the SDK download frame and has sound on; it is rendered after
                // its listener is attached.
                videoView.setUseDownloadFrame(true);
                videoView.setVideoMute(false);
                videoView.setNativeVideoListener(new INativeVideoListener() {
                    @Override
                    public void onPause() {
                        //视频暂停
                        if (videoListener != null) {
                            videoListener.onVideoPause();
                        }
                    }

                    @Override
                    public void onResume() {
                        //视频继续开始
                    }

                    @Override
                    public void onCompletion() {
                        //视频结束
                        if (videoListener != null) {
                            videoListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onError() {
                        if (videoListener != null) {
                            videoListener.onVideoError(0, "bdVideoError");
                        }
                    }

                    @Override
                    public void onRenderingStart() {
                        //视频渲染开始
                        if (videoListener != null && renderPending) {
                            renderPending = false;
                            int duration = nativeResponse.getDuration();
                            videoListener.onVideoReady(duration * 1000L);
                            videoListener.onVideoStart();
                        }
                    }
                });
                videoView.render();
            }
            // The container is added to the caller's HlNativeAdView only after tracking and the
            // player are set up.
            adView.addView(container);
        }
    }

    @Override
    public void setListener(SimpleAdListener simpleAdListener) {
        displayListener = simpleAdListener;
    }

    @Override
    public void setVideoListener(VideoEventListener videoEventListener) {
        videoListener = videoEventListener;
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void release() {

    }
}
