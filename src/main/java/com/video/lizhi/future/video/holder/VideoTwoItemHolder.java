/*
 * Fills one grid cell from a VideoThmeStyleModel in the adapter's list. bind picks the corner
 * label from the model's news_type and loads the wide picture, or the tall one when the wide one
 * is empty. It sizes and places the cover from the screen width and the item's position. A tap
 * opens the title's detail screen and, when both column and channel are set, logs a click event
 * labelled with them.
 */
package com.video.lizhi.future.video.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.util.DensityUtil;
import com.aldano.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;

import java.util.HashMap;
import java.util.List;

/**
 * Binds one cover cell of a two-per-row grid (layout two_slide_layout): the wide picture, title,
 * subtitle and the episode/score label. column and channel only label the click events.
 */
public class VideoTwoItemHolder extends RecyclerItemBaseHolder {
    private final TextView descView, titleView, contentView;
    private final ImageView coverImage;
    public ViewGroup adContainer;
    private final View coverRoot;
    private final String column;
    private final String channel;

    public VideoTwoItemHolder(View itemView, int itemType, String column, String channel) {
        super(itemView);
        this.column = column;
        this.channel = channel;
        descView = itemView.findViewById(R.id.tv_des);
        coverImage = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        adContainer = itemView.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);
        coverRoot = itemView.findViewById(R.id.cv_cover_root);
    }

    public void bind(Context context, int pos, List<VideoThmeStyleModel> datas) {
        VideoThmeStyleModel model = datas.get(pos);
        // A null entry returns before anything in the cell is set.
        if (model == null) {
            return;
        }
        // Reset to white on every bind, because the score branch turns it orange and the cell may
        // be reused.
        descView.setTextColor(Color.parseColor("#ffffff"));
        if ("12".equals(model.getNews_type())) {
            descView.setText(episodeLabel(model, "集"));
        } else if ("13".equals(model.getNews_type())) {
            // With no online time the label counts up as in the "12" branch, using its own unit;
            // otherwise it shows the update date.
            if (model.getOnline_time() == 0) {
                descView.setText(episodeLabel(model, "期"));
            } else {
                descView.setText("更新至:" + TimeUtil.formatTime(model.getOnline_time()) + "   ");
            }
        } else if ("11".equals(model.getNews_type())) {
            descView.setTextColor(Color.parseColor("#FF7136"));
            descView.setText(model.getScore());
        } else {
            // Cleared for other types, so a reused cell shows no leftover label.
            descView.setText("");
        }
        titleView.setText(model.getTitle());
        contentView.setText(model.getSub_title());
        // Uses the tall picture when the wide one is empty; def_fanqie is the placeholder.
        BitmapLoader.ins().loadImage(context, TextUtils.isEmpty(model.getHar_pic()) ? model.getVer_pic() : model.getHar_pic(),
                R.drawable.def_fanqie, coverImage);

        // Two cells per row: half the width less the side margins, covers at 16:9.
        int width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(context, 30)) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverRoot.getLayoutParams();
        params.width = width;
        // For example, on a 1080 px screen where 30 dp is 90 px, width is (1080 - 90) / 2 = 495
        // and height is 495 * 9 / 16 = 278 with integer division.
        params.height = width * 9 / 16;
        // Even positions take the 12 dp outer margin on the left and odd ones take it on the
        // right, with 3 dp toward the neighbouring cell.
        if (pos % 2 == 0) {
            params.setMargins(DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 3), 0);
        } else {
            params.setMargins(DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 12), 0);
        }
        coverRoot.setLayoutParams(params);

        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // datas.get(pos) is read at tap time, so the click uses whatever item is at pos at
                // that moment.
                TVParticularsActivity.instens(context, datas.get(pos).getNews_id());
                // The event is logged only when the holder was created with both labels.
                if (!TextUtils.isEmpty(column) && !TextUtils.isEmpty(channel)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("column", column);
                    params.put("column_channel", column + "_" + channel);
                    params.put("newsid", datas.get(pos).getNews_id());
                    params.put("video_title", datas.get(pos).getTitle());
                    UMUpLog.upLog(context, "home_column_channel_click", params);
                }
            }
        });
    }

    /**
     * Returns empty when either count is missing. When both counts are equal as strings it returns
     * "全" plus the total and unit, otherwise "更新至" plus the update count and unit. For example,
     * total 40 with up 40 gives 全40, and up 12 gives 更新至12. The comparison is on text, so "10" and
     * "010" count as different.
     */
    private static String episodeLabel(VideoThmeStyleModel model, String unit) {
        if (TextUtils.isEmpty(model.getTotal_count()) || TextUtils.isEmpty(model.getUp_count())) {
            return "";
        }
        if (TextUtils.equals(model.getTotal_count(), model.getUp_count())) {
            return "全" + model.getTotal_count() + unit;
        }
        return "更新至" + model.getUp_count() + unit;
    }
}
