/*
 * On a network error, posts an empty final page that carries the error into bannedList and keeps
 * the caller's first-page flag.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class PartyListErrorHandler(val memberListModel: PartyMemberGroupViewModel, val isFirstPage: Boolean) : (LitNetError) -> kotlin.Unit {
    override fun invoke(e: LitNetError) {
        memberListModel.bannedList.setValue(ListResult(isFirstPage, false, emptyList(), e))
    }
}
