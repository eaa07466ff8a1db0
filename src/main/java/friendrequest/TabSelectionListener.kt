/*
 * Passes tab selection and unselection to RequestHomeFragment.updateTabSelection as true or false.
 * Reselecting a tab does nothing.
 */
package friendrequest

import com.google.android.material.tabs.TabLayout

internal class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        RequestHomeFragment.updateTabSelection(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        RequestHomeFragment.updateTabSelection(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
