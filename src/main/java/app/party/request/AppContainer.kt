package app.party.request

import app.network.ApiService
import app.network.launchOnMainWithError
import app.party.PartySession
import app.party.ResultListener
import com.sylabex.party.entity.EvbeRo
import party.chat.PartyApi
import party.chat.getPartyInfo

/**
 * The mic controller of a party session: asks the server for seat changes (take or leave a seat,
 * lock, kick, mute) and tells the listener how the request ended. The seats themselves change
 * when the server's mic message reaches PartySession.updateMicList.
 */
class AppContainer(@JvmField val room: EvbeRo, @JvmField val session: PartySession) {

    @JvmField
    val uidConverter = UidConverter(session)

    /**
     * Moves this client's user to seat index (role 1, broadcaster) or off it (role 2, audience);
     * fromIndex is the seat the user holds now, -1 for none.
     */
    fun changeMic(index: Int, role: Int, fromIndex: Int, test: Boolean, listener: ResultListener<*>?) {
        val params = HashMap<String, String>()
        params["party_id"] = room.id
        params["index"] = index.toString()
        params["from_index"] = fromIndex.toString()
        params["action"] = role.toString()
        micAction(params, listener)
    }

    /** Sets the state of seat index (3 locks it, 4 unlocks it); uid is the acting user's. */
    fun changeMicState(index: Int, state: Int, uid: Int, test: Boolean, listener: ResultListener<*>?) {
        val params = HashMap<String, String>()
        params["party_id"] = room.id
        params["index"] = index.toString()
        params["action"] = state.toString()
        params["uid"] = uid.toString()
        micAction(params, listener)
    }

    /** Takes whoever sits on seat index off it (action 2) without locking the seat. */
    fun removeFromMic(index: Int, test: Boolean, listener: ResultListener<*>?) {
        val params = HashMap<String, String>()
        params["party_id"] = room.id
        params["index"] = index.toString()
        params["target_id"] = session.state.micList.getOrNull(index)?.userInfo?.virtual_uid ?: ""
        params["action"] = "2"
        micAction(params, listener)
    }

    /** Takes whoever sits on seat index off it and, with lock, locks the seat. */
    fun lockSeat(index: Int, lock: Boolean, listener: ResultListener<*>?) {
        val params = HashMap<String, String>()
        params["party_id"] = room.id
        params["index"] = index.toString()
        params["lock"] = if (lock) "1" else "0"
        launchOnMainWithError(
            { ApiService.api.create(PartyApi::class.java).kickAndLockMic(params) },
            { listener?.onSuccess() },
            { error -> listener?.onFailure(error.code, error.message ?: "") })
    }

    /** A manager mutes (or unmutes) the user on seat index. */
    fun setMicMuted(index: Int, mute: Boolean, listener: ResultListener<*>?) {
        val params = HashMap<String, Any>()
        params["party_id"] = room.id
        params["target_pos"] = index
        params["mute"] = if (mute) 1 else 0
        launchOnMainWithError(
            { ApiService.api.create(PartyApi::class.java).adminMute(params) },
            { listener?.onSuccess() },
            { error -> listener?.onFailure(error.code, error.message ?: "") })
    }

    /** Reads the room again (after a reconnect) and applies its seats. */
    fun reSync() {
        getPartyInfo(room.id) { evbeRo ->
            if (!session.left) {
                session.updateMicList(EvbeRo.toMicStatusMap(evbeRo.mic_info), 0L)
            }
        }
    }

    private fun micAction(params: Map<String, String>, listener: ResultListener<*>?) {
        launchOnMainWithError(
            { ApiService.api.create(PartyApi::class.java).chatMicAction(params) },
            { listener?.onSuccess() },
            { error -> listener?.onFailure(error.code, error.message ?: "") })
    }

    /** Maps a virtual uid to the voice engine's integer uid of that user (0 when unknown). */
    class UidConverter(private val session: PartySession) {
        fun toIntUid(virtualUid: String): Int = session.rtc.getUidById(virtualUid)
    }
}
