/*
 * Adds a "party_complete_member_group_task" chat message to PartyChatManager's current session, if
 * any, ignoring the handler passed in.
 */
package party.chat.handler

import app.party.PartyChatManager
import com.sylabex.party.entity.ChatMessage

object GroupTaskCompleteAction : (EvbeRoMessageHandler) -> Unit {
    override fun invoke(handler: EvbeRoMessageHandler) {
        PartyChatManager.getInstance().session?.addMessage(
            ChatMessage("party_complete_member_group_task")
        )
    }
}
