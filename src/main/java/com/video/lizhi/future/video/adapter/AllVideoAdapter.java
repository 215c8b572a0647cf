/*
 * Adapter for a three-column grid of shows with ad rows mixed in. getItemViewType marks items
 * whose showType is 120 as ad rows; onCreateViewHolder inflates ad_item for them and
 * slide_layout_all for the rest. onBindViewHolder either fills an ad container or draws a cover
 * card. Ads are loaded through ADAllVideoUtils with adViewCache, which is keyed by adapter
 * position, so a position that is bound again can reuse its view. clearAdViewCache empties that
 * cache so the next bind loads ads afresh.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldano.library.util.DensityUtil;
import com.aldano.library.util.TimeUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.FilterTVBean;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.ad.ADAllVideoUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AllVideoAdapter extends BaseRecyclerAdapter<AllVideoAdapter.CategoryViewHolder, FilterTVBean> {

    private Context context;
    private ArrayList<Integer> shownPositions = new ArrayList<>();

    /**
     * Ad views keyed by adapter position; the map is handed to the ADAllVideoUtils loaders and
     * read back when a position is bound again.
     */
    private HashMap<Integer, View> adViewCache = new HashMap<>();

    private final int screenWidth;
    private String adType;  //1广点通，2穿山甲
    private String adSlotId;

    public AllVideoAdapter(Context context, ArrayList<FilterTVBean> list, String adType, String adSlotId) {
        super(list);
        this.context = context;
        this.adType = adType;
        this.adSlotId = adSlotId;
        screenWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, FilterTVBean bean) {
        if (bean == null) {
            return;
        }
        if (getItemViewType(position) == 120) {
            shownPositions.add(position);
            if (TextUtils.equals("1", adType)) {
                // A position with no cached view asks the GDT loader to fill holder.adContainer,
                // passing it the position and the cache.
                if (!adViewCache.containsKey(position)) {
                    ADAllVideoUtils.ins().loadAllVideoGDTAd(context, adSlotId, holder.adContainer, position, adViewCache);
                } else {
                    // A cached view is moved into this holder's container. addView throws if that
                    // view still has another parent; the exception is ignored, and the container
                    // then stays empty after removeAllViews.
                    try {
                        holder.adContainer.removeAllViews();
                        holder.adContainer.addView(adViewCache.get(position));
                    } catch (Exception e) {
                    }
                }
            } else if (TextUtils.equals("2", adType)) {
                // Same flow for type "2" through the CSJ loader, whose parameter order puts the
                // container before the slot id.
                if (!adViewCache.containsKey(position)) {
                    ADAllVideoUtils.ins().loadAllVideoCSJAd(context, holder.adContainer, adSlotId, position, adViewCache);
                } else {
                    try {
                        holder.adContainer.removeAllViews();
                        holder.adContainer.addView(adViewCache.get(position));
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            BitmapLoader.ins().loadImage(context, bean.getVer_pic(), R.drawable.def_fanqie_v, holder.coverImage);
            holder.titleText.setText(bean.getTitle());
            // Card width is a third of the screen minus 4dp, and height keeps a 108:152 ratio. For
            // a 1080px screen where 4dp is 12px: width is 1068/3 = 356 and height is
            // (1068*152/108)/3 = 1503/3 = 501. Multiplying before dividing limits integer
            // truncation.
            holder.cardRoot.getLayoutParams().width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(context, 4f)) / 3;
            holder.cardRoot.getLayoutParams().height = ((ScreenUtil.getScreenWidth() - DensityUtil.dip2px(context, 4f)) * 152 / 108) / 3;

            // 三列排布：按所在列设置左右间距
            android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) holder.cardRoot.getLayoutParams();
            // The column comes from the adapter position, ad rows included. The left column gets
            // 10dp outside and 2dp inside, the middle column 3dp on both sides, and the right
            // column 3dp inside and 10dp outside.
            if (position % 3 == 0) {
                layoutParams.setMargins(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 2), 0);
            } else if (position % 3 == 1) {
                layoutParams.setMargins(DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 3), 0);
            } else if (position % 3 == 2) {
                layoutParams.setMargins(DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 10), 0);
            }
            holder.cardRoot.setLayoutParams(layoutParams);

            // getNews_type must be non-null because equals is called on it. Type 12 counts
            // episodes: when the total and updated counts are equal the full total is shown,
            // otherwise the latest updated episode.
            if (bean.getNews_type().equals("12")) {
                holder.descText.setTextColor(Color.parseColor("#ffffff"));
                if (TextUtils.equals(bean.getTotal_count(), bean.getUp_count())) {
                    holder.descText.setText("全" + bean.getTotal_count() + "集");
                } else {
                    holder.descText.setText("更新至" + bean.getUp_count() + "集");
                }
                holder.descText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (bean.getNews_type().equals("13")) {
                holder.descText.setTextColor(Color.parseColor("#ffffff"));
                // Type 13 with a zero newest online time falls back to the counts and is blank if
                // either count is empty; a non-zero time is shown formatted instead.
                if (bean.getNewest_online_time() == 0) {
                    if (TextUtils.isEmpty(bean.getTotal_count()) || TextUtils.isEmpty(bean.getUp_count())) {
                        holder.descText.setText("");
                    } else {
                        if (TextUtils.equals(bean.getTotal_count(), bean.getUp_count())) {
                            holder.descText.setText("全" + bean.getTotal_count() + "期");
                        } else {
                            holder.descText.setText("更新至" + bean.getUp_count() + "期");
                        }
                    }
                } else {
                    holder.descText.setText("更新至:" + TimeUtil.formatTime(bean.getNewest_online_time()) + "   ");
                }
                holder.descText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (bean.getNews_type().equals("11")) {
                holder.descText.setTextColor(Color.parseColor("#FF7136"));
                holder.descText.setText(bean.getScore());
                holder.descText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    /**
     * Cached views are keyed only by position, so clearing them is needed when positions start
     * holding different items; every ad row then loads again on its next bind.
     */
    public void clearAdViewCache() {
        adViewCache.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the backing list directly, so position must be a valid index into getDataList().
        FilterTVBean item = getDataList().get(position);
        if (item.getShowType() == 120) {
            return 120;
        }
        return 0;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_layout_all, null));
        } else if (viewType == 120) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, null));
        } else {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_layout_all, null));
        }
    }

    /**
     * One holder class serves both layouts. findViewById returns null for views the inflated
     * layout lacks, so the card fields are null in ad rows and adContainer may be null in cover
     * rows.
     */
    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final RelativeLayout rootLayout;
        private final ImageView coverImage;
        private final TextView titleText;
        private final TextView descText;
        private final CardView cardRoot;
        private ViewGroup adContainer;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rel);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_des);
            cardRoot = itemView.findViewById(R.id.cv_cover_root);
            adContainer = itemView.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);
        }
    }
}
