/*
 * Shows a vertical, full-screen pager of short movie items that snaps to one item at a time. The
 * starting list, page number and start index come in through the intent, and a delayed message
 * jumps to the start index once the view is set up. Each time scrolling settles on a new item, the
 * adapter marks it selected, a play URL is requested for it and a usage event is logged. Near the
 * end of the list the next page is fetched and appended. The adapter binds the cover, titles, a
 * locally stored like toggle and buttons for details and sharing, and currentPosition is shared by
 * the scroll listener, the handler and the adapter.
 */
package com.video.lizhi.future.video.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.Logger;
import com.aldano.library.callback.JsonResponseCallback;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.ShortMovieBean;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.AnimatorUtis;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Hosts the pager; listdetail is the list the adapter is built from, and appending to it and then
 * notifying the adapter is how new pages appear.
 */
public class Page2Activity extends BaseActivity {
    private RecyclerView rvPage2;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    private VideoAdapter videoAdapter;
    private View iv_back;
    private List<ShortMovieBean.ShortMovie> listdetail;

    /**
     * Page index of the list already loaded, read from the intent with 1 as default; it is raised
     * by one before each load-more request.
     */
    private int pager;
    /**
     * Index to open on, read from the intent and applied by the PLAYINIT message.
     */
    private int KeyPosition;
    private RecyclerView.OnScrollListener onScrollListener;

    private ProgressBar bottom_progressbar;
    /**
     * Index of the item the pager last settled on; each idle scroll compares against it so that
     * work runs only when the shown item changes.
     */
    private int currentPosition = 0;
    /**
     * Message code handled by handler to do the initial jump.
     */
    private final int PLAYINIT = 101;
    /**
     * Holds the URL from the most recent successful play URL response; each success overwrites it.
     */
    private String play_url = "";

    @Override
    public void initView() {
        // The navigation bar color can only be set from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().setNavigationBarColor(Color.BLACK);    //设置导航栏颜色
        }
        // The list arrives as a serializable extra through an unchecked cast; it is handed to the
        // adapter below and grown in place by load-more.
        listdetail = (List<ShortMovieBean.ShortMovie>) getIntent().getSerializableExtra("data");
        KeyPosition = getIntent().getIntExtra("position", 0);
        pager = getIntent().getIntExtra("pager", 1);
        rvPage2 = findViewById(R.id.rv_page2);
        iv_back = findViewById(R.id.iv_back);
        snapHelper = new PagerSnapHelper(); // 帮助 RecyclerView 能够像 ViewPager 一样自动对齐item
        snapHelper.attachToRecyclerView(rvPage2);

        videoAdapter = new VideoAdapter(listdetail);
        // 竖向线性布局的 RecyclerView，模拟 ViewPager 的效果
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Vertical, non-reversed layout; snapHelper uses this manager to find the child that is
        // snapped into place.
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(videoAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips finish() when the activity is already closing, for example on repeated
                // taps.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        // Registers the scroll listener and schedules the initial jump; it needs rvPage2,
        // snapHelper and the adapter set above.
        addListener();
    }

