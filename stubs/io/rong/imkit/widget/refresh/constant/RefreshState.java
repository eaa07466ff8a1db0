// Stand-in for RongCloud IMKit's refresh RefreshState (not served): the states of a pull.
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, RefreshFinish,
    LoadFinish
}
