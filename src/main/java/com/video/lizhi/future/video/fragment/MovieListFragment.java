/*
 * Shows one column of short movies as a pull-to-refresh list that loads more pages on its own,
 * fetching them through API_TV.getShortMovieList into the shared movies list that the adapter
 * draws. First creation, refresh and the empty-view retry reset page and loadMode to 1, while
 * load-more increments page and sets loadMode to 0. Every request reports to responseCallback,
 * which merges the results and updates the footer and empty view. An event listener, registered
 * once per instance, clicks the next row's player, and pausing, hiding or refreshing clears the
 * adapter's play index.
 */
package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.base.BaseFragment;
import com.aldano.library.core.event.EventListener;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.JsonResponseCallback;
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
import com.video.lizhi.future.video.adapter.MovieListAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.ShortMovieBean;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MovieListFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener, PtrHandler {
    private PtrClassicFrameLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private MovieListAdapter adapter;
    private LoadMoreRecycleViewContainer loadMoreContainer;
    /**
     * Page of the most recent request; responseCallback reads this field to decide whether to
     * clear the list, so it must be set before each request is sent.
     */
    private int page = 1;
    private int loadMode = 1;               //加载模式  1，刷新 ，0.加载更多
    /**
     * The adapter receives this same list, so it is changed in place and followed by
     * notifyDataSetChanged after each response.
     */
    private ArrayList<ShortMovieBean.ShortMovie> movies = new ArrayList<>();
    private EmptyLayout emptyView;
    private String columnName;    private String requestTag = "MovieListFragment";
    private LinearLayoutManager layoutManager;
    /**
     * Read from the clumnid argument; it picks the layout below and is sent with every request and
     * with the column log.
     */
    private int columnId;
    private int loadedCount = 0;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned when the view is recreated, so setup, the first
        // request and the event registration run once per fragment instance.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_movie, null);
            // These keys must match the ones newInstance writes; getArguments is only filled when
            // the fragment is built through it.
            columnName = getArguments().getString("columnname");
            columnId = getArguments().getInt("clumnid");
            refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_layout);
            refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.f6));
            refreshLayout.disableWhenHorizontalMove(true);
            refreshLayout.setPtrHandler(this);

            loadMoreContainer = (LoadMoreRecycleViewContainer) rootView.findViewById(R.id.load_more);
            recyclerView = (WrapRecyclerView) rootView.findViewById(R.id.rv_community);
            recyclerView.setHasFixedSize(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // 8 is View.GONE, which hides the footer.
            loadMoreContainer.setFooterVisibility(8);
            loadMoreContainer.setAutoLoadMore(true);
            loadMoreContainer.setLoadMoreHandler(this);
            loadMoreContainer.setBackgroundColor(getResources().getColor(R.color.f6));
            emptyView = new EmptyLayout(getActivity(), recyclerView);
            emptyView.setEmptyBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));    //设置背景
            emptyView.showLoading();
            emptyView.setEmptyDrawable(R.drawable.no_comment);
            emptyView.setEmptyText("暂无数据");
            emptyView.setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {    /** 空页面的点击事件 */
                    // Retrying from the error view restarts at page 1 in refresh mode, so the
                    // response replaces the old items.
                    emptyView.showLoading();
                    page = 1;
                    loadMode = 1;
                    API_TV.ins().getShortMovieList(requestTag, page,columnId, loadMode, responseCallback);
                }
            });
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //卡位布局
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

            // Columns 1, 2 and 3 and any unlisted id use adapter style 0 on the vertical list, 4
            // uses style 2 on the two-column grid, and 100 uses style 1 on the vertical list; the
            // linear manager is passed to the adapter in every case.
            switch (columnId) {
                case 1:
                case 3:
                    adapter = new MovieListAdapter(getActivity(), 0, movies, null, columnName,layoutManager);
                    recyclerView.setLayoutManager(layoutManager);
                    break;
                case 2:
                    adapter = new MovieListAdapter(getActivity(), 0, movies, null, columnName,layoutManager);
                    recyclerView.setLayoutManager(layoutManager);
                    break;
                case 4:
                    adapter = new MovieListAdapter(getActivity(), 2, movies, null, columnName,layoutManager);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    break;
                case 100:
                    adapter = new MovieListAdapter(getActivity(), 1, movies, null, columnName,layoutManager);
                    recyclerView.setLayoutManager(layoutManager);
                    break;
                default://通用列表
                    adapter = new MovieListAdapter(getActivity(), 0, movies, null, columnName,layoutManager);
                    recyclerView.setLayoutManager(layoutManager);
                    break;
            }
            recyclerView.setAdapter(adapter);
            recyclerView.setOnScrollYListener(new WrapRecyclerView.OnScrollYListener() {
                @Override
                public void onScrollY(int y) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                }
            });
            page = 1;
            loadMode = 1;
            API_TV.ins().getShortMovieList(requestTag, page, columnId,loadMode, responseCallback);
            // Paired with the unregister in onDestroy.
            EventManager.getInstance().register(2369, messageHandler);
        }
        return rootView;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.getInstance().unregister(2369, messageHandler);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // While no items are loaded the page is not advanced, so a load-more trigger before the
        // first response cannot skip page 1.
        if (movies.size() == 0) {
            return;
        }
        page++;
        // The adapter learns the new page before the request is sent.
        adapter.setPager(page);
        loadMode = 0;
        API_TV.ins().getShortMovieList(requestTag, page,columnId, loadMode, responseCallback);
    }

    EventListener messageHandler = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (2369 == what) {
                // arg2 is used as a list position; the last item has no next row, so nothing
                // happens for it.
                if (arg2 == movies.size() - 1) {
                    return;
                }
                final int position = arg2 + 1;
                try {
                    // findViewByPosition returns null for a row that is not laid out, and the
                    // exception this causes is caught below, so such rows are simply skipped.
                    View view = layoutManager.findViewByPosition(position);
                    final ImageView playerView = view.findViewById(R.id.player);
                    // The click is posted 100 ms later through a Handler on the current thread's
                    // looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playerView != null) {
                                playerView.performClick();
                            }

                        }
                    }, 100);
                } catch (Exception e) {

                }
            }
        }
    };
    JsonResponseCallback responseCallback = new JsonResponseCallback() {
        @Override
        public boolean onJsonResponse(JSONObject response, int errCode, String errMsg, int page, boolean isMemery) {
            if (null != response && errCode == 200) {
                Logger.d(response.toString());
                // Clearing depends on the fragment's page field, not on the callback's page
                // argument; first load, refresh and retry set that field to 1 before requesting.
                if (MovieListFragment.this.page == 1) {
                    movies.clear();
                }
                // Entries whose news id is null or empty are removed before the new page is
                // merged.
                for (int i = 0; i < movies.size(); i++) {
                    if (TextUtils.isEmpty(movies.get(i).getNews_id())) {
                        movies.remove(movies.get(i));
                    }
                }
                ShortMovieBean  shortMovie = GsonUtils.json2Bean(response.toString(), ShortMovieBean.class);
                movies.addAll(shortMovie.getList());
                // Each room entry is wrapped in a new ShortMovie and inserted at its index,
                // counted in the list as it grows. For example, with 10 items, index 3 goes in at
                // position 3 and shifts the rest down, while index 10 or more is skipped because
                // the size must exceed the index.
                for (int i=0;i<shortMovie.getRoom_list().size();i++){
                    ShortMovieBean.ShortMovie shortMovie1=new ShortMovieBean.ShortMovie();
                    shortMovie1.setHotBean(shortMovie.getRoom_list().get(i));
                    if (movies.size() > shortMovie.getRoom_list().get(i).getIndex()){
                        movies.add(shortMovie.getRoom_list().get(i).getIndex(), shortMovie1);
                    }
                }
                // The footer keeps loading only while the current page differs from the page count
                // the server reports.
                if (MovieListFragment.this.page == shortMovie.getPageCount()) {
                    loadMoreContainer.loadMoreFinish(false,false);
                } else {
                    loadMoreContainer.loadMoreFinish(false,true);
                }
                adapter.clearPlayIndex();
            } else {
                // A null or non-200 response ends the load-more state without changing the list.
                loadMoreContainer.loadMoreFinish(false,false);
            }

            // The empty view follows the list size after every response, so a failed first load
            // with no items shows the empty state.
            if (movies.size() != 0) {
                emptyView.showContent();
            } else {
                emptyView.showEmpty();
            }
            adapter.notifyDataSetChanged();
            return false;
        }

    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the recycler view itself can be pulled down, that is,
        // when it is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != adapter) {
            adapter.clearPlayIndex();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (null != adapter) {
                adapter.clearPlayIndex();
            }
        }

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header is dismissed at once, and the list updates later when the response arrives.
        refreshLayout.refreshComplete();
        page = 1;
        loadMode = 1;
        adapter.clearPlayIndex();
        API_TV.ins().getShortMovieList(requestTag, page, columnId, loadMode, responseCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a column-load event with the column id and name on every resume.
        HashMap<String, String> map = new HashMap<>();
        map.put("clumnid", columnId + "");
        map.put("clumnName", columnName);
        UMUpLog.upLog(getActivity(), "load_clum_log", map);
    }

    /**
     * Builds the fragment with the two argument keys that onCreateView reads.
     */
    public static MovieListFragment newInstance(String titlename, int id) {
        MovieListFragment fragment = new MovieListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnname", titlename);
        bundle.putInt("clumnid", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
