// Stand-in for RongCloud IMKit's refresh RefreshFooter (not served): the view below the content that shows a
// pull-up load.
package io.rong.imkit.widget.refresh.api;

public interface RefreshFooter extends RefreshComponent {
    /** Returns true when the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
