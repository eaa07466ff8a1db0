// Stand-in for RongCloud IMKit's refresh OnLoadMoreListener (not served): told when the user pulls up to load
// more.
package io.rong.imkit.widget.refresh.listener;

import io.rong.imkit.widget.refresh.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
