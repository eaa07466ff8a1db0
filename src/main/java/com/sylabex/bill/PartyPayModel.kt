package com.sylabex.bill

import androidx.lifecycle.MutableLiveData
import app.recharge.BillApi as BillService
import app.network2.BaseViewModel
import com.sylabex.ofo.network.ListResult

/**
 * page holds the next page to request and is advanced only after a successful load; the first load
 * requests 1 and leaves page at 2.
 */
class PartyPayModel(val service: BillService) : BaseViewModel() {
    val historyList = MutableLiveData<ListResult<DiamondHistory>>()
    var page = 1
    var type = "all"

    fun loadHistory(type: String, loadMore: Boolean) {
        // Loading more keeps the current page only while the filter type stays the same
        val requestPage = if (loadMore && type == this.type) page else 1

        // The type is stored before the request, so a later load-more with this type continues
        // from page.
        this.type = type
        launchWithResult({
            service.getDiamondsRecord(requestPage, 20, type)
        }, {
            historyList.setValue(ListResult(loadMore, it.has_next, it.record))
            page = requestPage + 1
        }, {
            if (loadMore) {
                // A failed load-more leaves page at the page it requested.
                page = requestPage
            }
        })
    }
}
