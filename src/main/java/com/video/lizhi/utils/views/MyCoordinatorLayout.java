/*
 * Coordinator layout that forwards its own scroll changes, and the deltas of nested pre-scrolls
 * from its children, to a single ScrollViewListener. It also keeps the last scroll y and whether
 * that y has passed a header threshold built from fixed dp sizes and the status bar height.
 */
package com.video.lizhi.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.video.lizhi.ScreenUtil;
import com.video.lizhi.utils.DeviceUtil;

public class MyCoordinatorLayout extends CoordinatorLayout
{
    Context context;
    int y=0;
    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    // ScrollViewListener 用于监听滚动
    private ScrollViewListener scrollViewListener = null;
    /**
     * Computed once per instance during construction: 271 dp minus 35 dp and the status bar
     * height, in pixels, using ScreenUtil's context rather than this view's.
     */
    int HeadHeiht= DeviceUtil.dipToPixel(271,ScreenUtil.getContext())- (DeviceUtil.dipToPixel(35,ScreenUtil.getContext())+ScreenUtil.getStatusBarHeight(ScreenUtil.getContext()));
    boolean isScroll=false;
public MyCoordinatorLayout(Context context)
{
    super( context );
}

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
        if (scrollViewListener != null) {
            // dx and dy are passed as both the new and old values, so for nested scrolls the
            // listener receives deltas, not positions.
            scrollViewListener.onScrollChanged(dx, dy, dx, dy);
        }
    }
    @Override
    protected void onScrollChanged( int x, int y, int oldx, int oldy )
    {
        super.onScrollChanged( x, y, oldx, oldy );
        // 当滚动时调用
        if( scrollViewListener != null )
        {
            scrollViewListener.onScrollChanged( x, y, oldx, oldy );
            // y and isScroll change only while a listener is set; with HeadHeiht 500, isScroll
            // turns true from y 490 upward.
            this.y=y;
            if (y>=HeadHeiht-10){
                isScroll = true;
            }else {
                isScroll = false;
            }
        }
    }

    public void setScrollViewListener( ScrollViewListener scrollViewListener )
    {
        this.scrollViewListener = scrollViewListener;
    }

    public MyCoordinatorLayout( Context context, AttributeSet attrs )
{
    super( context, attrs );
}

public MyCoordinatorLayout( Context context, AttributeSet attrs, int defStyle )
{
    super( context, attrs ,defStyle);
}
}
