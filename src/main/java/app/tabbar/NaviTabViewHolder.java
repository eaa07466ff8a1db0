/*
 * Wraps a NaviTabView in a holder for the page provider's NaviTabViewProvider interface.
 */
package app.tabbar;

import com.sylabex.ofo.navigtion.tab.NaviTabView;

import app.navigation.PageProvider;

public final class NaviTabViewHolder implements PageProvider.NaviTabViewProvider {
    public final NaviTabView tabView;

    public NaviTabViewHolder(NaviTabView tabView) {
        this.tabView = tabView;
    }
}
