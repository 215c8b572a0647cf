/*
 * Hosts the feedback page supplied by FeedbackAPI. It starts a loading animation and gives the SDK
 * two Callables: the first puts the SDK fragment into R.id.content and hides the loader, and the
 * second closes the activity. The animation is stopped again in onDestroy.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

import java.util.concurrent.Callable;

public class FeedBackActivity extends BaseActivity {

    private AnimationDrawable loading_anim;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        // NEW_TASK lets callers start this page from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    private void startAnimation() {
        // loading_anim is null until initView reads it, so both helpers check before touching it.
        if (loading_anim != null) {
            loading_anim.start();
        }
    }

    private void stopAnimation() {
        if (loading_anim != null) {
            loading_anim.stop();
        }
    }

    @Override
    public void initView() {
        super.initView();

        final ImageView loadingView = (ImageView) findViewById(R.id.iv_loading);
        // The loading view's background has to be an AnimationDrawable, or this cast throws.
        loading_anim = (AnimationDrawable) loadingView.getBackground();
        startAnimation();

        // Opened here, but committed only inside the first Callable, once the SDK invokes it.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //获取反馈fragment，嵌入到容器中
        final Fragment fragment = FeedbackAPI.getFeedbackFragment();

        //将作为反馈的fragment显示出来,并在显示时去除loading提示
        FeedbackAPI.setFeedbackFragment(
                //传入希望显示反馈页面的容器位置的Callable实例
                new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        //将fragment添加到容器中
                        transaction.replace(R.id.content, fragment);
                        // Allowing state loss keeps the commit from failing if the activity state
                        // was already saved when the SDK calls back.
                        transaction.commitAllowingStateLoss();

                        //在主线程停止加载动画并隐藏loading
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopAnimation();
                                loadingView.setVisibility(View.GONE);
                            }
                        });

                        return null;
                    }
                },
                //传入关闭页面的Callable实例
                new Callable<Object>() {

                    @Override
                    public Object call() throws Exception {
                        FeedBackActivity.this.finish();
                        return null;
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimation();
    }
}
