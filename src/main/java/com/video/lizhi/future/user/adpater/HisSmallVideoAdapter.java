/*
 * Renders watch-history or favourite entries for short videos, with a delete-selection mode and a
 * date header at the start of each day. Each bind fills the cover, the title, a line with author,
 * play count and relative time, and the duration. It then marks the row selected if its id is in
 * the static selectedIds collection held by HistorySmallVideoFragment. Taps in selection mode
 * toggle ids in that shared collection, so the fragment reads the user's choice from there.
 * useCollectTime switches every time value, both in the description and in the headers, from read
 * time to collect time.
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

import com.aldano.library.util.CountFormatter;
import com.aldano.library.util.TimeUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.fragment.HistorySmallVideoFragment;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

public class HisSmallVideoAdapter extends BaseRecyclerAdapter<HisSmallVideoAdapter.CategoryViewHolder, VideoModel> {
    private Context context;
    private final int itemWidth;
    /**
     * When true, every row shows its selection box; it is changed at runtime through
     * setShowRemove.
     */
    boolean showRemove = false;
    //是否是收藏标识
    boolean useCollectTime = false;

    public HisSmallVideoAdapter(Context context, ArrayList<VideoModel> mDataList, boolean showRemove, boolean useCollectTime) {
        super(mDataList);
        this.context = context;
        this.showRemove = showRemove;
        this.useCollectTime = useCollectTime;
        itemWidth = ScreenUtil.getScreenWidth();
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
        // The cover is loaded only when the picture list has at least one entry; otherwise this
        // bind leaves the image view untouched.
        if (videoModel.getPic() != null && videoModel.getPic().size() > 0) {
            BitmapLoader.ins().loadImage(context, videoModel.getPic().get(0), R.drawable.def_fanqie, holder.cover);
        }
        holder.titleView.setText(videoModel.getTitle());
        // The play count is shown one higher than the stored read count, e.g. "99" is formatted
        // from 100. The read count and the chosen timestamp must both parse as longs.
        if (useCollectTime) {
            holder.desc.setText(videoModel.getNickname() + "  " + CountFormatter.format(Long.parseLong(videoModel.getRead_count()) + 1) + "次播放  " + TimeUtil.formatRelativeTime(context, Long.parseLong(videoModel.getCollect_time())));
        } else
            holder.desc.setText(videoModel.getNickname() + "  " + CountFormatter.format(Long.parseLong(videoModel.getRead_count()) + 1) + "次播放  " + TimeUtil.formatRelativeTime(context, Long.parseLong(videoModel.getRead_time())));

        // An empty duration is formatted as zero instead of being parsed.
        if (!TextUtils.isEmpty(videoModel.getDuration())) {
            holder.espView.setText(TimeUtil.formatDuration(Long.parseLong(videoModel.getDuration())));
        } else {
            holder.espView.setText(TimeUtil.formatDuration(0));
        }

        // Selection state lives outside the adapter, so a recycled row must repaint its box from
        // the shared collection on every bind.
        if (HistorySmallVideoFragment.selectedIds.contains(videoModel.getNews_id()))
            holder.removeIcon.setBackgroundResource(R.drawable.his_item_select);
        else
            holder.removeIcon.setBackgroundResource(R.drawable.his_item_normal);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps act only while the selection box is visible; outside selection mode this
                // listener does nothing.
                if (holder.removeLayout.getVisibility() == View.VISIBLE) {
                    if (HistorySmallVideoFragment.selectedIds.contains(videoModel.getNews_id())) {
                        HistorySmallVideoFragment.selectedIds.remove(videoModel.getNews_id());
                        holder.removeIcon.setBackgroundResource(R.drawable.his_item_normal);
                    } else {
                        HistorySmallVideoFragment.selectedIds.add(videoModel.getNews_id());
                        holder.removeIcon.setBackgroundResource(R.drawable.his_item_select);
                    }
                }
            }
        });
        //显示日期分栏
        if (useCollectTime) {
            // The header shows this item's day and is hidden when the previous item formats to the
            // same day, so a run of same-day items gets a single header on its first row, and
            // position 0 always shows one. Items from one day must therefore sit next to each
            // other in the list.
            holder.timeView.setText(TimeUtil.formatDay(videoModel.getCollect_time()));
            //如果不是第一项
            if (position != 0) {
                //判断是否和上一个日期相同
                if (TextUtils.equals(TimeUtil.formatDay(getDataList().get(position - 1).getCollect_time()), TimeUtil.formatDay(getDataList().get(position).getCollect_time()))) {
                    holder.timeView.setVisibility(View.GONE);
                } else
                    holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
            }
        } else {
            // This uses the same header logic as above, keyed on read time instead of collect
            // time.
            holder.timeView.setText(TimeUtil.formatDay(videoModel.getRead_time()));
            //如果不是第一项
            if (position != 0) {
                //判断是否和上一个日期相同
                if (TextUtils.equals(TimeUtil.formatDay(getDataList().get(position - 1).getRead_time()), TimeUtil.formatDay(getDataList().get(position).getRead_time()))) {
                    holder.timeView.setVisibility(View.GONE);
                } else
                    holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_his_smallvideo, null));
    }

    public static class CategoryViewHolder extends BaseRecyclerViewHolder {
        private final RelativeLayout container;
        private final TextView titleView;
        private final ImageView removeIcon;
        private final RelativeLayout removeLayout;
        private final ImageView cover;
        private final TextView desc;
        private final TextView espView;
        private final TextView timeView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rel);
            timeView = (TextView) itemView.findViewById(R.id.time);
            removeIcon = (ImageView) itemView.findViewById(R.id.item_remove);
            removeLayout = (RelativeLayout) itemView.findViewById(R.id.item_remove_rel);
            cover = (ImageView) itemView.findViewById(R.id.image_cover);
            desc = (TextView) itemView.findViewById(R.id.des);
            titleView = (TextView) itemView.findViewById(R.id.title);
            espView = (TextView) itemView.findViewById(R.id.esp);
        }
    }

    /**
     * Rebinds every row so the selection boxes appear or disappear at once.
     */
    public void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
        notifyDataSetChanged();
    }
}
