// Stand-in for RongCloud IMKit's refresh RefreshKernel (not served): the layout's side that a header or
// footer may talk back to.
package io.rong.imkit.widget.refresh.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
