/*
 * Renders long-video history rows with a cover, a title, a progress or position line, an episode
 * or date label, optional section headers and a delete-selection mode. Unlike the short-video
 * adapter, selected ids are kept in this adapter's own list, seeded by setShowRemoveWithSelected
 * and read back through getSelectedIds. The text of the progress line depends on historyMode and
 * on whether a user is logged in, which replaces it for some news types. A tap toggles selection
 * when the box is shown and otherwise opens the detail screen at the stored episode and position.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.log.Logger;
import com.aldano.library.util.TimeUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.aldano.library.widget.roundimg.RoundedImageView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;

public class HisVideoAdapter extends BaseRecyclerAdapter<HisVideoAdapter.CategoryViewHolder, VideoModel> {
    private ArrayList<String> selectedIds = new ArrayList<>();
    private Context context;
    boolean showRemove = false;
    boolean historyMode = false;
    private final int itemWidth;

    public HisVideoAdapter(Context context, ArrayList<VideoModel> mDataList, boolean showRemove, boolean historyMode) {
        super(mDataList);
        this.context = context;
        this.showRemove = showRemove;
        this.historyMode = historyMode;
        itemWidth = ScreenUtil.getScreenWidth();
    }

    /**
     * Returns the live list, not a copy, so callers see later toggles and any change they make
     * affects this adapter.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position, final VideoModel videoModel) {
        if (videoModel == null)
            return;
        holder.container.getLayoutParams().width = itemWidth;
        if (showRemove) {
            holder.removeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.removeLayout.setVisibility(View.GONE);
        }
        holder.container.getLayoutParams().width = itemWidth;
        if (showRemove) {
            holder.removeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.removeLayout.setVisibility(View.GONE);
        }

        BitmapLoader.ins().loadImage(context, videoModel.getVer_pic(), R.drawable.def_fanqie, holder.cover);
        holder.titleView.setText(videoModel.getTitle());
        // Outside history mode the line shows the percent watched; a missing or zero total skips
        // the division and shows 1%.
        if (!historyMode) {
            //进行换算
            if (TextUtils.isEmpty(videoModel.getTotal_seconds()) || TextUtils.equals("0", videoModel.getTotal_seconds())) {
                holder.desc.setText("观看至1%");
            } else {
                //百分比
                int percent = (int) (Float.parseFloat(videoModel.getPlay_seconds()) / Float.parseFloat(videoModel.getTotal_seconds()) * 100);
                if (percent == 0) {
                    holder.desc.setText("观看至1%");
                } else {
                    Logger.d("观看历史打印" + videoModel.getPlay_seconds() + "---" + videoModel.getTotal_seconds());
                    int progress = (int) (Float.parseFloat(videoModel.getPlay_seconds()) / Float.parseFloat(videoModel.getTotal_seconds()) * 100);
                    // A finished video is capped at 99%, e.g. 120 of 120 seconds gives 100, which
                    // is shown as 99%.
                    progress = progress >= 100 ? 99 : progress;
                    holder.desc.setText("观看至" + progress + "%");
                }
            }
            // Logged-out users see an episode-based line that replaces the percentage. Types 12 to
            // 15 show pl_id plus one as the episode number together with the play time, e.g. pl_id
            // "0" shows episode 1, and type 11 shows the play time alone.
            if (!UserManager.ins().isLogin()) {
                if (TextUtils.equals(videoModel.getNews_type(), "12") || TextUtils.equals(videoModel.getNews_type(), "13")
                        || TextUtils.equals(videoModel.getNews_type(), "14") || TextUtils.equals(videoModel.getNews_type(), "15")) {
                    holder.desc.setText("观看至第" + (Integer.parseInt(videoModel.getPl_id()) + 1) + "集" + TimeUtil.formatPlayTime(Long.parseLong(videoModel.getPlay_seconds())));
                } else if (TextUtils.equals(videoModel.getNews_type(), "11")) {
                    holder.desc.setText("观看至" + TimeUtil.formatPlayTime(Long.parseLong(videoModel.getPlay_seconds())));
                }
            }

        } else {
            // History mode shows the play position as a time instead of a percentage, with the
            // same logged-out replacement below.
            holder.desc.setText("观看至" + TimeUtil.formatPlayTime(Long.parseLong(videoModel.getPlay_seconds())));
            if (!UserManager.ins().isLogin()) {
                if (TextUtils.equals(videoModel.getNews_type(), "12") || TextUtils.equals(videoModel.getNews_type(), "13")
                        || TextUtils.equals(videoModel.getNews_type(), "14") || TextUtils.equals(videoModel.getNews_type(), "15")) {
                    holder.desc.setText("观看至第" + (Integer.parseInt(videoModel.getPl_id()) + 1) + "集" + TimeUtil.formatPlayTime(Long.parseLong(videoModel.getPlay_seconds())));
                } else if (TextUtils.equals(videoModel.getNews_type(), "11")) {
                    holder.desc.setText("观看至" + TimeUtil.formatPlayTime(Long.parseLong(videoModel.getPlay_seconds())));
                }
            }

        }
        // Types 12 and 15 show the episode reached while the up and total counts differ and the
        // full count when they match; type 13 shows the online date.
        if (TextUtils.equals("12", videoModel.getNews_type()) || TextUtils.equals("15", videoModel.getNews_type())) {
            if (!TextUtils.equals(videoModel.getUp_count(), videoModel.getTotal_count())) {
                holder.espView.setText("更新至" + videoModel.getUp_count() + "集");
            } else
                holder.espView.setText("全" + videoModel.getUp_count() + "集");
        } else if (TextUtils.equals("13", videoModel.getNews_type())) {
            holder.espView.setText(TimeUtil.formatDate(Long.parseLong(videoModel.getOnline_time())));
        }
        // The box is repainted on every bind because a recycled row may last have shown another
        // item.
        if (selectedIds.contains(videoModel.getNews_id()))
            holder.removeIcon.setBackgroundResource(R.drawable.his_item_select);
        else
            holder.removeIcon.setBackgroundResource(R.drawable.his_item_normal);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode a tap toggles this id in the adapter's list; otherwise it
                // opens the detail screen with the news id, the episode and the position.
                if (holder.removeLayout.getVisibility() == View.VISIBLE) {
                    //如果已经选择则取消选择
                    if (selectedIds.contains(videoModel.getNews_id())) {
                        holder.removeIcon.setBackgroundResource(R.drawable.his_item_normal);
                        selectedIds.remove(videoModel.getNews_id());
                    } else {
                        selectedIds.add(videoModel.getNews_id());
                        holder.removeIcon.setBackgroundResource(R.drawable.his_item_select);
                    }
                } else {
                    TVParticularsActivity.instens(context, videoModel.getNews_id(), videoModel.getPl_id(), videoModel.getCurrent());
                }
            }
        });
        // The model's time value picks the header: -1 shows "今天", -2 shows "更早", and any other
        // value hides it, so headers depend entirely on values set on the data before binding.
        if (videoModel.getTime() == -1) {
            holder.tvTitle.setText("今天");
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else if (videoModel.getTime() == -2) {
            holder.tvTitle.setText("更早");
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }

    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_his_video, null));
    }

    public static class CategoryViewHolder extends BaseRecyclerViewHolder {
        private final RelativeLayout container;
        private TextView tvTitle;
        private final TextView titleView;
        private ImageView removeIcon;
        private final RelativeLayout removeLayout;
        private final RoundedImageView cover;
        private final TextView desc;
        private final TextView espView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rel);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            removeIcon = (ImageView) itemView.findViewById(R.id.item_remove);
            removeLayout = (RelativeLayout) itemView.findViewById(R.id.item_remove_rel);
            cover = (RoundedImageView) itemView.findViewById(R.id.image_cover);
            desc = (TextView) itemView.findViewById(R.id.des);
            titleView = (TextView) itemView.findViewById(R.id.title);
            espView = (TextView) itemView.findViewById(R.id.esp);
        }
    }

    /**
     * The given ids are appended to the existing list rather than replacing it, so ids already
     * held stay selected and an id passed again is added a second time; a null list changes only
     * the mode. Every row is then rebound.
     */
    public void setShowRemoveWithSelected(boolean showRemove, ArrayList<String> selectedIds) {
        if (selectedIds != null)
            this.selectedIds.addAll(selectedIds);
        this.showRemove = showRemove;
        notifyDataSetChanged();
    }

}
