package party.chat.handler

import app.party.PartyManager
import com.sylabex.party.entity.ChatMessage

object GroupTaskCompleteAction : (EvbeRoMessageHandler) -> Unit {
    /**
     * The chat notice is added only when a party session is active.
     */
    override fun invoke(handler: EvbeRoMessageHandler) {
        PartyManager.getInstance().session?.addMessage(
            ChatMessage("party_complete_member_group_task")
        )
    }
}
