/*
 * Builds one column page of the long-video home as a single list. loadSections fetches the
 * column's sections, resets paging and then calls loadList, which appends pages of videos to
 * styleModels. Both lists are owned here and handed to VideoRootTVThreeItemAdapter, which reads
 * them on each notify. The scroll listener reports the running scroll offset and calls loadList
 * when the last visible row is near the end, guarded by loading and hasMore. setThemeColor may
 * come before or after the view exists: the colour is kept and applied in onCreateView.
 */
package com.video.lizhi.future.video.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.VideoRootTVThreeItemAdapter;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.TVSectionList;
import com.video.lizhi.server.entry.VideoLsitThmeStyleModel;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * One channel tab of the long-video home: the column's sections, then its video list paged in as
 * the list reaches its end. The page background takes the column's theme colour, and scrolling
 * tells the home bar how far the page is scrolled (event 21767).
 */
public class TVFragment extends BaseFragment {

    private static final String TAG = "TVFragment";

    private View rootView;
    private RecyclerView recyclerView;
    private VideoRootTVThreeItemAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced; a new list object would never reach the adapter.
     */
    private final ArrayList<TVSectionList> sections = new ArrayList<>();
    /**
     * Same sharing rule as sections: appended to page by page and cleared only by loadSections.
     */
    private final ArrayList<VideoThmeStyleModel> styleModels = new ArrayList<>();
    private String columnId;
    private String columnName;
    private String themeColor;
    /**
     * Next page to request. It starts at 1, is reset by loadSections and moves on only after a
     * page arrives with items.
     */
    private int page = 1;
    /**
     * True while a page request is in flight, so repeated scroll callbacks do not start a second
     * request for the same page.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * Running sum of the scroll deltas since the view was built, clamped at zero, and sent with
     * each scroll event.
     */
    private int scrollY;

    public static TVFragment newInstance(String columnId, String name, int index) {
        TVFragment fragment = new TVFragment();
        Bundle args = new Bundle();
        args.putString("column_id", columnId);
        args.putString("name", name);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call. Later calls return the same rootView and skip
        // loading, so the lists and paging state carry over.
        if (rootView == null) {
            columnId = getArguments().getString("column_id");
            columnName = getArguments().getString("name");
            rootView = inflater.inflate(R.layout.fragment_tv, container, false);
            recyclerView = rootView.findViewById(R.id.rv_tv_column);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new VideoRootTVThreeItemAdapter(getActivity(), styleModels, sections, true, columnName);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // Clamped so that scrolling up never makes the sent offset negative: with
                    // scrollY at 10 and dy at -30, the result is 0.
                    scrollY = Math.max(0, scrollY + dy);
                    // Only the tab the user can see sends the scroll event, so tabs hidden in the
                    // pager do not report their scrolling.
                    if (getUserVisibleHint() && isResumed()) {
                        EventManager.getInstance().sendEvent(21767, scrollY, 0, null);
                    }
                    // Loads ahead: with 20 rows, the next page is requested once row 18 is the
                    // last one visible.
                    if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                        loadList();
                    }
                }
            });
            rootView.findViewById(R.id.tv_tv_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hidden before retrying; loadSections shows it again only if this attempt
                    // also fails.
                    v.setVisibility(View.GONE);
                    loadSections();
                }
            });
            // Applies a colour that setThemeColor stored before the view existed.
            if (themeColor != null) {
                setThemeColor(themeColor);
            }
            loadSections();
        }
        return rootView;
    }

    /** Loads the column's sections, then its first page of videos. */
    private void loadSections() {
        API_TV.ins().getItemTVList(TAG, parseColumn(), new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                if (rootView == null) {
                    return false;
                }
                // A non-200 code and a body that does not parse both end up as null and take the
                // retry path.
                ArrayList<TVSectionList> list = code == 200 ? GsonUtils.jsonToList(response, TVSectionList.class) : null;
                if (list == null) {
                    ToastUtil.showToast("请检查您的网络！");
                    rootView.findViewById(R.id.tv_tv_retry).setVisibility(View.VISIBLE);
                    return false;
                }
                // Sections and videos are reset together and paging restarts at 1. A retry
                // therefore shows the first page under the new sections instead of adding to the
                // old videos.
                sections.clear();
                sections.addAll(list);
                styleModels.clear();
                page = 1;
                hasMore = true;
                adapter.clearViewCache();
                adapter.notifyDataSetChanged();
                // The first video page is requested only after the sections are in, so the
                // sections always come before the videos.
                loadList();
                return false;
            }
        });
    }

    /** Loads the next page of the column's videos below the sections. */
    private void loadList() {
        loading = true;
        // The page is captured here so the advance below counts from the page that was asked for.
        final int requested = page;
        API_TV.ins().getListbyColumnt(TAG, parseColumn(), requested, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                // Cleared on every reply, failures included, so the next scroll can request the
                // same page again.
                loading = false;
                if (rootView == null || code != 200 || TextUtils.isEmpty(response)) {
                    return false;
                }
                VideoLsitThmeStyleModel model = GsonUtils.json2Bean(response, VideoLsitThmeStyleModel.class);
                // A missing or empty list ends paging. hasMore stays false until loadSections
                // resets it.
                if (model == null || model.getList() == null || model.getList().isEmpty()) {
                    hasMore = false;
                    return false;
                }
                styleModels.addAll(model.getList());
                // Moves on only on success: after page 3 arrives, page becomes 4, while a failed
                // request leaves it at 3 for the next try.
                page = requested + 1;
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    /**
     * A column id that is null or not a number is sent as 0.
     */
    private int parseColumn() {
        try {
            return Integer.parseInt(columnId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Paints the page background with the column's colour (a "#rrggbb" string). */
    public void setThemeColor(String color) {
        // Stored first, so a call made before the view exists is applied later from onCreateView.
        themeColor = color;
        if (rootView == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            rootView.findViewById(R.id.v_tv_theme).setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // A string that Color.parseColor cannot read falls back to a fixed grey instead of
            // throwing.
            rootView.findViewById(R.id.v_tv_theme).setBackgroundColor(Color.parseColor("#666666"));
        }
    }
}
