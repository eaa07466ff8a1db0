package party.chat.handler

import app.iterators.ListBuilders
import app.party.PartyChatManager
import app.party.PartySession
import app.party.chat.MessageHandler
import app.party.chat.RtmMessageWrapper
import party.gift.anim.UserAnimEvent
import java.lang.reflect.Type

class SoundEffectHandler : MessageHandler {
    override fun getTypes(): List<String> {
        return ListBuilders.listOf("party_play_sound_effect")
    }

    override fun getPayloadType(): Type? {
        return null
    }

    /**
     * Posts through PartyChatManager's current session, not the session passed in. A missing user_id
     * is posted as the text "null".
     */
    override fun handle(session: PartySession, msgWrapper: RtmMessageWrapper) {
        if (msgWrapper.type == "party_play_sound_effect") {
            PartyChatManager.getInstance().session?.messenger
                ?.post(UserAnimEvent(msgWrapper.clientParams.get("user_id").toString()))
        }
    }
}
