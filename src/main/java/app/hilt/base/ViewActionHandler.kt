/*
 * Forwards each data load request from the list view to the activity's loadRecommendList, passing
 * the pull-refresh flag through unchanged.
 */
package app.hilt.base

import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.findmyone.FindMyOneHomeActivity

class ViewActionHandler(
    private val activity: FindMyOneHomeActivity
) : OfoListView.OnLoadDataListener {

    override fun onLoadData(isPullRefresh: Boolean) {
        activity.loadRecommendList(isPullRefresh)
    }
}
