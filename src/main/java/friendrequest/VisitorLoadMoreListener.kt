/*
 * Loads visitor pages into the list view. On load-more it pre-increments the fragment's page and
 * requests that page, so page 1 becomes a request for "2". On refresh it resets page to 1,
 * requests it and posts an EmptyMarkerC on the default EventBus.
 */
package friendrequest

import com.sylabex.ofo.business.EmptyMarkerC
import com.sylabex.ofo.business.components.OfoListView

class VisitorLoadMoreListener(val fragment: VisitorFragment) : OfoListView.OnLoadDataListener {
    override fun onLoadData(isLoadMore: Boolean) {
        with(fragment){
            if (isLoadMore) {
                visitorViewModel.getRecentVisitListNew((++page).toString())
            } else {
                page = 1
                visitorViewModel.getRecentVisitListNew(page.toString())
                org.greenrobot.eventbus.EventBus.getDefault().post(EmptyMarkerC())
            }
        }
    }

}
