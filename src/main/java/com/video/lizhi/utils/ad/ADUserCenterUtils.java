/*
 * Shows one ad inside a user-center container by trying a server-supplied list of ad sources in
 * order until one succeeds. The three-argument loadAllAdList fetches and parses that list and
 * builds an ADRecursionCallHelper whose showError calls the four-argument loadAllAdList again with
 * the list that remains, and whose showSucceed shows the container and may add a delayed close
 * button. The four-argument loadAllAdList removes the head entry and hands it by company id to one
 * loader. Each loader requests from its SDK, inflates and sizes a layout into the container, wires
 * statistics and report callbacks, and answers through showSucceed or showError. Because entries
 * are removed as they are tried, the list shrinks on every attempt until it is empty, and then the
 * container is cleared and showErrorEnd is called.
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
import com.bytedance.sdk.openadsdk.TTAdConstant;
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
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.log.LogUtil;
import com.aldano.library.util.DensityUtil;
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
import com.video.lizhi.AdCompanyHelper;
import com.video.lizhi.GlobalConfig;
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
 * Ad loader for the user-center slot. It is used through the shared instance from ins(), so the
 * view, ad and show fields below hold state that carries from one load to the next.
 */
public class ADUserCenterUtils extends ADBaseUtils {
    /**
     * Created on the first call to ins() and reused after that, so every caller shares the fields
     * of one object.
     */
    private static ADUserCenterUtils utils;
    /**
     * Layout views of the most recent loadUserHL ad. They are assigned only when that ad's load
     * callback fires.
     */
    QaNativeAdBaseView native_ad_container = null;
    FrameLayout video_container = null;
    ImageView imageView = null;
    /**
     * The most recent ad from loadUserHL. It is kept so that the next loadUserHL call can call
     * adDestroy on it before starting a new request.
     */
    private QaNativeUnifiedAd nativeUnifiedAd;
    /**
     * Impression gate for loadUserGM. It is reset to 0 when a request starts and set to 1 after
     * the first onAdShow. The registered-view listener and the express render listener both check
     * it, so the show report is sent once per load even if both listeners fire.
     */
    int show=0;
    /**
     * Lazy singleton accessor. There is no locking, so it is meant to be called from a single
     * thread such as the UI thread.
     */
    public static ADUserCenterUtils ins () {
        if (utils == null) {
            utils = new ADUserCenterUtils();
        }
        return utils;
    }

    /**
     * One step of the fallback chain. It removes the first entry from list and starts that entry's
     * loader, and the loader calls callHelper.showError or showSucceed when it finishes. Example:
     * with list [A with id "2", B with id "1"], A is removed and loadUserCSJAD runs. If A fails,
     * the helper calls back here with [B], and loadUserGDTAD runs. If B fails too, the list is
     * empty, so AD_ALL_ERROR is logged and the chain ends.
     */
    public void loadAllAdList(final Context context, final ViewGroup group, final ArrayList<NewAdSubstituteAll> list , final ADRecursionCallHelper callHelper) {
        // End of the chain. Both a null list and an empty list count as every source having
        // failed.
        if (list == null || list.size() == 0) {
            LogUtil.d("AD_RELOAD_END");
            // Only ad_name is set, so the event says which slot used up all of its sources.
            HashMap<String,String > hashMap=new HashMap<>();
            hashMap.put("ad_name","个人中心");
            UMUpLog.upLog(context,"AD_ALL_ERROR",hashMap);
            // Clears the container so that no half-built or old ad view stays on screen after the
            // last failure.
            group.removeAllViews();
            callHelper.showErrorEnd();
            return;
        }

        // The list is changed in place. The same shortened list object is passed to the loader and
        // comes back through showError, and that is how the chain moves forward.
        final NewAdSubstituteAll newAdSubstituteAll = list.get(0);
        list.remove(newAdSubstituteAll);
        // When the clean_AD preference is true, the chain stops here without a request. The head
        // entry has already been removed at this point.
        boolean IS_Ad = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
        if (IS_Ad) {
            callHelper.showErrorEnd();
            return;
        }
        LogUtil.print("logADs-------------分割线-----------------");
        LogUtil.d("logADs----开始个人中心 AD" + AdCompanyHelper.getCompanyName(newAdSubstituteAll.getAd_company_id()) + "---" + newAdSubstituteAll.getCode_id());
        // An unsupported company is not fatal. showError hands the remaining list to the helper,
        // which goes on to the next entry.
        if (!AdCompanyHelper.isSupported(newAdSubstituteAll.getAd_company_id())) {
            callHelper.showError("-400", "版本过低", newAdSubstituteAll, list, 42);
            return;
        }
        // Only ids "1", "2" and "100" have loaders in this switch. Each loader receives the
        // removed entry together with the remaining list, so it can pass both on to the helper.
        switch (newAdSubstituteAll.getAd_company_id()) {
            case "1":
                loadUserGDTAD(context, group, newAdSubstituteAll, list, callHelper);
                break;
            case "2":
                loadUserCSJAD(context, group, newAdSubstituteAll, list, callHelper);
                break;
            case "100":
                loadUserGM(context, group, newAdSubstituteAll, list, callHelper);
                break;
            // Ids without a loader are reported with code -300 through showError, which moves the
            // chain on in the same way as a failed request.
            default:
                callHelper.showError("-300", "广告未接入", newAdSubstituteAll, list, 42);
                break;
        }

    }


