/*
 * Lists the user's own comments in pages, with pull-to-refresh and automatic load-more, and
 * supports deleting several comments at once. The page field and the shared callback tie the flow
 * together: refresh and delete reset page to 1, load-more increments it, and the callback clears
 * dataList only for page 1 before appending. Selected comment ids live in the static arrayList,
 * which the select-all button fills. The edit toggle switches removal mode through setRemoveHis.
 * After each response, the callback updates the empty layout, the adapter and the refresh header.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.callback.JsonArrayCallback;
import com.aldano.library.net.ResponseCallback;
import com.aldano.library.log.Logger;
import com.aldano.library.util.StatusBarUtil;
import com.aldano.library.widget.EmptyLayout;
import com.aldano.library.widget.loadmore.LoadMoreContainer;
import com.aldano.library.widget.loadmore.LoadMoreHandler;
import com.aldano.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.aldano.library.widget.refresh.PtrClassicFrameLayout;
import com.aldano.library.widget.refresh.PtrDefaultHandler;
import com.aldano.library.widget.refresh.PtrFrameLayout;
import com.aldano.library.widget.refresh.PtrHandler;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.adpater.MyCommentAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.CommentInformation;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class CommentActivity extends BaseActivity implements LoadMoreHandler, PtrHandler {
    private PtrClassicFrameLayout refresh_layout;
    private LoadMoreRecycleViewContainer load_more;
    private WrapRecyclerView rv_community;
    private RelativeLayout his_back, line;
    private TextView all, detele;
    ArrayList<CommentInformation> dataList = new ArrayList<>();
    String TAG = CommentActivity.this.getClass().getSimpleName();
    private MyCommentAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    int page = 1;
    private EmptyLayout emptyLayout;
    private TextView his_edit;
    /**
     * Static, so the selection outlives any one activity instance; initView clears it so that ids
     * from an earlier visit are not reused.
     */
    public static ArrayList<String> arrayList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this, true);
        ScreenUtil.initScreen(this);
        arrayList.clear();
        his_edit = findViewById(R.id.his_edit);
        his_edit.setVisibility(View.GONE);
        his_edit.setOnClickListener(this);
        refresh_layout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
        refresh_layout.setBackgroundColor(getResources().getColor(R.color.white));
        refresh_layout.disableWhenHorizontalMove(true);
        refresh_layout.setPtrHandler(this);
        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);
        rv_community = (WrapRecyclerView) findViewById(R.id.rv_community);
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);


        his_back = findViewById(R.id.his_back);
        line = findViewById(R.id.line);
        all = findViewById(R.id.all);
        detele = findViewById(R.id.detele);

        his_back.setOnClickListener(this);
        all.setOnClickListener(this);
        detele.setOnClickListener(this);
        // 8 is the value of View.GONE, so this hides the footer; loadMoreFinish(true, false) sets
        // the container's starting state before any data arrives.
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        load_more.loadMoreFinish(true, false);

        emptyLayout = new EmptyLayout(this, rv_community);
        emptyLayout.setBgColor(ContextCompat.getColor(this, R.color.white));
        // The loading view stays until the first callback switches to content or to the empty
        // state; retry reloads the current page value, which is not necessarily page 1.
        emptyLayout.showLoading();
        emptyLayout.setEmptyImage(R.drawable.no_comment);
        emptyLayout.setEmptyText("暂无评论");
        emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                API_User.ins().getCommentList(TAG, page, callback);
            }
        });

        // isRemove is still false here because its field initializer ran at construction; the
        // adapter gets that initial value, and later changes go through setShowRemove.
        adapter = new MyCommentAdapter(this, dataList, isRemove);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_community.setLayoutManager(linearLayoutManager);
        rv_community.setAdapter(adapter);
        API_User.ins().getCommentList(TAG, page, callback);

    }

    boolean isRemove = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detele:
                // With no selection there is nothing to send; the trim below would also fail on an
                // empty builder, because its end index would be -1.
                if (arrayList.size() == 0) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < arrayList.size(); i++) {
                    builder.append(arrayList.get(i)).append(",");
                }
                // Ids are joined with commas and the trailing comma is cut off: ids "3" and "7"
                // give "3,7," and then "3,7".
                API_User.ins().getDeteleCommentList(TAG, builder.toString().substring(0, builder.toString().length() - 1), new ResponseCallback() {
                    @Override
                    public boolean onResponse(Object response, int errno, String msg, int id, boolean isCache) {
                        // Runs for any response, error or not: it reloads from page 1 and clears
                        // the selection.
                        page = 1;
                        API_User.ins().getCommentList(TAG, page, callback);
                        arrayList.clear();
                        return super.onResponse(response, errno, msg, id, isCache);
                    }
                });

                break;
            case R.id.all:
                // Select-all adds each loaded comment id once, skipping ids already selected, then
                // rebinds so the rows can reflect the change.
                for (int i = 0; i < dataList.size(); i++) {
                    if (!arrayList.contains(dataList.get(i).getComment_id())) {
                        arrayList.add(dataList.get(i).getComment_id());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.his_back:
                finish();
                break;
            case R.id.his_edit:
                // The label flips between "编辑" (edit) and "取消" (cancel); removal mode is on
                // exactly when the label now reads cancel.
                if (TextUtils.equals(his_edit.getText().toString(), "编辑")) {
                    his_edit.setText("取消");
                } else {
                    his_edit.setText("编辑");
                }
                setRemoveHis(TextUtils.equals(his_edit.getText().toString(), "取消"));
                break;
        }
    }

    /**
     * Shared by the first load, retry, refresh, load-more and the reload after delete, so its page
     * check decides between replacing and appending.
     */
    JsonArrayCallback callback = new JsonArrayCallback() {
        @Override
        public boolean onArrayResponse(JSONArray msg, int errno, String error, int id, boolean isCache) {
            if (msg != null && errno == 200) {
                Logger.d(msg.toString());
                // Page 1 replaces the list and later pages append; page 2, for example, adds to
                // the first page's items.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(GsonUtils.jsonToList(msg.toString(), CommentInformation.class));
                // The response is parsed a second time as VideoModel only to count its elements;
                // an empty page gives loadMoreFinish(false, false).
                if (GsonUtils.jsonToList(msg.toString(), VideoModel.class).size() == 0) {
                    load_more.loadMoreFinish(false, false);
                } else {
                    // Otherwise the second flag is true only when at least 6 comments are loaded
                    // in total; a first page of 4 items, for example, gives false.
                    if (dataList.size() < 6) {
                        load_more.loadMoreFinish(false, false);
                    } else {
                        load_more.loadMoreFinish(false, true);
                    }
                }

            } else {
                // A null array or a non-200 errno passes true as the first flag and leaves
                // dataList unchanged, so earlier pages stay on screen.
                load_more.loadMoreFinish(true, false);
            }
            // The empty state depends on the whole list, not the last page, so a failed load-more
            // after data has loaded still shows content.
            if (dataList.size() == 0) {
                emptyLayout.showEmpty();
            } else {
                emptyLayout.showContent();
            }
            adapter.notifyDataSetChanged();
            // Called on every response, error or not, so the pull-to-refresh header is closed each
            // time.
            refresh_layout.refreshComplete();
            return false;
        }
    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down starts only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_community, header);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is incremented before the request and is not rolled back on failure, so the
        // next load-more asks for the page after the failed one.
        page++;
        API_User.ins().getCommentList(TAG, page, callback);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        API_User.ins().getCommentList(TAG, page, callback);
    }

    /**
     * Switching off clears the selection, so ids chosen in one edit session do not carry into the
     * next; the line view is visible only in removal mode.
     */
    public void setRemoveHis(boolean isRemove) {
        this.isRemove = isRemove;
        adapter.setShowRemove(isRemove);
        if (isRemove) {
            line.setVisibility(View.VISIBLE);
        } else {
            arrayList.clear();
            line.setVisibility(View.GONE);
        }

    }
}
