/*
 * Loads one native ad into a personal-center container by walking an ordered list of ad entries
 * until one of them fills. The type-based loadAllAdList fetches that list from the server, wraps
 * it in an ADRecursionCallHelper whose showError calls the list-based loadAllAdList again, and
 * then starts the list-based method. The list-based method removes the head entry and picks a
 * per-SDK loader by the entry's company id. The loaders report progress through adStatistics and
 * ADReportUtils and tell the helper about success or failure; a failure moves the chain to the
 * next entry. State is shared through the singleton (the show flag, and the last HL ad with its
 * views) and through static fields of CustomerInformationAdapter.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.ralvedor.sdk.HlNativeAdView;
import com.ralvedor.sdk.SelfRenderAdLoader;
import com.ralvedor.sdk.listener.HlMaterialType;
import com.ralvedor.sdk.listener.SimpleAdListener;
import com.ralvedor.sdk.listener.NativeAd;
import com.ralvedor.sdk.listener.VideoEventListener;
import com.ralvedor.sdk.listener.NativeAdLoadListener;
import com.aldano.library.log.LogUtil;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.DisplayUtil;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.api.core.QaAdNative;
import com.zenretra.api.core.nativead.QaNativeAdBaseView;
import com.zenretra.api.core.nativead.QaNativeUnifiedAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.AdCompanyUtil;
import com.video.lizhi.AppConfig;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADRecursionCallHelper;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.compress.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton loader: every caller of ins() gets the same object, so the show flag and the HL fields
 * below are shared by all loads.
 */
public class ADUserCenterNewUtils extends ADBaseUtils {
    private static ADUserCenterNewUtils utils;
    /**
     * Set to 1 after the first show callback of the current loadUserGM ad, so that the impression
     * uploads are sent once even though both the interaction listener and the express render
     * listener can report a show; loadUserGM resets it to 0.
     */
    int show = 0;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ADUserCenterNewUtils ins() {
        if (utils == null) {
            utils = new ADUserCenterNewUtils();
        }
        return utils;
    }


