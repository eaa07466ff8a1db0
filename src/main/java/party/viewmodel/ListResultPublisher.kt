/*
 * Casts each received page to a UserInfo list and publishes it as the owner's memberList, tagged
 * with the refresh flag.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.business.login.entity.UserInfo

internal class ListResultPublisher(
    private val owner: PartyMemberGroupViewModel,
    private val refresh: Boolean,
) : (Any) -> Unit {
    override fun invoke(page: Any) {
        val data = page as List<UserInfo>
        owner.memberList.value = ListResult(refresh, false, data)
    }
}