    /**
     * Installs the paging logic and posts PLAYINIT after 50 ms, so the jump to the start index
     * happens after this setup returns.
     */
    private void addListener() {
        // 滚动监听
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 当滚动停止时，获取视图中的item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取当前对齐的view
                    View view = snapHelper.findSnapView(layoutManager);
                    //获取当前item的position
                    int position = recyclerView.getChildAdapterPosition(view);
                    // 只有当前显示的 Item 变化时才处理
                    if (currentPosition != position) {
                        // Marks the new item as selected, which rebinds all rows so that only this
                        // one shows the loading animation.
                        videoAdapter.setSelectedPosition(position);
                        //获取该容器的ViewHolder
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        // Only rows of this adapter carry a VideoViewHolder; any other holder is
                        // ignored.
                        if (holder != null && holder instanceof VideoViewHolder) {
                            // Guards the list lookups below; returning here also skips recording
                            // currentPosition, so the next idle event treats the item as new
                            // again.
                            if (position >= listdetail.size()) {
                                return;
                            }
                            // Requests the play URL for the settled item; on a 200 response it
                            // stores the URL and logs a click event with the item title and id,
                            // otherwise it shows a network error toast.
                            API_TV.ins().getPlayurl("", listdetail.get(position).getId(), new JsonResponseCallback() {
                                @Override
                                public boolean onJsonResponse(JSONObject response, int error_code, String error_msg, int requestCode, boolean isLocal) {
                                    if (response != null && error_code == 200) {
                                        play_url = response.optString("play_url");
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("type", "抖音热搜");
                                        hashMap.put("typetitle", "抖音热搜_" + listdetail.get(position).getNews_title());
                                        hashMap.put("info", "抖音热搜_" + listdetail.get(position).getNews_title() + "_" + listdetail.get(position).getNews_id());
                                        UMUpLog.upLog(Page2Activity.this, "click_shua_movie", hashMap);
                                    } else {
                                        ToastUtil.showBottomToast("网络出错");
                                    }
                                    return false;
                                }
                            });
                            // 接近列表末尾时加载下一页
                            if (position > listdetail.size() - 3) {
                                // Example: with 10 items, settling on index 8 or 9 (both greater
                                // than 7) asks for the next page; the page number is raised before
                                // the request is sent.
                                pager = pager + 1;
                                // Asks for four items on the new page.
                                API_TV.ins().getShortMovieList("", pager, 4, 0, new StringResponseCallback() {
                                    @Override
                                    public boolean onStringResponse(String response, int error_code, String error_msg, int requestCode, boolean isLocal) {
                                        if (response != null && error_code == 200) {
                                            ShortMovieBean shortMovieBean = GsonUtils.json2Bean(response.toString(), ShortMovieBean.class);
                                            // Records the old size so that only the appended range
                                            // is announced; 10 items plus 4 new gives
                                            // notifyItemRangeInserted(10, 4).
                                            int start = listdetail.size();
                                            listdetail.addAll(shortMovieBean.getList());
                                            videoAdapter.notifyItemRangeInserted(start, listdetail.size() - start);
                                        }
                                        return false;
                                    }
                                });
                            }
                        }
                    }
                    // 记录当前正在显示的 Item 的位置
                    currentPosition = position;
                }
            }

            // Nothing happens while the list moves; all the work waits for the idle state.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        };
        rvPage2.addOnScrollListener(onScrollListener);
        handler.sendEmptyMessageDelayed(PLAYINIT, 50);

    }

    /**
     * Main-thread handler; PLAYINIT runs for the start index the same steps the scroll listener
     * runs for a new item, without the load-more check.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAYINIT) {
                // Jumps to the start index without animation.
                rvPage2.scrollToPosition(KeyPosition);
                videoAdapter.setSelectedPosition(KeyPosition);
                View view = snapHelper.findSnapView(layoutManager);
                RecyclerView.ViewHolder holder = rvPage2.getChildViewHolder(view);
                // Same play URL request and logging as in the scroll listener, keyed on
                // KeyPosition.
                API_TV.ins().getPlayurl("", listdetail.get(KeyPosition).getId(), new JsonResponseCallback() {
                    @Override
                    public boolean onJsonResponse(JSONObject response, int error_code, String error_msg, int requestCode, boolean isLocal) {
                        if (response != null && error_code == 200) {
                            play_url = response.optString("play_url");
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("type", "抖音热搜");
                            hashMap.put("typetitle", "抖音热搜_" + listdetail.get(KeyPosition).getNews_title());
                            hashMap.put("info", "抖音热搜_" + listdetail.get(KeyPosition).getNews_title() + "_" + listdetail.get(KeyPosition).getNews_id());
                            UMUpLog.upLog(Page2Activity.this, "click_shua_movie", hashMap);
                        } else {
                            ToastUtil.showBottomToast("网络出错");
                        }
                        return false;
                    }
                });
                // Recording the start index stops the first idle event on that same item from
                // requesting it again.
                currentPosition = KeyPosition;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The layout must contain rv_page2 and iv_back, which initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_page2;
    }


    /**
     * Binds each short movie row; selectedPosition drives the loading animation, and
     * playingPosition drives the progress bar and the cover fade.
     */
    class VideoAdapter extends BaseRecyclerAdapter<VideoViewHolder, ShortMovieBean.ShortMovie> {
        // 记录正在播放的位置
        private int playingPosition = -1;
        /**
         * Both positions start at -1, so no row matches until a position is set.
         */
        private int selectedPosition = -1;

        public VideoAdapter(List<ShortMovieBean.ShortMovie> list) {
            super(list);
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_page2 against parent without attaching it, because RecyclerView
            // attaches item views itself.
            return new VideoViewHolder(LayoutInflater.from(Page2Activity.this).inflate(R.layout.item_page2, parent, false));
        }

        @Override
        public void onBindViewHolder(final VideoViewHolder holder, final int position, final ShortMovieBean.ShortMovie model) {

            // Rows whose title is empty return before any view is updated.
            if (TextUtils.isEmpty(model.getNews_title())) return;
            BitmapLoader.ins().loadImage(Page2Activity.this, model.getVideo_img(), holder.coverImage);

            // For the selected row, fades out a visible play button and starts the frame animation
            // in the loading view's background, which has to be an AnimationDrawable for the cast
            // to succeed.
            if (selectedPosition == position) {
                if (holder.playButton.getVisibility() == View.VISIBLE) {
                    AnimatorUtis.showAlphaColor(holder.playButton, false);
                }
                holder.loadingView.setVisibility(View.VISIBLE);
                AnimationDrawable background = (AnimationDrawable) holder.loadingView.getBackground();
                background.start();
            } else {
                holder.loadingView.setVisibility(View.GONE);
            }
            // For the playing row, keeps a reference to its progress bar in bottom_progressbar,
            // fades the cover out and hides the loading view even if the selection branch showed
            // it.
            if (playingPosition == position) {
                if (holder.playButton.getVisibility() == View.VISIBLE) {
                    AnimatorUtis.showAlphaColor(holder.playButton, false);
                }
                bottom_progressbar = holder.bottomProgress;
                AnimatorUtis.showAlphaAnimation(holder.coverRoot, 1f, 0f);
                holder.bottomProgress.setVisibility(View.VISIBLE);
                holder.loadingView.setVisibility(View.GONE);
            } else {
                holder.bottomProgress.setVisibility(View.GONE);
                holder.coverRoot.setVisibility(View.VISIBLE);
            }
            // Like state is kept in preferences under "newsid" plus the news id, so it lasts
            // across launches and is shared by rows with the same id.
            if (!PreferenceHelper.ins().getBooleanShareData("newsid" + model.getNews_id(), false)) {
                holder.likeImage.setImageResource(R.drawable.dianzan_dou_ico);
            } else {
                holder.likeImage.setImageResource(R.drawable.dianzan_dou_select_ico);
            }
            if (!PreferenceHelper.ins().getBooleanShareData("newsid" + model.getNews_id(), false)) {
                // The shown count comes from the position and the title length: position 4 with a
                // 10-character title gives (4%3+1)*10*55 + 4*4 = 1100 + 16 = 1116, and the liked
                // branch adds 1 to give 1117.
                holder.likeCountText.setText("" + ((position % 3 + 1) * model.getVideo_title().length() * 55 + (position * position)));
            } else {
                holder.likeCountText.setText("" + ((position % 3 + 1) * model.getVideo_title().length() * 55 + 1 + (position * position)));
            }
            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the stored flag, adds the item to or removes it from the collection
                    // through HistoryActivity, and updates the icon and count with the same
                    // formula used in binding.
                    String newsid = model.getNews_id();
                    if (!PreferenceHelper.ins().getBooleanShareData("newsid" + newsid, false)) {
                        PreferenceHelper.ins().storeBooleanShareData("newsid" + newsid, true);
                        HistoryActivity.addCollectModle(newsid, model.getNews_title(), "", model.getVideo_img(), model.getNews_type() + "", "0", "0");
                        holder.likeImage.setImageResource(R.drawable.dianzan_dou_select_ico);
                        holder.likeCountText.setText("" + ((position % 3 + 1) * model.getVideo_title().length() * 55 + 1 + (position * position)));
                    } else {
                        PreferenceHelper.ins().storeBooleanShareData("newsid" + newsid, false);
                        HistoryActivity.deleteCollect(newsid);
                        holder.likeImage.setImageResource(R.drawable.dianzan_dou_ico);
                        holder.likeCountText.setText("" + ((position % 3 + 1) * model.getVideo_title().length() * 55 + (position * position)));
                    }
                    // Persists the flag change for either branch.
                    PreferenceHelper.ins().commit();

                }
            });


            holder.contentText.setText(model.getVideo_title());
            holder.videoNameText.setText(model.getNews_title());
            holder.videoInfo.setText(model.getNews_cat());
            BitmapLoader.ins().loadImage(Page2Activity.this, model.getVideo_img(), holder.avatarImage);
            holder.finishedBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen only for a non-empty id other than "0", and logs the
                    // entry before opening it.
                    if (!TextUtils.isEmpty(model.getNews_id()) && !TextUtils.equals("0", model.getNews_id())) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("title", "抖音热搜_底部_" + model.getNews_title());
                        hashMap.put("newsid", "抖音热搜_底部_" + model.getNews_id());
                        hashMap.put("type", "抖音热搜_底部");
                        hashMap.put("columnname", "抖音热搜");
                        UMUpLog.upLog(Page2Activity.this, "movie_list_enter_play", hashMap);
                        TVParticularsActivity.instens(Page2Activity.this, model.getNews_id());
                    }
                }
            });
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the news id into the share info before the share panel is shown.
                    if (!TextUtils.isEmpty(model.getNews_id())) {
                        VideoModel.ShareInfo share_info = model.getShare_info();
                        share_info.setNews_id(model.getNews_id());
                        ScreenUtil.showShare(Page2Activity.this, share_info, false, null);
                    }
                }
            });
        }

        /**
         * Logs currentPosition, which still holds the previous item when called from the scroll
         * listener, then rebinds every row because any row may gain or lose the selected state.
         */
        public void setSelectedPosition(int position) {

            Logger.d("正在加载条数111--" + currentPosition);
            this.selectedPosition = position;
            this.notifyDataSetChanged();

        }

        /**
         * Makes the last settled item the playing one and rebinds all rows so that the playing
         * branch of onBindViewHolder applies.
         */
        public void updatePlayingPosition() {
            this.playingPosition = currentPosition;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Holds the views of one item_page2 row, each looked up by id once when the row is inflated.
     */
    public class VideoViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private ImageView coverImage;
        public View rootView;
        private View likeLayout;
        private ImageView likeImage;
        private TextView likeCountText;
        private TextView contentText;
        private ImageView avatarImage;
        private TextView videoNameText;
        private TextView videoInfo;
        private View shareButton;
        private View rlRoot;
        private View loadingView;
        private View bmLayout;
        private View bgView;
        private ProgressBar bottomProgress;
        private View coverRoot;
        private View playButton;
        private View finishedBanner;

        public VideoViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.coverImage = (ImageView) view.findViewById(R.id.iv_cover);
            this.rlRoot = view.findViewById(R.id.rl_root);
            this.loadingView = view.findViewById(R.id.iv_loding);
            this.bmLayout = view.findViewById(R.id.bm_rl);
            this.bgView = view.findViewById(R.id.v_bg);
            this.videoInfo = (TextView) view.findViewById(R.id.video_info);
            this.shareButton = view.findViewById(R.id.iv_zhuanfa);
            this.coverRoot = view.findViewById(R.id.iv_cover_root);
            this.bottomProgress = (ProgressBar) view.findViewById(R.id.bottom_progressbar);
            this.playButton = view.findViewById(R.id.iv_play);
            this.likeLayout = view.findViewById(R.id.ll_xin);
            this.contentText = (TextView) view.findViewById(R.id.tv_content);
            this.avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            this.videoNameText = (TextView) view.findViewById(R.id.videoname);
            this.finishedBanner = view.findViewById(R.id.wanzhengban);
            this.likeImage = (ImageView) view.findViewById(R.id.iv_xin);
            this.likeCountText = (TextView) view.findViewById(R.id.tv_xin_num);

        }

    }


    /**
     * Callback pair for a page becoming selected and for a page being released.
     */
    interface PageCallback {
        void onPageSelected();

        void onPageReleased();
    }


}
