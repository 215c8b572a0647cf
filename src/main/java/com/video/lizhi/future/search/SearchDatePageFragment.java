/*
 * Shows one page of search results for a keyword, fed by a VideoThmeStyleModel passed as a
 * fragment argument. onCreateView builds the view once, wires a SearchDateAdapter over the shared
 * items list and calls bindStyleModel to fill it. For the "all" news type, a floating section bar
 * and the title follow the scroll instead of paging. For any other type, onLoadMore fetches
 * further pages from API_Search and appends only the list whose news_typeN matches this page's
 * model. The fragment must be created through newInstance, because onCreateView reads both
 * arguments and calls methods on the model without null checks.
 */
package com.video.lizhi.future.search;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.Logger;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.aldano.library.widget.loadmore.LoadMoreContainer;
import com.aldano.library.widget.loadmore.LoadMoreHandler;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.search.adapter.SearchDateAdapter;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_Search;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.SearchDateInfo;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

public class SearchDatePageFragment extends BaseFragment implements LoadMoreHandler, View.OnClickListener {
    private WrapRecyclerView recyclerView;
    private LoadMoreRecycleViewContainer loadMoreContainer;
    private String searchTitle;
    private String logTag = "SearchDateFragment";
    private ArrayList<VideoThmeStyleModel> styleModels = new ArrayList<>();
    /**
     * Model this page shows. Its news type decides between the scroll-linked bar ("all") and paged
     * loading, and its news_typeN selects which list of a later response is appended.
     */
    private VideoThmeStyleModel styleModel = null;
    /**
     * Backing list handed to the adapter. It is changed in place and never reassigned, so the
     * adapter keeps reading this same instance after each notifyDataSetChanged.
     */
    private ArrayList<PichVariethBean> items = new ArrayList<>();
    private SearchDateAdapter adapter;
    /**
     * Adapter position of the first visible row, as last seen by the scroll listener. It picks the
     * row whose title is shown and, together with the next row, the section boundary that pushes
     * the bar.
     */
    private int currentPosition = 0;
    private String keyword;
    private TextView titleView;
    private View rootView;
    private View suspensionBar;
    private View loadingView;
    private AnimationDrawable loadingAnimation;
    /**
     * Height of the floating bar, refreshed on each scroll-state change; it stays 0 until the
     * first one.
     */
    private int headerHeight;
    /**
     * Largest distance the bar has been pushed upward so far.
     */
    private float suspensionOffset;
    private SearchDateInfo dateInfo;
    private View headerView;
    private String searchDate;
    private LinearLayoutManager layoutManager;
    /**
     * Page number of the last request. bindStyleModel resets it to 1 and onLoadMore advances it
     * before each fetch.
     */
    int page = 1;
    /**
     * Item count after the last append. onLoadMore compares the new size with it to tell that a
     * response added nothing.
     */
    int lastItemCount = 0;

