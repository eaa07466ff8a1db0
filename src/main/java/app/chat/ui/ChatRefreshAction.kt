/*
 * Refreshes the conversation list fragment's party view model whenever invoked as callback.
 */
package app.chat.ui

import com.sylabex.ofo.business.chat.OfoConversationListFragment

class ChatRefreshAction(
    private val chatFragment: OfoConversationListFragment
) : Function0<Unit> {
    override fun invoke() {
        chatFragment.partyViewModel.refresh()
    }
}
