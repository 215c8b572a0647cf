/*
 * Feeds a ViewPager header carousel from a list of BannerList entries, and pads that list in the
 * constructor so the pager can show copies at both ends. For each page, instantiateItem maps the
 * pager position back to a list index, then picks a layout by the entry's adtype. An empty adtype
 * gives a video cover that opens the detail screen, "1" binds a preloaded native ad, and "2"
 * requests and renders an express ad on the spot. "3" shows an in-house banner that opens a web
 * page, and any other value yields an empty View. The context and column are shared by every
 * page's click and statistics calls.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.aldano.library.log.Logger;
import com.aldano.library.util.DensityUtil;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.entry.BannerList;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADBaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TVHeadPagerAdapter extends PagerAdapter {

    /**
     * The caller's own list, changed in place by the constructor; getCount and getBanners both see
     * the padded size.
     */
    private ArrayList<BannerList> banners;
    private Context context;
    private String column;

    /**
     * Needs at least one entry: with an empty list, get(0) throws IndexOutOfBoundsException.
     */
    public TVHeadPagerAdapter(Context context, ArrayList<BannerList> banners, String column) {
        this.banners = banners;
        // Appends a copy of the first entry, then inserts at index 0 whatever is now last, which
        // is that same copy; for [A, B, C] the list becomes [A, B, C, A] and then [A, A, B, C, A].
        banners.add(banners.get(0));
        banners.add(0, banners.get(banners.size() - 1));
        this.context = context;
        this.column = column;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1; //来判断显示的是否是同一张图片,这里我们将两个参数相比较返回即可
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Maps the pager position to a list index: the last position and beyond go to index 1,
        // position 0 goes to size - 2, and the rest map to themselves. With [A, A, B, C, A] (size
        // 5), position 4 shows index 1 (A), position 0 shows index 3 (C) and position 2 shows
        // index 2 (B).
        int p = 0;
        if (position >= banners.size() - 1) {// 最后一个绑定第一个图片
            p = 1;
        } else if (position == 0) {//第一个绑定最后一个图片
            p = banners.size() - 2;
        } else {
            p = position;
        }
        View inflate = null;
        // An empty or null adtype marks a plain video entry rather than an ad.
        if (TextUtils.isEmpty(banners.get(p).getAdtype())) {
            inflate = View.inflate(context, R.layout.layout_pager_tv_item, null);

            ImageView iv_cover = (ImageView) inflate.findViewById(R.id.iv_cover);
            TextView tv_des = (TextView) inflate.findViewById(R.id.tv_des);

            // Any exception while reading the cover URL or loading it is swallowed, leaving the
            // page without its image.
            try {
                BitmapLoader.ins().loadImage(context, banners.get(p).getTv_info().getHar_pic(), R.drawable.def_fanqie, iv_cover);
            } catch (Exception e) {

            }
            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            // A title equal to "ad" is shown as an empty string.
            tv_title.setText(TextUtils.equals(banners.get(p).getTitle(), "ad") ? "" : banners.get(p).getTitle());
            tv_des.setText(banners.get(p).getTv_info().getScore());
            // This branch adds the view itself and returns early, so it never reaches the shared
            // addView at the end of the method.
            container.addView(inflate);
            // Copy of the mapped index for the listener, so a click on a padded end page acts on
            // the entry that page shows.
            final int finalP = p;
            iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for jump_news_id, then reports click_movie_cover
                    // with the entry's type, id and title plus the adapter's column; column_title
                    // is the column and title joined by an underscore.
                    TVParticularsActivity.instens(context, banners.get(finalP).getJump_news_id());
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("type", banners.get(finalP).getType());
                    stringStringHashMap.put("movieid", banners.get(finalP).getJump_news_id());
                    stringStringHashMap.put("column", column);
                    stringStringHashMap.put("column_title", column + "_" + banners.get(finalP).getTitle());
                    stringStringHashMap.put("title", banners.get(finalP).getTitle());
                    Logger.d("点击---click_movie_cover");
                    UMUpLog.upLog(context, "click_movie_cover", stringStringHashMap);
                    Logger.d("MobclickAgent.onEvent--------click_movie_cover");
                }
            });
            return inflate;
        } else if (TextUtils.equals(banners.get(p).getAdtype(), "1")) {
            inflate = View.inflate(context, R.layout.video_ad_item, null);

            // The native ad object arrives ready-made inside the entry; this branch only lays it
            // out, binds it and listens to its events, without requesting anything.
            NativeUnifiedADData gdtAd = banners.get(p).getAdData();
            String title = gdtAd.getTitle();
            String desc = gdtAd.getDesc();
            String imgUrl = gdtAd.getImgUrl();
            String iconUrl = gdtAd.getIconUrl();
            AQuery aQuery = new AQuery(inflate.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video));
            NativeAdContainer view = inflate.findViewById(R.id.native_ad_container);
            // The container fills the screen width at a 530:290 ratio and the button at 16:9; on a
            // 1080 px wide screen they are 590 px and 607 px high after integer division.
            view.getLayoutParams().width = ScreenUtil.getScreenWidth();
            view.getLayoutParams().height = ScreenUtil.getScreenWidth() * 290 / 530;
            Button ad_btn = (Button) inflate.findViewById(R.id.ad_btn);
            ad_btn.getLayoutParams().height = ScreenUtil.getScreenWidth() * 9 / 16;
            ad_btn.getLayoutParams().width = ScreenUtil.getScreenWidth();
            aQuery.id(R.id.tv_title).text(title);
            aQuery.id(R.id.iv_ad).image(imgUrl, false, true, 0, 0);
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(ad_btn);
            // Only ad_btn is passed as clickable, so that button is the one view registered for
            // the ad's clicks.
            gdtAd.bindAdToView(context, view, null, clickableViews);

            String posId = banners.get(p).getPosId();
            // Exposure, click and error events each record a statistic under "adBanner" for this
            // entry's posId; status changes are ignored.
            gdtAd.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.GDT, posId);
                }

                @Override
                public void onADClicked() {
                    ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.GDT, posId);
                }

                @Override
                public void onADError(AdError adError) {
                    ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.GDT, posId, adError.getErrorCode() + "_" + adError.getErrorMsg());
                }

                @Override
                public void onADStatusChanged() {

                }
            });
        } else if (TextUtils.equals(banners.get(p).getAdtype(), "2")) {
            // For adtype "2" nothing is preloaded: a new express ad request is made each time this
            // page is instantiated, and the result fills adContainer later from the callback.
            inflate = View.inflate(context, R.layout.main_header_ad_item_csj, null);

            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
            FrameLayout adContainer = (FrameLayout) inflate.findViewById(R.id.rl_ad_item);
            adContainer.getLayoutParams().width = ScreenUtil.getScreenWidth();
            // Height is width * 100 / 178, so 1080 px gives 606 px; the ad slot below asks for the
            // same size converted to dp.
            adContainer.getLayoutParams().height = ScreenUtil.getScreenWidth() * 100 / 178;
            String posId = banners.get(p).getPosId();
            AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).
                    setSupportDeepLink(true).
                    setAdCount(1)
                    .setExpressViewAcceptedSize(DensityUtil.px2dip(context, ScreenUtil.getScreenWidth()), DensityUtil.px2dip(context, ScreenUtil.getScreenWidth()) * 100 / 178).build();
            // The request is counted before loading, so request, success and failure statistics
            // can be matched per posId.
            ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.CSJ, posId);
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.d(code + "_" + message);
                    // On failure the container is emptied and the page keeps its inflated layout
                    // with no ad.
                    adContainer.removeAllViews();
                    ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, posId, code + "_" + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Logger.d("size=" + ads.size());

                    // Only the first returned ad is used, matching the slot's ad count of one.
                    if (ads != null && ads.size() != 0) {
                        ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.CSJ, posId);
                        TTNativeExpressAd ad = ads.get(0);
                        Logger.d("onNativeExpressAdLoad");
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, posId);
                                Logger.d("onAdClicked");

                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Logger.d("onAdShow");
                                ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, posId);

                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Logger.d("onRenderFail");
                                ADBaseUtils.ins().adStatistics(context, "adBanner", ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.CSJ, posId);

                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                Logger.d("onRenderSuccess");
                                // A successful render swaps whatever the container held for the
                                // rendered ad view; a render failure only records a statistic and
                                // leaves the container as it was.
                                adContainer.removeAllViews();
                                adContainer.addView(view);

                            }
                        });
                        // Render results come back through the listener set just above, which is
                        // why it is attached before this call.
                        ad.render();
                    }
                }
            });
        } else if (TextUtils.equals(banners.get(p).getAdtype(), "3")) {

            // Adtype "3" is an in-house banner built from img_url, title and jump_link instead of
            // an ad SDK.
            inflate = View.inflate(context, R.layout.layout_pager_tv_myself_ad, null);

            ImageView iv_cover = (ImageView) inflate.findViewById(R.id.iv_cover);
            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            try {
                BitmapLoader.ins().loadImage(context, banners.get(p).getImg_url(), R.drawable.def_fanqie, iv_cover);
            } catch (Exception e) {
            }
            try {
                tv_title.setText(banners.get(p).getTitle());
            } catch (Exception e) {
                tv_title.setText("");
            }
            final int finalP = p;
            iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports ad_banner_click with the title, or the literal "3" when the title is
                    // empty, then opens the jump link in the web screen; any exception here is
                    // swallowed so a bad entry cannot crash the click.
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        if (!TextUtils.isEmpty(banners.get(finalP).getTitle())) {
                            map.put("title", banners.get(finalP).getTitle());

                        } else {
                            map.put("title", "3");
                        }
                        UMUpLog.upLog(context, "ad_banner_click", map);
                        GeneralWebActivity.start(context, banners.get(finalP).getTitle(), banners.get(finalP).getJump_link(), banners.get(finalP).getImg_url(), true);
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Unknown adtype values get a blank View so the pager still has a page for this
            // position.
            inflate = new View(context);
        }
        // Every branch except the plain video one ends here; the returned view is the object that
        // isViewFromObject compares.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are rebuilt from scratch after removal, so a type "2" page issues a new ad request
        // each time it comes back.
        View view = (View) object;
        container.removeView(view);
    }


    /**
     * Returns the padded list, including the two extra end copies.
     */
    public ArrayList<BannerList> getBanners() {
        return banners;
    }
}
