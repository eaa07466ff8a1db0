/*
 * Sends the enter-room request with the fixed keys party_id, source, pwd and tab, then adds every
 * enterPartyMap entry, which replaces any fixed key of the same name.
 */
package party.chat

import app.network.ApiService
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.EvbeRo

internal suspend fun enterRoomCoroutine(
    roomId: String,
    fromParam: String,
    pos: String,
    tab: String,
    enterPartyMap: HashMap<String, Any>
): IResult<EvbeRo> {
    return ApiService.api.create(PartyApi::class.java).enterRoom(
        hashMapOf<String, Any>(
            "party_id" to roomId,
            "source" to fromParam,
            "pwd" to pos,
            "tab" to tab
        ).apply { putAll(enterPartyMap) }
    )
}
