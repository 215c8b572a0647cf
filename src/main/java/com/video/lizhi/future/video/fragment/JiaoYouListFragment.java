/*
 * Shows a two-column grid of items fetched page by page from API_NineShow.getNsRoomSoundList, with
 * pull-to-refresh and automatic load-more. One shared callback handles every reply: page 1
 * replaces dataList, later pages append to it, and the empty view and adapter are updated each
 * time. pageIndex is the only paging state; refresh and retry reset it to 1, and load-more
 * increments it. Item taps only log the item's rid together with the column name from the fragment
 * arguments.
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
import com.aldano.library.callback.JsonArrayCallback;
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

/**
 * 交友
 */
public class JiaoYouListFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener, PtrHandler {
    View rootView;
    private PtrClassicFrameLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private LoadMoreRecycleViewContainer loadMoreContainer;
    private EmptyLayout emptyViewHelper;
    private GridLayoutManager layoutManager;
    private YanZhiListAdapter adapter;
    /**
     * The page currently requested, counted from 1; only page 1 clears the list.
     */
    private int pageIndex = 1;
    /**
     * Read from the columnname argument set by newInstance, with a fixed default when there are no
     * arguments; it is sent as type in click logs.
     */
    private String columnName;

    /**
     * Passed to YanZhiListAdapter. Each reply changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<NineShowBean.DataBean.HotBean> dataList = new ArrayList();

    /**
     * Tag passed with every list request.
     */
    private String requestTag = "JiaoYouListFragment";

    /**
     * For example, a page 1 reply with 10 items clears the list and adds the 10. A later page with
     * 0 items keeps the 10 and passes false as the second loadMoreFinish flag. A failed page 1
     * reply keeps the old items, because clearing happens only on success.
     */
    JsonArrayCallback dataCallback = new JsonArrayCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray content, int status, String desc, int dataStatus, boolean isCache) {
            if (content != null && status == 200) {
                if (pageIndex == 1) {
                    dataList.clear();
                }
                ArrayList<NineShowBean.DataBean.HotBean> arrayList = GsonUtils.jsonToList(content.toString(), NineShowBean.DataBean.HotBean.class);
                if (arrayList != null && arrayList.size() != 0) {
                    dataList.addAll(arrayList);
                    loadMoreContainer.loadMoreFinish(false, true);
                } else {
                    loadMoreContainer.loadMoreFinish(false, false);
                }

            } else {
                loadMoreContainer.loadMoreFinish(false, false);
            }

            // Decided from the whole list rather than this page, so an empty later page still
            // shows content.
            if (dataList.size() != 0) {
                emptyViewHelper.showContent();
            } else {
                emptyViewHelper.showEmpty();
            }
            adapter.notifyDataSetChanged();
            return false;
        }
    };


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests recyclerView as the content, not the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once; a recreated view reuses rootView and does not fetch again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_movie, null);


            if (getArguments() != null) {
                columnName = getArguments().getString("columnname");
            } else {
                columnName = "交友_大ICON";
            }
            refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_layout);
            refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.f6));
            refreshLayout.disableWhenHorizontalMove(true);
            refreshLayout.setPtrHandler(this);

            loadMoreContainer = (LoadMoreRecycleViewContainer) rootView
                    .findViewById(R.id.load_more);
            recyclerView = (WrapRecyclerView) rootView.findViewById(
                    R.id.rv_community);
            recyclerView.setHasFixedSize(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // 8 is View.GONE, so the footer starts hidden.
            loadMoreContainer.setFooterVisibility(8);
            loadMoreContainer.setAutoLoadMore(true);
            loadMoreContainer.setLoadMoreHandler(this);
            loadMoreContainer.setBackgroundColor(getResources().getColor(R.color.f6));

            // Starts in the loading state until the first reply. Retry shows loading again and
            // refetches page 1.
            emptyViewHelper = new EmptyLayout(getActivity(), recyclerView);
            emptyViewHelper.setBgColor(ContextCompat.getColor(getActivity(), R.color.white));
            emptyViewHelper.showLoading();
            emptyViewHelper.setEmptyImage(R.drawable.no_comment);
            emptyViewHelper.setEmptyText("暂无数据");
            emptyViewHelper.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyViewHelper.showLoading();
                    pageIndex = 1;
                    API_NineShow.ins().getNsRoomSoundList(requestTag, pageIndex, dataCallback);
                }
            });


            layoutManager = new GridLayoutManager(getActivity(), 2);
            // The index dataList.size(), one past the last item, spans both columns; every other
            // index takes one. For example, with 6 items, position 6 fills a full row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    if (dataList.size() == position) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            adapter = new YanZhiListAdapter(getActivity(), dataList);
            recyclerView.setAdapter(adapter);
            // Initial fetch of page 1; the callback fills the list and replaces the loading view.
            pageIndex = 1;
            API_NineShow.ins().getNsRoomSoundList(requestTag, pageIndex, dataCallback);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, long id) {
                    HashMap<String, String> params = new HashMap<>();
                    // The position indexes dataList directly, and the rid is logged under the key
                    // title.
                    params.put("title", dataList.get(position).getRid());
                    params.put("type", columnName);
                    UMUpLog.upLog(getActivity(), "nineshow_liveroom", params);
                }
            });
        }

        return rootView;
    }


    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // No paging until the list holds items, so an empty or failed first page does not move on
        // to page 2.
        if (dataList.size() == 0) {
            return;
        }
        pageIndex++;
        API_NineShow.ins().getNsRoomSoundList(requestTag, pageIndex, dataCallback);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header collapses at once, before the page 1 reply arrives; the reply then replaces
        // the list.
        refreshLayout.refreshComplete();
        pageIndex = 1;
        API_NineShow.ins().getNsRoomSoundList(requestTag, pageIndex, dataCallback);
    }

    /**
     * Stores the column name under the key that onCreateView reads.
     */
    public static JiaoYouListFragment newInstance(String columnName) {
        JiaoYouListFragment fragment = new JiaoYouListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnname", columnName);
        fragment.setArguments(bundle);
        return fragment;
    }

}
