/*
 * Fetches the user's video requests with a state filter chosen by the tab title and shows each one
 * as a two-line text row in a ListView. The callback builds the rows straight from the JSON array,
 * refreshes the ArrayAdapter that shares the same rows list, and sets the empty note.
 */
package com.video.lizhi.future.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.ResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_SeekVideo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One tab of the video-request history, named by its title: 全部 lists all of the user's requests,
 * 已解决 the solved ones and 求片中 those still asked for, newest first, each with its state, reply
 * and time.
 */
public class ForumhistoryListFragment extends BaseFragment {

    public static ForumhistoryListFragment newInstance(String title) {
        ForumhistoryListFragment fragment = new ForumhistoryListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_forumhistory_list, container, false);
        String title = getArguments() == null ? "" : getArguments().getString("title", "");
        TextView empty = root.findViewById(R.id.forum_tv_empty);
        ArrayList<String> rows = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        ((ListView) root.findViewById(R.id.forum_lv_list)).setAdapter(adapter);
        // 已解决 maps to state "1" and 求片中 to "0"; any other title, including 全部 or an empty one,
        // maps to "".
        String state = "已解决".equals(title) ? "1" : "求片中".equals(title) ? "0" : "";
        API_SeekVideo.ins().askList("", state, new ResponseCallback() {
            @Override
            public boolean onJsonArrayResponse(JSONArray response, int code, String msg, int id, boolean fromCache) {
                // When isInactive() reports true, the response is dropped before any view is
                // touched.
                if (isInactive()) {
                    return false;
                }
                rows.clear();
                // A null array gives no rows, which shows the empty note.
                for (int i = 0; response != null && i < response.length(); i++) {
                    JSONObject ask = response.optJSONObject(i);
                    // First line: the name, then 已解决 when status is "1" and 求片中 for any other
                    // value. Second line: the reply and the time. For example, name X with status
                    // 0 gives "X  求片中".
                    rows.add(ask.optString("name") + "  " + ("1".equals(ask.optString("status")) ? "已解决" : "求片中")
                            + "\n" + ask.optString("reply") + "  " + ask.optString("time"));
                }
                adapter.notifyDataSetChanged();
                // On 200 the note names the tab; otherwise it shows the server's message. Either
                // way it is visible only when there are no rows.
                empty.setText(code == 200 ? title + "：暂无求片记录" : msg);
                empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                return false;
            }
        });
        return root;
    }
}
