/*
 * Toggles the hot list tag row and the floating layout when a home tab is selected. Reselect and
 * unselect do nothing.
 */
package app.party

import android.view.View
import app.config3.AsrConfig
import com.google.android.material.tabs.TabLayout
import com.sylabex.party.PartyHomeFragment

class PartyTabSelectListener(private val activity: PartyHomeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val forYouTabEnabled = AsrConfig.getBoolean("enable_foru_tab", true)
        // With For You enabled the row shows only on tab 2, otherwise only on tab 1. The floating
        // layout below is created on first use and hidden on tab 0.
        activity.binding.rvHotListTag.visibility = if (forYouTabEnabled && tab.getPosition() == 2 || !forYouTabEnabled && tab.getPosition() == 1) View.VISIBLE else View.GONE
        if (!activity.hasFloatingLayout()) {
            activity.initFloatingLayout()
        }
        activity.floatingLayoutBinding!!.root.visibility = if (tab.getPosition() == 0) View.GONE else View.VISIBLE
    }
}
