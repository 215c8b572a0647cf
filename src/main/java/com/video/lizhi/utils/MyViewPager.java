/*
 * A ViewPager whose swiping can be turned off. While the public noScroll flag is false, both touch
 * hooks return false, so drags are neither intercepted nor handled and the page does not move.
 * While it is true, the standard ViewPager handling runs.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    /**
     * true allows swiping and false blocks it. It can be set through setNoScroll or directly.
     */
    public boolean noScroll = true;//默认可以滑动

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!noScroll)
            return false;  //禁止滑动
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!noScroll)
            return false;  //禁止滑动
        else
            return super.onTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
