/*
 * Shows a three-column grid of videos filtered by one key/value pair taken from the launching
 * intent, with the value used as the screen title. initView sends the first request and then wires
 * up the grid. Every response, first page or later, goes to the one shared callback, which parses
 * the JSON and adds rows to mVideoThmeStyleModels; the adapter reads that list directly. Reaching
 * the end of the list calls onLoadMore, which bumps page and asks again with the same filter map,
 * and page decides whether a response replaces or extends the list.
 */
package com.video.lizhi.future.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.StatusBarUtil;
import com.aldano.library.widget.loadmore.LoadMoreContainer;
import com.aldano.library.widget.loadmore.LoadMoreHandler;
import com.aldano.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.VideoLsitThmeStyleModel;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchItemDateActivity extends BaseActivity implements LoadMoreHandler {
    private String TAG = "SearchItemDateActivity";
    private WrapRecyclerView rv_community;
    private LoadMoreRecycleViewContainer load_more;
    private VideoRootThreeItemAdapter videoRootThreeItemAdapter;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and the adapter
     * is then notified; it is never reassigned.
     */
    private ArrayList<VideoThmeStyleModel> mVideoThmeStyleModels = new ArrayList<>();
    private String param;
    private String value;
    /**
     * Single-entry filter map built once in initView and reused for every page request, so all
     * pages use the same filter.
     */
    private HashMap<String, String> objectObjectHashMap;
    /**
     * The two strings become the only filter entry and the title; a null param or value is passed
     * through unchecked.
     */
    public static void startSearchItemDateActivity(Context context, String param,String value){
        Intent intent=new Intent(context, SearchItemDateActivity.class);
        intent.putExtra("param",param);
        intent.putExtra("value",value);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_item_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        param=getIntent().getStringExtra("param");
        value=getIntent().getStringExtra("value");
        // The map holds exactly one entry: param maps to value.
        objectObjectHashMap=new HashMap<>();
        objectObjectHashMap.put(param,value);
        // The request goes out before the RecyclerView and adapter are set up, but the callback
        // touches them only when a response arrives. The first call passes page 0, while the page
        // field still reads 1 at that point.
        API_GameVideo.ins().getFilterTVList(TAG, objectObjectHashMap,0, stringResponseCallback);
        ((TextView) findViewById(R.id.tv_title)).setText(value);
        StatusBarUtil.setStatusBarMode(this, true);
        ScreenUtil.adaptStatusBar(this);
        rv_community = (WrapRecyclerView) findViewById(R.id.rv_community);
        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);
        // 8 is the value of View.GONE, so the footer starts hidden.
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        findViewById(R.id.title_bar).setOnClickListener(this);
        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        rv_community.setLayoutManager(manager2);
        manager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                rv_community.setItemAnimator(new DefaultItemAnimator());
                // Positions at or past the end of the data list, such as a load-more footer row,
                // span all 3 columns. Data rows take one cell each. Example: with 7 items,
                // positions 0 to 6 get 1 and position 7 gets 3.
                if (mVideoThmeStyleModels.size() <= i) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        // The two empty strings are passed through to the adapter unchanged.
        videoRootThreeItemAdapter = new VideoRootThreeItemAdapter(this, mVideoThmeStyleModels, "", "");
        rv_community.setAdapter(videoRootThreeItemAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar:
                // The isFinishing check stops finish() from being called a second time while the
                // activity is already closing.
                if(!isFinishing()){
                    finish();
                }
                break;
        }
    }
    StringResponseCallback stringResponseCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String response, int statusCode, String msg, int flag, boolean isFromCache) {
            // An empty body or any status other than 200 counts as a failure and goes to the else
            // branch.
            if (!TextUtils.isEmpty(response) && statusCode == 200) {
                Gson gson = new Gson();
                VideoLsitThmeStyleModel videoLsitThmeStyleModel = gson.fromJson(response, VideoLsitThmeStyleModel.class);
                ArrayList<VideoThmeStyleModel> models = videoLsitThmeStyleModel.getList();
                // page is still 1 for the response to the first request, so that response replaces
                // the list; later pages are appended.
                if (page == 1) {
                    mVideoThmeStyleModels.clear();
                }
                if (models != null) {
                    mVideoThmeStyleModels.addAll(models);
                }
                videoRootThreeItemAdapter.notifyDataSetChanged();
                load_more.loadMoreFinish(true,true);
                // An empty or null page calls loadMoreFinish a second time with both flags false,
                // after the true/true call just above.
                if(models==null||models.size()==0){
                    load_more.loadMoreFinish(false,false);
                }
            } else {
                // A failed request also ends the load-more state, and the server message is shown
                // in a toast.
                load_more.loadMoreFinish(false,false);
                ToastUtil.showBottomToast("" + msg);
            }
            return false;
        }
    };
    /**
     * Declared after the callback but read by it only when a response arrives, by which time it is
     * set.
     */
    int page = 1;

    @Override
    public void onLoadMore(LoadMoreContainer mmmm) {
        // page goes up before the request is sent, so a failed request does not roll it back and
        // the next scroll asks for the page after it.
        page++;
        API_GameVideo.ins().getFilterTVList(TAG, objectObjectHashMap,page, stringResponseCallback);
    }
}
