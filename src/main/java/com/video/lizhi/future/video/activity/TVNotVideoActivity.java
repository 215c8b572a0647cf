/*
 * Shows a title that has no playable video. startActivity passes news_id, initView reads it back
 * and adds a header (poster, metadata, actors, stills) to the comment list, and initData fills
 * everything from one detail response. Comments page by a cursor: when a page holds at least 20
 * comments, index takes the last comment's index and the next request starts from it. A shorter
 * page sets index to 0, after which onLoadMore only closes the loader. Every page is appended to
 * FakeCommentNewBeans, the list handed to the adapter, and is followed by notifyDataSetChanged.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.log.Logger;
import com.aldano.library.widget.loadmore.LoadMoreContainer;
import com.aldano.library.widget.loadmore.LoadMoreHandler;
import com.aldano.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.adapter.FakeCommentAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.FakeCommentNewBean;
import com.video.lizhi.server.entry.NotVideoDataBean;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

public class TVNotVideoActivity extends BaseActivity implements View.OnClickListener, LoadMoreHandler {

    private WrapRecyclerView wl_list;
    private View iv_back;
    private View rl_actor;
    private TextView desc_title;
    private TextView tv_desc;
    private View rl_bom;
    private ImageView iv_fm;
    private TextView tv_grade;
    private TextView tv_title;
    private TextView tv_style;
    private TextView tv_up_time;
    private TextView tv_timer;
    private TextView tv_language;
    private LoadMoreRecycleViewContainer load_more;
    private ArrayList<FakeCommentNewBean> FakeCommentNewBeans;
    private FakeCommentAdapter fakeCommentAdapter;
    private ViewGroup ll_brief;
    private ViewGroup ll_plot_bg;
    /**
     * Paging cursor that holds the index of the last comment loaded; 0 means no further page
     * should be requested.
     */
    private int index = 0;
    private String news_id;
    /**
     * act and images are set from the response just before addSrcoView reads them.
     */
    private ArrayList<NotVideoDataBean.ACT> act;
    private ArrayList<String> images;
    private TextView rl_loading;

    /**
     * news_id is the only input, and initView reads it back under the same "news_id" key.
     */
    public static void startActivity(Context mContext, String news_id) {
        Intent intent = new Intent(mContext, TVNotVideoActivity.class);
        intent.putExtra("news_id", news_id);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.not_video_tv_layout;
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        wl_list.setLayoutManager(linearLayoutManager);
        FakeCommentNewBeans = new ArrayList<>();
        fakeCommentAdapter = new FakeCommentAdapter(this, FakeCommentNewBeans);
        wl_list.setAdapter(fakeCommentAdapter);
        // Uses wl_list and news_id, both set in initView, so initView must have run before this
        // request is made.
        API_TV.ins().getNotVideoEpisodeList("TVNotVideoActivity", news_id, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
                Logger.d("打印详情页获取" + s);
                // Only a non-empty body with code 200 is parsed. Any other response leaves the
                // header unfilled and replaces the loading text with a failure message.
                if (!TextUtils.isEmpty(s) && i == 200) {
                    rl_loading.setVisibility(View.GONE);
                    NotVideoDataBean data_json = new Gson().fromJson(s, NotVideoDataBean.class);
                    // The first page of comments arrives inside the detail response itself, not
                    // from getNotVideoCommentList.
                    FakeCommentNewBeans.addAll(data_json.getComments());
                    tv_title.setText(data_json.getTitle() + "");
                    tv_grade.setText(data_json.getScore() + "");
                    tv_style.setText("类型：" + data_json.getCat());
                    tv_up_time.setText("上架时间：" + ScreenUtil.debug(data_json.getOnline_time()));
                    tv_timer.setText("时长：" + data_json.getDuration() + "分钟");
                    tv_desc.setText(data_json.getDesc());
                    BitmapLoader.ins().loadImage(TVNotVideoActivity.this, data_json.getVer_pic(), iv_fm);
                    // An empty or missing cast list hides the actor row instead of leaving an
                    // empty strip; the stills below are handled the same way with rl_bom.
                    if (data_json.getAct() != null && data_json.getAct().size() > 0) {
                        act = data_json.getAct();
                        addSrcoView(1);
                    } else {
                        rl_actor.setVisibility(View.GONE);
                    }

                    if (data_json.getImages() != null && data_json.getImages().size() > 0) {
                        images = data_json.getImages();
                        addSrcoView(2);
                    } else {
                        rl_bom.setVisibility(View.GONE);
                    }

                    // Twenty counts as a full page. For example, 20 comments whose last one has
                    // index 57 set index to 57 and keep loading enabled, while 12 comments leave
                    // index at 0 and end paging.
                    if (FakeCommentNewBeans.size() >= 20) {
                        index = FakeCommentNewBeans.get(FakeCommentNewBeans.size() - 1).getIndex();
                        load_more.loadMoreFinish(true, true);
                    } else {
                        load_more.loadMoreFinish(false, false);
                    }

                    fakeCommentAdapter.notifyDataSetChanged();
                } else {
                    rl_loading.setText("加载失败...");

                }
                return false;
            }
        });
    }

    /**
     * style 1 fills ll_brief with one actor_item per entry of act, and style 2 fills ll_plot_bg
     * with one stage_photo_item per image; any other value does nothing. The matching field must
     * be non-null before the call. Each branch clears its container first, so a repeat call
     * replaces the items instead of appending them.
     */
    public void addSrcoView(int style) {
//        1  演员 2 剧照
        if (style == 1) {
            ll_brief.removeAllViews();
            for (int i = 0; i < act.size(); i++) {
                View view = View.inflate(this, R.layout.actor_item, null);
                ImageView iv_fm = view.findViewById(R.id.iv_fm);
                TextView tv_name = view.findViewById(R.id.tv_name);
                BitmapLoader.ins().loadImage(this, act.get(i).getImg(), iv_fm);
                tv_name.setText(act.get(i).getName() + "");
                ll_brief.addView(view);
            }
        } else if (style == 2) {
            ll_plot_bg.removeAllViews();
            for (int i = 0; i < images.size(); i++) {
                View view = View.inflate(this, R.layout.stage_photo_item, null);
                ImageView iv_img = view.findViewById(R.id.iv_img);
                // Only the first still gets a 12 dp left margin, converted to pixels, which
                // indents the start of the row. The cast requires the image's parent in
                // stage_photo_item to be a RelativeLayout.
                if (i == 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                    layoutParams.leftMargin = DeviceUtil.dipToPixel(12, this);
                    iv_img.setLayoutParams(layoutParams);
                }

                BitmapLoader.ins().loadImage(this, images.get(i), iv_img);
                ll_plot_bg.addView(view);
            }
        }


    }

    @Override
    public void initView() {
        super.initView();
        news_id = getIntent().getStringExtra("news_id");
        wl_list = (WrapRecyclerView) findViewById(R.id.wl_list);
        // The header is inflated on its own and added to the list, so every header view below is
        // found on view, not through the activity.
        View view = View.inflate(this, R.layout.not_video_tv_layout_head, null);
        wl_list.addHeaderView(view);
        rl_loading = (TextView) findViewById(R.id.rl_loading);
        iv_back = findViewById(R.id.iv_back);
        iv_fm = view.findViewById(R.id.iv_fm);
        tv_grade = view.findViewById(R.id.tv_grade);
        tv_title = view.findViewById(R.id.tv_title);
        tv_style = view.findViewById(R.id.tv_style);
        tv_up_time = view.findViewById(R.id.tv_up_time);
        tv_timer = view.findViewById(R.id.tv_timer);
        tv_language = view.findViewById(R.id.tv_language);
        desc_title = view.findViewById(R.id.desc_title);
        tv_desc = view.findViewById(R.id.tv_desc);
        ll_brief = view.findViewById(R.id.ll_brief);
        ll_plot_bg = view.findViewById(R.id.ll_plot_bg);
        rl_actor = view.findViewById(R.id.rl_actor);
        rl_bom = view.findViewById(R.id.rl_bom);
        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);
        // 8 is the value of View.GONE, so the footer starts hidden.
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);
        // This activity is the handler, so automatic loading calls onLoadMore below.
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        load_more.loadMoreFinish(true, true);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                // The isFinishing check keeps repeated taps from calling finish again.
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // A zero cursor means the last page was already short, so no request is sent and the
        // loader is simply closed.
        if (index > 0) {
            API_TV.ins().getNotVideoCommentList("TVNotVideoActivity", news_id, index, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
                    if (!TextUtils.isEmpty(s) && i == 200) {

                        ArrayList<FakeCommentNewBean> list = GsonUtils.jsonToList(s, FakeCommentNewBean.class);
                        // A page of 20 or more moves the cursor to its last comment and keeps
                        // loading on. A shorter non-empty page is appended and ends paging with
                        // index 0. An empty or unparsable body only ends loading and leaves index
                        // as it was.
                        if (list != null && list.size() >= 20) {
                            index = list.get(list.size() - 1).getIndex();
                            load_more.loadMoreFinish(true, true);
                            FakeCommentNewBeans.addAll(list);
                        } else if (list != null && list.size() > 0) {
                            index = 0;
                            FakeCommentNewBeans.addAll(list);
                            load_more.loadMoreFinish(false, false);
                        } else {
                            load_more.loadMoreFinish(false, false);
                        }

                    } else {
                        load_more.loadMoreFinish(false, false);
                    }


                    // Runs after every response, failures included, so the list redraws whatever
                    // FakeCommentNewBeans holds now.
                    fakeCommentAdapter.notifyDataSetChanged();
                    return false;
                }
            });
        } else {
            load_more.loadMoreFinish(false, false);
        }
    }
}
