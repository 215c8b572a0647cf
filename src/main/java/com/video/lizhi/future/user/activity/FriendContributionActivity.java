/*
 * Paged list of the logged-in user's invited friends, with four summary totals shown above it,
 * supporting pull-to-refresh and automatic load-more. initData fetches page 1, onRefreshBegin
 * resets page to 1 and onLoadMore increments it. All three pass their response to the one
 * stringResponseCallback. That callback parses a FriendListInfo, writes the title totals, and then
 * either replaces dates (page 1) or appends to it. It uses the page size to decide whether more
 * pages may follow.
 */
package com.video.lizhi.future.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.StatusBarUtil;
import com.aldano.library.widget.loadmore.LoadMoreContainer;
import com.aldano.library.widget.loadmore.LoadMoreHandler;
import com.aldano.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.aldano.library.widget.refresh.PtrClassicFrameLayout;
import com.aldano.library.widget.refresh.PtrDefaultHandler;
import com.aldano.library.widget.refresh.PtrFrameLayout;
import com.aldano.library.widget.refresh.PtrHandler;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.ContributionListAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.FriendListInfo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;

public class FriendContributionActivity extends BaseActivity implements LoadMoreHandler, PtrHandler {

    private LoadMoreRecycleViewContainer load_more;
    private PtrClassicFrameLayout refresh_layout;
    private WrapRecyclerView wrl_users_list;
    private View data_null;
    private ContributionListAdapter welffareListAdapter;
    private TextView tv_jilei, tv_huoyue, tv_yuji, tv_shiji;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh may start only when the list cannot scroll further up, so pulling down in
        // mid-list scrolls the list instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, wrl_users_list, header);
    }

    /**
     * Shared with ContributionListAdapter, and cleared only when a response is handled while page
     * is 1.
     */
    private ArrayList<FriendListInfo.List> dates = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();

        // Passes 1 as a literal, which matches the starting value of the page field.
        API_User.ins().getInvitefriendsList("FriendContributionActivity", UserManager.ins().getLoginUser().getUid(), 1, stringResponseCallback);
    }

    StringResponseCallback stringResponseCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
            // Runs for every response, whether it came from initData, a refresh or a load-more.
            refresh_layout.refreshComplete();
            if (!TextUtils.isEmpty(s)) {
                Gson gson = new Gson();
                FriendListInfo friendListInfo = gson.fromJson(s, FriendListInfo.class);
                ArrayList<FriendListInfo.List> lists = friendListInfo.getList();
                FriendListInfo.Title title = friendListInfo.getTitle();
                tv_jilei.setText(title.getCumulative());
                tv_huoyue.setText(title.getActive());
                tv_yuji.setText(title.getExpect());
                tv_shiji.setText(title.getActual());
                // This is checked against dates before the page-1 clear below, so the empty view
                // shows only when both the new page and the rows already held are empty.
                if (lists.size() == 0 && dates.size() == 0) {
                    data_null.setVisibility(View.VISIBLE);
                    load_more.loadMoreFinish(false, false);
                } else {
                    data_null.setVisibility(View.GONE);
                }
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    dates.clear();
                }
                dates.addAll(lists);
                // Six is the full-page threshold. A page of 4 items ends paging, while 6 or more
                // keeps load-more active so page + 1 is requested on the next scroll to the end.
                if (lists.size() < 6) {
                    load_more.loadMoreFinish(false, false);

                } else {
                    load_more.loadMoreFinish(true, true);
                }

                welffareListAdapter.notifyDataSetChanged();
            } else {
                // An empty body stops further loading. The empty view then depends only on the
                // rows already held.
                load_more.loadMoreFinish(false, false);
                if (dates.size() == 0) {
                    data_null.setVisibility(View.VISIBLE);
                } else {
                    data_null.setVisibility(View.GONE);
                }
            }
            return false;
        }
    };

    /**
     * Current page, starting at 1. It is incremented before each load-more request and reset to 1
     * by a refresh.
     */
    int page = 1;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setDarkText(this, true);
        findViewById(R.id.his_back).setOnClickListener(this);
        tv_jilei = (TextView) findViewById(R.id.tv_jilei);
        tv_huoyue = (TextView) findViewById(R.id.tv_huoyue);
        tv_yuji = (TextView) findViewById(R.id.tv_yuji);
        tv_shiji = (TextView) findViewById(R.id.tv_shiji);
        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);
        load_more.setFooterVisibility(View.GONE);
        // Load-more fires on its own when the list reaches the end, and its footer stays hidden.
        load_more.setAutoLoadMore(true);
        load_more.setLoadMoreHandler(this);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        refresh_layout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
        refresh_layout.setBackgroundColor(getResources().getColor(R.color.f6));
        // Horizontal drags do not start a refresh.
        refresh_layout.disableWhenHorizontalMove(true);
        refresh_layout.setPtrHandler(this);
        data_null = findViewById(R.id.data_null);

        wrl_users_list = (WrapRecyclerView) findViewById(R.id.wrl_users_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        wrl_users_list.setLayoutManager(layoutManager);
        // The adapter reads dates directly, so each change in the callback is followed by
        // notifyDataSetChanged.
        welffareListAdapter = new ContributionListAdapter(this, dates);
        wrl_users_list.setAdapter(welffareListAdapter);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.his_back) {
            Utils.finish(this);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_contribution_list;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        page++;
        API_User.ins().getInvitefriendsList("FriendContributionActivity", UserManager.ins().getLoginUser().getUid(), page, stringResponseCallback);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        API_User.ins().getInvitefriendsList("FriendContributionActivity", UserManager.ins().getLoginUser().getUid(), page, stringResponseCallback);

    }
}
