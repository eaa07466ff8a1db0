package app.navigation

import androidx.fragment.app.Fragment

/**
 * The pages of the main screen's tabs: the tab list, the fragment each position shows and the
 * tag under which SeaFragmentNavigator adds and finds that fragment. listener is told when the
 * tab list changes.
 */
abstract class PageProvider<T>(@JvmField val pages: ArrayList<T>) {
    @JvmField
    var listener: NaviTabViewProvider? = null

    abstract fun getPageTitle(position: Int): String

    abstract fun createFragment(position: Int): Fragment

    /** The title, which is unique per tab, so a tab's page is found again by its name. */
    fun getTag(position: Int): String = getPageTitle(position)

    /** Gives the tab bar whose tabs show these pages. */
    interface NaviTabViewProvider
}
