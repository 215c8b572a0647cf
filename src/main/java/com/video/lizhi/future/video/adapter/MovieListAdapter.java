/*
 * Binds a list of short-movie rows in three layouts chosen by view type. Rows with an empty news
 * id use view type 1, a card filled from getHotBean(). All other rows use the type passed to the
 * constructor: type 2 is a half-width grid cell that opens Page2Activity with the whole list, and
 * any other type is a full-width 16:9 row. On a full-width row, tapping play marks it as the
 * playing row in playIndex, requests its play URL, and rebinds the previous playing row so it
 * returns to its idle look. Saved state for each news id lives in preferences under "newsid" + id,
 * which both binding and the save click read.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.JsonResponseCallback;
import com.aldano.library.util.CountFormatter;
import com.aldano.library.util.NetworkUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.activity.ForumEarnestlyActivity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.video.activity.Page2Activity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.MovieViewBean;
import com.video.lizhi.server.entry.ShortMovieBean;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MovieListAdapter extends BaseRecyclerAdapter<MovieListAdapter.CategoryViewHolder, ShortMovieBean.ShortMovie> {
    private Context context;
    /**
     * Screen width captured once in the constructor; every row's width and 16:9 height are derived
     * from it.
     */
    private int itemWidth;
    private LinearLayoutManager layoutManager;
    /**
     * View type for rows whose news id is non-empty; rows with an empty id always use type 1.
     */
    private int itemTypeValue;
    /**
     * Page number, forwarded unchanged to Page2Activity when a grid cell is opened.
     */
    private int pager = 1;
    private String columnName;
    /**
     * Adapter position of the row currently loading or playing; -1 means none.
     */
    private int playIndex = -1;
    /**
     * Tag passed with each play-URL request.
     */
    private String requestTag = "MovieListAdapter";

    /**
     * The t argument becomes itemTypeValue; linearLayoutManager may be null, in which case tapping
     * play skips scrolling.
     */
    public MovieListAdapter(Context context, int t, ArrayList<ShortMovieBean.ShortMovie> data, Object o, String name , LinearLayoutManager linearLayoutManager) {
        super(data);
        this.context = context;
        itemTypeValue = t;
        this.columnName = name;
        layoutManager = linearLayoutManager;
        itemWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty news id forces type 1 whatever the constructor chose, so the card layout and
        // card binding always go together.
        if(TextUtils.isEmpty(getDataList().get(position).getNews_id()) ){
            return 1;
        }
            return itemTypeValue;
    }

    /**
     * The order matters: the old index is rebound first, then cleared. Rebinding runs
     * onBindViewHolder, which resets the row's play button, cover and progress views. Calling this
     * when nothing is playing does nothing.
     */
    public void clearPlayIndex() {
        Logger.e("AplayIndex=" + playIndex);
        if (playIndex == -1) {
            return;
        }
        notifyItemChanged(playIndex);
        playIndex = -1;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, int position, ShortMovieBean.ShortMovie item) {
        if (item == null) {
            return;
        }
        final CategoryViewHolder holder = viewHolder;
        // Because an empty news id always yields type 1, this branch handles exactly the type-1
        // card rows.
        if(getItemViewType(position) != 2 && TextUtils.isEmpty(item.getNews_id())){
            holder.relativeRoot.getLayoutParams().width = itemWidth;
            // 16:9 height from the screen width; for example, 1080 px wide gives 1080 * 9 / 16 =
            // 607 px, since integer division drops the .5.
            holder.relativeRoot.getLayoutParams().height = itemWidth * 9 / 16;
            // Starts the loading animation set as the view's background; the null check covers a
            // view with no background.
            AnimationDrawable drawable = (AnimationDrawable) holder.loadingView.getBackground();
            if (drawable != null) {
                drawable.start();
            }
            BitmapLoader.ins().loadImage(context,item.getHotBean().getPhonehallposter(),holder.image);
            holder.nsName.setText(item.getHotBean().getNickname());
            holder.nsCount.setText(""+ CountFormatter.formatCount(item.getHotBean().getUsercount()));
            holder.relativeRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final HashMap<String, String> map = new HashMap<>();
                    map.put("title", item.getHotBean().getRid());
                    map.put("type", "刷一刷");
                    UMUpLog.upLog(context, "nineshow_liveroom", map);
                }
            });

            // Returning here means none of the movie-row listeners below are attached to card
            // rows.
            return;
        }else {
            if (getItemViewType(position) == 2) {
                // Half width gives two columns. Even positions, the left column, get 5dp left and
                // 3dp right margins; odd positions get 2dp left and 5dp right. The gap between
                // columns is therefore 3 + 2 = 5dp, matching the 5dp outer edges.
                holder.topRel.getLayoutParams().width = itemWidth / 2;
                RelativeLayout.LayoutParams layoutParams1 = ((RelativeLayout.LayoutParams) holder.cvRoot.getLayoutParams());
                if (position % 2 == 0) {
                    layoutParams1.setMargins(DeviceUtil.dipToPixel(5, context), DeviceUtil.dipToPixel(5, context), DeviceUtil.dipToPixel(3, context), DeviceUtil.dipToPixel(5, context));
                } else {
                    layoutParams1.setMargins(DeviceUtil.dipToPixel(2, context), DeviceUtil.dipToPixel(5, context), DeviceUtil.dipToPixel(5, context), DeviceUtil.dipToPixel(5, context));
                }
                holder.cvRoot.setLayoutParams(layoutParams1);

                // Grid cells show only the cover and the name and episode info set further down.
                holder.titleText.setVisibility(View.GONE);
                holder.playNum.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                holder.description.setVisibility(View.GONE);
            } else {
                // Full-width row with a 16:9 cover area, computed the same way as the card height
                // above.
                holder.contentLayout.getLayoutParams().width = itemWidth;
                holder.topRel.getLayoutParams().width = itemWidth;
                holder.topRel.getLayoutParams().height = itemWidth * 9 / 16;
                holder.titleText.setText(item.getVideo_title());
                holder.playNum.setText(item.getPlay_num() + "次播放");
                holder.durationText.setText(item.getVideo_duration());
                holder.description.setText(item.getVideo_title());
            }
            // Resets the idle state on every bind. This undoes the loading state set when play is
            // tapped, and it is what lets notifyItemChanged(playIndex) return a row to idle.
            holder.cover.setVisibility(View.VISIBLE);
            holder.playerButton.setVisibility(View.VISIBLE);
            holder.imPlayer.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.bottomProgressBar.setVisibility(View.GONE);
            // The overRel overlay is shown only for items whose isOver() is true.
            if(!item.isOver()){
            holder.overRel.setVisibility(View.GONE);
            }else {
                holder.overRel.setVisibility(View.VISIBLE);
            }

            holder.bottomLayoutLinear.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.pausePlayIcon.setVisibility(View.GONE);
            BitmapLoader.ins().loadImage(context, item.getNews_x_img(),R.drawable.def_fanqie, holder.avatar);
            BitmapLoader.ins().loadImage(context, item.getNews_x_img(),R.drawable.def_fanqie, holder.smallCover);
            if (getItemViewType(position) != 2) {
                BitmapLoader.ins().loadImage(context, item.getVideo_img(),R.drawable.def_fanqie, holder.cover);
            } else {
                BitmapLoader.ins().loadImage(context, item.getVideo_img(),R.drawable.def_fanqie_v, holder.cover);
            }


            holder.videoTitle.setText(item.getNews_title());
            holder.videoTitleAlt.setText(item.getNews_title());
            // Type 13 and type 11 get fixed category labels. Any other type shows an episode
            // count: with 40 of 40 links it shows "全40集", and with 20 of 40 it shows "更新至20集".
            if (item.getNews_type() == 13) {
                holder.videoInfoAlt.setText("综艺");
                holder.videoInfo.setText(item.getNews_cat() + "·综艺");
            } else if (item.getNews_type() == 11) {
                holder.videoInfoAlt.setText("电影");
                holder.videoInfo.setText(item.getNews_cat() + "·电影");
            } else {
                if (item.getPlaylink_number() == item.getTotal_count()) {
                    holder.videoInfo.setText(item.getNews_cat() + "·全"+item.getTotal_count()+"集");
                    holder.videoInfoAlt.setText("全"+item.getTotal_count()+"集");
                } else {
                    holder.videoInfo.setText(item.getNews_cat() + "·更新至"+item.getPlaylink_number()+"集");
                    holder.videoInfoAlt.setText("更新至"+item.getPlaylink_number()+"集");
                }
            }
            // A news id of "0" counts as having no detail page. Empty ids already returned above,
            // so only "0" reaches the else branch, which shows the request button instead of the
            // save controls.
            if (!TextUtils.isEmpty(item.getNews_id()) && !TextUtils.equals("0", item.getNews_id())) {
                holder.requestButton.setVisibility(View.GONE);
                holder.completeBadge.setVisibility(View.VISIBLE);
                holder.collectIcon.setVisibility(View.VISIBLE);
                holder.collectText.setVisibility(View.VISIBLE);
            } else {
                holder.requestButton.setVisibility(View.VISIBLE);
                holder.collectIcon.setVisibility(View.GONE);
                holder.completeBadge.setVisibility(View.GONE);
                holder.collectText.setVisibility(View.INVISIBLE);
            }
            // This is the same preference key the save click toggles, so a rebound row shows the
            // last stored state.
            boolean collected = PreferenceHelper.ins().getBooleanShareData("newsid" + item.getNews_id(), false);
            if (!collected) {
                holder.collectIcon.setImageResource(R.drawable.collect_ic);
                holder.collectText.setText("收藏正片");
            } else {
                holder.collectIcon.setImageResource(R.drawable.collect_ic_select);
                holder.collectText.setText("已收藏");
            }
            // imPlayer and continuePlayText both forward to playerButton, so every play entry
            // point follows one path.
            holder.imPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.playerButton.performClick();
                }
            });
            holder.playerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Grid cells hand the whole list, this position and pager to Page2Activity.
                    // The Gson string is only logged, and the list is passed as a Serializable
                    // extra.
                    if (getItemViewType(position) == 2) {
                        Intent intent = new Intent(context, Page2Activity.class);
                        String dataJson = new Gson().toJson(getDataList());
                        Logger.d("打印数据抖音" + dataJson);
                        intent.putExtra("data", (Serializable) getDataList());
                        intent.putExtra("position", position);
                        intent.putExtra("pager", pager);
                        context.startActivity(intent);
                    } else {
                        // With no network the tap only shows a toast; playIndex and the row stay
                        // unchanged.
                        if (!NetworkUtil.isNetworkAvailable(context)) {
                            ToastUtil.showBottomToast("网络异常");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "" + columnName);
                        map.put("typetitle", columnName + "_" + item.getNews_title());
                        map.put("info", columnName + "_" + item.getNews_title() + "_" + item.getNews_id());
                        UMUpLog.upLog(context, "click_shua_movie", map);

                            // Cancels any pending message that would hide the controls, so it
                            // cannot act on the newly loading row.
                            handler.removeMessages(messageWhat);
                            holder.playerButton.setVisibility(View.GONE);
                            holder.imPlayer.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.VISIBLE);
                            if (layoutManager != null) {
                                // Scrolls this row to the top of the list with no offset.
                                layoutManager.scrollToPositionWithOffset(position, 0);
                            }
                            // Rebinds the previous playing row so it drops its loading state; see
                            // the reset block in the bind above.
                            if (playIndex != -1) {
                                Logger.e("playIndex=" + playIndex);
                                notifyItemChanged(playIndex);
                            }
                            // playIndex is set before the request so a failed response can find
                            // and reset this row through clearPlayIndex.
                            playIndex = position;
                            API_TV.ins().getPlayurl(requestTag, item.getId(), new JsonResponseCallback() {
                                @Override
                                public boolean onJsonResponse(JSONObject res, int code, String msg, int unreadCount, boolean cache) {
                                    // A null body or any code other than 200 rebinds the row to
                                    // idle and clears playIndex; success takes no further action
                                    // here.
                                    if (res == null || code != 200) {
                                        clearPlayIndex();
                                    }
                                    return false;
                                }
                            });

                    }

                }
            });
            holder.playNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same id rule as the visibility check: a real id opens the detail page,
                    // while an id of "0" opens the request page with the title.
                    if (!TextUtils.isEmpty(item.getNews_id()) && !TextUtils.equals("0", item.getNews_id())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("title", columnName + "_立即播放_" + item.getNews_title());
                        map.put("newsid", columnName + "_立即播放_" + item.getNews_id());
                        map.put("type", columnName + "_立即播放");
                        map.put("columnname", "" + columnName);
                        UMUpLog.upLog(context, "movie_list_enter_play", map);
                        TVParticularsActivity.instens(context, item.getNews_id());
                    }else {
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("type", columnName + "_影视列表_点击立即播放");
                        map1.put("columnname", "" + columnName);
                        UMUpLog.upLog(context, "enter_qiupian", map1);
                        ForumEarnestlyActivity.statrt(context,item.getNews_title());
                    }
                }
            });
            holder.collectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.collectIcon.performClick();
                }
            });
            // Toggles the saved flag and the history entry for this news id together. The commit
            // at the end writes the preference whichever branch ran.
            holder.collectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newsId = item.getNews_id();
                    boolean collected = PreferenceHelper.ins().getBooleanShareData("newsid" + newsId, false);
                    if (!collected) {
                        PreferenceHelper.ins().storeBooleanShareData("newsid" + newsId, true);
                        HistoryActivity.addCollectModle(newsId, item.getNews_title(), "",item.getVideo_img(), item.getNews_type() + "", "0", "0");
                        holder.collectIcon.setImageResource(R.drawable.collect_ic_select);
                        holder.collectText.setText("已收藏");
                    } else {
                        PreferenceHelper.ins().storeBooleanShareData("newsid" + newsId, false);
                        HistoryActivity.deleteCollect(newsId);
                        holder.collectIcon.setImageResource(R.drawable.collect_ic);
                        holder.collectText.setText("收藏正片");
                    }
                    PreferenceHelper.ins().commit();
                }
            });
            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Same routing as playNowButton, logged under a different label.
            holder.bottomRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getNews_id()) && !TextUtils.equals("0", item.getNews_id())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("title", columnName + "_底部_" + item.getNews_title());
                        map.put("newsid", columnName + "_底部_" + item.getNews_id());
                        map.put("type", columnName + "_底部");
                        map.put("columnname", "" + columnName);
                        UMUpLog.upLog(context, "movie_list_enter_play", map);
                        TVParticularsActivity.instens(context, item.getNews_id());
                    }else {
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("type", columnName + "_影视列表_点击立即播放");
                        map1.put("columnname", "" + columnName);
                        UMUpLog.upLog(context, "enter_qiupian", map1);
                        ForumEarnestlyActivity.statrt(context,item.getNews_title());
                    }
                }
            });
            holder.playNextText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing when the next row is already the playing row. Otherwise it
                    // sends event 2369 with this row's position as an argument, and the event's
                    // subscribers handle it.
                    if (position + 1 == playIndex) {
                        return;
                    }
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("columnname", "" + columnName);
                    UMUpLog.upLog(context, "movie_next", map1);
                    EventManager.getInstance().sendEvent(2369, 0, position, null);
                }
            });
            holder.pausePlayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Always opens the request page with the title, whatever the news id.
            holder.requestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("type", columnName + "_影视列表_点击求片");
                    map1.put("columnname", "" + columnName);
                    UMUpLog.upLog(context, "enter_qiupian", map1);
                    ForumEarnestlyActivity.statrt(context,item.getNews_title());
                }
            });
            holder.continuePlayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.playerButton.performClick();
                }
            });

        }
    }

    /**
     * View type 1 inflates the card layout, 2 the grid layout, and any other value the full-width
     * movie layout. All three share one holder class.
     */
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder holder;
        if(viewType == 1){
            holder = new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_yanzhi_item_shua, null));
        }else if (viewType == 2) {
            holder = new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_yanzhi_item_dou, null));
        } else {
            holder = new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_movie_item, null));
        }
        return holder;
    }

    /**
     * One holder serves all three layouts; findViewById returns null for ids a layout lacks. Card
     * binding touches only relativeRoot, nsName, nsCount, loadingView and image.
     */
    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final RelativeLayout relativeRoot;
        private final TextView nsName;
        private final TextView nsCount;
        private final CardView card;
        private final ImageView image;
        private final ImageView loadingView;
        private final View cvRoot;
        private final RelativeLayout overRel;
        private final TextView videoTitle;
        private final TextView videoInfo;
        private final TextView requestButton;
        private final TextView collectText;
        private final TextView playNum;
        private final TextView videoTitleAlt;
        private final View completeBadge;
        private final TextView videoInfoAlt;
        private final TextView playNowButton;
        private final ProgressBar bottomProgressBar;
        private final ImageView smallCover;
        private final ImageView collectIcon;
        private final TextView continuePlayText;
        private final TextView currentTime;
        private final RelativeLayout bottomLayout;
        private final ImageView avatar;
        private final TextView titleText;
        private final TextView description;
        private final SeekBar seekBar;
        private final TextView playNextText;
        private final ProgressBar progressBar;
        private final TextView durationTotal;
        private final ImageView cover;
        private final ImageView pausePlayIcon;
        private final ImageView playerButton;
        private final ImageView imPlayer;
        private final RelativeLayout topRel;
        private final LinearLayout bottomLayoutLinear;
        private final LinearLayout contentLayout;
        private final TextView durationText;
        private final RelativeLayout bottomRel;

        public CategoryViewHolder(View item) {
            super(item);
            relativeRoot = (RelativeLayout) item.findViewById(R.id.rel);
            nsName = (TextView) item.findViewById(R.id.ns_name);
            nsCount = (TextView) item.findViewById(R.id.ns_count);
            card = item.findViewById(R.id.card);
            image = item.findViewById(R.id.img);
            loadingView = item.findViewById(R.id.iv_loading);
            cvRoot = item.findViewById(R.id.cv_root);
            contentLayout = (LinearLayout) item.findViewById(R.id.ll);
            bottomRel = (RelativeLayout) item.findViewById(R.id.btm_rel);
            videoTitleAlt = item.findViewById(R.id.videoname1);
            videoTitle = (TextView) item.findViewById(R.id.videoname);
            videoInfo = item.findViewById(R.id.video_info);
            videoInfoAlt = item.findViewById(R.id.video_info1);
            description = item.findViewById(R.id.desc);
            avatar = item.findViewById(R.id.iv_avatar);
            playNextText = item.findViewById(R.id.play_next);
            requestButton = item.findViewById(R.id.qiupian);
            completeBadge = item.findViewById(R.id.wanzhengban);
            collectIcon = item.findViewById(R.id.shoucang);
            smallCover = item.findViewById(R.id.small_cover);
            playNowButton = item.findViewById(R.id.lijibofang);
            collectText = item.findViewById(R.id.shoucangzhengpian);
            continuePlayText = item.findViewById(R.id.play_jixu);
            progressBar = item.findViewById(R.id.progressbar);
            bottomLayout = (RelativeLayout) item.findViewById(R.id.bottom);
            durationText = item.findViewById(R.id.duration);
            cover = item.findViewById(R.id.cover);
            pausePlayIcon = item.findViewById(R.id.pause_play);
            titleText = item.findViewById(R.id.title);
            playerButton = item.findViewById(R.id.player);
            imPlayer = item.findViewById(R.id.im_player);
            overRel = item.findViewById(R.id.over_rel);
            bottomLayoutLinear = item.findViewById(R.id.bottom_ll);
            playNum = item.findViewById(R.id.playnum);
            topRel = item.findViewById(R.id.top_rel);
            durationTotal = item.findViewById(R.id.tv_duration);
            currentTime = item.findViewById(R.id.tv_current);
            seekBar = item.findViewById(R.id.seekbar_progress);
            bottomProgressBar = item.findViewById(R.id.bottom_progressbar);
        }
    }



    /**
     * Message code for hiding a row's controls; play taps remove pending messages with this code.
     */
    private final int messageWhat = 10001;
    // Hides the bottom controls and shows the thin progress bar of the item carried in the message
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj must be a MovieViewBean. Any exception, such as a wrong object or a missing
            // view, is swallowed and leaves the row as it was.
            if (msg.what == messageWhat) {
                try {
                    MovieViewBean bean = (MovieViewBean) msg.obj;
                    bean.getBottom_ll().setVisibility(View.GONE);
                    bean.getBottom_progressbar().setVisibility(View.VISIBLE);
                    bean.getPause_play().setVisibility(View.GONE);
                    bean.getTitle().setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }

        }
    };
}
