/*
 * Stores each fetched RequestUnreadList in the view model's unreadList as it arrives.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.RequestUnreadList

class RequestUnreadListCallback(
    private val viewModel: RequestModel
) : (RequestUnreadList) -> Unit {

    override fun invoke(p1: RequestUnreadList) {
        viewModel.unreadList.value = (p1)
    }
}
