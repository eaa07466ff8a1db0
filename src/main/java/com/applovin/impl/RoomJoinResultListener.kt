package com.applovin.impl

import app.party.JoinRoomTask
import app.party.PartySession
import io.opentelemetry.api.trace.Span

/**
 * The join task of a room entry (kind 2): onJoinResult(code) hands the RTM channel join's result
 * code to JoinRoomTask, which ends the entry's trace and, for code 0, applies the room and tells
 * the entry's callback; any other code fails the entry.
 */
class RoomJoinResultListener(
    @JvmField val session: PartySession,
    @JvmField val trace: Span?,
    @JvmField val callback: PartySession.MemberActionCallback,
    @JvmField val kind: Int
) {
    fun onJoinResult(code: Int) {
        JoinRoomTask(code, callback, session, trace).run()
    }
}
