package app.recharge

import androidx.lifecycle.z_2
import com.sylabex.bill.DiamondHistory
import com.sylabex.ofo.network.ListResult
import app.network2.BaseViewModel

class BillHistoryViewModel(val service: BillApi) : BaseViewModel() {

    val historyResult = z_2<ListResult<DiamondHistory>>()

    private var page = 1

    var type = "all"

    fun loadHistory(type: String, isRefresh: Boolean) {
        // With isRefresh set and the type unchanged, the stored page is reused. Any other call
        // starts again at page 1.
        val reset = (isRefresh && type == this.type)
        val page = if (reset) this.page else 1
        this.type = type
        launchWithResult({ service.getDiamondsRecord(page, 20, type) }, {
            // Advances only on success, e.g. loading page 1 stores 2. A failure leaves the page as
            // it was.
            this.page = page + 1
            historyResult.k(ListResult(isRefresh, it.has_next, it.record))
        }, {
            // Failure reports no further pages and an empty list.
            historyResult.k(ListResult(isRefresh, false, emptyList(), it))
        })
    }
}
