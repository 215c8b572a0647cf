/*
 * Binds SeriesInfo.SeriesListBean entries into cards with a cover, a title, an optional subtitle
 * and a short label whose text depends on the news type string. BaseRecyclerAdapter passes each
 * row's bean into the three-argument onBindViewHolder. Type "12" shows an episode count, and type
 * "13" shows an issue count or a formatted online time. Any other type shows the score, and an
 * empty or "0.0" score leaves a blank label.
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

import com.aldano.library.util.DensityUtil;
import com.aldano.library.util.TimeUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.SeriesInfo;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/**
 * 视频分类列表adapter
 */
public class SeriesListAdapter extends BaseRecyclerAdapter<SeriesListAdapter.CategoryViewHolder, SeriesInfo.SeriesListBean> {

    private Context context;
    private String category;
    private final int screenWidth;

    public SeriesListAdapter(Context context, ArrayList<SeriesInfo.SeriesListBean> list, String category) {
        super(list);
        this.context = context;
        this.category = category;
        screenWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holderBase, int position, SeriesInfo.SeriesListBean bean) {
        final CategoryViewHolder holder = holderBase;
        // A null bean returns before any view is changed, so a recycled holder keeps the content
        // of its previous row.
        if (bean == null) {
            return;
        }
        // The cast requires the card's params to be RelativeLayout params. The first card gets a
        // 12dp left margin and every card a 3dp right margin; both branches set all four margins,
        // so recycled params carry nothing over.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relLayout.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(DensityUtil.dipToPx(context, 12), 0, DensityUtil.dipToPx(context, 3), 0);
        } else {
            layoutParams.setMargins(0, 0, DensityUtil.dipToPx(context, 3), 0);
        }
        holder.relLayout.setLayoutParams(layoutParams);
        // getNews_type must not be null, since equals is called on it. Example: total "20" with up
        // "20" gives 全20集, and total "20" with up "8" gives 更新至8集.
        if (bean.getNews_type().equals("12")) {
            holder.descText.setTextColor(Color.parseColor("#ffffff"));
            if (TextUtils.equals(bean.getTotal_count(), bean.getUp_count())) {
                holder.descText.setText("全" + bean.getTotal_count() + "集");
            } else {
                holder.descText.setText("更新至" + bean.getUp_count() + "集");
            }
            // The typeface is reset in every branch because the score branch makes it bold and the
            // holder may be reused.
            holder.descText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (bean.getNews_type().equals("13")) {
            holder.descText.setTextColor(Color.parseColor("#ffffff"));
            // With an online time of 0 the count form is used, and it needs both counts present;
            // otherwise the label is cleared.
            if (bean.getOnline_time() == 0) {
                if (!TextUtils.isEmpty(bean.getTotal_count()) && !TextUtils.isEmpty(bean.getUp_count())) {
                    if (TextUtils.equals(bean.getTotal_count(), bean.getUp_count())) {
                        holder.descText.setText("全" + bean.getTotal_count() + "期");
                    } else {
                        holder.descText.setText("更新至" + bean.getUp_count() + "期");
                    }
                } else {
                    holder.descText.setText("");
                }
            } else {
                // A non-zero online time wins over the counts and is formatted by
                // TimeUtil.formatTime; the trailing spaces are part of the text.
                holder.descText.setText("更新至:" + TimeUtil.formatTime(bean.getOnline_time())+"   ");
            }
            holder.descText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            // Other types show getScore() in bold #FF7136.
            holder.descText.setTextColor(Color.parseColor("#FF7136"));
            holder.descText.setText(bean.getScore());
            holder.descText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // An empty har_pic falls back to ver_pic with the def_fanqie_v placeholder; otherwise
        // har_pic loads with def_fanqie.
        if (TextUtils.isEmpty(bean.getHar_pic())) {
            BitmapLoader.ins().loadImage(context, bean.getVer_pic(), R.drawable.def_fanqie_v, holder.coverImage);
        } else {
            BitmapLoader.ins().loadImage(context, bean.getHar_pic(), R.drawable.def_fanqie, holder.coverImage);
        }
        holder.titleText.setText(bean.getTitle());
        // This runs after the type branches. For news types other than 12 and 13, an empty or "0.0"
        // score replaces the label with a single space.
        if (!bean.getNews_type().equals("12") && !bean.getNews_type().equals("13")
                && (TextUtils.isEmpty(bean.getScore()) || bean.getScore().equals("0.0"))) {
            holder.descText.setText(" ");
        }
        // The subtitle view is hidden rather than emptied when there is no subtitle, and it is
        // shown again for rows that have one.
        if (!TextUtils.isEmpty(bean.getSub_title())) {
            holder.contentText.setText(bean.getSub_title());
            holder.contentText.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_long_layout, null);
        return new CategoryViewHolder(view);
    }

    public void setCategory(String category) {
        this.category = category;
        notifyDataSetChanged();
    }

    /**
     * 视频Item Holder
     */
    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        public TextView descText;
        public TextView titleText;
        public TextView contentText;

        public ImageView coverImage;
        public View itemView;
        public RelativeLayout relLayout;
        public ViewGroup adContainer;
        public View coverRoot;

        /**
         * relLayout must be a RelativeLayout in slide_long_layout. adContainer is looked up with
         * the id from the com.aldano.tomatotheater R class rather than the app's own.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            relLayout = itemView.findViewById(R.id.rel);
            this.itemView = itemView;
            relLayout = (RelativeLayout) itemView.findViewById(R.id.rel);
            descText = (TextView) itemView.findViewById(R.id.tv_des);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            adContainer = (ViewGroup) itemView.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);
            coverRoot = itemView.findViewById(R.id.cv_cover_root);
        }
    }

}
