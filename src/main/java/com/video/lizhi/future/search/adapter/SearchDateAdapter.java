/*
 * Binds mixed search results into rows whose layout depends on each item's news_type and end flag.
 * The "all" filter can put a category heading with the highlighted keyword over a row.
 * headingTypeBefore decides that heading by replaying the heading rule over every earlier item.
 * TV-series rows fill six episode buttons from the item's up_count; variety rows list up to two
 * episode entries. Every tap goes to the detail screen, sometimes with an episode index, and most
 * also send a search_play event through reportPlay.
 */
package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.Logger;
import com.aldano.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds PichVariethBean search results through one holder class, SearchDateViewHolder, for every
 * view type.
 */
public class SearchDateAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = "PichAdapter";

    private static final int TYPE_FILM = 1001;
    private static final int TYPE_TELEPLAY = 1002;
    private static final int TYPE_MULTI_ITEM = 1003;
    private static final int TYPE_END = 1004;
    private Context context;
    private ArrayList<PichVariethBean> items;
    private String filterType;
    private String keyword;

    public SearchDateAdapter(Context context, ArrayList<PichVariethBean> items, String filterType, String keyword) {
        this.context = context;
        this.items = items;
        this.filterType = filterType;
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The end flag is checked first, so an end row is never treated by its news_type.
        if (items.get(position).isEnd()) return TYPE_END;
        if (items.get(position).getNews_type().equals("11")) {//电影
            return TYPE_FILM;
        } else if (items.get(position).getNews_type().equals("12")) {//电视剧
            return TYPE_TELEPLAY;
        } else if (items.get(position).getNews_type().equals("13")) {//综艺
            return TYPE_MULTI_ITEM;
        } else if (items.get(position).getNews_type().equals("15")) {//动漫
            // "15" uses the same episode-button layout as "12"; "14" and any unlisted or null-free
            // other value fall through to the film type.
            return TYPE_TELEPLAY;
        }
        return TYPE_FILM;
    }

    /**
     * Replays the heading rule of bind over items 0..pos-1 and returns the type of the last row
     * that would have got a heading, or "all" when none would. It starts from index 0 every time,
     * so each call costs time linear in pos. Example: rows (11, dir -1), (11, dir -1), (12, dir 3)
     * record "11" at index 0 and skip index 1, so pos 2 returns "11" and row 2, being "12", gets a
     * heading.
     */
    private String headingTypeBefore(int pos) {
        String last = "all";
        for (int j = 0; j < pos; j++) {
            PichVariethBean b = items.get(j);
            if (b.isEnd()) continue;
            String t = b.getNews_type();
            String d = b.getDir();
            // Same rule as the heading check in bind: skip a row whose type repeats the last
            // heading (except at index 0), whose dir is empty, or whose dir is neither "-1" nor
            // "3". End rows are skipped before this check.
            if (last.equals(t) && j != 0 || TextUtils.isEmpty(d) || !(d.equals("-1") || d.equals("3"))) continue;
            // "14" records "15" and any other type records "11", so a following "15" or "11" row
            // gets no heading of its own.
            last = "14".equals(t) ? "15" : ("11".equals(t) || "12".equals(t) || "13".equals(t) || "15".equals(t)) ? t : "11";
        }
        return last;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchDateViewHolder hd = (SearchDateViewHolder) holder;
        PichVariethBean data = items.get(position);
        int type = getItemViewType(position);//类型
        // The type passed here is worked out again from the position; bind checks for the end type
        // by calling getItemViewType again.
        hd.bind(type, data, filterType, position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_FILM) {
            view = LayoutInflater.from(context).inflate(R.layout.srarch_date_item_film, parent, false);
        } else if (viewType == TYPE_TELEPLAY) {
            view = LayoutInflater.from(context).inflate(R.layout.srarch_date_item_teleplay, parent, false);
        } else if (viewType == TYPE_MULTI_ITEM) {//综艺
            // The variety type reuses the film layout, and bind fills its des1 to des3 views
            // differently.
            view = LayoutInflater.from(context).inflate(R.layout.srarch_date_item_film, parent, false);
        } else if (viewType == TYPE_END) {//尾部
            view = LayoutInflater.from(context).inflate(R.layout.srarch_date_item_end, parent, false);
        }
        // viewType is kept because only the TV-series type looks up bottomLayout; for every other
        // type that field stays null.
        return new SearchDateViewHolder(view, viewType);
    }

    class SearchDateViewHolder extends RecyclerItemBaseHolder {
        private View itemView;
        private ImageView adImage;
        private TextView titleView;
        private TextView describeView;
        private TextView styleView;
        private TextView formView;
        private TextView des1View;
        private TextView des2View;
        private TextView des3View;
        private View goForumView;
        private View dividerView;
        private LinearLayout bottomLayout;
        private int viewType;
        private TextView actorView;


        public SearchDateViewHolder(View itemView, int viewType) {
            super(itemView);
            this.itemView = itemView;
            this.viewType = viewType;
            adImage = (ImageView) itemView.findViewById(R.id.iv_advert);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            styleView = (TextView) itemView.findViewById(R.id.tv_style);
            formView = (TextView) itemView.findViewById(R.id.tv_form);
            goForumView = itemView.findViewById(R.id.tv_go_forum);
            describeView = (TextView) itemView.findViewById(R.id.tv_describe);
            dividerView = itemView.findViewById(R.id.v_line);
            actorView = (TextView) itemView.findViewById(R.id.tv_actor);

            // Only the TV-series layout holds the six episode buttons read in bind.
            if (viewType == TYPE_TELEPLAY) {//剧集
                bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_root_bom);
            }
            des1View = (TextView) itemView.findViewById(R.id.tv_des1);
            des2View = (TextView) itemView.findViewById(R.id.tv_des2);
            des3View = (TextView) itemView.findViewById(R.id.tv_des3);
        }

        public void bind(int viewType, PichVariethBean bean, String filterType, int pos) {
            // End rows only get a click listener that does nothing on goForumView and return, so
            // none of the fields below are needed for them.
            if (SearchDateAdapter.this.getItemViewType(pos) == TYPE_END) {
                this.goForumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return;
            }
            dividerView.setVisibility(View.GONE);
            String act = bean.getAct();
            if (TextUtils.isEmpty(act)) {
                act = "主演：未知";
            } else {
                // Commas between actor names become two spaces.
                act = "主演：" + act.replaceAll(",","  ");
            }
            if (bean == null) return;
            String dir = bean.getDir();
            //首部
            if (filterType.equals("all")) {
                dividerView.setVisibility(View.GONE);
                String type = bean.getNews_type();
                // && binds before ||. A heading shows only when dir is "-1" or "3" and the type
                // differs from the last heading; position 0 skips the type check. It follows list
                // order.
                if (headingTypeBefore(pos).equals(type) && pos != 0 || TextUtils.isEmpty(dir) || !(dir.equals("-1") || dir.equals("3"))) {
                    styleView.setVisibility(View.GONE);
                } else {
                    switch (type) {
                        case "12":
                            styleView.setText(Html.fromHtml("电视剧-<span style=\"color:red\">" + keyword + "</span>"));
                            break;
                        case "11":
                            styleView.setText(Html.fromHtml("电影-<span style=\"color:red\">" + keyword + "</span>"));
                            break;
                        case "13":
                            styleView.setText(Html.fromHtml("综艺-<span style=\"color:red\">" + keyword + "</span>"));
                            break;
                        case "15":
                            styleView.setText(Html.fromHtml("动漫-<span style=\"color:red\">" + keyword + "</span>"));
                            break;
                        case "14":
                            styleView.setText(Html.fromHtml("少儿-<span style=\"color:red\">" + keyword + "</span>"));
                            break;
                        default:
                            styleView.setText(Html.fromHtml("其他-<span style=\"color:red\">" + keyword + "</span>"));
                            break;
                    }

                    styleView.setVisibility(View.VISIBLE);
                }


            } else {
                styleView.setVisibility(View.GONE);
            }


            if ("0".equals(dir) || "3".equals(dir)) {

            } else {

            }

            String ver_pic = bean.getVer_pic();
            // Loads the vertical poster, with def_fanqie_v as the placeholder image.
            BitmapLoader.ins().loadImage(SearchDateAdapter.this.context, ver_pic, R.drawable.def_fanqie_v, adImage);//加载图片

            String cat = bean.getCat();
            this.describeView.setText(bean.getDesc());
            String dot = " · ";
            // Comma-separated categories are shown joined by " · ".
            cat = cat.replace(",", dot);
            // From API 24 the FROM_HTML_MODE_LEGACY overload is used. Older platforms get the red
            // span markup in title and actors rewritten into an equivalent font tag before
            // parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.formView.setText(Html.fromHtml(cat, Html.FROM_HTML_MODE_LEGACY));
                this.titleView.setText(Html.fromHtml(bean.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                actorView.setText(Html.fromHtml(act, Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.formView.setText(Html.fromHtml(cat));
                this.titleView.setText(Html.fromHtml(bean.getTitle().replace("<span style=\"color:red\">", "<font color='#ff0033'>").replace("</span>", "</font>")));
                actorView.setText(Html.fromHtml(act.replace("<span style=\"color:red\">", "<font color='#ff0033'>").replace("</span>", "</font>")));
            }
            // Tapping the row opens the detail screen without an episode and then logs
            // search_play.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id());
                    reportPlay(bean);
                }
            });
            if (viewType == TYPE_TELEPLAY) {
                //取剧集集数
                int jCount = 0;
                if (!TextUtils.isEmpty(bean.getUp_count())) {
                    // jCount is the index of the last episode, counting from 0: up_count minus 1.
                    // It stays 0 when up_count is empty.
                    jCount = Integer.parseInt(bean.getUp_count()) - 1;
                }
                // Six buttons. Buttons 0 and 1 open episodes 0 and 1, and button 2 opens the
                // detail screen without an episode. With jCount of 6 or more, buttons 3 to 5 open
                // the last three episodes, jCount-2 to jCount; otherwise they open episodes 3 to
                // 5.
                for (int i = 0; i < 6; i++) {
                    int finalI = i;
                    // Copies that do not change, made for the click listener below.
                    int finalJCount = jCount;
                    bottomLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (finalI) {
                                case 0:
                                    TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), "0", "0");
                                    break;
                                case 1:
                                    TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), "1", "0");
                                    break;
                                case 2:
                                    TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id());
                                    break;
                                case 3:
                                    if (finalJCount >= 6) {
                                        TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), String.valueOf(finalJCount - (5 - finalI)), "0");
                                    } else {
                                        TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), "3", "0");
                                    }
                                    break;
                                case 4:
                                    if (finalJCount >= 6) {
                                        TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), String.valueOf(finalJCount - (5 - finalI)), "0");
                                    } else {
                                        TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), "4", "0");
                                    }
                                    break;
                                case 5:
                                    if (finalJCount < 6) {
                                        TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), "5", "0");
                                    } else {
                                        TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), String.valueOf(finalJCount - (5 - finalI)), "0");
                                    }
                                    break;
                            }
                        }
                    });
                    //显示的逻辑 主要是超过6集以上
                    if (i > 2) {
                        // Labels count from 1: button i shows jCount-(4-i), which is the index it
                        // opens plus 1. Example: up_count 20 gives jCount 19, so buttons 3 to 5
                        // open 17, 18, 19 and show 18, 19, 20. The text of buttons 0 and 1 is not
                        // set here.
                        if (jCount >= 6) {
                            ((TextView) bottomLayout.getChildAt(i)).setText(jCount - (6 - (i + 2)) + "");
                        } else {
                            ((TextView) bottomLayout.getChildAt(i)).setText((i + 1) + "");
                        }
                    }
                    // With fewer than 6 episodes, buttons past jCount are made INVISIBLE, so they
                    // still take their space. Example: up_count 3 gives jCount 2, and buttons 3 to
                    // 5 are hidden.
                    if (jCount < 6 && i > jCount) {
                        bottomLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                    } else {
                        bottomLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    // Button 2 shows "3" for short series and "···" when the list skips ahead to
                    // the last episodes.
                    if (i == 2 && jCount < 6) {
                        ((TextView) bottomLayout.getChildAt(i)).setText("3");
                    } else if (i == 2) {
                        ((TextView) bottomLayout.getChildAt(i)).setText("···");
                    }
                }
            } else if (viewType == TYPE_MULTI_ITEM) {
                // An empty mpl_list leaves des1 to des3 as they were, visibility and listeners
                // included.
                if (bean.getMpl_list().size() > 0) {
                    if (bean.getMpl_list().size() == 1) {
                        this.des1View.setVisibility(View.VISIBLE);
                        des2View.setVisibility(View.GONE);
                        des3View.setVisibility(View.GONE);
                    } else {
                        this.des1View.setVisibility(View.VISIBLE);
                        des2View.setVisibility(View.VISIBLE);
                        des3View.setVisibility(View.VISIBLE);
                        // online_time is read as a long for TimeUtil.formatDate; this line fills
                        // des2 only, and des3 is made visible here with no text set in this
                        // method.
                        des2View.setText(TimeUtil.formatDate(Long.parseLong(bean.getMpl_list().get(1).getOnline_time())) + " " + bean.getMpl_list().get(1).getTitle());
                    }

                    this.des1View.setText(TimeUtil.formatDate(Long.parseLong(bean.getMpl_list().get(0).getOnline_time())) + " " + bean.getMpl_list().get(0).getTitle());
                    // The three entries open episode 0, episode 1, and the detail screen with no
                    // episode; each logs search_play before opening.
                    this.des1View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportPlay(bean);
                            TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), "0", "0");
                        }
                    });
                    des2View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportPlay(bean);
                            TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id(), "1", "0");
                        }
                    });
                    des3View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportPlay(bean);
                            TVParticularsActivity.instens(SearchDateAdapter.this.context, bean.getNews_id());
                        }
                    });

                }
            } else if (viewType == TYPE_FILM) {//电影 只显示简单的简介
                // Only des1View is null-checked; des2 and des3 are expected to exist whenever des1
                // does.
                if (des1View != null) {
                    des1View.setVisibility(View.GONE);
                    des2View.setVisibility(View.GONE);
                    des3View.setVisibility(View.GONE);
                }

            }
        }

        /**
         * Sends a search_play event with the item's id and title and a fixed result-page type
         * label, then writes a debug log line.
         */
        public void reportPlay(PichVariethBean video) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("movieid", video.getNews_id());
                hashMap.put("title", video.getTitle());
                hashMap.put("type", "搜索结果页");
                UMUpLog.upLog(SearchDateAdapter.this.context, "search_play", hashMap);
                Logger.d("MobclickAgent.onEvent--------" + "search_play");
        }
    }
}
