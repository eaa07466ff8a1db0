// Stand-in for RongCloud IMKit's refresh RefreshLayout (not served): a pull-to-refresh and load-more container.
package io.rong.imkit.widget.refresh.api;

import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;

public interface RefreshLayout {
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishLoadMore();

    RefreshLayout finishRefresh();
}
