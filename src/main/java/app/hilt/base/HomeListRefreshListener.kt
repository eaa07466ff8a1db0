package app.hilt.base

import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.findmyone.FindMyOneHomeActivity

/** The find-my-one recommend list's pull and load-more: both reload the recommend list. */
class HomeListRefreshListener(private val activity: FindMyOneHomeActivity) : OfoListView.OnLoadDataListener {
    override fun onLoadData(isLoadMore: Boolean) {
        activity.loadRecommendList(isLoadMore)
    }
}
