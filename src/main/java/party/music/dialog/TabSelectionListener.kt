package party.music.dialog

import com.google.android.material.tabs.TabLayout

/**
 * Sends tab selection changes to MusicListDialog.styleTab, so only the selected tab's title is
 * bold.
 */
class TabSelectionListener(
    val dialog: MusicListDialog
) : TabLayout.d {
    // No styling change for this callback
    override fun c(tab: TabLayout.Tab?) {
    }

    // Styles the tab as unselected
    override fun b(tab: TabLayout.Tab?) {
        MusicListDialog.styleTab(dialog, tab, false)
    }

    // Styles the tab as selected
    override fun a(tab: TabLayout.Tab?) {
        MusicListDialog.styleTab(dialog, tab, true)
    }
}
