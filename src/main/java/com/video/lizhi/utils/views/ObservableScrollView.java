/*
 * Nested scroll view that reports every scroll change, with itself as the source, to a single
 * ScrollViewListener. It also keeps the last scroll y and whether that y has passed a header
 * threshold built from fixed dp sizes and the status bar height.
 */
package com.video.lizhi.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.aldano.library.log.Logger;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.utils.DeviceUtil;

public class ObservableScrollView extends NestedScrollView
{
    Context context;
    int y=0;
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView v, int x, int y, int oldx, int oldy);
    }

    // ScrollViewListener 用于监听该ScrollView的滚动
    private ScrollViewListener scrollViewListener = null;
    /**
     * 271 dp minus 35 dp and the status bar height, in pixels, computed once per instance with
     * ScreenUtil's context.
     */
    int HeadHeiht= DeviceUtil.dipToPixel(271,ScreenUtil.getContext())- (DeviceUtil.dipToPixel(35,ScreenUtil.getContext())+ScreenUtil.getStatusBarHeight(ScreenUtil.getContext()));
    boolean isScroll=false;
public ObservableScrollView( Context context )
{
    super( context );
    this.context=context;
}
    @Override
    protected void onScrollChanged( int x, int y, int oldx, int oldy )
    {
        super.onScrollChanged( x, y, oldx, oldy );
        Logger.print((Object) "调用本身滑动方法");
        // 当滚动时调用
        if( scrollViewListener != null )
        {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy );
            this.y=y;
            // Updated only while a listener is set; isScroll is true from 10 px above HeadHeiht
            // onward.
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

    public ObservableScrollView( Context context, AttributeSet attrs )
{
    super( context, attrs );
    this.context=context;
}

public ObservableScrollView( Context context, AttributeSet attrs, int defStyle )
{
    super( context, attrs ,defStyle);
    this.context=context;
}
}
