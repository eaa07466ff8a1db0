/*
 * Marks the selected tab's custom view as selected and bold, and reverts the unselected one. Tabs
 * without a custom view are left unchanged.
 */
package app.hilt3

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * TAB样式监听器
 */
internal class TabStyleListener : TabLayout.OnTabSelectedListener {
  override fun onTabSelected(tab: TabLayout.Tab) {
    tab.customView?.isSelected = true
    (tab.customView as? TextView)?.setTypeface(null, Typeface.BOLD)
  }

  override fun onTabUnselected(tab: TabLayout.Tab) {
    tab.customView?.isSelected = false
    (tab.customView as? TextView)?.setTypeface(null, Typeface.NORMAL)
  }

  override fun onTabReselected(tab: TabLayout.Tab) {
    // do nothing
  }
}
