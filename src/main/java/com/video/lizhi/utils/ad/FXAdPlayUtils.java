/*
 * Sizes a container for a video ad and records an ad-request statistic. onCreate stores the root
 * view, context and ADShowVideoChanger, and reports an FX ad_request event through
 * ADBaseUtils.adStatistics. It then clears isLoaded, sets the root view's size and calls initView.
 * initView, loadAD and the lifecycle hooks have empty bodies.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.video.lizhi.ScreenUtil;
import com.video.lizhi.utils.ADShowVideoChanger;

/**
 * 集合展示
 */
public class FXAdPlayUtils extends ADBaseUtils {

    String TAG = "PreMediaDemoActivity";
    private Context mContext;
    private ADShowVideoChanger adShowVideoChanger;
    private boolean isFull;// 是否是全屏模式
    private boolean isLoading = false;

    private ViewGroup rootView;

    private boolean isLoaded = false;

    private void loadAD() {
        if (isLoading) {
        }
    }

    public void onCreate(ViewGroup rootView, Context context,ADShowVideoChanger adShowVideoChanger,boolean isFull) {
        mContext = context;
        this.rootView = rootView;
        this.isFull = isFull;
        this.adShowVideoChanger = adShowVideoChanger;
        // The request event is recorded before any sizing, whichever mode is chosen.
        adStatistics(context,"adVideoPlayV", ADStatisticsType.ad_request, ADType.FX,"fqys_a_tp");
        isLoaded = false;
        if (isFull) {
            // rootView must already have layout params. Full mode fills the screen; otherwise the
            // height is 9/16 of the width, so a 1080 px width gives 607, because integer division
            // drops the .5.
            rootView.getLayoutParams().width = ScreenUtil.getScreenWidth();
            rootView.getLayoutParams().height = ScreenUtil.getScreenHeight();
        } else {
            rootView.getLayoutParams().width = ScreenUtil.getScreenWidth();
            rootView.getLayoutParams().height = ScreenUtil.getScreenWidth() * 9 / 16;
        }
        initView();
    }

    private void initView(){
    }


    protected void onResume() {
    }

    protected void onPause() {
    }


    protected void onDestroy() {
    }

}
