// Stand-in: SmartRefreshLayout (io.github.scwang90) is built against the old support library; this
// name hands on to its AndroidX counterpart.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    /**
     * No AttributeSet constructor, unlike the real one.
     */
    public ViewPager(Context context) {
        super(context);
    }
}
