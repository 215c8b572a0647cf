// Stand-in: SmartRefreshLayout (io.github.scwang90) is built against the old support library; this
// name hands on to its AndroidX counterpart.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    /**
     * No AttributeSet constructor, unlike the real one.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
