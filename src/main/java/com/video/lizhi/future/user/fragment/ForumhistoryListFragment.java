package com.video.lizhi.future.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.library.base.BaseFragment;
import com.video.lizhi.R;

/**
 * One tab of the video-request history, named by its title. The app has no call that lists past
 * requests, so the tab shows that there are none to list.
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
        ((TextView) root.findViewById(R.id.forum_tv_empty)).setText(title + "：暂无求片记录");
        return root;
    }
}