    /**
     * Requests one express (template) ad through the inherited adNative and renders it. The view
     * is added, and showSucceed is called, only in onRenderSuccess. A load error, an empty result
     * or a render failure calls showError so that the chain can continue.
     */
    public void loadUserCSJAD(final Context context, final ViewGroup rl_Ad_video, final NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> mADList, final ADRecursionCallHelper adCallHelper) {
        // Runs the base-class init with this context before the inherited adNative field is used
        // for the request below.
        init(context);
        final String postid = mNewAdSubstituteAll.getCode_id();
        // The express width is the screen width converted from px to dp. The height is passed as
        // 0.
        int dpWidth = DensityUtil.pxToDip(context, GlobalConfig.getScreenWidth());
        // The accepted image size is in pixels: the screen width minus 100 dp, by 200 dp. For
        // example, on a 1080 px screen where dipToPixel(100) gives 300, this is 780 wide and
        // dipToPixel(200) tall.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(postid) //广告位id
                .setSupportDeepLink(GlobalConfig.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dpWidth, 0) //期望的模板广告大小,单位dp
                .setImageAcceptedSize(GlobalConfig.getScreenWidth() - DeviceUtil.dipToPixel(100.0f, context), DeviceUtil.dipToPixel(200.0f, context))
                .build();
        // The request statistic is recorded before the load call, so every attempt is counted even
        // if the SDK never calls back.
        adStatistics(context, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.CSJ, postid);
        // Clears the container before the request, so an earlier ad is not left showing while this
        // one loads.
        rl_Ad_video.removeAllViews();
        // Reports the request with kind 1. The click reports kind 2 and the show reports kind 3 in
        // the listeners below.
        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),1);
        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),1,"",42);
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure goes to showError, which lets the chain try the next entry.
                LogUtil.d("新栏目插入error" + code + "_" + message + postid);
                adStatistics(context, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, postid, code + "_" + message + postid);
                adCallHelper.showError(code + "", message, mNewAdSubstituteAll, mADList, 42);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is treated like an error, with code "400", so the chain still
                // moves on.
                if (ads == null || ads.size() == 0) {
                    adStatistics(context, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, postid, "0" + "_" + "没请求下来广告");
                    adCallHelper.showError("400", "未返回填充", mNewAdSubstituteAll, mADList, 42);
                    return;
                }
                // The container is resized to 260 dp tall and the screen width minus 30 dp wide.
                // This assumes it already has layout params, and only the first ad in the list is
                // used.
                rl_Ad_video.getLayoutParams().height = DeviceUtil.dipToPixel(260, context);
                rl_Ad_video.getLayoutParams().width = GlobalConfig.getScreenWidth() - DeviceUtil.dipToPixel(30, context);
                adStatistics(context, "adColumnV", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.CSJ, postid);
                final TTNativeExpressAd ad = ads.get(0);
                // The cast requires context to be an Activity; any other Context throws
                // ClassCastException here. Choosing a dislike reason clears the container but does
                // not call the helper.
                ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        rl_Ad_video.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
                //设置视频监听，视频广告需要设置该监听：
                ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoError(int i, int i1) {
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
                    public void onProgressUpdate(long l, long l1) {
                    }

                    @Override
                    public void onVideoAdComplete() {

                    }

                    @Override
                    public void onClickRetry() {
                    }
                });
                // Click and show events feed statistics and reports only. Rendering is what
                // decides success or failure.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adStatistics(context, "adColumnV", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, postid);
                        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),3);
                        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),2,"",42);
                    }

                    @Override
                    //广告展示失败回调
                    public void onRenderFail(View view, String msg, int code) {
                        adStatistics(context, "adColumnV", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.CSJ, postid);
                        adCallHelper.showError(code + "", msg, mNewAdSubstituteAll, mADList, 42);
                    }

                    @Override
                    //广告展示成功回调
                    public void onRenderSuccess(View view, float width, float height) {
                        adStatistics(context, "adColumnV", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, postid);
                        rl_Ad_video.removeAllViews();
                        rl_Ad_video.addView(view);
                        rl_Ad_video.setVisibility(View.VISIBLE);
                        adCallHelper.showSucceed(mNewAdSubstituteAll, mADList);
                    }


                });
                // Starts rendering. The result arrives in onRenderSuccess or onRenderFail above.
                ad.render();
            }
        });
    }

    /**
     * Loads one native ad through NativeUnifiedAD and fills the list_video_item layout with its
     * title, description and image. It then binds the ad so that only ad_btn reports clicks. A
     * failure calls showError. A successful load calls showSucceed before the views are built.
     */
    public void loadUserGDTAD(final Context context, final ViewGroup rootView, final NewAdSubstituteAll newAdSubstituteAll, final ArrayList<NewAdSubstituteAll> mADList, final ADRecursionCallHelper adCallHelper) {
        final String finalAdID = newAdSubstituteAll.getCode_id();
        // The item layout is inflated before the request so that the load callback can attach it
        // directly.
        final View finalInflate = View.inflate(context, R.layout.list_video_item, null);
        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.GDT, finalAdID);
        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),1);
        ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),1,"",42);
        // The listener is given in the constructor, and loadData(1) at the end asks for a single
        // ad.
        new NativeUnifiedAD(context, finalAdID, new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The failure detail combines the code id, error code and message. This is the
                // only failure path here that advances the chain.
                adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.GDT, finalAdID, finalAdID + "_" + adError.getErrorCode() + "_" + adError.getErrorMsg());
                LogUtil.d("adError.getErrorCode()=" + adError.getErrorCode() + ",adError.getErrorMsg()=" + adError.getErrorMsg());
                LogUtil.d("GDT我的页面失败" + adError.getErrorCode() + adError.getErrorMsg() + finalAdID);
                adCallHelper.showError(adError.getErrorCode() + "", adError.getErrorMsg(), newAdSubstituteAll, mADList, 42);
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {

                LogUtil.d("嵌入式广告加载  ,ad size =" + list.size());
                // An empty result or a missing rootView returns without calling showSucceed or
                // showError.
                if (list == null || list.size() <= 0 || rootView == null) {
                    LogUtil.print("广告没获取到啊 ");
                    return;
                }
                // Success is reported as soon as data arrives, before the views are built and
                // before any impression.
                adCallHelper.showSucceed(newAdSubstituteAll, mADList);
                adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.GDT, finalAdID);
                rootView.setVisibility(View.VISIBLE);
                // Replaces whatever the container held with the inflated item. The close view may
                // be stacked after it.
                rootView.removeAllViews();
                rootView.addView(finalInflate);
                final View closeView = View.inflate(context, R.layout.x_ad, null);
                // The close button is added only when show_close_btn is 1. Its click listener is
                // set either way.
                if (newAdSubstituteAll.getShow_close_btn() == 1) {
                    rootView.addView(closeView);
                }
                // Closing removes every child of rootView, both the ad and the close button, and
                // logs click_close_ad.
                closeView.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rootView.removeAllViews();
                        HashMap<String,String> hashMap=new HashMap<>();
                        hashMap.put("adtype","11");
                        UMUpLog.upLog(context,"click_close_ad");
                    }
                });
                // These lookups go through rootView, so they find views inside the item that was
                // just attached.
                ViewGroup rl_Ad = rootView.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);
                View rl_grp = rootView.findViewById(R.id.rl_grp);
                // View.findViewById matches the view itself first, so this AQuery is rooted at
                // rl_Ad.
                AbstractAQuery<AQuery> aq = new AQuery(rl_Ad.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video));

                // The layout must contain a NativeAdContainer with this id, because the cast and
                // bindAdToView below depend on it.
                NativeAdContainer container = (NativeAdContainer) rl_Ad.findViewById(R.id.native_ad_container);
                TextView tv_AD = (TextView) rootView.findViewById(R.id.tv_title);
                rl_grp.setBackgroundColor(Color.WHITE);
                tv_AD.setVisibility(View.GONE);
                // The container is sized 16:9 from the screen width. For example, 1080 * 720 /
                // 1280 = 607 after integer division.
                container.getLayoutParams().width = GlobalConfig.getScreenWidth();
                container.getLayoutParams().height = GlobalConfig.getScreenWidth() * 720 / 1280;
                // d and mNativeExpressADView refer to the same first element. The title is read
                // from one and the other fields from the other.
                final NativeUnifiedADData d = list.get(0);
                final NativeUnifiedADData mNativeExpressADView = list.get(0);
                String title = d.getTitle();
                String desc = mNativeExpressADView.getDesc();
                String url_img = mNativeExpressADView.getImgUrl();
                mNativeExpressADView.getIconUrl();

                // The button's height is set twice. The later value wins: screen width * 9 / 16,
                // which is 607 for 1080, the same as the container.
                final Button ad_btn = (Button) rl_Ad.findViewById(R.id.ad_btn);
                ad_btn.getLayoutParams().height = rootView.getHeight();
                ad_btn.getLayoutParams().height = GlobalConfig.getScreenWidth() * 9 / 16;
                ad_btn.getLayoutParams().width = GlobalConfig.getScreenWidth();
                aq.id(R.id.tv_title).text(title);
                // A title shorter than 4 characters gets the description appended, for example "Hi
                // : desc". Otherwise the title is shown alone.
                if (title.length() < 4) {
                    tv_AD.setText(title + " : " + desc);
                } else {
                    tv_AD.setText(title);
                }
                // AQuery loads the image URL into iv_ad with memory caching off and file caching
                // on.
                aq.id(R.id.iv_ad).image(url_img, false, true, 0, 0);

                // Only ad_btn is passed as a clickable view, so taps elsewhere in the item are not
                // sent to the SDK.
                List<View> lists = new ArrayList<>();
                lists.add(ad_btn);
                mNativeExpressADView.bindAdToView(context, container, null,
                        lists); //需要传入创建的NativeAdContainer容器

                // Exposure and click feed statistics and reports. An error after binding only
                // records statistics and does not call the helper. A status change refreshes the
                // button text through updateAdAction.
                mNativeExpressADView.setNativeAdEventListener(new NativeADEventListener() {//注册监听器
                    public void onADExposed() {//广告可见时回调
                        LogUtil.print("B广告成功展示");
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.GDT, finalAdID);
                        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),3);
                        ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2,"",42);
                    }

                    @Override
                    public void onADClicked() { //广告被点击时回调
                        LogUtil.print("B广告点击");
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.GDT, finalAdID);
                        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2);
                    }

                    @Override
                    public void onADError(AdError error) { // 广告出错时回调
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.GDT, finalAdID, error.getErrorCode() + "");
                        LogUtil.print("B广告展示失败");
                    }

                    @Override
                    public void onADStatusChanged() { // 广告状态改变时回调
                        ADBaseUtils.updateAdAction(ad_btn, mNativeExpressADView);
                    }

                });
                // Sets the button's initial action state right after binding, before any
                // status-change callback arrives.
                ADBaseUtils.updateAdAction(ad_btn, mNativeExpressADView);


            }
        }).loadData(1);

    }

    /**
     * Loads a unified ad through QaAdNative into the item_ad_unified_honglu_user layout. It keeps
     * the ad and its views in fields so that the next call can destroy the old ad. It calls
     * showSucceed after binding and showError on a load error.
     */
    private void loadUserHL(final Context context, final ViewGroup rootView, final NewAdSubstituteAll newAdSubstituteAll, final ArrayList<NewAdSubstituteAll> mADList, final ADRecursionCallHelper adCallHelper) {
        final String finalAdID = newAdSubstituteAll.getCode_id();
        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.HL, finalAdID);
        // Destroys the ad held from the previous call before requesting a new one.
        if(nativeUnifiedAd!=null){
            nativeUnifiedAd.adDestroy();
        }

        final View item_ad_unified_pre_render = View.inflate(context, R.layout.item_ad_unified_honglu_user, null);
        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),1);
        ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),1,"",43);
        // A new QaAdNative is created for each call from the current context.
        QaAdNative qan = QaAdSdk.getAdManager().createAdNative(context);
        LogUtil.d("鸿潞我的页面广告Id:="+finalAdID);
        qan.loadNativeUnifiedAd(finalAdID, new QaAdNative.NativeUnifiedAdListener() {
            @Override
            public void onError(String message) {
                LogUtil.d("鸿潞我的页面广告错误:"+message);
                adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.HL, finalAdID, message + "");
                // When entries remain, the chain continues normally. When the list is empty, a
                // one-entry list is built with company id "18" and the same code id, so showError
                // sends that entry through one more pass of loadAllAdList instead of ending at
                // once.
                if(mADList!=null&&mADList.size()>0){
                    adCallHelper.showError("", message, newAdSubstituteAll, mADList, 42);
                }else{
                    ArrayList<NewAdSubstituteAll> newList=new ArrayList<>();
                    NewAdSubstituteAll mNew=new NewAdSubstituteAll();
                    mNew.setAd_company_id("18");
                    mNew.setCode_id(StringUtil.getStr(newAdSubstituteAll.getCode_id()));
                    newList.add(mNew);
                    adCallHelper.showError("", message, mNew, newList, 42);
                }
            }

            @Override
            public void onNativeUnifiedAdLoad(QaNativeUnifiedAd ad) {
                // The field is replaced here so that the next loadUserHL call can destroy this ad.
                nativeUnifiedAd = ad;
                // Video sound is turned off before the video is bound.
                nativeUnifiedAd.setVideoSoundEnable(false);
                // adType 1 shows the video container. adType 2 with at least one image shows the
                // poster and loads the first image. Any other value leaves visibility as inflated.
                int adType = ad.getAdPatternType();
                LogUtil.d("鸿潞我的页面广告类型"+adType);
                boolean isImage = nativeUnifiedAd.getImgs() != null && nativeUnifiedAd.getImgs().size() > 0;
                LogUtil.d("鸿潞我的页面广告图片"+isImage);
                rootView.setVisibility(View.VISIBLE);
                rootView.removeAllViews();
                rootView.addView(item_ad_unified_pre_render);
                native_ad_container = (QaNativeAdBaseView) item_ad_unified_pre_render.findViewById(R.id.native_ad_container_cbx);
                video_container = (FrameLayout) item_ad_unified_pre_render.findViewById(R.id.video_container_cbx);
                imageView = (ImageView) item_ad_unified_pre_render.findViewById(R.id.img_poster);
                // The container is sized 11/16 of the screen width. For example, 1080 * 11 / 16 =
                // 742 after integer division.
                native_ad_container.getLayoutParams().height = GlobalConfig.getScreenWidth() * 11 / 16;
                native_ad_container.getLayoutParams().width = GlobalConfig.getScreenWidth();
                if (adType == 1) {
                    native_ad_container.setVisibility(View.VISIBLE);
                    video_container.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                } else if (adType == 2 && isImage) {
                    native_ad_container.setVisibility(View.VISIBLE);
                    video_container.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    BitmapLoader.ins().loadImage(context, nativeUnifiedAd.getImgs().get(0), imageView);
                    LogUtil.trace();
                }
                // Both view lists hold the video container and the poster, so the same views are
                // clickable whatever the ad type.
                List<View> normalViewList = new ArrayList<>();
                List<View> videoViewList = new ArrayList<>();
                normalViewList.add(video_container);
                normalViewList.add(imageView);
                videoViewList.add(video_container);
                videoViewList.add(imageView);
                nativeUnifiedAd.bindView(native_ad_container, video_container, normalViewList, videoViewList);
                // A splash report of kind 2 is sent at bind time, and onADExposed sends it again
                // when the ad is seen.
                ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2,"",42);

                adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.HL, finalAdID);
                // Success is reported right after binding, before exposure. Errors after this
                // point only log.
                adCallHelper.showSucceed(newAdSubstituteAll, mADList);
                nativeUnifiedAd.setADMediaListener(new QaNativeUnifiedAd.NativeMediaListener() {
                    @Override
                    // 视频初始化
                    public void onVideoInit() {
                        LogUtil.d("onVideoInit");
                    }

                    @Override
                    // 视频加载
                    public void onVideoLoading() {
                        LogUtil.d("onVideoLoading");
                    }

                    @Override
                    // 视频就绪
                    public void onVideoReady() {
                        LogUtil.d("onVideoReady");
                    }

                    @Override
                    // 视频加载完成
                    public void onVideoLoaded(int videoDuration) {
                        LogUtil.d("onVideoLoaded");
                    }

                    @Override
                    // 视频开始播放
                    public void onVideoStart() {
                        LogUtil.d("onVideoStart");
                    }

                    @Override
                    // 视频暂停
                    public void onVideoPause() {
                        LogUtil.d("onVideoPause");
                    }

                    @Override
                    // 视频恢复播放
                    public void onVideoResume() {
                        LogUtil.d("onVideoResume");
                    }

                    @Override
                    // 视频播放完成
                    public void onVideoCompleted() {
                        LogUtil.d("onVideoCompleted");
                        // The end of the video is forwarded to the helper's videoOver, so the
                        // caller can react when playback finishes.
                        adCallHelper.videoOver();

                    }

                    @Override
                    // 视频出错回调
                    public void onVideoError(String message) {
                        LogUtil.d("鸿潞我的页面视频错误"+message);
                    }

                    @Override
                    // 视频停止
                    public void onVideoStop() {
                        LogUtil.d("onVideoStop");
                    }

                    @Override
                    // 视频点击
                    public void onVideoClicked() {
                        LogUtil.d("onVideoClicked");
                    }
                });
                // Exposure and click feed statistics and reports. onADError only logs, so an error
                // after loading does not move the chain.
                nativeUnifiedAd.setADEventListener(new QaNativeUnifiedAd.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        LogUtil.d("onADExposed");
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.HL, finalAdID);
                        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),3);
                        ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2,"",42);
                    }

                    @Override
                    public void onADError(String message) {
                        LogUtil.d("鸿潞我的页面广告错误"+message);
                    }

                    @Override
                    public void onADClicked() {
                        //广告点击回调
                        LogUtil.d("onADClicked");
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.HL, finalAdID);
                        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2);
                    }

                    @Override
                    public void onADStatusChanged(boolean isVideo, int action, int actionStatus) {
                        //广告状态改变回调
                    }
                });
            }
        });
    }

    /**
     * Loads one feed ad through the TTAdSdk ad manager and renders it by hand into
     * item_ad_user_center_gromore. A video ad gets the video container and an image ad gets its
     * first image. The views are registered for clicks and impressions. When the mediation manager
     * reports an express ad, render() is also called. Any exception inside the load callback is
     * only logged.
     */
    private void loadUserGM(final Context context, final ViewGroup rootView, final NewAdSubstituteAll newAdSubstituteAll, final ArrayList<NewAdSubstituteAll> mADList, final ADRecursionCallHelper adCallHelper) {
        // Resets the impression gate so that this load sends its own show report.
        show=0;
        final String posId = newAdSubstituteAll.getCode_id();
        rootView.removeAllViews();
        // The position id is stored in a static field of CustomerInformationAdapter before the
        // request, so other code can read it from there.
        CustomerInformationAdapter.positionId=newAdSubstituteAll.getPosition_id();
        // The fxAdUpload status codes follow the flow of a load: 3 at request, 4 on load, 1 on
        // show with eCPM, 2 on click, and 5 on failure, which is sent under GROMORE_LIST.
        API_AD.ins().fxAdUpload("GROMORE_USER",3,posId,null);
        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.GM, posId);
        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),1);
        ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),1,"",42);
        // Unlike the express path in loadUserCSJAD, no express size is set here. Only the image
        // size and a count of one are given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setImageAcceptedSize(GlobalConfig.getScreenWidth() - DeviceUtil.dipToPixel(100.0f, context), DeviceUtil.dipToPixel(200.0f, context))
                .setAdCount(1)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The binder names the same media view id and main image id that are looked up in the
        // inflated layout below, so the SDK binds to those views.
        final MediationViewBinder binding = new MediationViewBinder
                .Builder(R.layout.item_ad_undifind_gromore)
                .mediaViewIdId(R.id.video_container_cbx)
                .mainImageId(R.id.img_poster)
                .build();
        // Inflated and sized before the request, so the callback only attaches the views and sets
        // their visibility.
        final View item_ad_unified_pre_render = LayoutInflater.from(context).inflate(R.layout.item_ad_user_center_gromore, null);
        final FrameLayout native_ad_container = (FrameLayout) item_ad_unified_pre_render.findViewById(R.id.native_ad_container_cbx);
        final FrameLayout video_container = (FrameLayout) item_ad_unified_pre_render.findViewById(R.id.video_container_cbx);
        final ImageView imageView = (ImageView) item_ad_unified_pre_render.findViewById(R.id.img_poster);
        native_ad_container.getLayoutParams().height = GlobalConfig.getScreenWidth() * 11 / 16;
        native_ad_container.getLayoutParams().width = GlobalConfig.getScreenWidth();
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override

            public void onError(int i, String s) {
                LogUtil.d("gromore个人主页广告" + i + "_" + s + posId);
                API_AD.ins().fxAdUpload("GROMORE_LIST",5,posId,null);
                ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),3,"",42);
                adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.GM, posId);
                adCallHelper.showError(i + "", s, newAdSubstituteAll, mADList, 42);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // The whole load handler is guarded. If an exception is thrown, it is reported as
                // up_gromore_error_msg, and neither showSucceed nor showError is called for this
                // entry.
                try {
                    // An empty result is treated like an error, with code "400", so the next entry
                    // is tried.
                    if (list == null || list.isEmpty()) {
                        LogUtil.d("gromore个人主页广告模板为空");
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.GM, posId, "0" + "_" + "没请求下来广告");
                        adCallHelper.showError("400", "未返回填充", newAdSubstituteAll, mADList, 42);
                        return;
                    }
                    adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.GM, posId);
                    TTFeedAd ad = list.get(0);
                    final TTFeedAd gmNativeAd = ad;
                    API_AD.ins().fxAdUpload("GROMORE_USER",4,posId,null);
                    rootView.setVisibility(View.VISIBLE);
                    rootView.removeAllViews();
                    rootView.addView(item_ad_unified_pre_render);

                    native_ad_container.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    // Video modes, landscape and vertical, use the video container. Any other mode
                    // needs at least one image from getImageList to be drawn.
                    int imageMode = gmNativeAd.getImageMode();
                    LogUtil.d("gromore信息流 类型" + imageMode);
                    boolean isDraw = false;
                    if (imageMode == TTAdConstant.IMAGE_MODE_VIDEO || imageMode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                        //视频广告容器
                        native_ad_container.setVisibility(View.VISIBLE);
                        video_container.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        LogUtil.d("gromore信息流视频 view");
                        isDraw = true;
                    } else {
                        //图片广告
                        List<TTImage> icon = gmNativeAd.getImageList();
                        if (icon != null && icon.size() > 0) {
                            isDraw = true;

                            native_ad_container.setVisibility(View.VISIBLE);
                            video_container.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);

                            BitmapLoader.ins().loadImage(context, icon.get(0).getImageUrl(), imageView);
                            LogUtil.d("gromore信息流图片" + icon.get(0).getImageUrl());
                        }
                    }
                    // When there is nothing to draw, all three views are hidden and nothing is
                    // registered. Execution still reaches showSucceed below.
                    if (!isDraw) {
                        native_ad_container.setVisibility(View.GONE);
                        video_container.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                    } else {
                        // The visible-success statistic is recorded when the views are registered,
                        // not when onAdShow fires.
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.GM, posId);
                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(video_container);
                        clickViewList.add(imageView);
                        // When showAdTypeIcon is on, a source icon is laid over the container. The
                        // imageView declared inside this block is the icon, not the poster.
                        if(GlobalConfig.showAdTypeIcon){
                            View qtView = LayoutInflater.from(context).inflate(R.layout.qt_ico_layout, null);
                            ImageView imageView=qtView.findViewById(R.id.ico);
                            AdCompanyHelper.setSourceIcon(CustomerInformationAdapter.adType,imageView);
                            native_ad_container.addView(qtView);
                        }
                        // The cast requires context to be an Activity. The same list is passed as
                        // both the click views and the creative views.
                        gmNativeAd.registerViewForInteraction((Activity) context, native_ad_container, clickViewList, clickViewList, null,
                                new TTNativeAd.AdInteractionListener() {//广告的点击事件
                                    @Override
                                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                                        LogUtil.d("gromore个人主页 自渲染 点击");
                                        API_AD.ins().fxAdUpload("GROMORE_USER",2,posId,null);
                                        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2);
                                    }

                                    @Override
                                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                        LogUtil.d("gromore个人主页 自渲染 点击");
                                        API_AD.ins().fxAdUpload("GROMORE_USER",2,posId,null);
                                        ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2);
                                    }

                                    @Override
                                    public void onAdShow(TTNativeAd ttNativeAd) {
                                        LogUtil.d("gromore个人主页 自渲染 展示");
                                        // The show gate is checked here and in the express
                                        // onAdShow, so the eCPM show report is sent at most once
                                        // until the next loadUserGM call.
                                        if(show!=1){
                                            API_AD.ins().fxAdUpload("GROMORE_USER",1,posId,gmNativeAd.getMediationManager().getShowEcpm(),null);
                                            ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),gmNativeAd.getMediationManager().getShowEcpm(),3);
                                            ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2,"",42);
                                        }
                                        show=1;
                                    }
                                }, binding);
                    }
                    // Express ads also get a render listener and a render() call. A render failure
                    // calls showError even though success is reported below.
                    MediationNativeManager mediationManager = gmNativeAd.getMediationManager();
                    if (mediationManager != null && mediationManager.isExpress()) {
                        gmNativeAd.setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onAdClick() {
                                LogUtil.d("gromore个人主页 自渲染 点击");
                                API_AD.ins().fxAdUpload("GROMORE_USER",2,posId,null);
                                ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2);
                            }

                            @Override
                            public void onAdShow() {
                                LogUtil.d("gromore个人主页 自渲染 展示");
                                if(show!=1){
                                    ADReportUtils.ADReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),gmNativeAd.getMediationManager().getShowEcpm(),3);
                                    ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),2,"",42);
                                    API_AD.ins().fxAdUpload("GROMORE_USER",1,posId,gmNativeAd.getMediationManager().getShowEcpm(), null);
                                }
                                show=1;

                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                LogUtil.d("gromore个人主页广告" + code + "_" + msg + posId);
                                API_AD.ins().fxAdUpload("GROMORE_LIST",5,posId,null);
                                ADReportUtils.ADSplashReport(newAdSubstituteAll.getPosition_id(),newAdSubstituteAll.getCode_id(),3,"",42);
                                adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.GM, posId);
                                adCallHelper.showError(code + "", msg, newAdSubstituteAll, mADList, 42);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                            }
                        });
                        // Starts rendering for express ads only. onRenderSuccess is empty, so this
                        // path does not add any views.
                        gmNativeAd.render();
                    }
                    // Clears the static adType once the icon has been set, so a later load does
                    // not reuse it.
                    if(GlobalConfig.showAdTypeIcon){
                        CustomerInformationAdapter.adType="";
                    }
                    // showSucceed runs on every path through the handler that does not throw,
                    // including when nothing was drawn and before an express render has finished.
                    adCallHelper.showSucceed(newAdSubstituteAll, mADList);
                }catch (Exception e){
                    HashMap<String,String>errInfo=new HashMap<>();
                    errInfo.put("errormsg",e.getMessage());
                    errInfo.put("adtype","stream");
                    UMUpLog.upLog(context,"up_gromore_error_msg",errInfo);
                }

            }
        });
    }

    /**
     * Loads a self-render ad through SelfRenderAdLoader into item_hailiang_ad_unified_user. It
     * shows either the SDK's video view or a poster image, registers the click views and calls
     * showSucceed. A load failure, or an ad error reported after loading, calls showError.
     */
    private void loadUserHaiLAd(final Context context, final ViewGroup rootView, final NewAdSubstituteAll mNewAdSubstituteAll, final ArrayList<NewAdSubstituteAll> mADList, final ADRecursionCallHelper adCallHelper) {
        final String finalAdID = mNewAdSubstituteAll.getCode_id();
        LogUtil.d("嗨量我的页面广告前贴" + finalAdID);
        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.HI, finalAdID);
        // The container is cleared before the request, so no old ad shows while this one loads.
        rootView.removeAllViews();
        final ViewGroup item_ad_unified_pre_render = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_hailiang_ad_unified_user, null);
        // Both branches produce an Activity, so context must be an Activity; anything else throws
        // ClassCastException here.
        Activity activity = context instanceof FragmentActivity ? (FragmentActivity) context : (Activity) context;
        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),1);
        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),1,"",42);
        new SelfRenderAdLoader(activity, finalAdID, new NativeAdLoadListener() {
            @Override
            public void onADLoadSuccess(NativeAd nativeAd) {
                rootView.setVisibility(View.VISIBLE);
                rootView.removeAllViews();
                rootView.addView(item_ad_unified_pre_render);
                HlNativeAdView adContainer = (HlNativeAdView) item_ad_unified_pre_render.findViewById(R.id.native_ad_container_cbx);
                FrameLayout videoContainer = (FrameLayout) item_ad_unified_pre_render.findViewById(R.id.video_container_cbx);
                FrameLayout imgContainer = (FrameLayout) item_ad_unified_pre_render.findViewById(R.id.img_container_cbx);
                ImageView imgPoster = (ImageView) item_ad_unified_pre_render.findViewById(R.id.img_poster);
                adContainer.getLayoutParams().height = GlobalConfig.getScreenWidth() * 11 / 16;
                adContainer.getLayoutParams().width = GlobalConfig.getScreenWidth();
                adContainer.setVisibility(View.VISIBLE);
                imgContainer.setVisibility(View.VISIBLE);
                imgPoster.setVisibility(View.VISIBLE);
                // The material type is compared with the ordinal of HlMaterialType.VIDEO, so the
                // check depends on the order of that enum.
                boolean isVideo = nativeAd.getMaterialType() == HlMaterialType.VIDEO.ordinal();
                if (isVideo) {
                    adContainer.setVisibility(View.VISIBLE);
                    videoContainer.setVisibility(View.VISIBLE);
                    imgContainer.setVisibility(View.GONE);
                    imgPoster.setVisibility(View.GONE);
                    LogUtil.d("嗨量我的页面前贴视频111");
                    // The SDK supplies the video view, which is added to the video container.
                    videoContainer.addView(nativeAd.getVideoView());
                } else {
                    String imgUrl = nativeAd.getImgUrl();
                    // When the single image URL is empty, the first entry of the image list is
                    // used. If both are missing, an empty URL is passed to the loader.
                    if (TextUtils.isEmpty(imgUrl)) {
                        List<String> imgList = nativeAd.getImgList();
                        if (imgList != null && imgList.size() > 0) {
                            imgUrl = imgList.get(0);
                        }
                    }
                    adContainer.setVisibility(View.VISIBLE);
                    videoContainer.setVisibility(View.GONE);
                    imgContainer.setVisibility(View.VISIBLE);
                    imgPoster.setVisibility(View.VISIBLE);
                    LogUtil.d("嗨量我的页面前贴" + imgUrl);
                    BitmapLoader.ins().loadImage(context, imgUrl, imgPoster);
                }
                List<View> clickViews = new ArrayList<>();
                clickViews.add(videoContainer);
                clickViews.add(imgContainer);
                clickViews.add(imgPoster);
                // The media container given to register is the video container or the image
                // container, chosen by material type. All three views are clickable.
                nativeAd.register(adContainer.getContext(), adContainer, isVideo ? videoContainer : imgContainer, clickViews);
                adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.HI, finalAdID);
                // Success is reported before the listeners are attached, so a later onAdError
                // reports a second outcome, showError, for the same entry.
                adCallHelper.showSucceed(mNewAdSubstituteAll, mADList);
                nativeAd.setListener(context, new SimpleAdListener() {
                    @Override
                    public void onAdError(String message, int code) {
                        LogUtil.d("嗨量我的页面前贴错误信息:" + message + "错误码:" + code);
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.HI, finalAdID, message + "");
                        adCallHelper.showError(code + "", message, mNewAdSubstituteAll, mADList, 42);
                    }

                    @Override
                    public void onClickAd() {
                        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),2);
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.HI, finalAdID);
                    }

                    @Override
                    public void onDisplayAd() {
                        ADReportUtils.ADReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),3);
                        ADReportUtils.ADSplashReport(mNewAdSubstituteAll.getPosition_id(),mNewAdSubstituteAll.getCode_id(),2,"",42);
                        adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.HI, finalAdID);
                    }
                });
                // Only completion matters here. It calls videoOver on the helper. The other video
                // events are no-ops.
                nativeAd.setVideoListener(context, new VideoEventListener() {
                    @Override
                    public void onVideoComplete() {
                        adCallHelper.videoOver();
                    }

                    @Override
                    public void onVideoError(int code, String message) {
                        LogUtil.d("嗨量我的页面前贴视频" + message + "错误码" + code);
                    }

                    @Override
                    public void onVideoPageClose() {
                    }

                    @Override
                    public void onVideoPageOpen() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoReady(long duration) {
                    }

                    @Override
                    public void onVideoResume() {
                    }

                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoStop() {
                    }
                });
            }

            @Override
            public void onADLoadFail(String message, int code) {
                LogUtil.d("嗨量我的页面前贴错误信息:" + message + "错误码:" + code);
                adStatistics(context, "adUsercenter", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.HI, finalAdID, message + "");
                // Uses the same fallback as loadUserHL: with no entries left, a one-entry list
                // with company id "20" and the same code id is passed to showError.
                if(mADList!=null&&mADList.size()>0){
                    adCallHelper.showError(code + "", message, mNewAdSubstituteAll, mADList, 42);
                }else{
                    ArrayList<NewAdSubstituteAll> newList=new ArrayList<>();
                    NewAdSubstituteAll mNew=new NewAdSubstituteAll();
                    mNew.setAd_company_id("20");
                    mNew.setCode_id(StringUtil.getStr(mNewAdSubstituteAll.getCode_id()));
                    newList.add(mNew);
                    adCallHelper.showError(code + "", message, mNew, newList, 42);
                }
            }
        }).loadAll();
    }

    /**
     * Entry point. It fetches the ad list for the "fullAD" slot and the given type. If the
     * response code is 200 and the result parses to ADData, it builds a helper bound to rootView
     * and starts the chain. On any other response, nothing is shown or changed.
     */
    public void loadAllAdList(final Context context, int type, final ViewGroup rootView) {
        API_AD.ins().getAD_API("fullAD", type, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String result, int code, String msg, int id, boolean formCache) {
                // Responses with any code other than 200 are ignored, and no fallback runs.
                if (code == 200) {
                    LogUtil.d("-----------------" + result);
                    ADData adData = GsonUtils.json2Bean(result, ADData.class);
                    if (adData != null) {
                        // An anonymous helper is created for each fetch. Its overrides call the
                        // superclass first and then turn each result into the next step, or into
                        // the close-button setup.
                        ADRecursionCallHelper callHelper = new ADRecursionCallHelper(null, adData.getCode_list(), false, -1, context) {
                            @Override
                            public void showError(String errorCode, String errorMsg, NewAdSubstituteAll all, ArrayList<NewAdSubstituteAll> list, int position) {
                                super.showError(errorCode, errorMsg, all, list, position);
                                LogUtil.d("我的广告==========showErrorerrorMsg" + errorMsg);
                                ADUserCenterUtils.this.loadAllAdList(context, rootView, list, this);
                            }

                            @Override
                            public void showSucceed(NewAdSubstituteAll all, ArrayList<NewAdSubstituteAll> list) {
                                super.showSucceed(all, list);
                                LogUtil.d("我的广告==========success");
                                rootView.setVisibility(View.VISIBLE);
                                final View closeView = View.inflate(context, R.layout.x_ad, null);
                                LogUtil.d("打印X按钮" + all.getShow_close_btn());
                                if (all.getShow_close_btn() == 1) {
                                    // 延迟一秒再显示关闭按钮
                                    rootView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            rootView.addView(closeView);
                                        }
                                    }, 1000L);
                                }
                                closeView.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rootView.setVisibility(View.GONE);
                                        rootView.removeAllViews();
                                        HashMap<String,String> hashMap=new HashMap<>();
                                        hashMap.put("adtype","8");
                                        UMUpLog.upLog(context,"click_close_ad");
                                    }
                                });
                            }
                        };
                        // Starts the chain with the parsed list. loadAllAdList removes entries
                        // from that list in place as they are tried.
                        ADUserCenterUtils.this.loadAllAdList(context, rootView, adData.getCode_list(), callHelper);
                    }
                }
                // The callback always returns false.
                return false;
            }
        });
    }


}
