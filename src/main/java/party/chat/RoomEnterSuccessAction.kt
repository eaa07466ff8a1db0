/*
 * Resumes the held route after a successful join, then tracks the enter_party_room_success event;
 * JoinPartyCallback invokes it.
 */
package party.chat

import com.didi.drouter.router.Request as RouteRequest
import analytics.GAEvent
import app.interceptor.chain

internal class RoomEnterSuccessAction(private val request: RouteRequest) : () -> Unit {
    override fun invoke() {
        request.chain().proceed()
        GAEvent("party_room").apply {
            putString("action", "enter_party_room")
            putString("type", "enter_party_room_success")
        }.track2()
    }
}
