/*
 * Drives a two-pane live channel guide from one request. loadChannels fetches the groups into
 * menus, bindLists builds both adapters, and showMenu fills channels with the chosen group's
 * channels. The playing channel is tracked as cpid (the vid of its group) and vid: first from the
 * arguments, then from setCurrentChannel or a tap, and it is passed to the right adapter to mark
 * it. setClickCall and setCurrentChannel may be called before the data arrives; they store their
 * values and bindLists applies them. stateView serves as the loading text, the empty or error
 * message and the retry button.
 */
package com.video.lizhi.future.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.TvStatLeftAdapter;
import com.video.lizhi.future.video.adapter.TvStatRightItemAdapter;
import com.video.lizhi.server.api.API_Live;
import com.video.lizhi.server.entry.TvBean;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

/**
 * The live-TV channel guide: channel groups on the left, the picked group's channels on the
 * right (now showing, collect). A picked channel goes to the click callback when one is set (the
 * live room switches to it), otherwise the live room opens on it.
 */
public class TVLiveFragment extends BaseFragment {

    private static final String TAG = "TVLiveFragment";

    /** What the live room hears from the guide. */
    public interface AddClickItimeChange {
        /**
         * cpid is the group's vid, vid is the channel's vid, isCollect is the channel's collect
         * flag as a string, and position is the channel's row within its group.
         */
        void onItemClick(String cpid, String vid, String isCollect, int position);

        void onUrlDateChange(String urlDate);

        /** The playing channel was collected ("1") or uncollected ("0"). */
        default void onCollectChange(String isCollect) {
        }
    }

    private View rootView;
    private RecyclerView menuList;
    private RecyclerView channelList;
    private TextView stateView;
    private AddClickItimeChange clickCall;
    /**
     * Refilled only from a successful response, so a failed reload leaves the earlier groups in
     * place.
     */
    private final ArrayList<TvBean.MenuListBean> menus = new ArrayList<>();
    /**
     * Shared by reference with the right adapter and refilled in place by showMenu.
     */
    private final ArrayList<TvBean.SubMenuListBean> channels = new ArrayList<>();
    private TvStatLeftAdapter menuAdapter;
    private TvStatRightItemAdapter channelAdapter;
    private LinearLayoutManager channelLayout;
    /**
     * vid of the playing channel's group, which indexOfMenu matches against the group vids.
     */
    private String cpid;
    private String vid;
    /**
     * Row of the group shown on the right. Channel taps take their group from this row.
     */
    private int menuPosition;

