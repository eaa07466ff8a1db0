package app.party

import app.util3.MmkvStore
import com.google.android.material.tabs.TabLayout

/**
 * Remembers the selected page of the party home's mine tab, so the tab opens on it next time.
 */
class TabPageChangeListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        MmkvStore.putVirtualUserInt(tab.position, "sp_key_party_home_mine_tab_show_position")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
