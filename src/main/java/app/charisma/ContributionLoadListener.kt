/*
 * Forwards every list-view load request, refresh or not, to the fragment's loadContributors.
 */
package app.charisma

import com.sylabex.ofo.business.components.OfoListView

class ContributionLoadListener(private val fragment: CharismaContributionFragment) : OfoListView.OnLoadDataListener {

    override fun onLoadData(isRefresh: Boolean) {
        fragment.loadContributors()
    }
}
