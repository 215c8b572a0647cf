/*
 * Builds a vertically scrolling feed whose first rows come from the sections list and whose
 * remaining rows come from styleModels, so position p maps to sections[p] when p < sections.size()
 * and to styleModels[p - sections.size()] otherwise. getItemViewType picks a row kind from that
 * mapping, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Section
 * rows either host a nested MyVideoThmeRecyclerView whose child adapter is chosen by the section's
 * style and cached on the holder, or show a native ad from one of two ad SDKs. Tail rows are
 * two-item video cells or recommend-ad slots whose loaded views are kept in viewCache by position
 * until clearViewCache is called.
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
import com.video.lizhi.future.video.holder.VideoTwoItemHolder;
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

public class VideoRootTVTwoItemAdapter extends RecyclerView.Adapter {

    private static final String TAG = "VideoThmeStyleAdapter";
    private Context context;
    /**
     * Tail rows of the feed, placed after every section row. getItemCount reads its size directly,
     * so the constructor must be given a non-null list.
     */
    private List<VideoThmeStyleModel> styleModels = null;

    /**
     * View type for a section row that hosts a nested list. The SDK ad rows use 1004 and 1003, and
     * plain tail rows use 1002.
     */
    private final int categoryViewType = 1001;
    /**
     * Compared against a tail model's showType. Matching rows become recommend-ad slots and reuse
     * CategoryViewHolder with a different layout.
     */
    private final int recommendViewType = 120;
    /**
     * Page identifier passed to child adapters and joined with the section name in analytics
     * events; for example, column "home" with section "Hot" gives column_name "home_Hot".
     */
    private String column;
    private ArrayList<TVSectionList> sections;
    /**
     * Read only for sections with style "101", where it decides whether the enter-all view is
     * shown.
     */
    private boolean showEnterAll;
    /**
     * Rendered recommend-ad views keyed by adapter position. When a recommend row is bound again,
     * the stored view is reattached instead of loading a new ad. The map and the position are
     * handed to the recommend loader when a load starts.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();

    /**
     * Keys are positions, so any entry left here is reattached to whatever recommend row later
     * sits at that position. Emptying the map makes the next bind of each recommend row start a
     * fresh load.
     */
    public void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    /**
     * Both lists are kept by reference. getItemCount reads the size of each, so neither may be
     * null. Changes the caller makes to them appear only after the adapter is notified.
     */
    public VideoRootTVTwoItemAdapter(Context context, List<VideoThmeStyleModel> styleModels, ArrayList<TVSectionList> sections, boolean showEnterAll, String column) {
        this.context = context;
        this.styleModels = styleModels;
        this.showEnterAll = showEnterAll;
        this.sections = sections;
        this.column = column;
    }

    @Override
    public int getItemCount() {
        // Section rows come first, then one row per style model. For example, 4 sections and 10
        // models give 14 rows: positions 0–3 are sections and 4–13 are models.
        return styleModels.size() + sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Tail rows are tested first. A model with showType 120 becomes a recommend slot; for
        // example, with 4 sections, position 5 reads model index 1.
        if (position >= sections.size())
            if (styleModels.get(position - sections.size()).getShowType() == recommendViewType)
                return recommendViewType;
        // For tail positions, sections.get throws IndexOutOfBoundsException. The empty catch
        // absorbs it so control falls through to the size test below.
        try {
            // A section whose style is "ad" becomes an SDK row. Adtype "2" gives 1003, while "1"
            // or any other value, including null, gives 1004.
            if (TextUtils.equals("ad", sections.get(position).getStyle())) {
                //1004 广点通，1003 穿山甲
                if (TextUtils.equals("1", sections.get(position).getAdtype()))
                    return 1004;
                else if (TextUtils.equals("2", sections.get(position).getAdtype()))
                    return 1003;
                else
                    return 1004;
            }
        } catch (Exception ignored) {
        }

        // Any other section row is a category row. Tail rows not caught above become type 1002 and
        // are bound through VideoTwoItemHolder with the model index position - sections.size().
        if (position < sections.size())
            return categoryViewType;
        else
            return 1002;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every branch recomputes getItemViewType, so each holder cast relies on
        // onCreateViewHolder having built the matching holder for that same type.
        if (getItemViewType(position) == categoryViewType) {

            final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            // Holders are recycled, so visibility is reset before the style switch. Otherwise a
            // holder last used for a "101" row would keep its nested list hidden.
            categoryHolder.recyclerView.setVisibility(View.VISIBLE);
            categoryHolder.enterAllView.setVisibility(View.GONE);
            // Styles "1", "2" and "4" differ only in which holder field caches the adapter and in
            // the child view type (101 or 104). All three scroll horizontally with one span.
            if ("1".equals(sections.get(position).getStyle())) {
                categoryHolder.recyclerView.setData(context, column, MyVideoThmeRecyclerView.RecyThem.HORIZONTAL, sections.get(position), 1, false);
                // The child adapter is rebuilt only when this field is empty or the holder was
                // last bound to a section with a different name. A section with the same name
                // reuses the existing adapter along with the list it was built from.
                if (categoryHolder.styleAdapter == null || !TextUtils.equals(categoryHolder.currentName, sections.get(position).getName())) {
                    categoryHolder.currentName = sections.get(position).getName();
                    categoryHolder.styleAdapter = new VideoThmeStyleAdapter(context, sections.get(position).getTv_list(), 101, column, sections.get(position).getName());
                }
                categoryHolder.recyclerView.setAdapter(categoryHolder.styleAdapter);
            } else if ("2".equals(sections.get(position).getStyle())) {
                categoryHolder.recyclerView.setData(context, column, MyVideoThmeRecyclerView.RecyThem.HORIZONTAL, sections.get(position), 1, false);
                if (categoryHolder.altStyleAdapter == null || !TextUtils.equals(categoryHolder.currentName, sections.get(position).getName())) {
                    categoryHolder.currentName = sections.get(position).getName();
                    categoryHolder.altStyleAdapter = new VideoThmeStyleAdapter(context,sections.get(position).getTv_list(), 101, column, sections.get(position).getName());
                }
                categoryHolder.recyclerView.setAdapter(categoryHolder.altStyleAdapter);
            } else if ("3".equals(sections.get(position).getStyle())) {
                // Style "3" is a two-column grid with a footer. setData receives 2 as the column
                // count, and setSpanSize then lets the footer span both columns.
                categoryHolder.recyclerView.setData(context, column, MyVideoThmeRecyclerView.RecyThem.VERTICAL, sections.get(position), 2, true);

                if (categoryHolder.twoItemAdapter == null || !TextUtils.equals(categoryHolder.currentName, sections.get(position).getName())) {
                    categoryHolder.currentName = sections.get(position).getName();
                    categoryHolder.twoItemAdapter = new VideoRootTwoItemAdapter(context, sections.get(position).getTv_list(), column, sections.get(position).getName());
                }
                categoryHolder.recyclerView.setAdapter(categoryHolder.twoItemAdapter);
                setSpanSize(categoryHolder.recyclerView.getLayoutManeger(), 2, categoryHolder.twoItemAdapter.getItemCount());

                // The footer's refresh control is visible only when is_jump_more is exactly "1";
                // any other value hides it.
                if (sections.get(position).getIs_jump_more().equals("1"))
                    categoryHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.VISIBLE);
                else
                    categoryHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.GONE);

                // The same section supplies both the name and the skip list. The refresh click
                // logs click_huanyihuan and asks the child adapter for its next page. The listener
                // reads twoItemAdapter at click time, so it follows any later rebuild of that
                // field.
                bindFootView(categoryHolder.recyclerView, sections.get(position), sections.get(position), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", sections.get(position).getName());
                        map.put("column", column);//页面
                        map.put("column_name", column + "_" + sections.get(position).getName());
                        UMUpLog.upLog(context, "click_huanyihuan", map);
                        categoryHolder.twoItemAdapter.loadNextPage();
                    }
                });

            } else if ("4".equals(sections.get(position).getStyle())) {
                categoryHolder.recyclerView.setData(context, column, MyVideoThmeRecyclerView.RecyThem.HORIZONTAL, sections.get(position), 1, false);
                if (categoryHolder.wideStyleAdapter == null || !TextUtils.equals(categoryHolder.currentName, sections.get(position).getName())) {
                    categoryHolder.currentName = sections.get(position).getName();
                    categoryHolder.wideStyleAdapter = new VideoThmeStyleAdapter(context, sections.get(position).getTv_list(), 104, column, sections.get(position).getName());
                }
                categoryHolder.recyclerView.setAdapter(categoryHolder.wideStyleAdapter);
            } else if ("5".equals(sections.get(position).getStyle())) {
                // Style "5" is a vertical, single-column list backed by VideoBothAdapter. It uses
                // the same footer wiring as style "3" but sets no span lookup.
                categoryHolder.recyclerView.setData(context, column, MyVideoThmeRecyclerView.RecyThem.VERTICAL, sections.get(position), 1, true);
                if (categoryHolder.bothAdapter == null || !TextUtils.equals(categoryHolder.currentName, sections.get(position).getName())) {
                    categoryHolder.currentName = sections.get(position).getName();
                    categoryHolder.bothAdapter = new VideoBothAdapter(context, sections.get(position).getTv_list(), column, sections.get(position).getName());
                }
                categoryHolder.recyclerView.setAdapter(categoryHolder.bothAdapter);

                if (sections.get(position).getIs_jump_more().equals("1"))
                    categoryHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.VISIBLE);
                else
                    categoryHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.GONE);

                bindFootView(categoryHolder.recyclerView, sections.get(position), sections.get(position), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", sections.get(position).getName());
                        map.put("column", column);//页面
                        map.put("column_name", column + "_" + sections.get(position).getName());
                        UMUpLog.upLog(context, "click_huanyihuan", map);
                        categoryHolder.bothAdapter.loadNextPage();
                    }
                });

            } else if ("6".equals(sections.get(position).getStyle())) {
                // Style "6" mirrors style "3" with three columns. For example, 9 items fill three
                // rows of three, and the footer at position 9 spans all 3 columns.
                categoryHolder.recyclerView.setData(context, column, MyVideoThmeRecyclerView.RecyThem.VERTICAL, sections.get(position), 3, true);
                if (categoryHolder.threeItemAdapter == null || !TextUtils.equals(categoryHolder.currentName, sections.get(position).getName())) {
                    categoryHolder.currentName = sections.get(position).getName();
                    categoryHolder.threeItemAdapter = new VideoRootThreeItemAdapter(context, sections.get(position).getTv_list(), column, sections.get(position).getName());
                }
                categoryHolder.recyclerView.setAdapter(categoryHolder.threeItemAdapter);
                setSpanSize(categoryHolder.recyclerView.getLayoutManeger(), 3, categoryHolder.threeItemAdapter.getItemCount());

                if (sections.get(position).getIs_jump_more().equals("1"))
                    categoryHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.VISIBLE);
                else
                    categoryHolder.recyclerView.getFootView().findViewById(R.id.rl_fash).setVisibility(View.GONE);

                bindFootView(categoryHolder.recyclerView, sections.get(position), sections.get(position), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", sections.get(position).getName());
                        map.put("column", column);//页面
                        map.put("column_name", column + "_" + sections.get(position).getName());
                        UMUpLog.upLog(context, "click_huanyihuan", map);
                        categoryHolder.threeItemAdapter.loadNextPage();
                    }
                });

            } else if ("7".equals(sections.get(position).getStyle())) {
                // Style "7" passes no layout theme and the count 7 to setData, and no child
                // adapter is set here.
                categoryHolder.recyclerView.setData(context, column, null, sections.get(position), 7, true);
            } else if ("8".equals(sections.get(position).getStyle())) {
                // Period-based rows need zhuifan_list. Without it the bind stops after the
                // visibility reset, so the nested list keeps whatever adapter it last had.
                if (sections.get(position) == null || sections.get(position).getZhuifan_list() == null)
                    return;
                categoryHolder.recyclerView.setData(context, column, MyVideoThmeRecyclerView.RecyThem.HORIZONTAL, sections.get(position), 1, false);
                // Selecting a period replaces the child adapter's items with that period's list,
                // or with one empty placeholder model when the index is past the end, then
                // refreshes the nested view. The listener reads zhuifanAdapter when it fires, so
                // it uses the adapter assigned below.
                categoryHolder.recyclerView.setDatePosition(new MyVideoThmeRecyclerView.OnDatePositionListener() {
                    @Override
                    public void select(int indexFenQi) {
                        List<VideoThmeStyleModel> models = new ArrayList<>();
                        models.add(new VideoThmeStyleModel());

                        categoryHolder.zhuifanAdapter.replaceItems(sections.get(position).getZhuifan_list().size() > indexFenQi
                                ? sections.get(position).getZhuifan_list().get(indexFenQi)
                                : models);
                        categoryHolder.recyclerView.refreshView();
                    }
                });
                if (categoryHolder.zhuifanAdapter == null || !TextUtils.equals(categoryHolder.currentName, sections.get(position).getName())) {
                    categoryHolder.currentName = sections.get(position).getName();
                    // The starting list is a fresh list holding period 0's models, or a single
                    // placeholder when there are no periods. This local shadows the styleModels
                    // field.
                    List<VideoThmeStyleModel> styleModels = new ArrayList<>();
                    List<VideoThmeStyleModel> placeList = new ArrayList<>();
                    placeList.add(new VideoThmeStyleModel());
                    styleModels.addAll(sections.get(position).getZhuifan_list().size() > 0
                            ? sections.get(position).getZhuifan_list().get(0)
                            : placeList);
                    // Child view type 1012 is used only for this period-based style.
                    categoryHolder.zhuifanAdapter = new VideoThmeStyleAdapter(context, styleModels, 1012, column, sections.get(position).getName());
                }
                categoryHolder.recyclerView.setAdapter(categoryHolder.zhuifanAdapter);
            } else if ("101".equals(sections.get(position).getStyle())) {
                //展示进入全部入口
                if (showEnterAll) {
                    // The enter-all entry replaces the nested list for this row.
                    categoryHolder.enterAllView.setVisibility(View.VISIBLE);
                    categoryHolder.recyclerView.setVisibility(View.GONE);
                } else {
                    //不展示进入全部入口
                    categoryHolder.enterAllView.setVisibility(View.GONE);
                    // Without the entry, both views are hidden, so the row shows neither the list
                    // nor the entry.
                    categoryHolder.recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // Ad row from the com.qq.e native SDK. The section supplies the loaded
            // NativeUnifiedADData that this branch binds.
            if (getItemViewType(position) == 1004) {
                final ADGdtViewHolder holder1 = (ADGdtViewHolder) holder;
                NativeUnifiedADData adData = sections.get(position).getUnifiedADData();
                String title = adData.getTitle();
                final String desc = adData.getDesc();
                String imgUrl = adData.getImgUrl();
                final String iconUrl = adData.getIconUrl();
                // The container fills the screen width at a 530:290 ratio. For example, a 1080 px
                // screen gives 1080 * 290 / 530 = 590 px after integer division.
                holder1.nativeAdContainer.getLayoutParams().width = ScreenUtil.getScreenWidth();
                holder1.nativeAdContainer.getLayoutParams().height = (ScreenUtil.getScreenWidth()) * 290 / 530;
                // Title and main image are set through the AQuery wrapper rooted at the holder's
                // rl_Ad_video view.
                holder1.adVideoView.id(R.id.tv_title1).text(title);
                holder1.adVideoView.id(R.id.iv_ad).image(imgUrl, false, true, 0, 0);
                holder1.mediaView.setVisibility(View.VISIBLE);

                //绑定点击事件
                List<View> clickableViews = new ArrayList<>();
                // Only the button is passed to bindAdToView as a clickable view.
                clickableViews.add(holder1.adButton);
                adData.bindAdToView(context, holder1.nativeAdContainer, null, clickableViews);
                // Pattern type 2 also gets the media view bound. Playback is resumed right away
                // only when the top activity's name contains MainActivity.
                if (adData.getAdPatternType() == 2) {
                    if (ActivityUtil.getTopActivityName(context).contains("MainActivity")) {
                        if (adData != null) {
                            adData.resume();
                        }
                    }
                    adData.bindMediaView(holder1.mediaView,
                            null, new NativeADMediaListener() {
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

                                // Both the loaded and the paused callbacks call resume on the ad
                                // captured at bind time.
                                @Override
                                public void onVideoLoaded(int videoDuration) {
                                    if (adData != null) {
                                        adData.resume();
                                    }
                                    Logger.log("onVideoLoaded: ");
                                }

                                @Override
                                public void onVideoStart() {
                                    Logger.log("onVideoStart");
                                }

                                @Override
                                public void onVideoPause() {
                                    if (adData != null) {
                                        adData.resume();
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
                                public void onVideoError(AdError adError) {
                                    Logger.log("onVideoError: ");
                                }

                                @Override
                                public void onVideoStop() {
                                    Logger.log("onVideoStop");
                                }

                                @Override
                                public void onVideoClicked() {
                                    Logger.log("onVideoClicked");
                                }


                            });

                }

                // An isvideo value of "0" reports under adColumn. Any other value, including null,
                // reports under adColumnV.
                final String statName = TextUtils.equals("0", sections.get(position).getIsvideo())?"adColumn":"adColumnV";

                // Exposure, error and click each send one statistics event tagged with the
                // section's ad position id. Error events also carry the SDK error code as a
                // string.
                adData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        Logger.log("colunm广告成功展示");
                        ADBaseUtils.ins().adStatistics(context, statName, ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.GDT, sections.get(position).getAdPosid());
                    }

                    @Override
                    public void onADStatusChanged() {
                        Logger.log("onADStatusChanged");
                    }

                    @Override
                    public void onADError(AdError adError) {
                        ADBaseUtils.ins().adStatistics(context, statName, ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.GDT, sections.get(position).getAdPosid(), "" + adError.getErrorCode());
                        Logger.log("colunm广告展示失败");
                    }

                    @Override
                    public void onADClicked() {
                        Logger.log("colunm广告点击");
                        ADBaseUtils.ins().adStatistics(context, statName, ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.GDT, sections.get(position).getAdPosid());
                    }

                });
                Logger.debug("ADGdtViewHolder----" + (adData == null));
            } else if (getItemViewType(position) == 1003) {
                // Express ad row from the TTNativeExpressAd SDK, sized to the screen width. Height
                // follows isvideo; for example, a 375-wide screen gives 211 for "0" and 302 for
                // "1". Any other value keeps the height the layout params already had.
                final ADViewHolder holder1 = (ADViewHolder) holder;
                holder1.bannerContainer.getLayoutParams().width = ScreenUtil.getScreenWidth();
                if (TextUtils.equals("0", sections.get(position).getIsvideo())) {
                    holder1.bannerContainer.getLayoutParams().height = ScreenUtil.getScreenWidth() * 211 / 375;
                } else if (TextUtils.equals("1", sections.get(position).getIsvideo())) {
                    holder1.bannerContainer.getLayoutParams().height = ScreenUtil.getScreenWidth() * 302 / 375;
                }
                final String statName = TextUtils.equals("0", sections.get(position).getIsvideo())?"adColumn":"adColumnV";

                TTNativeExpressAd mTTAd = sections.get(position).getNativeExpressAd();
                // The listener is attached before render() is called below, so the render outcome
                // reaches it.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.debug("onAdClicked");
                        ADBaseUtils.ins().adStatistics(context, statName, ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, sections.get(position).getAdPosid());
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.debug("onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.debug("onRenderFail");
                        ADBaseUtils.ins().adStatistics(context, statName, ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ADType.CSJ, sections.get(position).getAdPosid());
                        // A failed render hides the banner container. The success path below
                        // makes it visible again.
                        holder1.bannerContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.debug("onRenderSuccess");
                        ADBaseUtils.ins().adStatistics(context, statName, ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, sections.get(position).getAdPosid());
                        // Old children are removed first so a recycled container does not keep a
                        // previous row's ad view alongside the new one.
                        holder1.bannerContainer.removeAllViews();
                        holder1.bannerContainer.addView(view);
                        holder1.bannerContainer.setVisibility(View.VISIBLE);

                    }
                });
                //渲染广告
                mTTAd.render();

            } else if (getItemViewType(position) == recommendViewType) {
                //推荐视频
                ViewGroup adContainer = ((CategoryViewHolder) holder).adContainer;
                // A view cached for this position is reattached instead of loading a new ad.
                // addView throws if that view still has another parent; the catch swallows the
                // exception and leaves the container empty.
                if (viewCache.containsKey(position)) {
                    Logger.debug("免加载----");
                    adContainer.removeAllViews();
                    try {
                        adContainer.addView(viewCache.get(position));
                    } catch (Exception ignored) {
                    }
                } else {
                    // Otherwise the recommend config picks the loader: adtype "1" uses
                    // loadRecommendGDTAd, and "2" uses loadRecommendCSJAd. A null config or any
                    // other adtype loads nothing, leaving the container empty.
                    TvADEntry.RecommendBean recommendBean = TvADEntry.loadADInfo().getRecommend();
                    if (recommendBean != null && TextUtils.equals("1", recommendBean.getAdtype())) {
                        ADHomeRecommendUtils.ins().loadRecommendGDTAd(context, adContainer, recommendBean.getIsvideo(), position, viewCache);
                    } else if (recommendBean != null && TextUtils.equals("2", recommendBean.getAdtype())) {
                        ADHomeRecommendUtils.ins().loadRecommendCSJAd(context, adContainer, recommendBean.getIsvideo(), position, viewCache);

                    }
                }
            } else
                ((VideoTwoItemHolder) holder).bind(context, position - sections.size(), styleModels);
        }
    }


    /**
     * Maps each view type to a layout and holder. The only type getItemViewType produces that is
     * not listed here is 1002, which falls through to VideoTwoItemHolder along with the type
     * value.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == categoryViewType) {
            // The category layout is inflated with no parent, so its root's layout attributes are
            // not turned into layout params at inflation time.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_tv_item, null);
            return new CategoryViewHolder(view);
        } else if (viewType == 1003) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pager_tv_item_ad, parent, false);
            return new ADViewHolder(view);
        } else if (viewType == 1004){
            View view = LayoutInflater.from(context).inflate(R.layout.video_ad_item_column, parent, false);
            return new ADGdtViewHolder(view);
        } else if (viewType == recommendViewType) {
            // Recommend slots reuse CategoryViewHolder, but binding reads only its adContainer.
            View view = LayoutInflater.from(context).inflate(R.layout.ad_item_tv, parent, false);
            return new CategoryViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.two_slide_layout, parent, false);
        return new VideoTwoItemHolder(view, viewType, column, "");
    }

    /**
     * Each of the first itemSize positions gets one span, and every later position (the footer)
     * gets the full spacSize. The cast throws if the manager is not a GridLayoutManager; the empty
     * catch then leaves the existing span lookup in place.
     */
    private void setSpanSize(LinearLayoutManager mLayoutManager, final int spacSize, final int itemSize) {
        try {
            ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position >= itemSize) {//底部部分占满一行
                        return spacSize;
                    } else {
                        return 1;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Wires both footer controls when the nested list has a footer view. ll_root logs
     * click_look_more and opens AllVideoActivity with the section's skip list, and rl_fash gets
     * the caller's listener. Listeners are replaced on every bind, so a recycled footer acts for
     * the current section.
     */
    private void bindFootView(MyVideoThmeRecyclerView recyclerView, TVSectionList pageInfo, TVSectionList list, View.OnClickListener onClickListener) {
        View footView = recyclerView.getFootView();
        if (footView != null) {

            footView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", pageInfo.getName());
                    map.put("column", column);//页面
                    map.put("column_name", column + "_" + pageInfo.getName());
                    UMUpLog.upLog(context, "click_look_more", map);
                    AllVideoActivity.startActivity(context, list.getSkip_list());//新页面
                }
            });
            footView.findViewById(R.id.rl_fash).setOnClickListener(onClickListener);
        }
    }

    /**
     * Keeps one child adapter field per style, so a recycled holder that changes style keeps the
     * adapters it built for other styles.
     */
    public static class CategoryViewHolder extends RecyclerItemBaseHolder {
        private final MyVideoThmeRecyclerView recyclerView;
        private VideoThmeStyleAdapter styleAdapter = null;
        private VideoThmeStyleAdapter altStyleAdapter = null;
        private VideoThmeStyleAdapter wideStyleAdapter = null;
        private VideoThmeStyleAdapter zhuifanAdapter = null;
        private VideoRootTwoItemAdapter twoItemAdapter = null;
        private VideoBothAdapter bothAdapter = null;
        private VideoRootThreeItemAdapter threeItemAdapter = null;
        /**
         * Name of the section that last built any of this holder's adapters. A single value is
         * shared by all of the adapter fields.
         */
        private String currentName = "0";
        private View enterAllView;
        public ViewGroup adContainer;

        public CategoryViewHolder(@NonNull View itemView1) {
            super(itemView1);
            recyclerView = itemView1.findViewById(R.id.rel);
            enterAllView = itemView1.findViewById(R.id.enter_all);
            // Taken from the rl_Ad_video view and used only when the holder serves a recommend
            // slot.
            adContainer = itemView1.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);
        }
    }

    /**
     * Holds the frame that receives the rendered express ad view, or is hidden when rendering
     * fails.
     */
    public static class ADViewHolder extends RecyclerItemBaseHolder {
        private FrameLayout bannerContainer;

        public ADViewHolder(@NonNull View itemView1) {
            super(itemView1);
            bannerContainer = itemView1.findViewById(R.id.banner_container);
        }
    }


    /**
     * Holds the views a native ad bind needs: the container passed to bindAdToView, an AQuery
     * handle for the title and image, the clickable button, and the media view used for pattern
     * type 2.
     */
    public static class ADGdtViewHolder extends RecyclerItemBaseHolder {
        private final NativeAdContainer nativeAdContainer;
        private final AQuery adVideoView;
        private final Button adButton;
        private final MediaView mediaView;
        public ADGdtViewHolder(View view) {
            super(view);
            this.adVideoView = new AQuery(view.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video));
            this.nativeAdContainer = view.findViewById(R.id.native_ad_container);
            this.adButton = view.findViewById(R.id.ad_btn);
            this.mediaView = view.findViewById(R.id.gdt_media_view);
        }
    }
}
