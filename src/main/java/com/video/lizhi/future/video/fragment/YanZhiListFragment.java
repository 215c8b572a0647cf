/*
 * Shows hot rooms from API_NineShow in a two-column grid, with pull-to-refresh, automatic
 * load-more and an EmptyLayout for the loading, empty and retry states. Every request path shares
 * the page field: refresh and retry reset it to 0, load-more increments it, and hotListCallback
 * clears the list only when a response arrives while page is 0. The adapter reads hotList
 * directly, so the callback changes that list and then notifies the adapter.
 */
package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aldano.library.base.BaseFragment;
import com.aldano.library.http.JsonArrayResponseCallback;
import com.aldano.library.log.Logger;
import com.aldano.library.widget.EmptyLayout;
import com.aldano.library.widget.loadmore.LoadMoreContainer;
import com.aldano.library.widget.loadmore.LoadMoreHandler;
import com.aldano.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.aldano.library.widget.refresh.PtrClassicFrameLayout;
import com.aldano.library.widget.refresh.PtrDefaultHandler;
import com.aldano.library.widget.refresh.PtrFrameLayout;
import com.aldano.library.widget.refresh.PtrHandler;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.YanZhiListAdapter;
import com.video.lizhi.server.api.API_NineShow;
import com.video.lizhi.server.entry.NineShowBean;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class YanZhiListFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener, PtrHandler {

    private YanZhiListAdapter adapter;
    private WrapRecyclerView recyclerView;
    private LoadMoreRecycleViewContainer loadMoreContainer;
    /**
     * Page of the latest request; 0 means the next response replaces the list instead of extending
     * it.
     */
    private int page = 0;
    /**
     * Shared with the adapter and the span lookup; its size also marks the position after the last
     * item.
     */
    private ArrayList<NineShowBean.DataBean.HotBean> hotList = new ArrayList<>();
    private String tag = "YanZhiListFragment";
    private EmptyLayout emptyView;
    private String columnName;
    View rootView;
    private GridLayoutManager gridLayoutManager;
    private PtrClassicFrameLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its first request are created once per instance; later calls return the
        // cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_movie, null);
            if (null != getArguments()) {
                columnName = getArguments().getString("columnname");
            } else {
                // Column name used in click logging when the fragment has no arguments.
                columnName = "颜值_大ICON";
            }
            refreshLayout = rootView.findViewById(R.id.refresh_layout);
            refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.f6));
            refreshLayout.disableWhenHorizontalMove(true);
            refreshLayout.setPtrHandler(this);
            loadMoreContainer = rootView.findViewById(R.id.load_more);
            recyclerView = rootView.findViewById(R.id.rv_community);
            recyclerView.setHasFixedSize(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // 8 is View.GONE, so the load-more footer stays hidden.
            loadMoreContainer.setFooterVisibility(8);
            loadMoreContainer.setAutoLoadMore(true);
            loadMoreContainer.setLoadMoreHandler(this);
            loadMoreContainer.setBackgroundColor(getResources().getColor(R.color.f6));
            emptyView = new EmptyLayout(getActivity(), recyclerView);
            emptyView.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));
            emptyView.showLoading();
            emptyView.setEmptyImage(R.drawable.no_comment);
            emptyView.setEmptyText("暂无数据");
            // A retry starts again from page 0 and shows loading until the callback switches to
            // content or empty.
            emptyView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyView.showLoading();
                    page = 0;
                    API_NineShow.ins().getNsRoomHotList(tag, page, hotListCallback);
                }
            });
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // The position equal to hotList.size(), one past the last item, spans both
                    // columns; each real item takes one of the two.
                    if (hotList.size() == position) {
                        return 2;
                    } else
                        return 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new YanZhiListAdapter(getActivity(), hotList);
            recyclerView.setAdapter(adapter);
            page = 0;
            API_NineShow.ins().getNsRoomHotList(tag, page, hotListCallback);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i, long l) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    // Logs the room's rid with the column name; the click opens no screen here.
                    paramMap.put("title", hotList.get(i).getRid());
                    paramMap.put("type", columnName);
                    UMUpLog.upLog(getActivity(), "nineshow_liveroom", paramMap);


                }
            });
        }
        return rootView;
    }

    /**
     * Factory used by the home screen; the column name goes into the arguments and is read back in
     * onCreateView.
     */
    public static YanZhiListFragment newInstance(String columnName) {
        Bundle args = new Bundle();
        args.putString("columnname", columnName);
        YanZhiListFragment fragment = new YanZhiListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreHandler) {
        // No paging until a page has produced items, so an empty or failed first load never
        // advances page.
        if (hotList.size() == 0) {
            return;
        }
        page++;
        API_NineShow.ins().getNsRoomHotList(tag, page, hotListCallback);
    }

    JsonArrayResponseCallback hotListCallback = new JsonArrayResponseCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray jsonArray, int statusCode, String errMsg, int id, boolean status) {
            if (jsonArray != null && statusCode == 200) {
                Logger.d(jsonArray.toString());
                // page is read when the response arrives, not when its request was sent.
                if (page == 0) {
                    hotList.clear();
                }
                ArrayList<NineShowBean.DataBean.HotBean> data = GsonUtils.jsonToList(jsonArray.toString(), NineShowBean.DataBean.HotBean.class);
                // An empty or unparsable page finishes load-more with false as the second
                // argument, and a non-empty page with true; a failed response below also passes
                // false.
                if (data == null || data.size() == 0) {
                    loadMoreContainer.loadMoreFinish(false, false);
                } else {
                    hotList.addAll(data);
                    loadMoreContainer.loadMoreFinish(false, true);
                }
            } else {
                loadMoreContainer.loadMoreFinish(false, false);
            }
            // The empty state depends on the whole list, so a failed later page keeps the items
            // already shown.
            if (hotList.size() == 0) {
                emptyView.showEmpty();
            } else {
                emptyView.showContent();
            }
            adapter.notifyDataSetChanged();
            return false;
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The pull header closes at once, before the request; the list itself changes when page 0
        // returns.
        refreshLayout.refreshComplete();
        page = 0;
        API_NineShow.ins().getNsRoomHotList(tag, page, hotListCallback);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down starts only when the recycler view is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }
}