    @Override
    public void onClick(View v) {
        // Only the header's top row is handled; it opens SearchItemDateActivity with the stored
        // date and title.
        switch (v.getId()) {
            case R.id.rl_top_root:
                SearchItemDateActivity.startSearchItemDateActivity(getActivity(), searchDate, searchTitle);
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept, so a later onCreateView returns the same tree without
        // re-reading arguments or resetting the list.
        if (rootView == null) {
            keyword = getArguments().getString("key");
            styleModel = (VideoThmeStyleModel) getArguments().getSerializable("mVideoThmeStyleModel");
            rootView = inflater.inflate(R.layout.search_date_layout, null);
            suspensionBar = rootView.findViewById(R.id.suspension_bar);
            titleView = rootView.findViewById(R.id.tv_style);
            recyclerView = rootView.findViewById(R.id.rv_community);
            loadMoreContainer = rootView.findViewById(R.id.load_more);
            loadingView = rootView.findViewById(R.id.rl_loding);
            // The loading image's background must be an AnimationDrawable, or this cast throws.
            loadingAnimation = (AnimationDrawable) ((ImageView) rootView.findViewById(R.id.iv_loding)).getBackground();
            // 8 is the value of View.GONE, so the load-more footer starts hidden.
            loadMoreContainer.setFooterVisibility(8);
            loadMoreContainer.setAutoLoadMore(true);
            loadMoreContainer.setLoadMoreHandler(this);
            loadMoreContainer.setBackgroundColor(getResources().getColor(R.color.white));
            initLayoutManager();
            // The adapter keeps the keyword and news type read here; later setKeywordAndModel
            // calls do not reach it.
            adapter = new SearchDateAdapter(getActivity(), items, styleModel.getNews_type(), keyword);
            recyclerView.setAdapter(adapter);
            if (styleModel.getNews_type().equals("all")) {
                suspensionBar.setVisibility(View.VISIBLE);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The bar's height is only sampled here, so the push effect below compares
                        // against 0 until the user has started a scroll.
                        headerHeight = suspensionBar.getHeight();
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Looks up the row just below the first visible one; the result is null
                        // when that row is not laid out.
                        View view = layoutManager
                                .findViewByPosition(currentPosition + 1);
                        if (currentPosition >= 0 && currentPosition + 1 < items.size()) {
                            // Pushes the bar only at a boundary between two different news types,
                            // and not when the next row's type is "-1".
                            if (!items.get(currentPosition).getNews_type().equals(items.get(currentPosition + 1).getNews_type())
                                    && !items.get(currentPosition + 1).getNews_type().equals("-1")
                                    && view != null) {
                                if (view.getTop() <= headerHeight) {
                                    // Moves the bar up by how far the next section's top has
                                    // entered it. With a 100 px bar and the next row's top at 40
                                    // px, the bar goes to y = -60.
                                    suspensionBar.setY(-(headerHeight - view.getTop()));
                                    Logger.d("打印Y" + suspensionBar.getY());
                                    if (suspensionOffset < -suspensionBar.getY()) {
                                        suspensionOffset = -suspensionBar.getY();
                                    }
                                } else {
                                    suspensionBar.setY(0);
                                }
                            }
                        }
                        // When the first visible row changes, the bar snaps back to 0 and the
                        // title is set for the new row. Otherwise the title is refreshed only
                        // while the bar is displaced.
                        if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                            currentPosition = layoutManager.findFirstVisibleItemPosition();
                            suspensionBar.setY(0);
                            updateTitle(true);
                        } else {
                            if (suspensionBar.getY() != 0) {
                                updateTitle(false);
                            }
                        }
                    }
                });
            } else {
                suspensionBar.setVisibility(View.GONE);
            }
            bindStyleModel(styleModel);
        }
        return rootView;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        if (styleModel.getNews_type().equals("all")) {
            //综合搜索不需要加载更多
            loadMoreContainer.loadMoreFinish(false, false);
        } else {
            // The page number is advanced before the request is sent.
            page++;
            API_Search.ins().getSearchList(logTag, keyword, page, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String response, int errCode, String msg, int id, boolean isFromCache) {
                    if (!TextUtils.isEmpty(response)) {
                        // The parsed response holds one list per news type; only the list matching
                        // this page's news_typeN is used.
                        SearchDateInfo dateInfo = GsonUtils.json2Bean(response, SearchDateInfo.class);
                        styleModels = dateInfo.getSearch_list();
                        for (VideoThmeStyleModel item : styleModels) {
                            if (item.getNews_typeN().equals(styleModel.getNews_typeN())) {
                                // A non-empty match is appended and loading stays open. An empty
                                // match appends an end marker (a bean with end set) and closes
                                // loading.
                                if (item.getList().size() > 0) {
                                    items.addAll(item.getList());
                                    adapter.notifyDataSetChanged();
                                    loadMoreContainer.loadMoreFinish(true, true);
                                } else {
                                    PichVariethBean endBean = new PichVariethBean();
                                    endBean.setEnd(true);
                                    items.add(endBean);
                                    adapter.notifyDataSetChanged();
                                    loadMoreContainer.loadMoreFinish(true, false);
                                }
                            }
                        }
                        Logger.d("打印搜索添加长度" + lastItemCount + "---" + items.size());
                        // If no list matched, the size still equals lastItemCount, so an end
                        // marker is added here. A marker added above already grew the list, so it
                        // is not added twice. Example: 20 items plus a reply with 10 matching
                        // items gives 30, which becomes the new lastItemCount; a reply with no
                        // matching type leaves 20 and appends the marker as item 21.
                        if (lastItemCount == items.size() || styleModels.size() == 0) {
                            PichVariethBean endBean = new PichVariethBean();
                            endBean.setEnd(true);
                            items.add(endBean);
                            adapter.notifyDataSetChanged();
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            lastItemCount = items.size();
                        }
                    } else {
                        // An empty response finishes loading without adding anything.
                        loadMoreContainer.loadMoreFinish(false, false);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 新建实例
     */
    public static SearchDatePageFragment newInstance(String keyword, VideoThmeStyleModel styleModel) {
        // Arguments use the keys "key" and "mVideoThmeStyleModel" that onCreateView reads back.
        SearchDatePageFragment fragment = new SearchDatePageFragment();
        Bundle args = new Bundle();
        args.putString("key", keyword);
        args.putSerializable("mVideoThmeStyleModel", styleModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新header
     */
    private void updateHeader(boolean flag) {
        // One header view is inflated lazily and reused across calls, and the current header is
        // removed before it is added again.
        if (headerView == null) {
            headerView = View.inflate(getActivity(), R.layout.search_date_listhaed_layout, null);
        }
        recyclerView.removeHeaderView();
        recyclerView.addHeaderView(headerView);
        View list_root = headerView.findViewById(R.id.list_root);
        TextView title = headerView.findViewById(R.id.tv_title);
        View rl_top_root = headerView.findViewById(R.id.rl_top_root);
        WrapRecyclerView wrl_top_list = headerView.findViewById(R.id.wrl_top_list);
        View rl_notdate_root = headerView.findViewById(R.id.rl_notdate_root);
        // A true flag fills the list panel from dateInfo, which must already be set. A false flag
        // shows the empty-state panel instead.
        if (flag) {
            list_root.setVisibility(View.VISIBLE);
            rl_notdate_root.setVisibility(View.GONE);
            title.setText(dateInfo.getParams().getValue());
            VideoRootThreeItemAdapter threeItemAdapter = new VideoRootThreeItemAdapter(getActivity(), dateInfo.getTv_list(), "",
                    "");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            wrl_top_list.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // Positions at or past styleModels.size() span all three columns, and earlier
                    // ones take one. With two models, positions 0 and 1 share a row and position 2
                    // fills a row alone.
                    if (styleModels.size() <= position) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            wrl_top_list.setAdapter(threeItemAdapter);
        } else {
            list_root.setVisibility(View.GONE);
            rl_notdate_root.setVisibility(View.VISIBLE);
        }
        // Clicks on the top row go to onClick.
        rl_top_root.setOnClickListener(this);
    }

    private void updateTitle(boolean isFirst) {
        try {
            // Shows the title of the row at currentPosition followed by the keyword, which the
            // HTML span colours red. Positions past the list end are skipped and any exception is
            // swallowed.
            if (currentPosition < items.size()) {
                titleView.setText(Html.fromHtml(items.get(currentPosition).getTitle() + "-<span style=\"color:red\">" + keyword + "</span>"));
            }
        } catch (Exception e) {
            //超出数组长度异常
        }
    }


    /**
     * 取到数据进行展示更新数据
     */
    public void bindStyleModel(VideoThmeStyleModel dateinfo) {
        // Replaces the shown list with the model's list and restarts paging from page 1, so a
        // later onLoadMore asks for page 2. Must run after onCreateView, because it uses the
        // adapter and loading view built there.
        page = 1;
        items.clear();
        items.addAll(dateinfo.getList());
        adapter.notifyDataSetChanged();
        // Baseline for onLoadMore's no-growth check.
        lastItemCount = items.size();
        loadingView.setVisibility(View.VISIBLE);
        // The adapter is told of the new items at once; the loading overlay stays over them for
        // 500 ms and is then hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }, 500);
        // Sets the title for the row at currentPosition, which this method does not reset.
        updateTitle(true);
    }


    /**
     * Only replaces the keyword and model read by later onLoadMore requests and title updates. It
     * neither reloads items nor rebuilds the adapter.
     */
    public void setKeywordAndModel(String key, VideoThmeStyleModel videoThmeStyleModel) {
        keyword = key;
        styleModel = videoThmeStyleModel;
    }
}
