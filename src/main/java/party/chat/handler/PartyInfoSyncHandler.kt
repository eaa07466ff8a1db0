/*
 * Applies a room lock sync. The party_lock map in the message params supplies is_locked and
 * lock_pwd, which are copied into the session's room.
 */
package party.chat.handler

import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import java.lang.reflect.Type

class PartyInfoSyncHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> = listOf("sync_party_info")
    override fun getPayloadType(): Type? = null
    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val paramsWrapper = wrapper.params
        val partyInfo = paramsWrapper["party_lock"]
        // Any value that is not a HashMap is ignored, which leaves both room fields unchanged.
        val partyInfoMap = if (partyInfo is HashMap<*, *>) partyInfo else null
        var lockedBooleanValue = partyInfoMap?.get("is_locked")
        var locked = lockedBooleanValue as? Boolean
        // Each field is updated only if it is present with the right type. For example, a map
        // holding only is_locked=true locks the room and keeps the old password.
        if (locked != null) {
            session.room.is_locked = locked
        }
        var lockedStringValue = partyInfoMap?.get("lock_pwd")
        var pwd = lockedStringValue as? String
        if (pwd != null) {
            session.room.lock_pwd = pwd
        }
    }
}
