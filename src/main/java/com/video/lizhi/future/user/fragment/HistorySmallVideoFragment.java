/*
 * Shows the small videos from the user's watch history in a vertical list, with an empty-state
 * view when there are none. onCreateView builds the list over the videos field, then asks the
 * server for the history. The reply replaces the contents of videos, refreshes the adapter and
 * toggles the empty view. The static selectedIds list is shared with the rows and outlives a
 * single instance until onDestroy clears it.
 */
package com.video.lizhi.future.user.fragment;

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
import com.aldano.library.util.JsonUtils;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.HisSmallVideoAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The small videos the user watched, from the server's watch history. The ids picked in remove
 * mode are kept in selectedIds, which the rows read and change.
 */
public class HistorySmallVideoFragment extends BaseFragment {
    /**
     * The server's history type for small videos.
     */
    private static final int TYPE_SMALL_VIDEO = 2;

    /**
     * Static, so every instance and every row sees the same picks; entries persist across views
     * until onDestroy empties it.
     */
    public static List<String> selectedIds = new ArrayList<>();

    /**
     * The adapter is built over this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final ArrayList<VideoModel> videos = new ArrayList<>();
    private HisSmallVideoAdapter adapter;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history_small_video, container, false);
        emptyView = root.findViewById(R.id.his_small_tv_empty);
        RecyclerView recyclerView = root.findViewById(R.id.his_small_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HisSmallVideoAdapter(getContext(), videos, false, false);
        recyclerView.setAdapter(adapter);
        // The request is made each time onCreateView runs, asking for history of TYPE_SMALL_VIDEO;
        // the callback works on the views created just above.
        API_User.ins().getReadList("HistorySmallVideoFragment", 1, TYPE_SMALL_VIDEO, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String str, int code, String msg, int id, boolean isCache) {
                // Once the fragment is inactive the reply is dropped, so a late reply does not
                // touch the views of a finished screen.
                if (isInactive()) {
                    return false;
                }
                // Cleared before the result is checked, so a failed or empty reply leaves an empty
                // list and shows the empty view instead of stale rows.
                videos.clear();
                if (code == 200 && !TextUtils.isEmpty(str)) {
                    ArrayList<VideoModel> list = JsonUtils.parseList(str, VideoModel.class);
                    // A body that does not parse into a list adds nothing, and the empty view is
                    // then shown.
                    if (list != null) {
                        videos.addAll(list);
                    }
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                return false;
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here means the next fragment starts with no picked ids, since the static list
        // would otherwise carry them over.
        selectedIds.clear();
    }
}
