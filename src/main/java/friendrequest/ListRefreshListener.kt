/*
 * Loads request lists for the host fragment. A load-next call passes the host's cursor and page
 * index. A refresh restarts from an empty cursor at page 0 and, when the liked header is shown,
 * also posts a refresh event.
 */
package friendrequest

import com.sylabex.ofo.business.RequestListRefreshEvent
import com.sylabex.ofo.business.components.OfoListView
import org.greenrobot.eventbus.EventBus
import home.viewmodel.RequestModel

internal class ListRefreshListener(private val host: FriendRequestFragment) : OfoListView.OnLoadDataListener {
    override fun onLoadData(isLoadNext: Boolean) {
        if (isLoadNext) {
            host.viewModel.loadRequestList(host.nextCursor, host.pageIndex)
        } else {
            host.viewModel.loadRequestList("", 0)
            if (host.showLikedHeader) {
                EventBus.getDefault().post(RequestListRefreshEvent())
            }
        }
    }
}
