/*
 * Binds video models into compact cards showing a title, a cover and an episode or date label, and
 * opens the video detail screen on tap. Each bind sizes the card and the cover, then picks the
 * cover image and the label by the model's news_type string. The click handler passes the stored
 * episode and position only when no user is logged in. The constructor reads the screen width
 * once.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.util.DensityUtil;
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

public class HisCenterVideoAdapter extends BaseRecyclerAdapter<HisCenterVideoAdapter.CategoryViewHolder, VideoModel> {
    private Context context;
    private final int itemWidth;


    public HisCenterVideoAdapter(Context context, ArrayList<VideoModel> mDataList) {
        super(mDataList);
        this.context = context;
        itemWidth = ScreenUtil.getScreenWidth();
    }

    /**
     * Null items are skipped, so that row is left as it was last bound.
     */
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, final VideoModel videoModel) {
        if (videoModel == null)
            return;
        holder.container.getLayoutParams().width = itemWidth;
        holder.title.setText(videoModel.getTitle());
        holder.container.getLayoutParams().width = DensityUtil.dp2px(context, 119);
        // Type "2" uses the first entry of the picture list as its cover and blanks the label, so
        // that list must hold at least one element; every other type uses the vertical picture.
        if (TextUtils.equals("2", videoModel.getNews_type())) {
            holder.total.setText("");
            BitmapLoader.ins().loadImage(context, videoModel.getPic().get(0), R.drawable.def_fanqie, holder.cover);
        } else {
            if (TextUtils.equals("12", videoModel.getNews_type()) || TextUtils.equals("15", videoModel.getNews_type())) {
                // For types 12 and 15, differing up and total counts show the episode reached so
                // far; equal counts show the full count, e.g. "全24集" when both are "24", unless
                // the count is empty.
                if (!TextUtils.equals(videoModel.getUp_count(), videoModel.getTotal_count())) {
                    holder.total.setText("更新至" + videoModel.getUp_count() + "集");
                } else if (!TextUtils.isEmpty(videoModel.getUp_count()))
                    holder.total.setText("全" + videoModel.getUp_count() + "集");
            } else if (TextUtils.equals("13", videoModel.getNews_type())) {
                // Type 13 shows the online time as a date, so that field must parse as a long.
                holder.total.setText(TimeUtil.formatDate(Long.parseLong(videoModel.getOnline_time())));
            }
            BitmapLoader.ins().loadImage(context, videoModel.getVer_pic(), R.drawable.def_fanqie, holder.cover);
        }
        holder.cover.getLayoutParams().width = DensityUtil.dp2px(context, 113);
        // The height keeps a 113:64 ratio to the width; at density 3 the width is 339 px and the
        // height is 339 * 64 / 113 = 192 px.
        holder.cover.getLayoutParams().height = DensityUtil.dp2px(context, 113) * 64 / 113;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users reopen the video at the stored episode and position, while
                // logged-in users open it by id alone.
                if (!UserManager.ins().isLogin()) {
                    TVParticularsActivity.instens(context, videoModel.getNews_id(), videoModel.getPl_id(), videoModel.getCurrent());
                } else {
                    TVParticularsActivity.instens(context, videoModel.getNews_id());
                }
            }
        });

    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_his_center, null));
    }

    public static class CategoryViewHolder extends BaseRecyclerViewHolder {
        private final RelativeLayout container;
        private final TextView title;
        private final RoundedImageView cover;
        private final TextView total;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rel);
            cover = (RoundedImageView) itemView.findViewById(R.id.image_cover);
            title = (TextView) itemView.findViewById(R.id.title);
            total = (TextView) itemView.findViewById(R.id.total);
        }
    }
}
