package app.hilt.base

import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.findmyone.FindMyOneHomeActivity

/** Pulls (refresh) and load-more of the find-my-one recommend list reload it from the activity. */
class HomeListRefreshListener(private val activity: FindMyOneHomeActivity) : OfoListView.OnLoadDataListener {
    override fun onLoadData(isLoadMore: Boolean) = activity.loadRecommendList(isLoadMore)
}
