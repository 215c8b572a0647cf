/*
 * Feeds a RecyclerView whose first rows come from the sections list and whose later rows come from
 * styleModels. The item count is their sum, and a row at position p past the sections reads
 * styleModels[p - sections.size()]. getItemViewType picks a type for each row: section header,
 * list row, one of two native ad kinds, or a recommendation ad slot. onCreateViewHolder inflates
 * the matching layout and onBindViewHolder fills it, nesting a MyVideoThmeRecyclerView in section
 * rows whose inner adapter depends on the section's style string and is kept on the holder for
 * reuse. Recommendation-ad views are cached in viewCache by adapter position, so clearViewCache
 * has to run when rows shift or a cached view is reattached at the wrong row.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.aldano.library.log.Logger;
import com.aldano.library.util.ActivityUtil;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.AllVideoActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.future.video.holder.VideoRootHolder;
import com.video.lizhi.future.video.view.MyVideoThmeRecyclerView;
import com.video.lizhi.server.entry.TVSectionList;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADBaseUtils;
import com.video.lizhi.utils.ad.ADHomeRecommendUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoRootTVThreeItemAdapter extends RecyclerView.Adapter {
    private static final String TAG = "VideoThmeStyleAdapter";
    private Context context;
    /**
     * Rows that follow the sections; indexed by position minus sections.size(), and checked for
     * showType 120 to route a row to the recommendation ad slot.
     */
    private List<VideoThmeStyleModel> styleModels = null;
    /**
     * Rows at the front of the list; each entry is either a content section or, when its style is
     * "ad", the holder of an already loaded native ad object.
     */
    private ArrayList<TVSectionList> sections;
    /**
     * When true, a section with style "101" shows the enter-all view instead of leaving the row
     * blank.
     */
    private boolean emptyVisible;
    /**
     * Passed to every nested adapter and holder, and added to the event maps sent through UMUpLog.
     */
    private String columnName;
    /**
     * Rendered recommendation-ad views keyed by adapter position; handed to the ad loaders and
     * reattached on rebind, which skips loading a new ad for that position.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Show type that marks a styleModels row as a recommendation ad slot; it is also returned as
     * that row's view type.
     */
    private final int fixedShowType = 120;

    /**
     * Keeps the given lists without copying them, so the caller's later edits to them change what
     * this adapter reports.
     */
    public VideoRootTVThreeItemAdapter(Context context, List<VideoThmeStyleModel> styleModels, ArrayList<TVSectionList> sections, boolean emptyVisible, String columnName) {
        this.context = context;
        this.styleModels = styleModels;
        this.sections = sections;
        this.emptyVisible = emptyVisible;
        this.columnName = columnName;
    }

    /**
     * Drops all cached recommendation-ad views so the next bind of each such row loads a fresh ad;
     * needed after rows move, because the cache is keyed by position.
     */
    public void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    public int getItemCount() {
        // Sections take positions 0 to sections.size()-1 and styleModels follow; e.g. 3 sections
        // and 10 models give 13 rows, with position 5 reading styleModels[2].
        return styleModels.size() + sections.size();
    }

    // 1001 头部, 1002 列表, 1003 穿山甲广告, 1004 广点通广告, 120 推荐广告
    @Override
    public int getItemViewType(int position) {
        // Only section rows can be ads: for positions past the sections, sections.get throws, and
        // the empty catch falls through to the checks below.
        try {
            if (TextUtils.equals("ad", sections.get(position).getStyle())) {
                // Adtype "1" and any unrecognised adtype both map to 1004, so only "2" selects
                // 1003.
                if (TextUtils.equals("1", sections.get(position).getAdtype())) {
                    return 1004;
                } else if (TextUtils.equals("2", sections.get(position).getAdtype())) {
                    return 1003;
                } else {
                    return 1004;
                }
            }
        } catch (Exception e) {
        }
        // The position >= sections.size() test is evaluated first, so styleModels is indexed only
        // for rows past the sections; a model with showType 120 becomes the recommendation-ad row.
        if (position >= sections.size() && styleModels.get(position - sections.size()).getShowType() == fixedShowType) {
            return fixedShowType;
        }
        if (position < sections.size()) {
            return 1001;
        } else {
            return 1002;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed for each branch test, and each branch casts the holder on the
        // assumption that onCreateViewHolder built it for the same type.
        if (getItemViewType(position) == 1001) {
            // 头部数据
            Logger.d("打印头部名称" + sections.get(position).getName() + "类型" + sections.get(position).getShow_more());
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // A recycled holder may come from a style "101" row that hid the list, so the list is
            // made visible and enter-all hidden before each style applies its own setting.
            categoryViewHolder.recyclerView.setVisibility(View.VISIBLE);
            categoryViewHolder.enterAllView.setVisibility(View.GONE);
            // The style string picks orientation, span count and inner adapter; a style not listed
            // here leaves the nested list as the holder last had it, apart from the visibility
            // reset above.
            switch (sections.get(position).getStyle()) {
                case "1":
                    categoryViewHolder.recyclerView.setData(context, columnName, MyVideoThmeRecyclerView.RecyThem.HORIZONTAL, sections.get(position), 1,false);
                    // The inner adapter is rebuilt only when the holder has none for this style or
                    // was last bound to a section with another name, so rebinding the same section
                    // keeps its adapter and its state.
                    if (categoryViewHolder.styleAdapter == null || !TextUtils.equals(categoryViewHolder.sectionName, sections.get(position).getName())) {
                        categoryViewHolder.sectionName = sections.get(position).getName();
                        // 101 is passed as VideoThmeStyleAdapter's item style; style "4" passes
                        // 104 and style "8" passes 1012 instead.
                        categoryViewHolder.styleAdapter = new VideoThmeStyleAdapter(context, sections.get(position).getTv_list(), 101, columnName, sections.get(position).getName());
                    }
                    categoryViewHolder.recyclerView.setAdapter(categoryViewHolder.styleAdapter);
                    break;
                case "2"://横排
                    categoryViewHolder.recyclerView.setData(context, columnName, MyVideoThmeRecyclerView.RecyThem.HORIZONTAL, sections.get(position), 1,false);
                    if (categoryViewHolder.styleAdapter2 == null || !TextUtils.equals(categoryViewHolder.sectionName, sections.get(position).getName())) {
                        categoryViewHolder.sectionName = sections.get(position).getName();
                        categoryViewHolder.styleAdapter2 = new VideoThmeStyleAdapter(context, sections.get(position).getTv_list(), 101, columnName, sections.get(position).getName());
                    }
                    categoryViewHolder.recyclerView.setAdapter(categoryViewHolder.styleAdapter2);
                    break;
                case "3"://竖排
                    // Vertical grid with 2 columns; the span lookup set below lets the footer
                    // after the items fill both columns.
                    categoryViewHolder.recyclerView.setData(context, columnName, MyVideoThmeRecyclerView.RecyThem.VERTICAL, sections.get(position), 2,true);
                    if (categoryViewHolder.twoItemAdapter == null || !TextUtils.equals(categoryViewHolder.sectionName, sections.get(position).getName())) {
                        categoryViewHolder.sectionName = sections.get(position).getName();
                        categoryViewHolder.twoItemAdapter = new VideoRootTwoItemAdapter(context, sections.get(position).getTv_list(), columnName, sections.get(position).getName());
                    }
                    categoryViewHolder.recyclerView.setAdapter(categoryViewHolder.twoItemAdapter);
                    setSpanSize(categoryViewHolder.recyclerView.getLayoutManeger(), 2, categoryViewHolder.twoItemAdapter.getItemCount());
                    // The footer's refresh button appears only when is_jump_more is "1";
                    // visibility is set both ways because the footer is reused across binds.
                    if (sections.get(position).getIs_jump_more().equals("1")) {
                        categoryViewHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.VISIBLE);
                    } else {
                        categoryViewHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.GONE);
                    }
                    // The refresh button logs click_huanyihuan with the section name, column id
                    // and column name, then asks the two-column adapter for its next page.
                    setFootListeners(categoryViewHolder.recyclerView, sections.get(position), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> umMap = new HashMap<>();
                            umMap.put("name", sections.get(position).getName());
                            umMap.put("column_id", sections.get(position).getColumn_id());
                            umMap.put("column_name", columnName);
                            UMUpLog.upLog(context, "click_huanyihuan", umMap);
                            // The holder's adapter is read when the click happens, so it pages
                            // whichever adapter the holder holds at that moment.
                            categoryViewHolder.twoItemAdapter.loadNextPage();
                        }
                    });
                    break;
                case "4":
                    categoryViewHolder.recyclerView.setData(context, columnName, MyVideoThmeRecyclerView.RecyThem.HORIZONTAL, sections.get(position), 1,false);
                    if (categoryViewHolder.styleAdapter3 == null || !TextUtils.equals(categoryViewHolder.sectionName, sections.get(position).getName())) {
                        categoryViewHolder.sectionName = sections.get(position).getName();
                        categoryViewHolder.styleAdapter3 = new VideoThmeStyleAdapter(context, sections.get(position).getTv_list(), 104, columnName, sections.get(position).getName());
                    }
                    categoryViewHolder.recyclerView.setAdapter(categoryViewHolder.styleAdapter3);
                    break;
                case "5":
                    // Vertical list with span count 1 backed by VideoBothAdapter; same footer
                    // rules as style "3", but the event map carries name, column and a joined
                    // column_section name instead of column_id.
                    categoryViewHolder.recyclerView.setData(context, columnName, MyVideoThmeRecyclerView.RecyThem.VERTICAL, sections.get(position), 1,true);
                    if (categoryViewHolder.bothItemAdapter == null || !TextUtils.equals(categoryViewHolder.sectionName, sections.get(position).getName())) {
                        categoryViewHolder.sectionName = sections.get(position).getName();
                        categoryViewHolder.bothItemAdapter = new VideoBothAdapter(context, sections.get(position).getTv_list(), columnName, sections.get(position).getName());
                    }
                    categoryViewHolder.recyclerView.setAdapter(categoryViewHolder.bothItemAdapter);
                    if (sections.get(position).getIs_jump_more().equals("1")) {
                        categoryViewHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.VISIBLE);
                    } else {
                        categoryViewHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.GONE);
                    }
                    setFootListeners(categoryViewHolder.recyclerView, sections.get(position), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap map = new HashMap();
                            map.put("name", sections.get(position).getName());
                            map.put("column", columnName);
                            map.put("column_name", columnName + "_" + sections.get(position).getName());
                            UMUpLog.upLog(context, "click_huanyihuan", map);
                            categoryViewHolder.bothItemAdapter.loadNextPage();
                        }
                    });
                    break;
                case "6":
                    // Three-column grid; the span lookup keeps the footer across all three
                    // columns, e.g. 6 items fill positions 0 to 5 in two rows and position 6 takes
                    // the full row.
                    categoryViewHolder.recyclerView.setData(context, columnName, MyVideoThmeRecyclerView.RecyThem.VERTICAL, sections.get(position), 3,true);
                    if (categoryViewHolder.threeItemAdapter == null || !TextUtils.equals(categoryViewHolder.sectionName, sections.get(position).getName())) {
                        categoryViewHolder.sectionName = sections.get(position).getName();
                        categoryViewHolder.threeItemAdapter = new VideoRootThreeItemAdapter(context, sections.get(position).getTv_list(), columnName, sections.get(position).getName());
                    }
                    categoryViewHolder.recyclerView.setAdapter(categoryViewHolder.threeItemAdapter);
                    setSpanSize(categoryViewHolder.recyclerView.getLayoutManeger(), 3, categoryViewHolder.threeItemAdapter.getItemCount());
                    if (sections.get(position).getIs_jump_more().equals("1")) {
                        categoryViewHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.VISIBLE);
                    } else {
                        categoryViewHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.GONE);
                    }
                    setFootListeners(categoryViewHolder.recyclerView, sections.get(position), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap map = new HashMap();
                            map.put("name", sections.get(position).getName());
                            map.put("column", columnName);
                            map.put("column_name", columnName + "_" + sections.get(position).getName());
                            UMUpLog.upLog(context, "click_huanyihuan", map);
                            categoryViewHolder.threeItemAdapter.loadNextPage();
                        }
                    });
                    break;
                case "7":
                    // Only the nested view is configured here, with no orientation, span count 7
                    // and no inner adapter set.
                    categoryViewHolder.recyclerView.setData(context, columnName, null, sections.get(position), 7,true);
                    break;
                case "8":
                    // Without a zhuifan_list the bind returns early, leaving the nested list with
                    // whatever the recycled holder showed before.
                    if (sections.get(position) != null && sections.get(position).getZhuifan_list() != null){
                        categoryViewHolder.recyclerView.setData(context, columnName, MyVideoThmeRecyclerView.RecyThem.HORIZONTAL, sections.get(position),1,false);
                        // On a selection p, the series adapter switches to the p-th sublist of
                        // zhuifan_list, or to a one-item list holding a blank model when p is out
                        // of range, and the nested view is then refreshed.
                        categoryViewHolder.recyclerView.setDatePosition(new MyVideoThmeRecyclerView.OnDatePositionListener() {
                            @Override
                            public void select(int p) {
                                List<VideoThmeStyleModel> list = new ArrayList<>();
                                list.add(new VideoThmeStyleModel());
                                // seriesAdapter is looked up when the callback fires, not when the
                                // callback is registered.
                                categoryViewHolder.seriesAdapter.replaceItems(sections.get(position).getZhuifan_list().size() > p ?sections.get(position).getZhuifan_list().get(p):list);
                                categoryViewHolder.recyclerView.refreshView();
                            }
                        });
                        if (categoryViewHolder.seriesAdapter == null || !TextUtils.equals(categoryViewHolder.sectionName, sections.get(position).getName())) {
                            categoryViewHolder.sectionName = sections.get(position).getName();
                            List<VideoThmeStyleModel> list = new ArrayList<>();
                            List<VideoThmeStyleModel> list3 = new ArrayList<>();
                            list3.add(new VideoThmeStyleModel());
                            // Starts on the first sublist, or on a single blank model when
                            // zhuifan_list is empty; the adapter gets a fresh ArrayList filled by
                            // addAll.
                            list.addAll(sections.get(position).getZhuifan_list().size() > 0 ?sections.get(position).getZhuifan_list().get(0):list3);

                            categoryViewHolder.seriesAdapter = new VideoThmeStyleAdapter(context, list, 1012, columnName, sections.get(position).getName());
                        }
                        categoryViewHolder.recyclerView.setAdapter(categoryViewHolder.seriesAdapter);
                    }else {
                        return;
                    }
                    break;
                case "101":
                    // Style "101" never shows the nested list; emptyVisible decides whether the
                    // enter-all view takes its place or the row stays blank.
                    if (emptyVisible) {
                        categoryViewHolder.enterAllView.setVisibility(View.VISIBLE);
                        categoryViewHolder.recyclerView.setVisibility(View.GONE);
                    } else {
                        categoryViewHolder.enterAllView.setVisibility(View.GONE);
                        categoryViewHolder.recyclerView.setVisibility(View.GONE);
                    }
                    break;
            }
        } else if (getItemViewType(position) == 1004) {
            // Section row holding a GDT unified native ad, reached for adtype "1" or an
            // unrecognised adtype.
            final ADGdtViewHolder adViewHolder = (ADGdtViewHolder) holder;
            NativeUnifiedADData nativeUnifiedADData = sections.get(position).getUnifiedADData();
            String title = nativeUnifiedADData.getTitle();
            String imageUrl = nativeUnifiedADData.getImgUrl();
            adViewHolder.nativeAdContainer.getLayoutParams().width = ScreenUtil.getScreenWidth();
            // The container spans the screen width at a 530:290 aspect; e.g. a 1080-pixel screen
            // gives 1080 * 290 / 530 = 590 after integer division.
            adViewHolder.nativeAdContainer.getLayoutParams().height = ScreenUtil.getScreenWidth() * 290 / 530;

            adViewHolder.videoView.id(R.id.tv_title1).text(title);
            adViewHolder.videoView.id(R.id.iv_ad).image(imageUrl, false, true, 0, 0);
            adViewHolder.mediaView.setVisibility(View.VISIBLE);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adViewHolder.adButton);
            // The button is the only view passed in the list of click views for the ad.
            nativeUnifiedADData.bindAdToView(context, adViewHolder.nativeAdContainer, null, clickViews);

            // The statistics column is "adColumn" only when isvideo is exactly "0"; "1", any other
            // value or null give "adColumnV".
            final String statColumn = !TextUtils.equals("0", sections.get(position).getIsvideo()) ? "adColumnV" : "adColumn";

            // Clicks, exposures and errors are each reported to ADBaseUtils with ADType.GDT and
            // the section's ad position id; an error also carries its error code converted to a
            // string.
            nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADClicked() {
                    Logger.log("onADClicked: ");
                    ADBaseUtils.ins().adStatistics(context, statColumn, ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.GDT, sections.get(position).getAdPosid());
                }

                @Override
                public void onADError(AdError adError) {
                    Logger.log("onADError: ");
                    ADBaseUtils.ins().adStatistics(context, statColumn, ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.GDT, sections.get(position).getAdPosid(), adError.getErrorCode() + "");
                }

                @Override
                public void onADExposed() {
                    Logger.log("onADExposed: ");
                    ADBaseUtils.ins().adStatistics(context, statColumn, ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.GDT, sections.get(position).getAdPosid());

                }

                @Override
                public void onADStatusChanged() {
                    Logger.log("onADStatusChanged: ");
                }
            });

            Logger.d("nativeUnifiedADData.getAdPatternType(): " + nativeUnifiedADData.getAdPatternType());

            // Pattern type 2 is handled as video: playback is resumed at once only while the top
            // activity's name contains MainActivity, then the media view is bound with the
            // listener below.
            if (nativeUnifiedADData.getAdPatternType() == 2) {//视频
                if (ActivityUtil.getTopActivityName(context).contains("MainActivity")) {
                    if (nativeUnifiedADData != null) {
                        nativeUnifiedADData.resume();
                    }
                }
                nativeUnifiedADData.bindMediaView(adViewHolder.mediaView, null, new NativeADMediaListener() {

                    @Override
                    public void onVideoInit() {
                        Logger.log("onVideoInit: ");
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.log("onVideoLoading: ");
                    }

                    @Override
                    public void onVideoReady() {
                        Logger.log("onVideoReady");
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.log("onVideoStart");
                    }

                    // A pause is answered with an immediate resume call.
                    @Override
                    public void onVideoPause() {
                        if (nativeUnifiedADData != null) {
                            nativeUnifiedADData.resume();
                        }
                        Logger.log("onVideoPause: ");
                    }

                    @Override
                    public void onVideoResume() {
                        Logger.log("onVideoResume: ");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Logger.log("onVideoCompleted: ");
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        // Resumes as soon as the video has loaded, so this path starts playback
                        // even when the top-activity check above did not.
                        if (nativeUnifiedADData != null) {
                            nativeUnifiedADData.resume();
                        }
                        Logger.log("onVideoLoaded: ");
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        Logger.log("onVideoError: ");
                    }

                    @Override
                    public void onVideoClicked() {
                        Logger.log("onVideoClicked");
                    }

                    @Override
                    public void onVideoStop() {
                        Logger.log("onVideoStop");
                    }
                });
            }
        } else if (getItemViewType(position) == 1003) {
            // Section row holding a CSJ express ad (adtype "2"): the container is sized, a
            // listener is attached, and the rendered view is added only on success.
            ADViewHolder adViewHolder = (ADViewHolder) holder;
            adViewHolder.bannerContainer.getLayoutParams().width = ScreenUtil.getScreenWidth();
            // Height follows isvideo: "0" gives 211/375 of screen width (1080 becomes 607) and "1"
            // gives 302/375 (1080 becomes 869); any other value keeps the layout's own height.
            if (TextUtils.equals("0", sections.get(position).getIsvideo())) {
                adViewHolder.bannerContainer.getLayoutParams().height = ScreenUtil.getScreenWidth() * 211 / 375;
            } else if (TextUtils.equals("1", sections.get(position).getIsvideo())) {
                adViewHolder.bannerContainer.getLayoutParams().height = ScreenUtil.getScreenWidth() * 302 / 375;
            }

            TTNativeExpressAd nativeExpressAd = sections.get(position).getNativeExpressAd();
            final String statColumn = !TextUtils.equals("0", sections.get(position).getIsvideo()) ? "adColumnV" : "adColumn";
            nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {
                    Logger.d("onAdClicked");
                    ADBaseUtils.ins().adStatistics(context, statColumn, ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, sections.get(position).getAdPosid());
                }

                @Override
                public void onAdShow(View view, int type) {
                    Logger.d("onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Logger.d("onRenderFail");
                    // A failed render is reported as ad_visiable_faild and the banner container is
                    // hidden.
                    ADBaseUtils.ins().adStatistics(context, statColumn, ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.CSJ, sections.get(position).getAdPosid());
                    adViewHolder.bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Logger.d("onRenderSuccess");
                    ADBaseUtils.ins().adStatistics(context, statColumn, ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, sections.get(position).getAdPosid());
                    // Old children are removed first because a recycled holder may still show a
                    // previous ad's view.
                    adViewHolder.bannerContainer.removeAllViews();
                    adViewHolder.bannerContainer.addView(view);
                    adViewHolder.bannerContainer.setVisibility(View.VISIBLE);
                }
            });
            // render() runs on every bind of the row, including rebinds of one already shown.
            nativeExpressAd.render();
        } else if (getItemViewType(position) == fixedShowType) {
            // Recommendation-ad rows use the holder class of VideoRootTVTwoItemAdapter and only
            // its adContainer.
            VideoRootTVTwoItemAdapter.CategoryViewHolder categoryHolder = (VideoRootTVTwoItemAdapter.CategoryViewHolder) holder;
            ViewGroup adContainer = categoryHolder.adContainer;

            // A cached view for this position goes into the container instead of a new ad load;
            // the catch absorbs the exception addView raises when that view still has another
            // parent, which leaves the container empty.
            if (viewCache.containsKey(position)) {
                Logger.d("免加载----" + position);
                adContainer.removeAllViews();
                try {
                    adContainer.addView(viewCache.get(position));
                } catch (Exception e) {
                }
            } else {
                // The recommend entry of the stored ad config picks the network: adtype "1" loads
                // a GDT ad, "2" a CSJ ad, and anything else or a missing entry loads nothing; each
                // loader gets the container, the isvideo flag, this position and viewCache.
                TvADEntry adEntry = TvADEntry.loadADInfo();

                TvADEntry.RecommendBean recommendBean = adEntry.getRecommend();
                if (recommendBean != null && TextUtils.equals("1", recommendBean.getAdtype())) {
                    ADHomeRecommendUtils.ins().loadRecommendGDTAd(context, adContainer, recommendBean.getIsvideo(), position, viewCache);
                } else if (recommendBean != null && TextUtils.equals("2", recommendBean.getAdtype())) {
                    ADHomeRecommendUtils.ins().loadRecommendCSJAd(context, adContainer, recommendBean.getIsvideo(), position, viewCache);
                }
            }
        } else {
            ((VideoRootHolder) holder).bind(context, position - sections.size(), styleModels);
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1001 is inflated without a parent, so the root attributes of adapter_tv_item are not
        // turned into layout params; the other types inflate against the parent without attaching
        // to it.
        if (viewType == 1001) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_tv_item, null);
            return new CategoryViewHolder(v);
        } else if (viewType == 1004) {
            View v2 = LayoutInflater.from(context).inflate(R.layout.video_ad_item_column, parent, false);
            ADGdtViewHolder adGdtViewHolder = new ADGdtViewHolder(v2);
            return adGdtViewHolder;
        } else if (viewType == 1003) {
            View v2 = LayoutInflater.from(context).inflate(R.layout.layout_pager_tv_item_ad, parent, false);
            ADViewHolder adViewHolder = new ADViewHolder(v2);
            return adViewHolder;
        } else if (viewType == fixedShowType) {
            return new VideoRootTVTwoItemAdapter.CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_item_tv_add_top, parent, false));
        } else {
            // Every other type, 1002 included, gets a VideoRootHolder built with the view type,
            // the column name and an empty string.
            View v3 = LayoutInflater.from(context).inflate(R.layout.three_slide_layout, parent, false);
            return new VideoRootHolder(v3, viewType, columnName, "");
        }
    }

    /**
     * Wires a nested list's footer: rl_adds logs click_look_more and opens AllVideoActivity with
     * the section's skip list, and rl_fash gets the caller's listener; nothing is set when there
     * is no footer view.
     */
    private void setFootListeners(MyVideoThmeRecyclerView recyclerView, TVSectionList section, View.OnClickListener listener) {
        View view = recyclerView.getFootView();
        if (view != null) {
            view.findViewById(R.id.rl_adds).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap map = new HashMap();
                    map.put("name", section.getName());
                    map.put("column", columnName);
                    map.put("column_name", columnName + "_" + section.getName());
                    UMUpLog.upLog(context, "click_look_more", map);
                    AllVideoActivity.startActivity(context, section.getSkip_list());
                }
            });
            view.findViewById(R.id.rl_fash).setOnClickListener(listener);
        }
    }

    /**
     * Gives each inner item one cell and any position at or past itemCount, the footer, the whole
     * row; a manager that is not a GridLayoutManager makes the cast throw, and the empty catch
     * leaves it unchanged.
     */
    private void setSpanSize(LinearLayoutManager layoutManager, final int spanCount, final int itemCount) {
        try {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position >= itemCount) {
                        return spanCount;
                    }
                    return 1;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Holder for section rows; it keeps one inner adapter field per style so a rebind of the same
     * section can reuse it, while the one sectionName field records the section last bound and
     * starts as "0".
     */
    public static class CategoryViewHolder extends RecyclerItemBaseHolder {

        /**
         * Nested list found by id rel; its orientation, span count and adapter change with the
         * section style.
         */
        private final MyVideoThmeRecyclerView recyclerView;
        private VideoThmeStyleAdapter styleAdapter = null;
        private VideoThmeStyleAdapter seriesAdapter = null;
        private VideoThmeStyleAdapter styleAdapter2 = null;
        private VideoThmeStyleAdapter styleAdapter3 = null;
        private VideoRootTwoItemAdapter twoItemAdapter = null;
        private VideoBothAdapter bothItemAdapter = null;
        private VideoRootThreeItemAdapter threeItemAdapter = null;
        private String sectionName = "0";
        /**
         * Shown in place of the list only for style "101" when emptyVisible is set.
         */
        private View enterAllView;

        public CategoryViewHolder(View view) {
            super(view);
            this.recyclerView = (MyVideoThmeRecyclerView) view.findViewById(R.id.rel);
            enterAllView = view.findViewById(R.id.enter_all);
        }
    }


    /**
     * Holder for GDT native ad rows: title and image are set through AQuery, the button serves as
     * the click view, and mediaView hosts the video for pattern type 2.
     */
    public static class ADGdtViewHolder extends RecyclerItemBaseHolder {
        private ViewGroup adContainer;

        private final AQuery videoView;
        private final NativeAdContainer nativeAdContainer;
        private final Button adButton;
        private final MediaView mediaView;

        public ADGdtViewHolder(View convertView) {
            super(convertView);
            // AQuery wraps the rl_Ad_video view; the title and image ids are looked up inside it
            // at bind time.
            videoView = new AQuery(convertView.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video));
            nativeAdContainer = (NativeAdContainer) convertView.findViewById(R.id.native_ad_container);
            adButton = (Button) convertView.findViewById(R.id.ad_btn);
            mediaView = (MediaView) convertView.findViewById(R.id.gdt_media_view);
        }
    }


    /**
     * Holder for express ad rows; bannerContainer receives the rendered ad view or is hidden when
     * rendering fails.
     */
    public static class ADViewHolder extends RecyclerItemBaseHolder {
        private FrameLayout bannerContainer;

        public ADViewHolder(View convertView) {
            super(convertView);
            bannerContainer = (FrameLayout) convertView.findViewById(R.id.banner_container);
        }
    }

}
