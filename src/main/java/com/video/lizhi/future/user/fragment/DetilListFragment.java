/*
 * Shows one type of the user's gold bill as plain text rows. onCreateView builds the list over the
 * fragment's rows list and starts requestBill. Its callback parses the JSON by hand, joins each
 * entry's title, time and money into one string, then refreshes the adapter and the empty note.
 * The type comes from the arguments set by newInstance and defaults to 1.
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
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.GoldDetailAdapter;
import com.video.lizhi.server.api.API_User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of the account details: the user's gold bill of one type (1 or 2), a line per entry
 * with its title, time and amount.
 */
public class DetilListFragment extends BaseFragment {
    /**
     * Shared with GoldDetailAdapter by reference; the callback changes it in place and then
     * notifies.
     */
    private final ArrayList<String> rows = new ArrayList<>();
    private GoldDetailAdapter adapter;
    private View emptyView;

    public static DetilListFragment newInstance(int type) {
        DetilListFragment fragment = new DetilListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_detil_list, container, false);
        emptyView = root.findViewById(R.id.detil_tv_empty);
        RecyclerView recyclerView = root.findViewById(R.id.detil_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoldDetailAdapter(getContext(), rows);
        recyclerView.setAdapter(adapter);
        requestBill();
        return root;
    }

    private void requestBill() {
        // Missing arguments, or a missing key, fall back to type 1.
        int type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        API_User.ins().getUserBill("DetilListFragment", "", String.valueOf(type), 1, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String str, int code, String msg, int id, boolean isCache) {
                // When isInactive() reports true, the response is dropped before any view is
                // touched.
                if (isInactive()) {
                    return false;
                }
                // Cleared up front, so a failed call or an empty body leaves the list empty and
                // shows the note.
                rows.clear();
                if (code == 200 && !TextUtils.isEmpty(str)) {
                    try {
                        JSONObject data = new JSONObject(str);
                        JSONArray list = data.optJSONArray("list");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            // Joins the three fields with two spaces each, e.g. "sign in",
                            // "10:00", "+5" gives "sign in  10:00  +5". A missing key contributes
                            // "".
                            rows.add(item.optString("title") + "  " + item.optString("time") + "  " + item.optString("money"));
                        }
                    } catch (Exception e) {
                        // A parse error part-way through also drops the rows added so far, so the
                        // page shows either all entries or none.
                        rows.clear();
                    }
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                return false;
            }
        });
    }
}
