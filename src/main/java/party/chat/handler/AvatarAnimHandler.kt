/*
 * Turns an avatar animation chat message into an AvatarAnimEvent. The JSON in the "anim" client
 * parameter is parsed with Gson, and the event, tagged with the sender's user id, goes to every
 * listener of the session.
 */
package party.chat.handler

import android.text.TextUtils
import app.party.PartySession
import app.party.chat.MessageHandler
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import com.sylabex.party.dialog.animation.AvatarAnim
import java.lang.reflect.Type
import party.gift.anim.AvatarAnimEvent

class AvatarAnimHandler : MessageHandler {
    override fun getTypes(): List<String> = listOf("party_chat_party_avatar_anim")
    override fun getPayloadType(): Type? = null
    override fun handle(session: PartySession, wrapper: RtmMessageWrapper) {
        val type = wrapper.type
        // The type is checked again, although getTypes lists only this one.
        if (TextUtils.equals(type, "party_chat_party_avatar_anim")) {
            val json = wrapper.clientParams["anim"]
            // A missing "anim" value makes Gson return null, and listeners still receive the event
            // with a null avatar.
            val avatar = JsonUtils.GSON.fromJson(json, AvatarAnim::class.java)
            for (listener in session.listeners) {
                listener.onEvent(AvatarAnimEvent(wrapper.member.userId, avatar))
            }
        }
    }
}
