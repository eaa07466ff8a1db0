/*
 * Records the position of the last selected tab in MmkvStore under
 * sp_key_party_home_mine_tab_show_position; unselecting and reselecting store nothing.
 */
package app.party

import com.google.android.material.tabs.TabLayout
import app.util3.MmkvStore

class PartyHomeTabListener:  TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab stores position 0.
        MmkvStore.putVirtualUserInt(tab?.position?: 0, "sp_key_party_home_mine_tab_show_position")
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
