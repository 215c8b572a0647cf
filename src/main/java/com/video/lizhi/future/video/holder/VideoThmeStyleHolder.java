/*
 * Binds a VideoThmeStyleModel into one of several item layouts chosen by an integer itemType: 101,
 * 102, 103, 104 or 1012. The constructor looks up the views common to every layout, plus extra
 * views only for 102 and 1012. bind then fills the score area, the subtitle and a type-specific
 * badge in descView, sizes the cover for some layouts, and loads the cover image. For 103 and 104
 * it prefers the horizontal picture. bind must receive the same itemType the holder was
 * constructed with, because the 102-only view is touched only under that type. The selected flag
 * is held for callers and is not read by bind.
 */
package com.video.lizhi.future.video.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.log.Logger;
import com.aldano.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;

public class VideoThmeStyleHolder extends RecyclerItemBaseHolder {
    public TextView descView, contentView, titleView;
    public ImageView coverView;
    public View dingyueLayout;
    public ImageView dingyueIcon;
    public TextView dingyueText;
    public ViewGroup adContainer;
    public View itemView;
    public View coverRootView;
    public TextView episodeView, clausesView;
    public RelativeLayout relRoot;
    private View descRootView;
    /**
     * Stored and returned for callers only. Nothing in this holder reads it when binding.
     */
    private boolean selected = false;

