/*
 * On a failed member-list load, publishes an empty result with no next page that carries the error
 * and the refresh flag.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class MemberListErrorCallback(
    private val memberListModel: PartyMemberGroupViewModel,
    private val refresh: Boolean,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        memberListModel.manageList.setValue(ListResult(refresh, false, emptyList(), error))
    }
}
