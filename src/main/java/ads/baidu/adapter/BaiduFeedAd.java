/*
 * Loads one Baidu native feed ad and builds this app's own view for it, either an image row or a
 * video player, then hands that view to a FeedAdCallback. The constructor initializes the SDK once
 * per app id, reads the screen density and creates a BaiduNativeManager with the slot's bid floor.
 * loadAd resets the exposure and click flags and requests ads sized from that density.
 * onNativeLoad picks the first response and builds a view according to its material type.
 * bindInteraction then registers the view for click and exposure tracking, and the load is
 * reported at a fixed price rather than a computed bid. For video ads, playback events are also
 * forwarded to an AdVideoCallback, and the player pauses and resumes around the SDK's download
 * window.
 */
package ads.baidu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.ralvedor.core.common.view.CustomProgressButton;
import com.ralvedor.sdk.RalvedorAdSdk;
import com.huanju.fs.sdk.R;

import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAd implements BaiduNativeManager.FeedAdListener, AdLoader {

    private static final String logTag = "a$c";
    /**
     * 该类用到的Context一律使用activity
     */
    private Activity activity;

    private AdSlot2 adInfo;
    private BaiduNativeManager nativeManager;
    private FeedAdCallback listener;
    private AdVideoCallback videoListener;
    /**
     * True means no exposure has been forwarded yet for the current load. onADExposed clears it
     * and loadAd sets it again.
     */
    private boolean exposeReported = true;
    /**
     * Cleared in loadAd and set by the first click, so only one click per load reaches the
     * listener.
     */
    private boolean clickReported = false;
    /**
     * Guards the one-time video ready and start reports. Nothing in this class sets it back to
     * true, so only the first rendering start of this instance is reported.
     */
    private boolean renderStartPending = true;
    private float density;
    /**
     * Assigned in createImageView when the ad carries full app info. bindInteraction reads it so
     * that SDK status changes can refresh the button's download state.
     */
    private CustomProgressButton downloadButton;

    public BaiduFeedAd(Activity activity, AdSlot2 adInfo, FeedAdCallback adCallback, AdVideoCallback videoAdCallback) {
        this.activity = activity;
        //init sdk
        Boolean initialized = RalvedorAdSdk.adErrorFlags.get(adInfo.adAppId);
        // Init runs once per app id through the shared adErrorFlags map. The flag is set only when
        // initBaiduSdk does not throw, so a failed attempt is retried by the next adapter.
        if (initialized == null || !initialized) {
            try {
                SdkInitializer.initBaiduSdk(adInfo.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adInfo.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.listener = adCallback;
        this.videoListener = videoAdCallback;
        this.adInfo = adInfo;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The density is kept to scale the requested ad size in loadAd.
        density = displayMetrics.density;
        //create manager
        adInfo.setCreateTime(Long.valueOf(System.currentTimeMillis()));
        nativeManager = new BaiduNativeManager(activity, adInfo.adSlotId);
        nativeManager.setBidFloor(adInfo.minPrice);
    }

    @Override
    public void loadAd() {
        exposeReported = true;
        clickReported = false;
        // The request size is 640 by 360 scaled by density. At a density of 3.0, for example, the
        // SDK is asked for 1920 by 1080 pixels.
        RequestParameters p = new RequestParameters.Builder().setWidth((int) (640.0f * density))
                .setHeight((int) (360.0f * density))
                .downloadAppConfirmPolicy(1)
                .build();
        // Video caching is limited to Wi-Fi before every request, not only the first.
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
        listener.onAdFailed("bd:" + errorMessage, errorCode, "sdk_baidu", adInfo);
    }

    /**
     * 广告请求成功回调接口
     *
     * @param list 广告返回对象
     */
    @Override
    public void onNativeLoad(final List<NativeResponse> list) {
        try {
            adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
            if (list != null && list.size() > 0 && activity != null && !activity.isFinishing()) {
                //创建AdView
                final XAdNativeResponse xMarvelAdResponse = (XAdNativeResponse) list.get(0);
                // Image ads are reported at a fixed price of 10000 and video ads at 0. Neither
                // path parses an eCPM level or calls FillCalculator.
                if (xMarvelAdResponse.getMaterialType() == NativeResponse.MaterialType.NORMAL) {
                    Log.i(logTag, "====type===图文");
                    // createImageView must run before bindInteraction, because it assigns
                    // downloadButton and bindInteraction captures that field.
                    final View convertView = createImageView(xMarvelAdResponse);
                    bindInteraction(xMarvelAdResponse, convertView, 1);
                    listener.onAdLoaded(convertView, "sdk_baidu", adInfo, 10000);
                } else if (xMarvelAdResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                    Log.i(logTag, "====type===视频");
                    final View convertView = createVideoView(xMarvelAdResponse);
                    bindInteraction(xMarvelAdResponse, convertView, 2);
                    listener.onAdLoaded(convertView, "sdk_baidu", adInfo, 0);
                } else {
                    // A material type other than NORMAL or VIDEO is reported as a failure without
                    // building any view.
                    listener.onAdFailed("bdNative:unsupported material type", 100, "sdk_baidu", adInfo);
                }
            } else {
                listener.onAdFailed("bdNative:返回数据为空", 100, "sdk_baidu", adInfo);
            }
        } catch (Exception e) {
            listener.onAdFailed("bdNative:catchError" + e, 100, "sdk_baidu", adInfo);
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
        listener.onAdFailed("bd:" + message, errorCode, "sdk_baidu", adInfo);
    }

    private View createVideoView(final NativeResponse xMarvelAdResponse) {
        // The layout is inflated with a null parent, so it is not attached anywhere until the
        // caller adds the returned view.
        final View convertView = LayoutInflater.from(activity).inflate(R.layout.feed_native_video, null);
        XNativeView videoView = convertView.findViewById(R.id.videoview);
        //是否展示视频进度条
        videoView.setShowProgress(true);
        videoView.setShowProgress(true);
        videoView.setProgressBarColor(Color.GRAY);
        videoView.setProgressBackgroundColor(Color.BLACK);
        videoView.setProgressHeightInDp(1);
        videoView.render();
        videoView.setNativeItem(xMarvelAdResponse);
        videoView.setUseDownloadFrame(true);
        // Clicks on the player only log the view. Click reporting to the listener goes through
        // registerViewForInteraction in bindInteraction.
        videoView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
            @Override
            public void onNativeViewClick(XNativeView nativeView) {
                Log.e(logTag, "当前播放的视频组件是=" + nativeView);
            }
        });
        //设置百度联盟的refinedbtn
        BDRefinedActButton refinedBtn = (BDRefinedActButton) convertView.findViewById(R.id.native_refinedbtn);
        // The SDK action button gets the same response so that it can show the ad's action.
        refinedBtn.setAdData(xMarvelAdResponse);

        // The publisher, version, privacy and permission block is made visible only when all four
        // app fields are non-empty; otherwise the layout's default visibility is left as it is.
        if (hasAppInfo(xMarvelAdResponse)) {
            LinearLayout appLayout = (LinearLayout) convertView.findViewById(R.id.native_app_layout);
            TextView publisher = (TextView) convertView.findViewById(R.id.native_publisher);
            TextView version = (TextView) convertView.findViewById(R.id.native_version);
            TextView privacy = (TextView) convertView.findViewById(R.id.native_privacy);
            TextView permission = (TextView) convertView.findViewById(R.id.native_permission);
            appLayout.setVisibility(View.VISIBLE);
            publisher.setText(xMarvelAdResponse.getPublisher());
            version.setText("版本 " + xMarvelAdResponse.getAppVersion());
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xMarvelAdResponse.privacyClick();
                }
            });
            permission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xMarvelAdResponse.permissionClick();
                }
            });
        }
        return convertView;
    }

    /**
     * Returns true only when the version, publisher, privacy link and permission link are all
     * non-empty. If any one is null or "", both view builders treat the ad as having no app info.
     */
    private boolean hasAppInfo(NativeResponse xMarvelAdResponse) {
        if (!TextUtils.isEmpty(xMarvelAdResponse.getAppVersion())
                && !TextUtils.isEmpty(xMarvelAdResponse.getPublisher())
                && !TextUtils.isEmpty(xMarvelAdResponse.getAppPrivacyLink())
                && !TextUtils.isEmpty(xMarvelAdResponse.getAppPermissionLink())) {
            return true;
        }
        return false;
    }

    /**
     * Wires one ad view to the SDK. The whole view is the single click view and no creative views
     * are given; type 2, the value passed for video material, also attaches the video and
     * download-window listeners.
     */
    private void bindInteraction(NativeResponse xMarvelAdResponse, final View convertView, int type) {
        final XAdNativeResponse adRes = (XAdNativeResponse) xMarvelAdResponse;
        // This plain click listener only logs. Clicks reach the FeedAdCallback through the SDK
        // registration below.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(logTag, "====convertView.click====");
            }
        });
        // The weak reference lets status callbacks refresh the download button without the
        // listener keeping it alive. If the reference is null or has been collected, status
        // changes are ignored.
        final WeakReference<CustomProgressButton> btnWeakReference = new WeakReference<>(downloadButton);
        final List<View> clickViews = new ArrayList<>();
        final ArrayList<View> creativeViews = new ArrayList<>();
        // The view is the only entry in the click list, so a tap anywhere on it is handled by the
        // SDK.
        clickViews.add(convertView);
        adRes.registerViewForInteraction(convertView, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdUnionClick() {
                //union click
                Log.i(logTag, "onADUnionClick");
            }

            @Override
            public void onADStatusChanged() {
                if (btnWeakReference.get() != null) {
                    btnWeakReference.get().refreshStatus(adRes);
                }
            }

            @Override
            public void onAdClick() {
                if (!clickReported) {
                    Log.i(logTag, "onAdClick:" + adRes.getTitle());
                    clickReported = true;
                    listener.onAdClicked(convertView, adInfo);
                }
            }

            @Override
            public void onADExposed() {
                Log.i(logTag, "onADExposed:" + adRes.getTitle());
                if (exposeReported) {
                    exposeReported = false;
                    listener.onAdExposed(convertView, "sdk_baidu", adInfo);
                }
            }

            @Override
            public void onADExposureFailed(int i) {
                Log.i(logTag, "onADExposureFailed: " + i);
            }
        });
        if (type == 2) {
            XNativeView videoView = convertView.findViewById(R.id.videoview);
            // While the SDK's download window is open the video is paused, and it resumes when the
            // window closes.
            adRes.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
                @Override
                public void adDownloadWindowClose() {
                    //下载弹窗关闭时视频继续播放
                    videoView.resume();
                }

                @Override
                public void adDownloadWindowShow() {
                    //下载弹窗展示时视频暂停播放
                    videoView.pause();
                }

                @Override
                public void onADPermissionClose() {
                    Log.i(logTag, "onADPermissionClose: " + adRes.getTitle());
                }

                @Override
                public void onADPermissionShow() {
                    Log.i(logTag, "onADPermissionShow: " + adRes.getTitle());
                }

                @Override
                public void onADPrivacyClick() {
                    Log.i(logTag, "onADPrivacyClick: " + adRes.getTitle());
                }
            });
            videoView.setNativeVideoListener(new INativeVideoListener() {
                @Override
                public void onCompletion() {
                    //视频结束
                    Log.i(logTag, "onCompletion: " + adRes.getTitle());
                    // videoListener is used without a null check, so a video ad needs a non-null
                    // AdVideoCallback from the constructor.
                    videoListener.onVideoComplete(adInfo);
                }

                @Override
                public void onError() {
                    // 视频出错
                    videoListener.onVideoError(0, "bdVideoError");
                    Log.i(logTag, "onError: " + adRes.getTitle());
                }

                @Override
                public void onPause() {
                    // 视频暂停
                    videoListener.onVideoPause();
                    Log.i(logTag, "onPause: " + adRes.getTitle());
                }

                @Override
                public void onRenderingStart() {
                    // 视频渲染开始
                    //onReady onStart各自上报一次即可
                    if (renderStartPending) {
                        renderStartPending = false;
                        // The duration is multiplied by 1000 before onVideoReady, so 15 is passed
                        // as 15000. Ready and start are always sent together, once.
                        int duration = adRes.getDuration();
                        videoListener.onVideoReady(duration * 1000);
                        videoListener.onVideoStart(adInfo);
                        Log.i(logTag, "onRenderingStart: " + adRes.getTitle() + "====duration====" + duration);
                    }
                }

                @Override
                public void onResume() {
                    //视频继续开始
                    Log.i(logTag, "onResume: " + adRes.getTitle());
                }
            });
            // Rendering starts only after both the download-window listener and the video listener
            // are attached.
            videoView.render();
        }
    }


    private View createImageView(NativeResponse response) {
        final XAdNativeResponse xAdResponse = (XAdNativeResponse) response;
        // Builds the image row. Glide loads the main image asynchronously into the row's image
        // view.
        final View convertView = LayoutInflater.from(activity).inflate(R.layout.feed_native_listview_ad_row, null);
        ImageView ivMainImage = convertView.findViewById(R.id.native_main_image);
        Glide.with(activity).load(xAdResponse.getImageUrl()).into(ivMainImage);
        // With full app info, the row shows the app name and the custom download button and hides
        // the brand name and the SDK action button. Otherwise it shows the brand name and the SDK
        // action button and hides the download container, and downloadButton is left unchanged.
        if (hasAppInfo(xAdResponse)) {
            TextView newsTitle = convertView.findViewById(R.id.app_name);
            newsTitle.setText(xAdResponse.getBrandName());
            downloadButton = bindDownloadButton(convertView, xAdResponse);
            convertView.findViewById(R.id.native_brand_name).setVisibility(View.GONE);
            convertView.findViewById(R.id.native_refinedbtn).setVisibility(View.GONE);
        } else {
            TextView newsTitle = convertView.findViewById(R.id.native_brand_name);
            newsTitle.setText(xAdResponse.getBrandName());
            hideDownloadContainer(convertView);
            //设置百度联盟的refinedbtn
            BDRefinedActButton refinedBtn = convertView.findViewById(R.id.native_refinedbtn);
            refinedBtn.setAdData(xAdResponse);
            convertView.findViewById(R.id.native_brand_name).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.native_refinedbtn).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Hides the whole download container, including the privacy and permission links in it.
     */
    private void hideDownloadContainer(View convertView) {
        convertView.findViewById(R.id.app_download_container).setVisibility(View.GONE);
    }

    /**
     * Makes the download container visible and routes its privacy and permission links to the SDK.
     * It then styles the button and returns it so that bindInteraction can refresh its state.
     */
    private CustomProgressButton bindDownloadButton(View convertView, final NativeResponse xAdResponse) {
        convertView.findViewById(R.id.app_download_container).setVisibility(View.VISIBLE);
        //隐私和权限的点击事件
        convertView.findViewById(R.id.native_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xAdResponse.privacyClick();
            }
        });
        convertView.findViewById(R.id.native_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xAdResponse.permissionClick();
            }
        });
        CustomProgressButton downloadButton = convertView.findViewById(R.id.native_download_button);
        styleButton(downloadButton, xAdResponse);
        return downloadButton;
    }

    public void styleButton(CustomProgressButton btn, final NativeResponse xad) {
        int defaultColor = Color.parseColor("#D7E6FF");
        int defaultForegroundColor = Color.parseColor("#3388FF");
        int textColor = Color.parseColor("#FFFFFF");
        // The text size is 12 scaled by scaledDensity plus 0.5, then truncated. For example, a
        // scaledDensity of 2.0 gives 24.5, which is passed on as 24.
        float textsize = activity.getResources().getDisplayMetrics().scaledDensity * 12 + 0.5f;

        // The response is bound before the colours and font are set. The same response object is
        // later passed to refreshStatus from bindInteraction.
        btn.bindAdData(xad);
        btn.setTextColor(textColor);
        btn.setTextSize((int) textsize);
        btn.setTypeFace(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD_ITALIC));
        btn.setForegroundColor(defaultForegroundColor);
        btn.setBackgroundColor(defaultColor);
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
