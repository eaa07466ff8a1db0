/*
 * Sends one admin request to mute or unmute a single seat in a party, launched on the given scope
 * with an empty result handler.
 */
package party.dialog

import party.chat.PartyApi
import kotlinx.coroutines.CoroutineScope
import app.network.ApiService
import app.network.launchInScope

class AdminMuteCoroutine(
    private val scope: CoroutineScope,
    private val partyId: String,
    private val targetPos: Int,
    private val mute: Boolean,
) {

    fun start() {
        val params = HashMap<String, Any>()
        params["party_id"] = partyId
        params["target_pos"] = targetPos
        // The flag goes to the server as 1 or 0, not as a boolean.
        params["mute"] = if (mute) 1 else 0
        scope.launchInScope({
            ApiService.api.create(PartyApi::class.java).adminMute(params)
        }, {
        }, null)
    }
}
