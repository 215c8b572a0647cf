/*
 * Shows a fixed reward layout whose top spacer is sized to the status bar height, so the content
 * starts below the status bar.
 */
package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.library.base.BaseFragment;
import com.aldano.library.log.Logger;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;

public class ReWardFragment  extends BaseFragment {
    private View rootView;
    private View topView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so this setup runs once per instance and later calls return the same
        // view.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.reward_layout,null);
            topView=rootView.findViewById(R.id.top_view);
            // Sets the spacer to the status bar height so the content starts below it.
            topView.getLayoutParams().height= ScreenUtil.getStatusBarHeight(getActivity());
            try {
                Logger.d("初始化是否完成,页面已加载完成");
            } catch (Exception e){
                e.printStackTrace();
                Logger.d("初始化是否完成,初始化异常");
            }
        }
        return rootView;
    }
}
