/*
 * Lists the current user's own comments. Each row shows the user's avatar and nickname, the
 * comment text, an optional quoted parent comment, the cover and duration of the commented video,
 * and the comment time. Rows can switch into a delete-selection mode in which taps toggle comment
 * ids in the static arrayList held by CommentActivity; outside that mode a tap opens the commented
 * video. setShowRemove switches the mode and rebinds all rows.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.log.Logger;
import com.aldano.library.util.DensityUtil;
import com.aldano.library.util.TimeUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.aldano.library.widget.roundimg.RoundedImageView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.activity.CommentActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.CommentInformation;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;

public class MyCommentAdapter extends BaseRecyclerAdapter<MyCommentAdapter.CategoryViewHolder, CommentInformation> {
    private Context context;
    boolean showRemove;
    private final int itemWidth;

    public MyCommentAdapter(Context context, ArrayList<CommentInformation> mDataList, boolean showRemove) {
        super(mDataList);
        this.context = context;
        this.showRemove = showRemove;
        itemWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position, final CommentInformation videoModel) {
        if (videoModel == null)
            return;
        holder.container.getLayoutParams().width = itemWidth;


        // The video image spans the screen minus 13 dp on each side, at a 350:197 ratio; e.g. a
        // 1080 px screen at density 3 gives 1080 - 78 = 1002 px wide and 1002 * 197 / 350 = 563 px
        // high.
        holder.imageLayout.getLayoutParams().width = ScreenUtil.getScreenWidth() - DensityUtil.dp2px(context, 13 * 2);
        holder.imageLayout.getLayoutParams().height = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(context, 13 * 2)) * 197 / 350;
        //填充头像
        BitmapLoader.ins().loadImage(context, UserManager.ins().getHeaderimage(), holder.iconView);
        // The news object must be non-null here, because the cover is read from it without a
        // check.
        BitmapLoader.ins().loadImage(context, videoModel.getNews().getPic(), R.drawable.def_fanqie, holder.imageView);
        holder.nameView.setText(UserManager.ins().getNickname());
        holder.titleView.setText(videoModel.getContent());
        Logger.d("----" + videoModel.getP_comment() + "----");
        // The parent comment is turned into a string and parsed as JSON. If parsing fails, the
        // bean created above is kept, so the quote line still appears.
        if (videoModel.getP_comment() != null && !TextUtils.isEmpty(videoModel.getP_comment() + "")) {
            CommentInformation.PCommentBean bean = new CommentInformation.PCommentBean();
            try {
                bean = GsonUtils.json2Bean(videoModel.getP_comment() + "", CommentInformation.PCommentBean.class);
            } catch (Exception e) {
                Logger.d("错误数据寻找--" + videoModel.getP_comment());
            }
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText("@" + bean.getNickname() + ":" + bean.getContent());
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        // A missing or non-numeric duration, or a missing news object, is caught and shown as
        // zero.
        try {
            holder.durationView.setText(TimeUtil.formatDuration(Long.parseLong(videoModel.getNews().getDuration())));
        } catch (Exception e) {
            holder.durationView.setText(TimeUtil.formatDuration(0));
        }
        try {
            // The comment time is stored in seconds and scaled to milliseconds, e.g. 60 becomes
            // 60000; a value that cannot be parsed falls back to zero.
            holder.timeView.setText(TimeUtil.formatCommentTime(context, Long.parseLong(videoModel.getComment_time()) * 1000));
        } catch (Exception e) {
            holder.timeView.setText(TimeUtil.formatCommentTime(context, 0));
        }
        if (showRemove) {
            holder.removeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.removeLayout.setVisibility(View.GONE);
        }
        // Selection lives in a static list shared with the activity, so each bind repaints the box
        // from that list.
        if (CommentActivity.arrayList.contains(videoModel.getComment_id()))
            holder.removeIcon.setBackgroundResource(R.drawable.his_item_select);
        else
            holder.removeIcon.setBackgroundResource(R.drawable.his_item_normal);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.removeLayout.getVisibility() == View.VISIBLE) {
                    //如果已经选择则取消选择
                    if (CommentActivity.arrayList.contains(videoModel.getComment_id())) {
                        CommentActivity.arrayList.remove(videoModel.getComment_id());
                        holder.removeIcon.setBackgroundResource(R.drawable.his_item_normal);
                    } else {
                        CommentActivity.arrayList.add(videoModel.getComment_id());
                        holder.removeIcon.setBackgroundResource(R.drawable.his_item_select);
                    }
                } else {
                    // The news type is parsed only as a check: a missing or non-integer type
                    // throws, and the empty catch leaves the tap without effect.
                    try {
                        Integer.parseInt(videoModel.getNews().getNews_type());
                        TVParticularsActivity.instens(context, videoModel.getNews().getNews_id());
                    } catch (Exception e) {
                    }
                }
            }
        });

    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_my, null));
    }

    /**
     * Rebinds every row so the selection boxes appear or vanish together.
     */
    public void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
        notifyDataSetChanged();
    }

    public static class CategoryViewHolder extends BaseRecyclerViewHolder {

        private final LinearLayout container;
        private final ImageView removeIcon;
        private final RelativeLayout removeLayout;

        /**
         * Looks up every row view once, so binding never has to search the view tree again.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.rel);
            removeIcon = (ImageView) itemView.findViewById(R.id.item_remove);
            removeLayout = (RelativeLayout) itemView.findViewById(R.id.item_remove_rel);

            nameView = (TextView) itemView.findViewById(R.id.comment_name);
            iconView = (RoundedImageView) itemView.findViewById(R.id.comment_icon);
            imageLayout = (RelativeLayout) itemView.findViewById(R.id.comment_image_rel);
            timeView = (TextView) itemView.findViewById(R.id.comment_time);
            titleView = (TextView) itemView.findViewById(R.id.comment_title);
            descView = (TextView) itemView.findViewById(R.id.comment_dec);
            imageView = (ImageView) itemView.findViewById(R.id.comment_image);
            durationView = (TextView) itemView.findViewById(R.id.comment_duartion);

        }

        private final TextView nameView;
        private final TextView titleView;
        private final TextView durationView;
        private final ImageView imageView;
        private final RelativeLayout imageLayout;
        private final RoundedImageView iconView;
        private final TextView descView;
        private final TextView timeView;
    }
}