    /** A guide shown as a home tab, named name. */
    public static TVLiveFragment newInstance(String name) {
        TVLiveFragment fragment = new TVLiveFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    /** The guide of a live room, opened on channel vid of group cpid. */
    public static TVLiveFragment newInstance(String vid, String cpid) {
        TVLiveFragment fragment = new TVLiveFragment();
        Bundle args = new Bundle();
        args.putString("vid", vid);
        args.putString("cpid", cpid);
        fragment.setArguments(args);
        return fragment;
    }

    public void setClickCall(AddClickItimeChange clickCall) {
        this.clickCall = clickCall;
        // Before the lists are built there is no adapter yet; bindLists passes the stored callback
        // at that point.
        if (channelAdapter != null) {
            channelAdapter.setListener(clickCall, vid);
        }
    }

    /** Marks channel vid of group cpid as playing and shows it. */
    public void setCurrentChannel(String cpid, String vid, int position) {
        this.cpid = cpid;
        this.vid = vid;
        // Before the groups load, only the ids are kept and bindLists later opens the group of
        // cpid. position is the fallback row when cpid matches no group.
        if (menuAdapter != null) {
            showMenu(indexOfMenu(cpid, position));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // A home-tab guide carries no vid or cpid, so both read as empty strings. Unless some
            // group's vid is empty, the first group is shown.
            if (getArguments() != null) {
                vid = getArguments().getString("vid", "");
                cpid = getArguments().getString("cpid", "");
            }
            rootView = inflater.inflate(R.layout.fragment_tv_live, container, false);
            menuList = rootView.findViewById(R.id.rv_live_menu);
            channelList = rootView.findViewById(R.id.rv_live_channel);
            stateView = rootView.findViewById(R.id.tv_live_state);
            menuList.setLayoutManager(new LinearLayoutManager(getActivity()));
            channelLayout = new LinearLayoutManager(getActivity());
            channelList.setLayoutManager(channelLayout);
            // After a failure the state text is also the retry control.
            stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadChannels();
                }
            });
            loadChannels();
        }
        return rootView;
    }

    private void loadChannels() {
        // Shown as loading on every attempt, retries included, and hidden only once groups arrive.
        stateView.setVisibility(View.VISIBLE);
        stateView.setText("加载中...");
        API_Live.ins().getTvList(TAG, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                if (rootView == null) {
                    return false;
                }
                TvBean tvBean = code == 200 && !TextUtils.isEmpty(response) ? GsonUtils.json2Bean(response, TvBean.class) : null;
                if (tvBean == null || tvBean.getMenu_list() == null || tvBean.getMenu_list().isEmpty()) {
                    // A 200 reply with no groups reads as empty; any other code reads as a failure
                    // the user can tap to retry.
                    stateView.setText(code == 200 ? "暂无频道" : "加载失败，点我重试");
                    return false;
                }
                stateView.setVisibility(View.GONE);
                menus.clear();
                menus.addAll(tvBean.getMenu_list());
                // bindLists creates new adapters each time, so a reload replaces the earlier ones.
                bindLists();
                return false;
            }
        });
    }

    private void bindLists() {
        // Starts on cpid's group, or on the first group when cpid matches none.
        menuPosition = indexOfMenu(cpid, 0);
        menuAdapter = new TvStatLeftAdapter(getActivity(), menus, menuPosition, cpid);
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, long id) {
                showMenu(position);
            }
        });
        menuList.setAdapter(menuAdapter);
        channelAdapter = new TvStatRightItemAdapter(getActivity(), channels, vid, channelLayout);
        channelAdapter.setListener(clickCall, vid);
        channelAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, long id) {
                TvBean.SubMenuListBean channel = channels.get(position);
                // The tapped channel belongs to the group currently shown, so that group's vid is
                // passed as cpid.
                String menuVid = menus.get(menuPosition).getVid();
                String isCollect = String.valueOf(channel.getIs_collect());
                vid = channel.getVid();
                cpid = menuVid;
                // Marks the tapped channel as playing in the list before handing off to the
                // callback or the new screen.
                channelAdapter.setChildId(vid);
                if (clickCall != null) {
                    // Passed again with the new vid, so the adapter's callbacks refer to the
                    // channel now playing.
                    channelAdapter.setListener(clickCall, vid);
                    clickCall.onItemClick(menuVid, channel.getVid(), isCollect, position);
                } else {
                    // The live room (TVLiveActivity, written in Kotlin) with the extras its
                    // startActivity puts.
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.video.lizhi.future.video.activity.TVLiveActivity");
                    intent.putExtra("vid", channel.getVid());
                    intent.putExtra("Iscollect", isCollect);
                    intent.putExtra("cpid", menuVid);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        channelList.setAdapter(channelAdapter);
        showMenu(menuPosition);
    }

    private void showMenu(int position) {
        // Out-of-range rows, such as a stale position or any row while no groups are loaded, are
        // ignored.
        if (position < 0 || position >= menus.size()) {
            return;
        }
        menuPosition = position;
        menuAdapter.setSelectedPosition(position);
        // Refilled in place; a group whose sub_menu_list is null shows no channels.
        channels.clear();
        if (menus.get(position).getSub_menu_list() != null) {
            channels.addAll(menus.get(position).getSub_menu_list());
        }
        // Applies the playing channel's id to the adapter again after the rows change.
        channelAdapter.setChildId(vid);
    }

    /**
     * Returns the row whose group vid equals menuVid. Otherwise it returns fallback when that is
     * below the group count (a negative value becomes 0), else 0. For example, with 5 groups and
     * no match, a fallback of 7 gives 0 and a fallback of 3 gives 3.
     */
    private int indexOfMenu(String menuVid, int fallback) {
        for (int i = 0; i < menus.size(); i++) {
            if (TextUtils.equals(menus.get(i).getVid(), menuVid)) {
                return i;
            }
        }
        return fallback < menus.size() ? Math.max(fallback, 0) : 0;
    }
}
