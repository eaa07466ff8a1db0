/*
 * Implemented by the main screen to receive the tab list that MainPresenter builds.
 */
package mainpage

import com.sylabex.ofo.navigtion.tab.NaviTab

interface IMainView {
    fun showTabs(tabs: ArrayList<NaviTab>)
}
