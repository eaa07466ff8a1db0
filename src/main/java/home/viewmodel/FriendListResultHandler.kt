/*
 * Turns a loaded FriendList into a ListResult on model.resultLiveData, with a flag for whether a
 * keyword was given.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.FriendList
import com.sylabex.ofo.network.ListResult

class FriendListResultHandler(
    private val model: HeartbeatFootprintsModel,
    private val keyword: String?
) : Function1<FriendList, Unit> {

    override fun invoke(friendList: FriendList) {
        val hasKeyword = !keyword.isNullOrEmpty()
        // A null has_next counts as false, and null users becomes an empty list, so observers
        // always get a list.
        val hasNext = friendList.has_next == true
        model.resultLiveData.value = ListResult(hasKeyword, hasNext, friendList.users ?: emptyList())
    }
}