    /**
     * 【个人中心】GROMORE广告
     */
    private void loadUserGM(Context mContext, ViewGroup rootView, NewAdSubstituteAll mNewAdSubstituteAll, ArrayList<NewAdSubstituteAll> mADList, ADRecursionCallHelper adCallHelper) {
        // Clear the flag left by any earlier GM ad so that this ad's first show is reported.
        show = 0;
        String posId = mNewAdSubstituteAll.getCode_id();
        LogUtil.d("gromore信息流 adPostId=" + posId);
        // Empty the container now; it is filled again only when a feed ad arrives in onFeedAdLoad.
        rootView.removeAllViews();
        // Static field on CustomerInformationAdapter, so this entry's position id stays visible to
        // that adapter until another load overwrites it.
        CustomerInformationAdapter.positionId =mNewAdSubstituteAll.getPosition_id();
        // Request-stage uploads go out before loading: fxAdUpload with 3, ADReport with 1 and
        // ADSplashReport with 1. The callbacks below send the other values on failure (5), fill
        // (4), show (1) and click (2).
        API_AD.ins().fxAdUpload("GROMORE_LIST", 3, posId,null);
        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request, ADType.GM, posId);
        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 1);
        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 1, "", 43);
        // One ad is requested. The accepted image size is the screen width minus 100 dp, by 200
        // dp, both converted to pixels for this context.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setImageAcceptedSize(AppConfig.getScreenWidth() - DeviceUtil.dipToPixel(100, mContext), DeviceUtil.dipToPixel(200, mContext))
                .setAdCount(1)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        //step2:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        MediationViewBinder binder = new MediationViewBinder.Builder(R.layout.item_ad_undifind_gromore)
                .mediaViewIdId(R.id.video_container_cbx)
                .mainImageId(R.id.img_poster)
                .build();
        // The same layout that the binder names is inflated before the request, so the callback
        // can attach this view tree. Its container, video and image views are captured here for
        // use in the listener.
        View item_ad_unified_pre_render = LayoutInflater.from(mContext).inflate(R.layout.item_ad_undifind_gromore, null);
        FrameLayout native_ad_container = item_ad_unified_pre_render.findViewById(R.id.native_ad_container_cbx);
        FrameLayout video_container = item_ad_unified_pre_render.findViewById(R.id.video_container_cbx);
        ImageView imageView = item_ad_unified_pre_render.findViewById(R.id.img_poster);
        // The container is full screen width with an 11:16 height ratio. For a 1080 px wide screen
        // the height is 1080 * 11 / 16 = 742 px after integer division.
        native_ad_container.getLayoutParams().height = AppConfig.getScreenWidth() * 11 / 16;
        native_ad_container.getLayoutParams().width = AppConfig.getScreenWidth();
        // The feed listener decides the outcome: onError and an empty result go to showError, and
        // a loaded ad is bound and then passed to showSucceed.
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.d("gromore信息流" + i + "_" + s + posId);
                API_AD.ins().fxAdUpload("GROMORE_LIST", 5, posId, null);
                ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 3, "", 43);
                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.GM, posId);
                // The failed entry and the remaining list go to the helper so it can try the next
                // entry; every showError call in this class passes 43 as the page type.
                adCallHelper.showError(i + "", s, mNewAdSubstituteAll, mADList, 43);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                try {
                    // A null or empty result counts as no fill. It is reported to the helper with
                    // code 400, so the chain moves on just as it does for an error.
                    if (ads == null || ads.isEmpty()) {
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.GM, posId, "0_没请求下来广告");
                        adCallHelper.showError("400", "gromore 未返回填充", mNewAdSubstituteAll, mADList, 43);
                        return;
                    }
                    adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_success, ADType.GM, posId);
                    // Only the first ad is used, which matches the slot's ad count of one.
                    TTFeedAd ad = ads.get(0);
                    API_AD.ins().fxAdUpload("GROMORE_LIST", 4, posId, null);
                    rootView.setVisibility(View.VISIBLE);
                    // Clear any earlier child before attaching this ad's layout, so the container
                    // never holds two ad views.
                    rootView.removeAllViews();
                    rootView.addView(item_ad_unified_pre_render);
                    native_ad_container.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    boolean canDraw;
                    // Image modes 5 and 15 take the video branch, which shows the video container
                    // and hides the poster. Any other mode needs at least one entry in
                    // getImageList(); the first URL is loaded into the poster. With no images,
                    // canDraw is false.
                    int type = ad.getImageMode();
                    LogUtil.d("gromore信息流 类型" + type);
                    if (type != 5 && type != 15) {
                        List<TTImage> mTTImages = ad.getImageList();
                        if (mTTImages != null && mTTImages.size() > 0) {
                            native_ad_container.setVisibility(View.VISIBLE);
                            video_container.setVisibility(rootView.GONE);
                            imageView.setVisibility(rootView.VISIBLE);
                            BitmapLoader.ins().loadImage(mContext, mTTImages.get(0).getImageUrl(), imageView);
                            LogUtil.d("gromore信息流图片" + mTTImages.get(0).getImageUrl());
                            canDraw = true;
                        } else {
                            canDraw = false;
                        }
                    } else {
                        native_ad_container.setVisibility(View.VISIBLE);
                        video_container.setVisibility(rootView.VISIBLE);
                        imageView.setVisibility(rootView.GONE);
                        canDraw = true;
                        LogUtil.d("gromore信息流视频 view");
                    }
                    // When canDraw is true, the ad is bound through registerViewForInteraction.
                    // When it is false, the container, video and poster are all hidden, but
                    // showSucceed is still called below.
                    if (canDraw) {
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_visiable_success, ADType.GM, posId);
                        // The video container and the poster are passed as both the click views
                        // and the creative views, so a tap on either one counts.
                        List<View> clickViews = new ArrayList<View>();
                        clickViews.add(video_container);
                        clickViews.add(imageView);
                        // When the type-icon flag is on, an icon layout is added inside the ad
                        // container. The icon is chosen from CustomerInformationAdapter.adType,
                        // which is cleared after binding.
                        if (AppConfig.showAdTypeIcon) {
                            View bottomView = LayoutInflater.from(mContext).inflate(R.layout.qt_ico_layout, null);
                            ImageView img_ico = bottomView.findViewById(R.id.ico);
                            AdCompanyUtil.setAdTypeIcon(CustomerInformationAdapter.adType, img_ico);
                            native_ad_container.addView(bottomView);
                        }
                        //step3:使用SDK提供的模板进行自定义渲染
                        ad.registerViewForInteraction((Activity) mContext, native_ad_container, clickViews, clickViews, null, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                                LogUtil.d("gromore信息流 自渲染 点击");
                                API_AD.ins().fxAdUpload("GROMORE_LIST", 2, posId,null);
                                ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2);
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                LogUtil.d("gromore信息流 自渲染 点击");
                                API_AD.ins().fxAdUpload("GROMORE_LIST", 2, posId,null);
                                ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2);
                            }

                            @Override
                            public void onAdShow(TTNativeAd ttNativeAd) {
                                // Only the first show of this load uploads status 1 with the
                                // mediation eCPM and sends the show reports. Any later show just
                                // leaves show at 1.
                                if (show != 1) {
                                    API_AD.ins().fxAdUpload("GROMORE_LIST", 1, posId,ad.getMediationManager().getShowEcpm(), null);
                                    ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), ad.getMediationManager().getShowEcpm(),3);
                                    ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2, "", 43);
                                }
                                // Set after the check so that the express listener's onAdShow,
                                // which tests the same field, skips the uploads once this callback
                                // has sent them.
                                show = 1;
                            }
                        }, binder);
                    } else {
                        // Nothing drawable: all three views are hidden so that no empty frame
                        // shows.
                        native_ad_container.setVisibility(View.GONE);
                        video_container.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                    }
                    //step4:渲染逻辑绑定
                    MediationNativeManager manager = ad.getMediationManager();
                    // Express-rendered mediation ads also get a render listener and a render()
                    // call. A render failure is reported like a load failure and hands the entry
                    // to showError.
                    if (manager != null && manager.isExpress()) {
                        ad.setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onAdClick() {
                                LogUtil.d("gromore信息流 自渲染 点击");
                                API_AD.ins().fxAdUpload("GROMORE_LIST", 2, posId, null);
                                ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2);
                            }

                            @Override
                            public void onAdShow() {
                                LogUtil.d("gromore信息流 自渲染 展示");
                                if (show != 1) {
                                    API_AD.ins().fxAdUpload("GROMORE_LIST", 1, posId,ad.getMediationManager().getShowEcpm(), null);
                                    ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), ad.getMediationManager().getShowEcpm(),3);
                                    ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2, "", 43);
                                }
                                show = 1;
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                LogUtil.d("gromore信息流" + i + "_" + s + posId);
                                API_AD.ins().fxAdUpload("GROMORE_LIST", 5, posId, null);
                                ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 3, "", 43);
                                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.GM, posId);
                                adCallHelper.showError(i + "", s, mNewAdSubstituteAll, mADList, 43);
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1, boolean b) {

                            }
                        });
                        // render() is started after the listener is attached; showSucceed below
                        // runs without waiting for the render result.
                        ad.render();
                    }
                    // The type icon reads CustomerInformationAdapter.adType once per load, and the
                    // value is reset to an empty string here.
                    if (AppConfig.showAdTypeIcon) {
                        CustomerInformationAdapter.adType = "";
                    }
                    // Success is signalled once binding is done, whether canDraw was true or
                    // false.
                    adCallHelper.showSucceed(mNewAdSubstituteAll, mADList);
                } catch (Exception e) {
                    // An exception thrown before showSucceed is only logged as
                    // up_gromore_error_msg, with the message and the adtype "steam"; the helper is
                    // told nothing for this entry.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("errormsg", e.getMessage());
                    map.put("adtype", "steam");
                    UMUpLog.upLog(mContext, "up_gromore_error_msg", map);
                }


            }
        });

    }

    /**
     * 【个人中心】腾讯广点通广告
     */
    public void loadUserGDTAD(final Context mContext, final ViewGroup rootView, NewAdSubstituteAll mNewAdSubstituteAll,
                              final ArrayList<NewAdSubstituteAll> mADList, final ADRecursionCallHelper adCallHelper) {
        // The entry's code id is used as the placement id for NativeUnifiedAD, and the
        // list_video_item layout is inflated before loading so the callback can attach it.
        final String finalAdID = mNewAdSubstituteAll.getCode_id();
        final View finalInflate = View.inflate(mContext, R.layout.list_video_item, null);
        // The container is forced to full screen width before anything is added to it.
        rootView.getLayoutParams().width = AppConfig.getScreenWidth();
        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request, ADType.GDT, finalAdID);
        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 1);
        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 1, "", 43);
        // NativeUnifiedAD delivers its results to this listener; loadData(1) at the end of the
        // method starts the request for one ad.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(mContext, finalAdID, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(final List<NativeUnifiedADData> ad) {
                LogUtil.d("嵌入式广告加载  ,ad size =" + ad.size());
                // This branch runs only when there is at least one ad and a container. An empty
                // result is just logged, and the helper is not called in that case.
                if (ad != null && ad.size() > 0 && rootView != null) {
                    // Success is reported to the helper before the views are filled and bound.
                    adCallHelper.showSucceed(mNewAdSubstituteAll, mADList);
                    adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_success, ADType.GDT, finalAdID);
                    rootView.setVisibility(View.VISIBLE);
                    rootView.removeAllViews();
                    rootView.addView(finalInflate);
                    View inflate = View.inflate(mContext, R.layout.x_ad, null);
                    // The x_ad close view is added only when the entry's show_close_btn is 1. Its
                    // click handler empties the container and logs click_close_ad.
                    if (mNewAdSubstituteAll.getShow_close_btn() == 1) {
                        rootView.addView(inflate);
                    }
                    inflate.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rootView.removeAllViews();
                            final HashMap<String, String> data = new HashMap<>();
                            data.put("adtype", 11 + "");
                            UMUpLog.upLog(mContext, "click_close_ad");
                        }
                    });
                    // These views are looked up only after list_video_item has been added to
                    // rootView, so their ids must exist in that layout. rl_Ad_video resolves
                    // through the R class of com.aldano.tomatotheater.
                    ViewGroup rl_Ad_video = (ViewGroup) rootView.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);
                    View relativeLayout = rootView.findViewById(R.id.rl_grp);
                    AbstractAQuery<AQuery> aq = new AQuery(rl_Ad_video.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video));
                    NativeAdContainer container = (NativeAdContainer) rl_Ad_video.findViewById(R.id.native_ad_container);
                    TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
                    relativeLayout.setBackgroundColor(Color.WHITE);
                    tv_title.setVisibility(View.GONE);
                    // The ad container is full width with a 720:1280 height ratio. For example,
                    // 1080 * 720 / 1280 = 607 px on a 1080 px screen.
                    container.getLayoutParams().width = AppConfig.getScreenWidth();
                    container.getLayoutParams().height = AppConfig.getScreenWidth() * 720 / 1280;
                    // Both names refer to the same first ad in the list.
                    NativeUnifiedADData unifiedADData = ad.get(0);
                    NativeUnifiedADData mNativeExpressADView = ad.get(0);
                    String title = unifiedADData.getTitle();
                    String adSubTitle = mNativeExpressADView.getDesc();
                    String imgUrl = mNativeExpressADView.getImgUrl();
                    String iconUrl = mNativeExpressADView.getIconUrl();
                    Button ad_btn = (Button) rl_Ad_video.findViewById(R.id.ad_btn);
                    ad_btn.getLayoutParams().height = rootView.getHeight();
                    // The button that receives clicks is full width and 9/16 of the screen width
                    // tall, which is 1080 * 9 / 16 = 607 px on a 1080 px screen.
                    ad_btn.getLayoutParams().height = AppConfig.getScreenWidth() * 9 / 16;
                    ad_btn.getLayoutParams().width = AppConfig.getScreenWidth();
                    aq.id(R.id.tv_title).text(title);
                    // Titles under four characters get the description appended: the title "abc"
                    // becomes "abc : " followed by the description. Longer titles are used alone.
                    if (title.length() < 4) {
                        tv_title.setText(title + " : " + adSubTitle);
                    } else {
                        tv_title.setText(title);
                    }
                    // The main image URL is loaded into iv_ad through AQuery.
                    aq.id(R.id.iv_ad).image(imgUrl, false, true, 0, 0);
                    ArrayList<View> clickableViews = new ArrayList<View>();
                    clickableViews.add(ad_btn);
                    // Only ad_btn is registered as clickable, inside the NativeAdContainer.
                    mNativeExpressADView.bindAdToView(mContext, container, null, clickableViews);
                    mNativeExpressADView.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADError(AdError error) {
                            adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_visiable_faild, ADType.GDT, finalAdID, error.getErrorCode() + "");
                            LogUtil.print("B广告展示失败");
                        }

                        @Override
                        public void onADExposed() {
                            LogUtil.print("B广告成功展示");
                            adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_visiable_success, ADType.GDT, finalAdID);
                            ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 3);
                            ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2, "", 43);

                        }

                        @Override
                        public void onADClicked() {
                            LogUtil.print("B广告点击");
                            adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_click, ADType.GDT, finalAdID);
                            ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2);
                        }

                        @Override
                        public void onADStatusChanged() {
                            // Every status change refreshes the button through updateAdAction, a
                            // method of ADBaseUtils.
                            updateAdAction(ad_btn, mNativeExpressADView);
                        }
                    });
                    // The button is also refreshed once right after binding, so it shows the ad's
                    // state before any status change arrives.
                    updateAdAction(ad_btn, mNativeExpressADView);

                } else {
                    LogUtil.print("广告没获取到啊 ");
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                // A no-fill result is logged with the code id, the error code and the message,
                // joined by underscores.
                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.GDT, finalAdID, finalAdID + "_" + adError.getErrorCode() + "_" + adError.getErrorMsg());
                LogUtil.d("adError.getErrorCode()=" + adError.getErrorCode() + ",adError.getErrorMsg()=" + adError.getErrorMsg());
                // With entries left, the failure is passed on with the remaining list. With none
                // left, a one-entry list holding a company id "5" entry with the same code id is
                // passed instead. In the chain built by the type-based loadAllAdList, that entry
                // is popped next; "5" has no case in the switch, so it fails with -300 or -400,
                // and the call after that finds the list empty.
                if (mADList != null && mADList.size() > 0) {
                    adCallHelper.showError(adError.getErrorCode() + "", adError.getErrorMsg(), mNewAdSubstituteAll, mADList, 43);
                } else {
                    ArrayList<NewAdSubstituteAll> newADList = new ArrayList<>();
                    NewAdSubstituteAll newad = new NewAdSubstituteAll();
                    newad.setAd_company_id("5");
                    newad.setCode_id(StringUtil.getStr(mNewAdSubstituteAll.getCode_id()));
                    newADList.add(newad);
                    adCallHelper.showError(adError.getErrorCode() + "", adError.getErrorMsg(), newad, newADList, 43);
                }
            }
        });

        // Starts the request for one ad; the listener above handles both outcomes.
        nativeUnifiedAD.loadData(1);
    }

    /**
     * Views of the last HL ad layout, assigned in loadUserHL's load callback and kept on the
     * singleton.
     */
    QaNativeAdBaseView native_ad_container = null;
    FrameLayout video_container = null;
    ImageView imageView = null;
    /**
     * The last ad delivered to loadUserHL, kept so the next call can destroy it before requesting
     * another one.
     */
    private QaNativeUnifiedAd nativeUnifiedAd;

    /**
     * 【个人中心】鸿潞广告
     */
    private void loadUserHL(Context mContext, ViewGroup rootView, NewAdSubstituteAll newAdSubstituteAll, ArrayList<NewAdSubstituteAll> mADList, ADRecursionCallHelper adCallHelper) {
        final String finalAdID = newAdSubstituteAll.getCode_id();
        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request, ADType.HL, finalAdID);
        // The ad from the previous call is destroyed before a new request; the field is replaced
        // when the new ad loads.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.adDestroy();
        }
        // The layout is inflated before the request so the load callback can attach it.
        View item_ad_unified_pre_render = View.inflate(mContext, R.layout.item_ad_unified_pre_render, null);
        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(), newAdSubstituteAll.getCode_id(), 1);
        ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(), newAdSubstituteAll.getCode_id(), 1, "", 43);
        // A new ad-native object is created from the QaAdSdk manager for this context on every
        // call.
        QaAdNative qaAdNativenativeAD = QaAdSdk.getAdManager().createAdNative(mContext);
        LogUtil.d("鸿潞信息流广告Id:=" + finalAdID);
        qaAdNativenativeAD.loadNativeUnifiedAd(finalAdID, new QaAdNative.NativeUnifiedAdListener() {
            @Override
            public void onError(String str) {
                LogUtil.d("鸿潞信息流广告错误:" + str);
                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.HL, finalAdID, str + "");
                // With entries left, the failure is passed on with the remaining list. With none
                // left, a one-entry list holding a company id "18" entry with the same code id is
                // passed instead, so the helper still receives a non-empty list.
                if (mADList != null && mADList.size() > 0) {
                    adCallHelper.showError("", str, newAdSubstituteAll, mADList, 43);
                } else {
                    ArrayList<NewAdSubstituteAll> newADList = new ArrayList<>();
                    NewAdSubstituteAll newad = new NewAdSubstituteAll();
                    newad.setAd_company_id("18");
                    newad.setCode_id(StringUtil.getStr(newAdSubstituteAll.getCode_id()));
                    newADList.add(newad);
                    adCallHelper.showError("", str, newad, newADList, 43);
                }
            }

            @Override
            public void onNativeUnifiedAdLoad(QaNativeUnifiedAd nativeUnifiedAd) {
                // Stored on the singleton through ADUserCenterNewUtils.this, because the parameter
                // has the same name, so the next loadUserHL call can destroy it.
                ADUserCenterNewUtils.this.nativeUnifiedAd = nativeUnifiedAd;
                //设置当前广告播放视频静音
                nativeUnifiedAd.setVideoSoundEnable(false);
                // Pattern type 1 shows the video container and hides the poster. Type 2 shows the
                // poster with the first image URL, but only when getImgs() is non-empty. Other
                // types, and type 2 without images, keep the layout's own visibility.
                int grtAdtype = nativeUnifiedAd.getAdPatternType();
                LogUtil.d("鸿潞信息流广告类型" + grtAdtype);
                boolean canDraw;
                if (ADUserCenterNewUtils.this.nativeUnifiedAd.getImgs() != null && ADUserCenterNewUtils.this.nativeUnifiedAd.getImgs().size() > 0) {
                    canDraw = true;
                } else {
                    canDraw = false;
                }
                LogUtil.d("鸿潞信息流广告图片" + canDraw);
                rootView.setVisibility(View.VISIBLE);
                rootView.removeAllViews();
                rootView.addView(item_ad_unified_pre_render);
                // The shared view fields are reassigned from the freshly inflated layout on each
                // successful load.
                native_ad_container = item_ad_unified_pre_render.findViewById(R.id.native_ad_container_cbx);
                video_container = item_ad_unified_pre_render.findViewById(R.id.video_container_cbx);
                imageView = item_ad_unified_pre_render.findViewById(R.id.img_poster);
                // The size matches the other loaders: full width, with a height of 11/16 of it
                // (742 px on a 1080 px screen).
                native_ad_container.getLayoutParams().height = AppConfig.getScreenWidth() * 11 / 16;
                native_ad_container.getLayoutParams().width = AppConfig.getScreenWidth();
                if (grtAdtype == 1) {//类型为视频广告
                    native_ad_container.setVisibility(View.VISIBLE);
                    video_container.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                } else if (grtAdtype == 2) {//类型为图片广告
                    if (canDraw) {
                        native_ad_container.setVisibility(View.VISIBLE);
                        video_container.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        BitmapLoader.ins().loadImage(mContext, nativeUnifiedAd.getImgs().get(0), imageView);
                        LogUtil.d("鸿潞信息流广告图片地址" + nativeUnifiedAd.getImgs().get(0));
                    }
                }
                // The video container and the poster serve as both clickable and creative views.
                // bindView is called for every pattern type, with video_container as the media
                // view.
                List<View> clickableViews = new ArrayList<View>();
                List<View> creativeViews = new ArrayList<View>();
                clickableViews.add(video_container);
                clickableViews.add(imageView);
                creativeViews.add(video_container);
                creativeViews.add(imageView);
                nativeUnifiedAd.bindView(native_ad_container, video_container, creativeViews, clickableViews);
                // ADSplashReport 2 and ad_request_success are sent as soon as the ad is bound,
                // before showSucceed.
                ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(), newAdSubstituteAll.getCode_id(), 2, "", 43);
                adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_request_success, ADType.HL, finalAdID);
                // Success is reported to the helper from the load callback, before any video or
                // exposure event arrives.
                adCallHelper.showSucceed(newAdSubstituteAll, mADList);
                //视频回调
                nativeUnifiedAd.setADMediaListener(new QaNativeUnifiedAd.NativeMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtil.d("onVideoInit");
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtil.d("onVideoLoading");
                    }

                    @Override
                    public void onVideoReady() {
                        LogUtil.d("onVideoReady");
                    }

                    @Override
                    public void onVideoLoaded(int i) {
                        LogUtil.d("onVideoLoaded");
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtil.d("onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.d("onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        LogUtil.d("onVideoResume");
                    }

                    @Override
                    public void onVideoStop() {
                        LogUtil.d("onVideoStop");
                    }

                    @Override
                    public void onVideoCompleted() {
                        LogUtil.d("onVideoCompleted");
                        // Video completion is forwarded to the helper through videoOver.
                        adCallHelper.videoOver();
                    }

                    @Override
                    public void onVideoError(String s) {
                        LogUtil.d("鸿潞信息流视频错误" + s);
                    }

                    @Override
                    public void onVideoClicked() {
                        LogUtil.d("onVideoClicked");
                    }
                });
                //广告交互回调
                nativeUnifiedAd.setADEventListener(new QaNativeUnifiedAd.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        LogUtil.d("onADExposed");
                        // Exposure sends ad_visiable_success, ADReport 3 and ADSplashReport 2. A
                        // click sends ad_click and ADReport 2.
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_visiable_success, ADType.HL, finalAdID);
                        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(), newAdSubstituteAll.getCode_id(), 3);
                        ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(), newAdSubstituteAll.getCode_id(), 2, "", 43);
                    }

                    @Override
                    public void onADClicked() {
                        LogUtil.d("onADClicked");
                        adStatistics(mContext, "adUsercenter", ADStatisticsType.ad_click, ADType.HL, finalAdID);
                        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(), newAdSubstituteAll.getCode_id(), 2);
                    }

                    @Override
                    public void onADError(String s) {
                        LogUtil.d("鸿潞信息流广告错误" + s);
                    }

                    @Override
                    public void onADStatusChanged(boolean b, int i, int i1) {
                    }
                });

            }

        });
    }

    /**
     * 【个人中心】嗨量广告
     */
    private void loadUserHaiLAd(Context context, ViewGroup rootView, NewAdSubstituteAll mNewAdSubstituteAll, ArrayList<NewAdSubstituteAll> mADList, ADRecursionCallHelper adCallHelper) {
        // Loads an ad through the SelfRenderAdLoader into item_hailiang_ad_unified.
        final String finalAdID = mNewAdSubstituteAll.getCode_id();
        LogUtil.d("嗨量广告前贴" + finalAdID);
        adStatistics(context, "adUsercenter", ADStatisticsType.ad_request, ADType.HI, finalAdID);
        // Clear the container before loading; the layout is attached only in onADLoadSuccess.
        rootView.removeAllViews();
        ViewGroup item_ad_unified_pre_render = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_hailiang_ad_unified, null);
        HlNativeAdView native_ad_container = item_ad_unified_pre_render.findViewById(R.id.native_ad_container_cbx);
        FrameLayout video_container = item_ad_unified_pre_render.findViewById(R.id.video_container_cbx);
        FrameLayout flImg = item_ad_unified_pre_render.findViewById(R.id.img_container_cbx);
        ImageView imageView = item_ad_unified_pre_render.findViewById(R.id.img_poster);
        // The container is full width with a height of 11/16 of that width, for example 742 px on
        // a 1080 px screen.
        native_ad_container.getLayoutParams().height = AppConfig.getScreenWidth() * 11 / 16;
        native_ad_container.getLayoutParams().width = AppConfig.getScreenWidth();
        // Both branches yield an Activity, so the context passed in must be an Activity, or the
        // cast throws ClassCastException.
        Activity activity = context instanceof FragmentActivity ? (FragmentActivity) context : (Activity) context;
        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 1);
        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 1, "", 43);
        NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener() {
            @Override
            public void onADLoadSuccess(NativeAd ad) {
                rootView.setVisibility(View.VISIBLE);
                rootView.removeAllViews();
                // The layout is attached only on success, after any earlier children have been
                // removed.
                rootView.addView(item_ad_unified_pre_render);
                native_ad_container.setVisibility(View.VISIBLE);
                flImg.setVisibility(rootView.VISIBLE);
                imageView.setVisibility(rootView.VISIBLE);
                // The ad counts as a video when getMaterialType() equals the ordinal of
                // HlMaterialType.VIDEO. Video ads add getVideoView() to the video container and
                // hide the image frame and the poster.
                boolean isVideo = ad.getMaterialType() == HlMaterialType.VIDEO.ordinal();
                if (isVideo) {
                    native_ad_container.setVisibility(View.VISIBLE);
                    video_container.setVisibility(rootView.VISIBLE);
                    flImg.setVisibility(rootView.GONE);
                    imageView.setVisibility(rootView.GONE);
                    LogUtil.d("嗨量前贴视频111");
                    video_container.addView(ad.getVideoView());
                } else {
                    String imgurl = ad.getImgUrl();
                    // getImgUrl() is tried first. When it is empty, the first entry of
                    // getImgList() is used; if that list is empty too, the value from getImgUrl()
                    // is kept.
                    if (TextUtils.isEmpty(imgurl)) {
                        List<String> list = ad.getImgList();
                        if (list != null && list.size() > 0) {
                            imgurl = list.get(0);
                        }
                    }


                    native_ad_container.setVisibility(View.VISIBLE);
                    video_container.setVisibility(rootView.GONE);
                    flImg.setVisibility(rootView.VISIBLE);
                    imageView.setVisibility(rootView.VISIBLE);
                    LogUtil.d("嗨量前贴" + imgurl);
                    BitmapLoader.ins().loadImage(context, imgurl, imageView);
                }
                // All three views are clickable, whichever of the two frames is visible.
                List<View> viewList = new ArrayList<>();
                viewList.add(video_container);
                viewList.add(flImg);
                viewList.add(imageView);
                // register gets the video container as its media view for video ads, and the image
                // frame for all other ads.
                if (isVideo) {
                    ad.register(native_ad_container.getContext(), native_ad_container, video_container, viewList);
                } else {
                    ad.register(native_ad_container.getContext(), native_ad_container, flImg, viewList);
                }
                adStatistics(context, "adUsercenter", ADStatisticsType.ad_request_success, ADType.HI, finalAdID);
                // Success is reported at load time. Errors raised later go through onAdError to
                // showError with the same remaining list.
                adCallHelper.showSucceed(mNewAdSubstituteAll, mADList);
                // Display sends ADReport 3, ADSplashReport 2 and ad_visiable_success. A click
                // sends ADReport 2 and ad_click.
                ad.setListener(context, new SimpleAdListener() {
                    @Override
                    public void onAdError(String msg, int code) {
                        LogUtil.d("嗨量前贴错误信息:" + msg + "错误码:" + code);
                        adStatistics(context, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.HI, finalAdID, msg + "");
                        adCallHelper.showError(code + "", msg, mNewAdSubstituteAll, mADList, 43);
                    }

                    @Override
                    public void onDisplayAd() {
                        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 3);
                        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2, "", 43);
                        adStatistics(context, "adUsercenter", ADStatisticsType.ad_visiable_success, ADType.HI, finalAdID);
                    }

                    @Override
                    public void onClickAd() {
                        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2);
                        adStatistics(context, "adUsercenter", ADStatisticsType.ad_click, ADType.HI, finalAdID);
                    }
                });
                ad.setVideoListener(context, new VideoEventListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // Video completion is forwarded to the helper through videoOver, as in
                        // loadUserHL.
                        adCallHelper.videoOver();
                    }

                    @Override
                    public void onVideoError(int code, String msg) {
                        LogUtil.d("嗨量前贴视频" + msg + "错误码" + code);
                    }

                    @Override
                    public void onVideoReady(long duration) {

                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoPageOpen() {

                    }

                    @Override
                    public void onVideoPageClose() {

                    }
                });
            }

            @Override
            public void onADLoadFail(String msg, int code) {
                LogUtil.d("嗨量前贴错误信息:" + msg + "错误码:" + code);
                adStatistics(context, "adUsercenter", ADStatisticsType.ad_request_faild, ADType.HI, finalAdID, msg + "");
                // With entries left, the failure is passed on with the remaining list so the
                // helper can try the next entry.
                if (mADList != null && mADList.size() > 0) {
                    adCallHelper.showError(code + "", msg, mNewAdSubstituteAll, mADList, 43);
                } else {
                    ArrayList<NewAdSubstituteAll> newADList = new ArrayList<>();
                    NewAdSubstituteAll newad = new NewAdSubstituteAll();
                    newad.setAd_company_id("20");
                    newad.setCode_id(StringUtil.getStr(mNewAdSubstituteAll.getCode_id()));
                    newADList.add(newad);
                    adCallHelper.showError(code + "", msg, mNewAdSubstituteAll, mADList, 43);
                }

            }
        };
        // The loader is built with the Activity, the code id and the listener; loadAll() then
        // starts the request.
        SelfRenderAdLoader selfRenderAdLoader = new SelfRenderAdLoader(activity, finalAdID, nativeAdLoadListener);
        selfRenderAdLoader.loadAll();
    }


    /**
     * 【个人中心】穿山甲广告
     */
    public void loadUserCSJAD(final Context mContext, final ViewGroup rl_Ad_video, NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> mADList, final ADRecursionCallHelper adCallHelper,
                              HashMap<Integer, View> mLoads, int position) {
        // init comes from ADBaseUtils and runs before adNative, another base-class member, is used
        // below.
        init(mContext);
        final String postid = mNewAdSubstituteAll.getCode_id();
        LogUtil.d("穿山甲信息流====" + postid);

        // The express width is the screen width converted by DisplayUtil.px2dip, and the express
        // height is passed as 0.
        final int expressWidth = DisplayUtil.px2dip(mContext, AppConfig.getScreenWidth());
        final int expressHeight = 0;
        // Builds a one-ad slot with deep-link support taken from AppConfig, plus both an express
        // size and an image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(postid)
                .setSupportDeepLink(AppConfig.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(AppConfig.getScreenWidth() - DeviceUtil.dipToPixel(100, mContext), DeviceUtil.dipToPixel(200, mContext))
                .build();
        // Statistics for this loader use the tag adColumnV, while the other loaders use
        // adUsercenter.
        adStatistics(mContext, "adColumnV", ADStatisticsType.ad_request, ADType.CSJ, postid);
        // Empty the container; it is filled only in onRenderSuccess.
        rl_Ad_video.removeAllViews();
        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 1);
        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 1, "", 43);

        // Express ads are loaded through adNative. Both onError and an empty result hand the entry
        // to showError.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.d("穿山甲信息流错误" + code + "_" + message + postid);
                adStatistics(mContext, "adColumnV", ADStatisticsType.ad_request_faild, ADType.CSJ, postid, code + "_" + message + postid);
                adCallHelper.showError(code + "", message, mNewAdSubstituteAll, mADList, 43);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported to the helper as code 400, so the chain moves
                // on.
                if (ads == null || ads.size() == 0) {
                    adStatistics(mContext, "adColumnV", ADStatisticsType.ad_request_faild, ADType.CSJ, postid, "0_没请求下来广告");
                    adCallHelper.showError("400", "未返回填充", mNewAdSubstituteAll, mADList, 43);
                    return;
                }
                adStatistics(mContext, "adColumnV", ADStatisticsType.ad_request_success, ADType.CSJ, postid);

                // Only the first ad is used. The dislike callback needs the context to be an
                // Activity, and choosing a dislike reason empties the container.
                TTNativeExpressAd mTTAd = ads.get(0);
                //设置dislike弹窗
                mTTAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        rl_Ad_video.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                mTTAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {

                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                    }

                    @Override
                    public void onVideoAdPaused() {
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                    }

                    @Override
                    public void onVideoAdComplete() {
                    }

                    @Override
                    public void onClickRetry() {
                    }
                });

                // The interaction listener carries the outcome: render success leads to
                // showSucceed and render failure leads to showError.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adStatistics(mContext, "adColumnV", ADStatisticsType.ad_click, ADType.CSJ, postid);
                        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // A show sends ADReport 3 and ADSplashReport 2; the ad_visiable_success
                        // statistic is sent from onRenderSuccess instead.
                        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 3);
                        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(), mNewAdSubstituteAll.getCode_id(), 2, "", 43);

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adStatistics(mContext, "adColumnV", ADStatisticsType.ad_visiable_faild, ADType.CSJ, postid);
                        // A render failure sends ad_visiable_faild and passes the entry to
                        // showError, so the next entry can be tried.
                        adCallHelper.showError(code + "", msg, mNewAdSubstituteAll, mADList, 43);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtil.d("穿山甲信息流====success" + postid);
                        adStatistics(mContext, "adColumnV", ADStatisticsType.ad_visiable_success, ADType.CSJ, postid);
                        // The rendered view replaces any child of the container and becomes
                        // visible.
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.addView(view);
                        rl_Ad_video.setVisibility(View.VISIBLE);
                        // The rendered view is stored in the caller's mLoads map under the given
                        // position.
                        mLoads.put(position, view);
                        adCallHelper.showSucceed(mNewAdSubstituteAll, mADList);
                    }
                });
                // showSucceed is called only after a successful render. A render failure goes to
                // showError, which moves the chain to the next entry.
                mTTAd.render();
            }
        });
    }

    /**
     * 请求广告列表后递归加载
     */
    public void loadAllAdList(final Context context, int type, final ViewGroup rootView,
                              HashMap<Integer, View> mLoads, int position) {
        // Logs the calling thread name before the request.
        LogUtil.d("请求信息流广告:" + Thread.currentThread().getName());
        // Requests the entry list for this type under the key fullAD; the whole loading chain
        // starts only from this callback.
        API_AD.ins().getAD_API("fullAD", type, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int actionId, String userTag, int responsePosition, boolean isUpload) {
                // Only action id 200 with a body that parses into ADData starts the chain.
                // Anything else returns without loading or notifying anyone, so the container is
                // left as it was.
                if (actionId == 200) {
                    ADData mData = GsonUtils.json2Bean(data, ADData.class);
                    if (mData != null) {
                        // The helper is built over mData.getCode_list(). That same list object is
                        // then passed to the list-based loadAllAdList and is shortened in place as
                        // entries are tried.
                        ADRecursionCallHelper adCallHelper = new ADRecursionCallHelper(null, mData.getCode_list(), false, -1, context) {
                            @Override
                            public void showError(String statuCode, String error, NewAdSubstituteAll mCurrentAd, ArrayList<NewAdSubstituteAll> adList, int pageType) {
                                // After the base handling, each failure calls the list-based
                                // loadAllAdList with the list it was given, reusing this helper,
                                // the container, mLoads and position. Entries are tried in turn
                                // until the list is empty.
                                super.showError(statuCode, error, mCurrentAd, adList, pageType);
                                LogUtil.d("------------item网络请求showError");
                                loadAllAdList(context, rootView, adList, this,mLoads,position);
                            }

                            @Override
                            public void showSucceed(NewAdSubstituteAll mCurrentAd, ArrayList<NewAdSubstituteAll> adList) {
                                super.showSucceed(mCurrentAd, adList);
                                // On success the container is shown. When the entry's
                                // show_close_btn is 1, the x_ad close view is added 1000 ms later
                                // through postDelayed.
                                rootView.setVisibility(View.VISIBLE);
                                LogUtil.d("打印X按钮" + mCurrentAd.getShow_close_btn());
                                View inflate = View.inflate(context, R.layout.x_ad, null);
                                if (mCurrentAd.getShow_close_btn() == 1) {
                                    rootView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            rootView.addView(inflate);
                                        }
                                    }, 1000);

                                }
                                // A close click empties and hides the container and logs
                                // click_close_ad. The listener is set even when the close view is
                                // never added.
                                inflate.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rootView.removeAllViews();
                                        rootView.setVisibility(View.GONE);
                                        final HashMap<String, String> data = new HashMap<>();
                                        data.put("adtype", "8");
                                        UMUpLog.upLog(context, "click_close_ad");
                                    }
                                });
                            }
                        };
                        // Start the chain with the first entry of the fetched list.
                        loadAllAdList(context, rootView, mData.getCode_list(), adCallHelper,mLoads,position);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Tries the head of mADList and removes it first, so each call shortens the list by one. The
     * recursion through showError therefore ends when the list is empty.
     */
    public void loadAllAdList(final Context context, final ViewGroup rootView, final ArrayList<NewAdSubstituteAll> mADList, final ADRecursionCallHelper adCallHelper,
                              HashMap<Integer, View> mLoads, int position) {
        // A null or empty list ends the chain: an AD_ALL_ERROR event with ad_name is logged, the
        // container is cleared and hidden, and showErrorEnd is called.
        if (mADList == null || mADList.size() == 0) {
            LogUtil.d("AD_RELOAD_END");
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("ad_name", "个人中心");
            UMUpLog.upLog(context, "AD_ALL_ERROR", map1);
            rootView.removeAllViews();
            adCallHelper.showErrorEnd();
            rootView.setVisibility(View.GONE);
            return;
        }
        // The container stays hidden while an entry loads; each loader makes it visible again when
        // its ad arrives.
        rootView.setVisibility(View.GONE);
        // The head entry is removed by object from the shared list, so later calls, and the list
        // handed to showError, no longer include it.
        NewAdSubstituteAll mNewAdSubstituteAll = mADList.get(0);
        mADList.remove(mNewAdSubstituteAll);
        //是否加载广告
        boolean cleanAD = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
        // When the clean_AD preference is true, nothing is loaded and the chain ends with
        // showErrorEnd, leaving the container hidden.
        if (cleanAD) {
            adCallHelper.showErrorEnd();
            return;
        }
        LogUtil.print("logADs-------------分割线-----------------");
        LogUtil.d("logADs----开始加载信息流 AD" + AdCompanyUtil.getCompanyName(mNewAdSubstituteAll.getAd_company_id()) + "---" + mNewAdSubstituteAll.getCode_id());
        // An entry whose company id AdCompanyUtil.isSupported rejects fails with -400, and the
        // remaining list goes to showError.
        if (!AdCompanyUtil.isSupported(mNewAdSubstituteAll.getAd_company_id())) {
            adCallHelper.showError("-400", "版本过低", mNewAdSubstituteAll, mADList, 43);
            return;
        }
        // Only company ids "1", "2" and "100" have loaders in this switch. Any other id fails with
        // -300, and through the helper's showError the next entry is tried.
        switch (mNewAdSubstituteAll.getAd_company_id()) {
            case "1":
                loadUserGDTAD(context, rootView, mNewAdSubstituteAll, mADList, adCallHelper);
                break;
            case "2":
                loadUserCSJAD(context, rootView, mNewAdSubstituteAll, mADList, adCallHelper,mLoads,position);
                break;
            case "100":
                loadUserGM(context, rootView, mNewAdSubstituteAll, mADList, adCallHelper);
                break;
            default:
                adCallHelper.showError("-300", "广告未接入", mNewAdSubstituteAll, mADList, 43);
                break;
        }

    }

}
