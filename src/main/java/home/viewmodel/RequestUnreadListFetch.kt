/*
 * Suspending call to getNewFriendPopup on userService3, returning a RequestUnreadList that
 * RequestUnreadListCallback stores in unreadList.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.RequestUnreadList

class RequestUnreadListFetch(
    private val viewModel: RequestModel
) : Coroutine<RequestUnreadList> {
    override suspend operator fun invoke() = viewModel.userService3.getNewFriendPopup()
}
