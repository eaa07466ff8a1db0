/*
 * Mirrors tab selection onto each tab's custom view by setting or clearing its selected flag;
 * reselection does nothing.
 */
package app.hilt

import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class TabStateListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null) {
            (customView as TextView).setSelected(true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null) {
            (customView as TextView).setSelected(false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
