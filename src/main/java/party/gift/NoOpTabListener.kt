package party.gift

import com.google.android.material.tabs.TabLayout

/**
 * A tab-selection listener whose three callbacks are all empty, so adding it changes no tab
 * behavior.
 */
class NoOpTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
