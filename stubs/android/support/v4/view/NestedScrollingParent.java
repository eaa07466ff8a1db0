// Stand-in for the Android Support Library interface android.support.v4.view.NestedScrollingParent,
// which the served SmartRefreshLayout (refresh-layout-kernel 2.1.0) names as a supertype; the support
// library itself is not on the class path. Same methods as androidx.core.view.NestedScrollingParent.
package android.support.v4.view;

import android.view.View;

public interface NestedScrollingParent {
    boolean onStartNestedScroll(View child, View target, int axes);

    void onNestedScrollAccepted(View child, View target, int axes);

    void onStopNestedScroll(View target);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed);

    boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed);

    boolean onNestedPreFling(View target, float velocityX, float velocityY);

    int getNestedScrollAxes();
}
