package party.gift2

import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import app.ui.binding.SortItemBinding

/**
 * Follows the gift dialog's sort tabs: the selected tab becomes the dialog's currentTab and its
 * title turns bold (the first tab starts bold), and the page's selected gift is reported again.
 */
class TabSelectionListener(private val dialog: GiftDialog) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        dialog.currentTab = tab.position
        tab.customView?.let { SortItemBinding.bind(it).titleText.setTypeface(null, Typeface.BOLD) }
        dialog.onGiftSelected(dialog.getCurrentGift())
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.let { SortItemBinding.bind(it).titleText.setTypeface(null, Typeface.NORMAL) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
