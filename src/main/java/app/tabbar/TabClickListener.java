/*
 * Handles a click on one navigation tab. It finds the tab's position in the tab view's page list
 * and posts a NaviTabClickEvent unless the page is "im". It then treats a second quick click on
 * the tab at index 2 as a double click. Finally it hands the index to the tab view. The
 * double-click timer lives in the shared tabView.lastTime, where -1 means no pending click.
 */
package app.tabbar;

import android.text.TextUtils;
import android.view.View;

import com.sylabex.ofo.navigtion.tab.NaviTab;
import com.sylabex.ofo.navigtion.tab.NaviTabView;

import analytics.GAEvent;
import app.core2.TimeUtils;
import org.greenrobot.eventbus.EventBus;
import im.model.DoubleClickEvent;
import im.model.NaviTabClickEvent;

public final class TabClickListener implements View.OnClickListener{
    public final NaviTabView tabView;
    public final NaviTab tab;

    public TabClickListener(NaviTabView tabView, NaviTab tab) {
        this.tabView = tabView;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // List.indexOf gives -1 when the tab is not in the list, so such a click takes the
        // non-chat branch below.
        int index = tabView.tabListHolder.pages.indexOf(tab);
        if (!TextUtils.equals(tab.pageName, "im")) {
            EventBus.getDefault().post(new NaviTabClickEvent());
        }
        if (index == 2) {
            // A second click on the chat tab within 500 ms counts as a double click
            if (tabView.selectedIndex == 2 && tabView.lastTime > 0L && TimeUtils.nowMillis() - tabView.lastTime <= 500L) {
                // Clearing the time makes a third quick click start a new pair instead of firing
                // again. For clicks at 1000 and 1400 ms the gap is 400, which is at most 500, so
                // this is a double click. A click at 1700 is then only recorded.
                tabView.lastTime = -1L;
                EventBus.getDefault().post(new DoubleClickEvent());
                GAEvent event = new GAEvent("click");
                event.putString("page_name", "chat_list");
                event.putString("page_element", "double_click");
                event.putString("campaign", "chat");
            } else {
                // The first click, a slow click, or a click while another tab is selected records
                // the start of a possible pair.
                tabView.lastTime = TimeUtils.nowMillis();
            }
        } else {
            // Clicking any other tab drops the pending time, so a later chat-tab click cannot pair
            // with an old one.
            tabView.lastTime = -1L;
        }
        // Runs for every click, double clicks included, after the timer state is updated.
        tabView.handleTabClick(index, true);
    }
}
