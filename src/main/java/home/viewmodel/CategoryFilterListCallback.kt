/*
 * Handles a successful filtered card page by publishing it to moreCardList with the caller's
 * refresh flag, then counting the completed request.
 */
package home.viewmodel

import network.api.ApiService as CardItem
import com.sylabex.ofo.network.ListResult

class CategoryFilterListCallback(
    private val viewModel: OfoHomeModel,
    private val refresh: Boolean
) : (List<CardItem>) -> Unit {

    override fun invoke(p1: List<CardItem>) {
        // a full page of 5 means more may follow
        viewModel.moreCardList.value = ListResult(
            refresh,
            p1.size == 5,
            p1
        )
        // The count only grows on success, and CategoryFilterListFetch passes it as its last
        // argument when refresh is true.
        viewModel.requestCount++
    }
}
