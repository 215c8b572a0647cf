/*
 * Lays out one horizontal or grid band of video cards, where a single view type fixed at
 * construction picks both the inflated layout and the card sizing for every row. onBindViewHolder
 * binds each item through VideoThmeStyleHolder, wires click handlers, then edits and reapplies the
 * root's RelativeLayout params from the type and the position. Card clicks open the detail screen
 * for type 1 items and show a toast for type 2. Cover clicks also send analytics events. For the
 * subscription type, reserved ids are loaded from preferences at construction and reloaded after
 * each successful reservation to drive the badge.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.Logger;
import com.aldano.library.util.DensityUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.VideoThmeStyleHolder;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.LiveMakeUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import e.c.a.a.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoThmeStyleAdapter extends RecyclerView.Adapter {

    private static final String TAG = "VideoThmeStyleAdapter";
    private List<VideoThmeStyleModel> items = null;
    private Context context = null;
    /**
     * One row type for the whole adapter, fixed at construction; it selects both the inflated
     * layout and the sizing rules in onBindViewHolder.
     */
    private int viewType = -1;
    public static final int TYPE_SLIDE = 101;
    public static final int TYPE_SLIDE_LONG = 104;

    public static final int TYPE_JOINT = 102;
    public static final int TYPE_FOUR_FIGURE = 103;
    public static final int TYPE_SUBSCRIPTION = 1012;//订阅
    private String column;
    private String channel;
    /**
     * Content ids already reserved, parsed from the JSON list stored under the MAKE_LIVE
     * preference; every use checks it for null first.
     */
    private ArrayList<String> subscribedIds;

    public VideoThmeStyleAdapter(Context context, List<VideoThmeStyleModel> items, int viewType, String column, String channel) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
        this.column = column;
        this.channel = channel;
        subscribedIds = GsonUtils.jsonToList(PreferenceHelper.ins().getStringShareData("MAKE_LIVE", ""), String.class);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;//返回当前item的type
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((VideoThmeStyleHolder) holder).bind(context, viewType, items.get(position));
        ((VideoThmeStyleHolder) holder).contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item type 1 opens the detail screen by news id, type 2 shows a not-yet-released
                // toast, and any other type does nothing.
                if (items.get(position).getType() == 1) {
                    TVParticularsActivity.instens(context, items.get(position).getNews_id());
                } else if (items.get(position).getType() == 2) {
                    ToastUtil.showBottomToast("尚未上映，欢迎订阅");
                }
            }
        });
        ((VideoThmeStyleHolder) holder).coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("video_name", column + "_" + channel);
                // Analytics are only sent when both column and channel are non-empty; the item
                // navigation below runs either way.
                if (TextUtils.isEmpty(column) || TextUtils.isEmpty(channel)) {
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("column", column);
                    map.put("column_channel", column + "_" + channel);
                    // A failure reading the item fields is swallowed, so the event still goes out
                    // with the keys already put.
                    try {
                        map.put("newsid", items.get(position).getNews_id());
                        map.put("video_title", items.get(position).getTitle());
                        map.put("video_all", column + "_" + channel + "_" + items.get(position).getTitle());
                    } catch (Exception e) {
                    }
                    UMUpLog.upLog(context, "home_column_channel_click", map);
                    try {
                        // A second event whose name ends in the lower-cased result of c_2.a for
                        // column; any exception there is swallowed so navigation still happens.
                        UMUpLog.upLog(context, "home_column_channel_click_" + c_2.a(column, "").toLowerCase(), map);
                    } catch (Exception e) {
                    }

                }
                if (items.get(position).getType() == 1) {
                    TVParticularsActivity.instens(context, items.get(position).getNews_id());
                } else if (items.get(position).getType() == 2) {
                    ToastUtil.showBottomToast("尚未上映，欢迎订阅");
                }
                // With no channel, a recommend event named from column is sent with info set to
                // the news id and title joined by an underscore.
                if (TextUtils.isEmpty(channel)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("info", items.get(position).getNews_id() + "_" + items.get(position).getTitle());
                    UMUpLog.upLog(context, "home_recommend_" + c_2.a(column, "").toLowerCase(), map);
                }

            }
        });
        // The cast needs relRoot's parent to be a RelativeLayout; these params are edited in place
        // and applied by the setLayoutParams call at the end.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((VideoThmeStyleHolder) holder).relRoot.getLayoutParams();
        // Each branch tests the last position before the first, so in a one-item list the
        // last-item margins win.
        if (getItemViewType(position) == TYPE_JOINT) {
            if (position == items.size() - 1) {
                params.setMargins(DensityUtil.dip2px(context, 1.0f), 0, 0, 0);
            } else {
                if (position == 0) {
                    params.setMargins(0, 0, DensityUtil.dip2px(context, 1.0f), 0);
                } else {
                    params.setMargins(DensityUtil.dip2px(context, 1.0f), 0, DensityUtil.dip2px(context, 1.0f), 0);
                }
            }
            // Cards take 9/30 of the screen width minus 4dp, with integer division applied step by
            // step; at 1080 px and 3 px per dp this is (1080 - 12) * 9 / 30 = 320 px.
            params.width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(context, 4.0f)) * 9 / 30;
            // Height keeps a 123:174 ratio from the same width, so 320 * 174 / 123 = 452 px in
            // that example.
            params.height = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(context, 4.0f)) * 9 / 30 * 174 / 123;
        } else if (getItemViewType(position) == TYPE_SLIDE) {
            if (position == items.size() - 1) {
                // Slide rows get 12dp at the outer ends and 3dp on each side of inner cards,
                // giving 6dp between neighbours; height is left to the layout.
                params.setMargins(0, 0, DensityUtil.dip2px(context, 12f), 0);
            } else {
                if (position == 0) {
                    params.setMargins(DensityUtil.dip2px(context, 12f), 0, DensityUtil.dip2px(context, 3f), 0);
                } else {
                    params.setMargins(DensityUtil.dip2px(context, 3.0f), 0, DensityUtil.dip2px(context, 3f), 0);
                }
            }
            params.width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(context, 4.0f)) * 9 / 30;
        } else if (getItemViewType(position) == TYPE_SLIDE_LONG) {
            // Long slides set no width, only a 12dp lead-in on the first card, 6dp after each card
            // and 12dp after the last.
            if (position == items.size() - 1) {
                params.setMargins(0, 0, DensityUtil.dip2px(context, 12f), 0);
            } else {
                if (position == 0) {
                    params.setMargins(DensityUtil.dip2px(context, 12f), 0, DensityUtil.dip2px(context, 6f), 0);
                } else {
                    params.setMargins(0, 0, DensityUtil.dip2px(context, 6f), 0);
                }
            }
        } else if (getItemViewType(position) == TYPE_FOUR_FIGURE) {
            // Positions alternate by parity: even ones get 12dp left and 2dp right, odd ones the
            // mirror, so an even-odd pair has 4dp between them.
            if (position % 2 == 1) {
                params.setMargins(DensityUtil.dip2px(context, 2.0f), 0, DensityUtil.dip2px(context, 12.0f), 0);
            } else {
                params.setMargins(DensityUtil.dip2px(context, 12.0f), 0, DensityUtil.dip2px(context, 2.0f), 0);
            }
        } else if (getItemViewType(position) == TYPE_SUBSCRIPTION) {//订阅
            if (position == items.size() - 1) {
                params.setMargins(0, 0, DensityUtil.dip2px(context, 12f), 0);
            } else {
                if (position == 0) {
                    params.setMargins(DensityUtil.dip2px(context, 12f), 0, DensityUtil.dip2px(context, 6f), 0);
                } else {
                    params.setMargins(0, 0, DensityUtil.dip2px(context, 6f), 0);
                }
            }
            params.width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(context, 4.0f)) * 9 / 30;
            // An empty start time hides the row but keeps its space, and returns before the
            // subscription controls are set up and before the final setLayoutParams call.
            if (TextUtils.isEmpty(items.get(position).getStart_time())) {
                holder.itemView.setVisibility(View.INVISIBLE);
                return;
            }
            holder.itemView.setVisibility(View.VISIBLE);
            ((VideoThmeStyleHolder) holder).dingyueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showBottomToast("点击订阅");
                }
            });

            // The badge shows subscribed when the item's content id is in the stored list.
            if (subscribedIds != null && subscribedIds.contains(items.get(position).getCont_id())) {
                ((VideoThmeStyleHolder) holder).dingyueIcon.setImageResource(R.drawable.dingyue_succeed_ico);
                ((VideoThmeStyleHolder) holder).dingyueText.setText("已订阅");
            } else {
                ((VideoThmeStyleHolder) holder).dingyueIcon.setImageResource(R.drawable.dingyue_ico);
                ((VideoThmeStyleHolder) holder).dingyueText.setText("订阅");
            }

            ((VideoThmeStyleHolder) holder).dingyueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(items.get(position).getStart_time())) {
                        // start_time is read as epoch seconds and scaled to milliseconds, so a
                        // value of 90 means 90000 ms; a non-numeric value makes parseLong throw
                        // and nothing here catches it.
                        if (System.currentTimeMillis() < (Long.parseLong(items.get(position).getStart_time()) * 1000)) {
                            // 尚未开始，预约直播
                            new LiveMakeUtils().setLiveMake(context, items.get(position), new LiveMakeUtils.LiveMackCall() {
                                @Override
                                public void succeed() {
                                    // After a successful reservation the stored list is re-read
                                    // and copied into subscribedIds, or assigned when that was
                                    // null, then every row is rebound so the badges update.
                                    String subscribedStr = PreferenceHelper.ins().getStringShareData("MAKE_LIVE", "");
                                    if (subscribedIds != null) {
                                        subscribedIds.clear();
                                        subscribedIds.addAll(GsonUtils.jsonToList(subscribedStr, String.class));
                                    } else {
                                        subscribedIds = GsonUtils.jsonToList(subscribedStr, String.class);
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        } else {
                            // Once the start time has passed, a type 1 item with a news id opens
                            // its detail screen and a type 2 item shows a toast.
                            if (items.get(position).getType() == 1 && !TextUtils.isEmpty(items.get(position).getNews_id())) {
                                TVParticularsActivity.instens(context, items.get(position).getNews_id());
                            } else if (items.get(position).getType() == 2) {
                                ToastUtil.showBottomToast("正在准备上映中..请通过搜索功能找到该剧，或下拉刷新此栏目进行更新;");
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(items.get(position).getNews_id())) {
                            TVParticularsActivity.instens(context, items.get(position).getNews_id());
                        } else {
                            ToastUtil.showBottomToast("抱歉，板块内容失败，请重试");
                        }
                    }
                }
            });
        }
        ((VideoThmeStyleHolder) holder).relRoot.setLayoutParams(params);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Switches on the field, not the parameter; they match because getItemViewType returns the
        // field, and an unlisted type leaves view null.
        switch (this.viewType) {
            case TYPE_SLIDE:
                view = LayoutInflater.from(context).inflate(R.layout.slide_layout, parent, false);
                break;
            case TYPE_JOINT:
                view = LayoutInflater.from(context).inflate(R.layout.joint_entry_layout, parent, false);
                break;
            case TYPE_FOUR_FIGURE:
                view = LayoutInflater.from(context).inflate(R.layout.four_figure_layout, parent, false);
                break;
            case TYPE_SUBSCRIPTION:
                view = LayoutInflater.from(context).inflate(R.layout.slide_subscription_ayout, parent, false);
                break;
            case TYPE_SLIDE_LONG:
                view = LayoutInflater.from(context).inflate(R.layout.slide_long_layout, parent, false);
                break;
        }
        return new VideoThmeStyleHolder(view, viewType);
    }

    /**
     * 更新数据
     */
    public void replaceItems(List<VideoThmeStyleModel> items) {
        // Refills the existing list object in place, so it must be non-null; if the argument is
        // that same list, clear empties it first and the adapter ends up with no rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
