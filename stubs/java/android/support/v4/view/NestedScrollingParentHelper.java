// Stand-in: SmartRefreshLayout (io.github.scwang90) is built against the old support library; this
// name hands on to its AndroidX counterpart.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
