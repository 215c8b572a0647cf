/*
 * Shows a filterable three-column grid of videos: it downloads the available filter options,
 * builds a horizontal strip of type labels and a header list of filter rows from them, then pages
 * through videos that match the chosen values. The filter callback fills filterBeans and
 * typeFilter, seeds filterParams (from the passed SkipListBean when there is one, otherwise from
 * each row's first value) and then asks for page 1. The list callback appends each page to tvList.
 * tvList is the list that the grid adapter and the span lookup read. Pull-to-refresh, load-more
 * and filter changes all share the page counter and filterParams, and each one feeds its results
 * back through that same list callback.
 */
package com.video.lizhi.future.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.JsonArrayCallback;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.log.Logger;
import com.aldano.library.util.JsonUtil;
import com.aldano.library.util.StatusBarUtil;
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
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.adapter.AllVideoAdapter;
import com.video.lizhi.future.video.adapter.AllVideoHeaderAdapter;
import com.video.lizhi.future.video.adapter.AllVideoHeaderTitleItemAdapter;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.FilterBean;
import com.video.lizhi.server.entry.FilterObjBean;
import com.video.lizhi.server.entry.FilterRootTVBean;
import com.video.lizhi.server.entry.FilterTVBean;
import com.video.lizhi.server.entry.SkipListBean;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AllVideoFragment extends BaseFragment implements PtrHandler, LoadMoreHandler, View.OnClickListener {

    private WrapRecyclerView titleRecyclerView;
    private WrapRecyclerView headerRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private WrapRecyclerView mainRecyclerView;
    private AllVideoAdapter videoAdapter;
    private View rootView;
    private PtrClassicFrameLayout refreshLayout;
    private LoadMoreRecycleViewContainer loadMoreContainer;
    /**
     * Query sent with every list request, keyed by filter name; filter selections and SkipListBean
     * fields write into it, and paging reuses it unchanged.
     */
    private HashMap<String, String> filterParams = new HashMap<>();
    String tag = "AllVideoFragment";
    private RelativeLayout backToTopView;
    private SkipListBean skipListBean;
    /**
     * Read from the "showtype" argument; 0 makes initViews resize the title bar to the status bar
     * height plus 40dp.
     */
    private int showType;
    /**
     * Number of grid rows between ad placeholders, from the ad config; 0 (the default when no
     * config index is present) turns ad insertion off.
     */
    private int adIndex = 0;
    /**
     * Page requested next; 1 means the callback replaces tvList instead of appending to it.
     */
    private int page = 1;
    private AllVideoHeaderTitleItemAdapter titleAdapter;
    private AllVideoHeaderAdapter headerAdapter;

    private TextView filterTextView;
    private String selectedType = "";
    private ArrayList<FilterObjBean> filterObjList;
    private String orderParam = "0";
    private String adType;
    private String isVideo;


    /**
     * Tests the grid itself rather than the content view passed in, so pull-to-refresh starts only
     * when the grid is scrolled to its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mainRecyclerView, header);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so initViews and the scroll listener
        // are set up only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_all_video, null);
            initViews();
            initScrollListener();
        }
        return rootView;
    }

    private EmptyLayout stateView;

    /**
     * Builds all views and adapters, then starts the filter request; the list request follows from
     * videoFilterCallback, so the grid stays in the loading state until both requests have
     * answered.
     */
    private void initViews() {

        TvADEntry.AllTvBean allTv = TvADEntry.loadADInfo().getAll_tv(); //加载广告配置
        // Integer.parseInt throws if the configured index is not numeric; without a config index
        // adIndex stays 0 and no ads are inserted.
        if (allTv != null && allTv.getIndex() != null) {
            adIndex = Integer.parseInt(allTv.getIndex());
            adType = allTv.getAdtype();
            isVideo = allTv.getIsvideo();
        }

        StatusBarUtil.setStatusBarMode(getActivity(), true);

        // Both arguments are set by newInstance; getArguments() is used without a null check, so
        // the fragment has to be created through that factory.
        skipListBean = (SkipListBean) getArguments().getSerializable("listBean");
        showType = getArguments().getInt("showtype", 0);

        filterTextView = (TextView) rootView.findViewById(R.id.all_text);
        titleRecyclerView = (WrapRecyclerView) rootView.findViewById(R.id.recyclerview_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecyclerView.setLayoutManager(linearLayoutManager);

        if (showType == 0) {
            View vTitle = rootView.findViewById(R.id.v_title);
            ViewGroup.LayoutParams layoutParams = vTitle.getLayoutParams();
            int statusBarHeight = ScreenUtil.getStatusBarHeight((Context) getActivity());
            layoutParams.height = statusBarHeight + DeviceUtil.dipToPixel(40.0F, getActivity());
        }

        backToTopView = (RelativeLayout) rootView.findViewById(R.id.video_dec);
        backToTopView.setOnClickListener(this);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);

        loadMoreContainer = (LoadMoreRecycleViewContainer) rootView.findViewById(R.id.load_more);
        mainRecyclerView = (WrapRecyclerView) rootView.findViewById(R.id.rv_community);
        mainRecyclerView.setHasFixedSize(false);
        mainRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 8 equals View.GONE, so the load-more footer starts hidden.
        loadMoreContainer.setFooterVisibility(8);
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.setBackgroundColor(getResources().getColor(R.color.f6));

        // The filter header goes in as the grid's header view, so it takes adapter position 0 and
        // each video sits one position later than its tvList index.
        View inflate = View.inflate(getActivity(), R.layout.cell_allvideo_header, null);
        initHeader(inflate);
        mainRecyclerView.addHeaderView(inflate);
        // Wraps the grid with loading, empty and retry states; a retry repeats only the filter
        // request, which then triggers the list request again.
        stateView = new EmptyLayout(getActivity(), mainRecyclerView);
        stateView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        stateView.showLoading();
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.showLoading();
                API_GameVideo.ins().getVideoFilterList(tag, videoFilterCallback);
            }
        });
        stateView.setEmptyImage(R.drawable.his_nodata);
        stateView.setEmptyText("暂无影片");
        // The same tvList instance is handed to the adapter, read by the span lookup, and filled
        // by tvListCallback.
        videoAdapter = new AllVideoAdapter(getActivity(), this.tvList, adType, isVideo);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Header, footer and ad items take the full row; video items take one column
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                mainRecyclerView.setItemAnimator(new DefaultItemAnimator());
                // Example with 10 items in tvList: position 0 is the header, position 11 (size +
                // 1) is the footer, and position 5 maps to tvList index 4; that position spans all
                // 3 columns if the item's showType is 120 (an ad placeholder), otherwise 1.
                if (position == 0) {
                    return 3;
                } else if (position == tvList.size() + 1) {
                    return 3;
                } else if (position > 1 && position < tvList.size() && tvList.get(position - 1).getShowType() == 120) {
                    return 3;
                } else if (position >= 1 && position <= tvList.size()) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        mainRecyclerView.setLayoutManager(gridLayoutManager);
        mainRecyclerView.setAdapter(videoAdapter);

        // First network step; the video list is requested only from inside this callback, once
        // filterParams has been filled.
        API_GameVideo.ins().getVideoFilterList(tag, videoFilterCallback);
        videoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, long id) {
                Logger.d("position==" + position);
                HashMap<String, String> map = new HashMap<>();
                map.put("source", "");
                // Uses the click position directly as the tvList index to get the title and news
                // id for the detail screen.
                map.put("title", tvList.get(position).getTitle());
                UMUpLog.upLog(getActivity(), "allvideo_play_source", map);
                TVParticularsActivity.instens(getActivity(), tvList.get(position).getNews_id());
            }
        });

    }

    JsonArrayCallback videoFilterCallback = new JsonArrayCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray result, int code, String msg, int data_count, boolean cache) {
            if (result != null && code == 200) {
                // filterBeans is cleared on every successful response, so a retry rebuilds the
                // header rows instead of duplicating them.
                filterBeans.clear();
                filterObjList = JsonUtil.jsonToList(result.toString(), FilterObjBean.class);
                // Only entries named "type" and "base" are kept here: "type" becomes the title
                // strip's source (typeFilter), and each "base" entry becomes a header row in
                // filterBeans.
                for (int i = 0; i < filterObjList.size(); i++) {
                    if (TextUtils.equals(filterObjList.get(i).getName(), "type")) {
                        // The raw values are serialized back to JSON and parsed as a JSONArray of
                        // strings; if parsing fails, the exception is printed and the list keeps
                        // whatever strings were read before the failure.
                        String jsObject = new Gson().toJson(filterObjList.get(i).getValues());
                        ArrayList<String> strList = new ArrayList<String>();
                        try {
                            JSONArray jsArray = new JSONArray(jsObject);
                            for (int j = 0; j < jsArray.length(); j++) {
                                strList.add((String) jsArray.get(j));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        FilterBean filterBean = new FilterBean();
                        filterBean.setName(filterObjList.get(i).getName());
                        filterBean.setValues(strList);
                        typeFilter = filterBean;
                    } else if (TextUtils.equals(filterObjList.get(i).getName(), "base")) {
                        String jsObject = new Gson().toJson(filterObjList.get(i).getValues());
                        ArrayList<String> strList = new ArrayList<String>();
                        try {
                            JSONArray jsArray = new JSONArray(jsObject);
                            for (int j = 0; j < jsArray.length(); j++) {
                                // Values containing 最近更新 are dropped from the "base" row, so that
                                // option never appears.
                                if (!((String) jsArray.get(j)).contains("最近更新")) {
                                    strList.add((String) jsArray.get(j));
                                }
                                Logger.d("dasdad----", (String) jsArray.get(j));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        FilterBean filterBean = new FilterBean();
                        Logger.d("dasdad", filterObjList.get(i).getName());
                        filterBean.setName(filterObjList.get(i).getName());
                        filterBean.setValues(strList);
                        filterBeans.add(filterBean);
                    }
                }
                // Without a SkipListBean the strip selects index 0; otherwise it selects the index
                // of the bean's base value among the type values, and indexOf yields -1 when that
                // value is absent.
                if (skipListBean == null) {
                    titleAdapter = new AllVideoHeaderTitleItemAdapter(getActivity(), typeFilter.getValues(), 0);
                    titleRecyclerView.setAdapter(titleAdapter);
                } else {
                    int indexOf = typeFilter.getValues().indexOf(skipListBean.getBase());
                    titleAdapter = new AllVideoHeaderTitleItemAdapter(getActivity(), typeFilter.getValues(), indexOf);
                    titleRecyclerView.setAdapter(titleAdapter);
                }

                // Tapping a strip label moves the selection and hands the position and typeFilter
                // to the header adapter.
                titleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, long id) {
                        titleAdapter.setSelectedPosition(position);
                        headerAdapter.notifyFilterSelected(position, typeFilter);
                    }
                });


                // An empty filter set shows the empty state, but the list request below is still
                // sent.
                if (filterBeans.size() == 0) {
                    stateView.showEmpty();
                }

                headerAdapter.notifyDataSetChanged();
                // A SkipListBean fixes all six query values at once; the summary text leaves out
                // each one that equals its default label.
                if (skipListBean != null) {
                    filterParams.put("base", skipListBean.getBase());
                    filterParams.put("type", skipListBean.getType());
                    filterParams.put("area", skipListBean.getArea());
                    filterParams.put("pubdate", skipListBean.getPubdate());
                    filterParams.put("cat", skipListBean.getCat());
                    filterParams.put("course", skipListBean.getCourse());
                    String text = "";
                    // Example: base 最热, type "A", the rest at their defaults gives "A·", which is
                    // trimmed to "A"; if every field is default, the text falls back to 全部.
                    text += (TextUtils.equals(skipListBean.getBase(), "最热") ? "" : (skipListBean.getBase() + "·"));
                    text += (TextUtils.equals(skipListBean.getType(), "全部") ? "" : (skipListBean.getType() + "·"));
                    text += (TextUtils.equals(skipListBean.getArea(), "全部") ? "" : (skipListBean.getArea() + "·"));
                    text += (TextUtils.equals(skipListBean.getPubdate(), "不限") ? "" : (skipListBean.getPubdate() + "·"));
                    text += (TextUtils.equals(skipListBean.getCat(), "全部") ? "" : (skipListBean.getCat() + "·"));
                    text += (TextUtils.equals(skipListBean.getCourse(), "全部") ? "" : (skipListBean.getCourse() + "·"));
                    if (!TextUtils.isEmpty(text)) {
                        filterTextView.setText(text.substring(0, text.length() - 1));
                    } else {
                        filterTextView.setText("全部");
                    }
                } else {
                    // Each header row's first value is taken as its default query value, so a row
                    // with no values would throw here.
                    for (int i = 0; i < filterBeans.size(); i++) {
                        filterParams.put(filterBeans.get(i).getName(), filterBeans.get(i).getValues().get(0));
                    }
                    filterTextView.setText("全部");
                }
                API_GameVideo.ins().getFilterTVList(tag, filterParams, page, tvListCallback);
            } else {
                stateView.showEmpty();
            }
            return false;
        }
    };
    /**
     * Grid data, including any ad placeholders; its indices are the adapter positions minus one
     * for the header.
     */
    ArrayList<FilterTVBean> tvList = new ArrayList<>();
    StringResponseCallback tvListCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String msg, int data_count, boolean cache) {
            if (result != null && code == 200) {
                // Refresh, filter changes and the first load all use page 1, so they replace the
                // list; load-more pages append.
                if (page == 1) {
                    tvList.clear();
                }
                Gson gson = new Gson();
                FilterRootTVBean rootBean = gson.fromJson(result, FilterRootTVBean.class);
                ArrayList<FilterTVBean> filterTVBeans = rootBean.getmFilterTVBeans();
                // Insert an ad placeholder item every adIndex rows
                if (filterTVBeans.size() > 3 && adIndex > 0 && filterTVBeans.size() > 20) {
                    // Example: 30 items and adIndex 2 give 30/3/2 = 5 ads, inserted at 30, 24, 18,
                    // 12 and 6; each lands after every 6 original items, i.e. every 2 rows of 3.
                    int adCount = filterTVBeans.size() / 3 / adIndex;
                    // Inserting from the highest index down keeps the lower target positions from
                    // shifting.
                    for (int i = adCount; i > 0; i--) {
                        FilterTVBean filterTVBean = new FilterTVBean();
                        filterTVBean.setShowType(120);
                        // Index adIndex*3*i is at most the list size, so the last insert can
                        // append at the end without going out of bounds.
                        filterTVBeans.add(adIndex * 3 * i, filterTVBean);
                    }
                }
                tvList.addAll(filterTVBeans);
                // Load-more continues while a page comes back non-empty; an empty page or a failed
                // request stops it.
                if (rootBean.getmFilterTVBeans().size() == 0) {
                    loadMoreContainer.loadMoreFinish(false, false);
                } else {
                    loadMoreContainer.loadMoreFinish(false, true);
                }
                videoAdapter.notifyDataSetChanged();
                stateView.showContent();
            } else {
                loadMoreContainer.loadMoreFinish(false, false);
            }
            // Runs on success and on failure alike, so the pull-to-refresh indicator is always
            // released.
            refreshLayout.refreshComplete();
            return false;
        }
    };
    /**
     * Header rows shown by headerAdapter; besides the filter callback, onFilterSelected replaces
     * the "cat" row's values in place.
     */
    private ArrayList<FilterBean> filterBeans = new ArrayList<>();
    /**
     * Labels for the horizontal title strip; before the filter response it is an empty bean.
     */
    FilterBean typeFilter = new FilterBean();

    /**
     * Sets up the vertical list of filter rows inside the grid header; a selection in any row
     * updates filterParams, rebuilds the summary text and reloads page 1.
     */
    private void initHeader(View inflate) {
        headerRecyclerView = (WrapRecyclerView) inflate.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headerRecyclerView.setLayoutManager(linearLayoutManager);
        headerAdapter = new AllVideoHeaderAdapter(getActivity(), filterBeans, skipListBean, new AllVideoHeaderAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String key, String value) { //参数需要，一是key，另外一个是value
                // The chosen value replaces whatever that key held, so filterParams always holds
                // one value per filter name.
                filterParams.put(key, value);
                // A type change resets "cat" and reloads the "cat" row, because the allowed cat
                // values depend on the selected type.
                if (TextUtils.equals(key, "type")) {
                    //更新二级菜单
                    int cateIndex = -1;
                    selectedType = value;
                    filterParams.put("cat", "全部"); // 同时重置子类型参数
                    for (int i = 0; i < filterObjList.size(); i++) {
                        if (TextUtils.equals(filterObjList.get(i).getName(), "cat")) {
                            String jsObject = new Gson().toJson(filterObjList.get(i).getValues());
                            // The "cat" values are a JSON object mapping each type value to its
                            // list of cat values; the entry for the selected type becomes the
                            // row's new values.
                            HashMap<String, ArrayList<String>> data = parseFilterMap(jsObject);
                            for(int j=0; j < filterBeans.size(); j++) {
                                if (TextUtils.equals(filterBeans.get(j).getName(), "cat")) {
                                    filterBeans.get(j).setValues(data.get(value));
                                }
                            }
                            cateIndex = i;
                        }
                    }
                    // cateIndex is the position of the "cat" entry in filterObjList, and that
                    // position is what gets refreshed in the header adapter.
                    if (cateIndex != -1) { // 只有选中cat类型存在时才刷新
                        headerAdapter.notifyItemChanged(cateIndex);
                    }
                }

                // The summary lists, in header-row order, each selected value that differs from
                // its row's first value, joined by "·"; e.g. rows base, type, area with type X and
                // area Y chosen give "X·Y".
                StringBuilder all = new StringBuilder();
                for (int i = 0; i < filterBeans.size(); i++) {
                    for (Map.Entry<String, String> entry : filterParams.entrySet()) {
                        if (TextUtils.equals(filterBeans.get(i).getName(), entry.getKey()) && !TextUtils.equals(filterBeans.get(i).getValues().get(0), entry.getValue())) {
                            all.append(entry.getValue());
                            all.append("·");
                        }
                    }
                }
                if (!TextUtils.isEmpty(all.toString())) {
                    filterTextView.setText(all.toString().substring(0, all.toString().length() - 1));
                } else {
                    filterTextView.setText("全部");
                }

                // Any filter change restarts paging at page 1 so the callback replaces the list.
                orderParam = "0";
                page = 1;
                API_GameVideo.ins().getFilterTVList(tag, filterParams, page, tvListCallback);
            }
        });
        headerRecyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_dec) {
            mainRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Reloads page 1 with the current filters and clears the adapter's cached ad views, so ads are
     * rebuilt along with the list.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        API_GameVideo.ins().getFilterTVList(tag, filterParams, page, tvListCallback);
        if (videoAdapter != null) {
            videoAdapter.clearAdViewCache();
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreLayout) {
        // Advances the page before requesting it; the shared callback appends the result because
        // page is no longer 1.
        page = page + 1;
        API_GameVideo.ins().getFilterTVList(tag, filterParams, page, tvListCallback);
    }


    /**
     * Position 0 is the header, so the back-to-top view shows once the header has scrolled out of
     * view.
     */
    private void updateBackToTopVisibility() {
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition == 0) {
            backToTopView.setVisibility(View.GONE);
        } else {
            backToTopView.setVisibility(View.VISIBLE);
        }
    }

    public void initScrollListener() {
        mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateBackToTopVisibility();
            }
        });
    }

    /**
     * Returns null for an empty string; otherwise Gson parses the string into a map from key to
     * string list.
     */
    private HashMap<String, ArrayList<String>> parseFilterMap(String jsonParams) {

        Gson gson = new Gson();
        HashMap<String, ArrayList<String>> domains = null;
        if (!TextUtils.isEmpty(jsonParams)) {
            domains = gson.fromJson(jsonParams, new TypeToken<HashMap<String, ArrayList<String>>>() {
            }.getType());
        }

        return domains;
    }

    /**
     * Packs the arguments under the "listBean" and "showtype" keys that initViews reads; skipBean
     * may be null, which selects the default filters.
     */
    public static AllVideoFragment newInstance(SkipListBean skipBean, int showType) {
        AllVideoFragment fragment = new AllVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("listBean", skipBean);
        args.putInt("showtype", showType);
        fragment.setArguments(args);
        return fragment;
    }
}
