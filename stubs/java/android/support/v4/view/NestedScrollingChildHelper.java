// Stand-in: SmartRefreshLayout (io.github.scwang90) is built against the old support library; this
// name hands on to its AndroidX counterpart.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
