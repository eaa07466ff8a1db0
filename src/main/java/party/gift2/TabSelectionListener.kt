package party.gift2

import android.graphics.Typeface
import app.ui.binding.SortItemBinding
import com.google.android.material.tabs.TabLayout
import com.sylabex.party.entity.Gift
import party.gift3.GiftListFragment

/**
 * Keeps GiftDialog.currentTab on the selected sort tab and shows only that tab's title in bold. The
 * gift the tab shows is applied as a tap on it is (its list's selection event was dropped while the
 * tab was not the current one); it is read from the tab's own list, as the pager moves to it only
 * after this listener has run.
 */
class TabSelectionListener(private val dialog: GiftDialog) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        dialog.currentTab = tab.position
        setBold(tab, true)
        dialog.onGiftSelected((dialog.sortAdapter?.getFragment(tab.position) as? GiftListFragment)?.getSelectedItem() as? Gift)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setBold(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    private fun setBold(tab: TabLayout.Tab, bold: Boolean) {
        val view = tab.customView ?: return
        SortItemBinding.bind(view).titleText.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