    public VideoThmeStyleHolder(View itemView, int itemType) {
        super(itemView);
        this.itemView = itemView;
        // For layouts other than 102, descRootView, episodeView and clausesView stay null.
        if (itemType == 102) {
            descRootView = itemView.findViewById(R.id.tv_des_root);
            episodeView = itemView.findViewById(R.id.tv_episode);
            clausesView = itemView.findViewById(R.id.tv_clauses);
        }
        // The 1012 subscription views are looked up here but are not touched by bind.
        if (itemType == 1012) {
            dingyueLayout = itemView.findViewById(R.id.ll_dingyue);
            dingyueIcon = itemView.findViewById(R.id.iv_dingyue);
            dingyueText = itemView.findViewById(R.id.tv_dingyue);
        }
        relRoot = itemView.findViewById(R.id.rel);
        descView = itemView.findViewById(R.id.tv_des);
        coverView = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        adContainer = itemView.findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);
        coverRootView = itemView.findViewById(R.id.cv_cover_root);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void bind(Context context, int itemType, VideoThmeStyleModel model) {
        // A null model or an empty title skips binding entirely, so the views keep the previous
        // content.
        if (model == null || TextUtils.isEmpty(model.getTitle())) {
            return;
        }
        // An empty score or "0.0" counts as no score. The text becomes a single space, and for
        // layout 102 the whole score area is hidden.
        if (TextUtils.isEmpty(model.getScore()) || model.getScore().equals("0.0")) {
            descView.setText(" ");
            if (itemType == 102) {
                descRootView.setVisibility(View.GONE);
            }
        } else {
            // The per-type branches further down run after this. For news types 11, 12 and 13 they
            // replace descView's text, so this formatting remains visible only for other types.
            if (itemType == 102) {
                descRootView.setVisibility(View.VISIBLE);
                String score = model.getScore();
                // A three-character score such as "8.5" is split into a larger "8" followed by
                // ".5". A four-character score such as "10.0" shows only "10". Any other length is
                // shown as is.
                if (!TextUtils.isEmpty(score) && score.length() == 3) {
                    String big = score.substring(0, 1);
                    String small = score.substring(1, score.length());
                    // 设置HTML格式文本
                    descView.setText(Html.fromHtml("<big>" + big + "</big>" + small));
                } else if (!TextUtils.isEmpty(score) && score.length() == 4) {
                    String big = score.substring(0, 2);
                    descView.setText(big);
                } else {
                    descView.setText("" + score);
                }
            } else {
                descView.setText(model.getScore());
            }
        }
        // The subtitle view is hidden rather than left blank when there is no subtitle, so it
        // takes no space.
        if (!TextUtils.isEmpty(model.getSub_title())) {
            contentView.setText(model.getSub_title());
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (itemType == 101) {
            // The cover is a third of the screen width minus 2dp, and its height keeps a 228:315
            // ratio. For example, a 1080px screen at density 3 gives 354px wide and 354*315/228 =
            // 489px high.
            itemView.findViewById(R.id.cv_cover_root).getLayoutParams().width = ScreenUtil.getScreenWidth() / 3 - DeviceUtil.dipToPixel(2, context);
            itemView.findViewById(R.id.cv_cover_root).getLayoutParams().height = (ScreenUtil.getScreenWidth() / 3 - DeviceUtil.dipToPixel(2, context)) * 315 / 228;
            // Unlike layouts 102 and 1012, layout 101 treats every type other than "12" and "13"
            // as a movie and shows its score.
            if (model.getNews_type().equals("12")) {
                //电视剧
                descView.setTextColor(Color.parseColor("#ffffff"));
                // This branch has no empty-count check before comparing, unlike the 102 branch
                // below.
                if (TextUtils.equals(model.getTotal_count(), model.getUp_count())) {
                    descView.setText("全" + model.getTotal_count() + "集");
                } else {
                    descView.setText("更新至" + model.getUp_count() + "集");
                }
                descView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (model.getNews_type().equals("13")) {
                //综艺
                descView.setTextColor(Color.parseColor("#ffffff"));
                // Same rule as in 102 and 1012: online_time 0 means the label is built from the
                // counts, and anything else means a formatted update time.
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
            } else {
                //电影
                descView.setTextColor(Color.parseColor("#FF7136"));
                descView.setText(model.getScore());
                descView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else if (itemType == 102) {
            // In layout 102 the cover keeps its layout size, and only types "11", "12" and "13"
            // change descView.
            if (model.getNews_type().equals("12")) {
                //电视剧
                descView.setTextColor(Color.parseColor("#ffffff"));
                if (!TextUtils.isEmpty(model.getTotal_count()) && !TextUtils.isEmpty(model.getUp_count())) {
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
        } else if (itemType == 103) {//横版视频
            descView.setTextColor(Color.parseColor("#ffffff"));
            // The cover is half the screen width minus 1dp, in a 164:93 landscape ratio. For
            // example, 1080px at density 3 gives 537px wide and 537*93/164 = 304px high.
            itemView.findViewById(R.id.cv_cover_root).getLayoutParams().width = ScreenUtil.getScreenWidth() / 2 - DeviceUtil.dipToPixel(1, context);
            itemView.findViewById(R.id.cv_cover_root).getLayoutParams().height = (ScreenUtil.getScreenWidth() / 2 - DeviceUtil.dipToPixel(1, context)) * 93 / 164;
            // Type "11" gets an empty badge and every other non-"13" type gets an episode label.
            // Type "13" always shows the formatted online time, even when it is 0.
            if (!model.getNews_type().equals("13")) {
                if (model.getNews_type().equals("11")) {
                    descView.setText("");
                } else {
                    if (TextUtils.equals(model.getTotal_count(), model.getUp_count())) {
                        descView.setText("全" + model.getTotal_count() + "集");
                    } else {
                        descView.setText("更新至" + model.getUp_count() + "集");
                    }
                }
            } else {
                descView.setText(TimeUtil.formatTime(model.getOnline_time()) + "   ");
            }
        } else if (itemType == 104) {//横版视频
            // Same badge rules as 103, but without resizing the cover. The color is set here,
            // while the typeface stays whatever an earlier bind left.
            descView.setTextColor(Color.parseColor("#ffffff"));
            if (!model.getNews_type().equals("13")) {
                if (model.getNews_type().equals("11")) {
                    descView.setText("");
                } else {
                    if (TextUtils.equals(model.getTotal_count(), model.getUp_count())) {
                        // Uses up_count for the completed label. That gives the same number as
                        // total_count because the two are equal on this path.
                        descView.setText("全" + model.getUp_count() + "集");
                    } else {
                        descView.setText("更新至" + model.getUp_count() + "集");
                    }
                }
            } else {
                descView.setText(TimeUtil.formatTime(model.getOnline_time()) + "   ");
            }
        } else if (itemType == 1012) {
            itemView.findViewById(R.id.cv_cover_root).getLayoutParams().width = ScreenUtil.getScreenWidth() / 3 - DeviceUtil.dipToPixel(2, context);
            itemView.findViewById(R.id.cv_cover_root).getLayoutParams().height = (ScreenUtil.getScreenWidth() / 3 - DeviceUtil.dipToPixel(2, context)) * 315 / 228;
            if (model.getNews_type().equals("12")) {
                //电视剧
                descView.setTextColor(Color.parseColor("#ffffff"));
                if (TextUtils.equals(model.getTotal_count(), model.getUp_count())) {
                    descView.setText("全" + model.getTotal_count() + "集");
                } else {
                    descView.setText("更新至" + model.getUp_count() + "集");
                }
                descView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (model.getNews_type().equals("13")) {
                //综艺
                descView.setTextColor(Color.parseColor("#ffffff"));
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
        }

        titleView.setText(model.getTitle());
        // Landscape layouts use the horizontal picture with the landscape placeholder. They fall
        // back to the vertical picture and its placeholder when no horizontal one exists.
        if (itemType == 104 || itemType == 103) {
            if (TextUtils.isEmpty(model.getHar_pic())) {
                BitmapLoader.ins().loadImage(context, model.getVer_pic(), R.drawable.def_fanqie_v, coverView);
            } else {
                BitmapLoader.ins().loadImage(context, model.getHar_pic(), R.drawable.def_fanqie, coverView);
            }
        } else {
            Logger.d("打印图片地址" + model.getName() + "---" + model.getVer_pic());
            BitmapLoader.ins().loadImage(context, model.getVer_pic(), R.drawable.def_fanqie_v, coverView);
        }

        // The cover's click only writes a log line. Each bind replaces the previous listener.
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("iv_cover");
            }
        });
    }
}
