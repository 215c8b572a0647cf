/*
 * Binds one entry of a list into a cell of a three-column grid. The badge text depends on the news
 * type and shows an episode count, an update time or a score; the cell also gets a title, a
 * subtitle and a cover image. The cover's height and side margins come from the screen width and
 * from which of the three columns the position falls in. A click opens the detail page for the
 * entry's news id and uploads analytics events keyed by column and channelName.
 */
package com.video.lizhi.future.video.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.log.Logger;
import com.aldano.library.util.DensityUtil;
import com.aldano.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;

import e.c.a.a.c_2;

import java.util.HashMap;
import java.util.List;

public class VideoRootHolder extends RecyclerItemBaseHolder {
    private TextView descView, titleView, contentView;
    private ImageView coverImage;
    public ViewGroup adContainer;
    private final View coverRoot;
    /**
     * Set once by the constructor. Read only inside the click listener, where it picks which
     * analytics events are sent.
     */
    private String column;
    private String channelName;


    public VideoRootHolder(View itemView, int itemType, String column, String channelName) {
        super(itemView);
        this.column = column;
        this.channelName = channelName;
        descView = itemView.findViewById(R.id.tv_des);
        coverImage = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        adContainer = itemView.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);
        coverRoot = itemView.findViewById(R.id.cv_cover_root);
    }

    public void bind(Context context, int pos, List<VideoThmeStyleModel> datas) {
        // A null entry returns before anything is written, so the recycled views keep whatever the
        // previous bind put in them.
        if (datas.get(pos) == null) {
            return;
        }
        VideoThmeStyleModel model = datas.get(pos);
        // Only types "12", "13" and "11" set descView. Any other type leaves its text, color and
        // typeface as they were from the previous bind.
        if (model.getNews_type().equals("12")) {
            //电视剧
            descView.setTextColor(Color.parseColor("#ffffff"));
            if (!TextUtils.isEmpty(model.getTotal_count()) && !TextUtils.isEmpty(model.getUp_count())) {
                // Equal counts mean the series is complete. For example, total "40" and up "40"
                // gives "全40集", while total "40" and up "32" gives "更新至32集".
                if (TextUtils.equals(model.getTotal_count(), model.getUp_count())) {
                    descView.setText("全" + model.getTotal_count() + "集");
                } else {
                    descView.setText("更新至" + model.getUp_count() + "集");
                }
            } else {
                descView.setText("");
            }
            descView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (model.getNews_type().equals("13")) {
            //综艺
            descView.setTextColor(Color.parseColor("#ffffff"));
            // An online_time of 0 selects the count-based label. Any other value is shown as a
            // formatted update time instead.
            if (model.getOnline_time() == 0) {
                if (!TextUtils.isEmpty(model.getTotal_count()) && !TextUtils.isEmpty(model.getUp_count())) {
                    if (TextUtils.equals(model.getTotal_count(), model.getUp_count())) {
                        descView.setText("全" + model.getTotal_count() + "期");
                    } else {
                        descView.setText("更新至" + model.getUp_count() + "期");
                    }
                } else {
                    descView.setText("");
                }
            } else {
                descView.setText("更新至:" + TimeUtil.formatTime(model.getOnline_time()) + "   ");
            }
            descView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (model.getNews_type().equals("11")) {
            //电影
            descView.setTextColor(Color.parseColor("#FF7136"));
            descView.setText(model.getScore());
            descView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        contentView.setText(datas.get(pos).getSub_title());
        titleView.setText(datas.get(pos).getTitle());
        BitmapLoader.ins().loadImage(context, datas.get(pos).getVer_pic(), R.drawable.def_fanqie_v, coverImage);

        //判断当前位置
        coverRoot.getLayoutParams().height = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(context, 36)) / 3 * 174 / 123;
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) coverRoot.getLayoutParams();
        // Assumes the grid starts at position 0, so pos % 3 is the column: 0 is the left, 1 the
        // middle, 2 the right.
        int index = pos % 3;
        if (index == 0) {
            params1.setMargins(DensityUtil.dip2px(context, 12), 0, DensityUtil.dip2px(context, 6), 0);
        } else if (index == 2) {
            params1.setMargins(0, 0, DensityUtil.dip2px(context, 12), 0);
        } else {
            params1.setMargins(0, 0, DensityUtil.dip2px(context, 6), 0);
        }
        coverRoot.setLayoutParams(params1);

        // The listener captures pos and datas and calls datas.get(pos) at click time, so it reads
        // whatever the list holds at that index when tapped.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_cover) {
                    Logger.d("video_name", column + "_" + channelName);
                    TVParticularsActivity.instens(context, datas.get(pos).getNews_id());
                    // This block runs only when column and channelName are both set, and the block
                    // at 136 runs only when channelName is empty. At most one of them runs, and
                    // neither runs when column is empty but channelName is not.
                    if (!TextUtils.isEmpty(column) && !TextUtils.isEmpty(channelName)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("column", column);
                        params.put("column_channel", column + "_" + channelName);
                        // An exception here is swallowed and the partly filled map is still
                        // uploaded.
                        try {
                            params.put("newsid", datas.get(pos).getNews_id());
                            params.put("video_title", datas.get(pos).getTitle());
                            params.put("video_all", column + "_" + channelName + "_" + datas.get(pos).getTitle());
                        } catch (Exception e) {
                        }
                        UMUpLog.upLog(context, "home_column_channel_click", params);

                        //各个频道单独的友盟统计
                        try {
                            UMUpLog.upLog(context,
                                    "home_column_channel_click_" + c_2.a(column, "").toLowerCase(),
                                    params);
                        } catch (Exception e) {
                        }
                    }

                    if (TextUtils.isEmpty(channelName)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("info", datas.get(pos).getNews_id() + "_" + datas.get(pos).getTitle());
                        UMUpLog.upLog(context, "home_recommend_" + c_2.a(column, "").toLowerCase(), params);
                    }
                }
            }
        };
        // Each bind installs a new listener, replacing the one from the earlier binding of this
        // recycled view.
        coverImage.setOnClickListener(clickListener);
    }
}
