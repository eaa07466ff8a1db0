package party.music.dialog

import com.google.android.material.tabs.TabLayout

/**
 * Sends tab selection changes to MusicListDialog.styleTab, so only the selected tab's title is
 * bold.
 */
class TabSelectionListener(
    val dialog: MusicListDialog
) : TabLayout.OnTabSelectedListener {
    // No styling change for this callback
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    // Styles the tab as unselected
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        MusicListDialog.styleTab(dialog, tab, false)
    }

    // Styles the tab as selected
    override fun onTabSelected(tab: TabLayout.Tab?) {
        MusicListDialog.styleTab(dialog, tab, true)
    }
}
