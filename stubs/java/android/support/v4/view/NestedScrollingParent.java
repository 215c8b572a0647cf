// Stand-in: SmartRefreshLayout (io.github.scwang90) is built against the old support library; this
// name hands on to its AndroidX counterpart.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
