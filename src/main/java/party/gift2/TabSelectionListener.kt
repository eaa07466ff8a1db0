package party.gift2

import android.graphics.Typeface
import app.ui.binding.SortItemBinding
import com.google.android.material.tabs.TabLayout

/**
 * Keeps GiftDialog.currentTab on the selected sort tab and shows only that tab's title in bold.
 */
class TabSelectionListener(private val dialog: GiftDialog) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        dialog.currentTab = tab.position
        setBold(tab, true)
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
