package app.hilt.timeline

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sylabex.app.R

/**
 * The friends-list tabs: a selected tab's custom view (avatar and name) takes the selected state
 * and its name turns bold.
 */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = mark(tab.customView, true)

    override fun onTabUnselected(tab: TabLayout.Tab) = mark(tab.customView, false)

    override fun onTabReselected(tab: TabLayout.Tab) = Unit

    private fun mark(view: View?, selected: Boolean) {
        if (view == null) return
        view.isSelected = selected
        view.findViewById<TextView>(R.id.name)?.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
