/*
 * Handles a loaded request-list page by publishing it to requestList and its total count to
 * followerCount.
 */
package home.viewmodel

import com.sylabex.ofo.business.home.entity.RequestListResult
import com.sylabex.ofo.business.home.entity.RequestUserList

class RequestListResultHandler(private val model: RequestModel,private val keyword: String? ) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val data = result as RequestUserList
        // The first flag is true only when a search keyword was given; the fourth slot stays null.
        model.requestList.value = RequestListResult(!keyword.isNullOrEmpty(), data.has_next, data.users, null, data.prev_uid, data.ts)
        model.followerCount.value = data.count
    }
}
