package com.applovin.impl

import app.party.PartySession
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode

/**
 * The join task of a room entry (kind 2): b(code) ends the entry's trace with the RTM channel
 * join's result and tells the entry's callback; code 0 is a join.
 */
class ux_2(
    @JvmField val session: PartySession,
    @JvmField val trace: Span?,
    @JvmField val callback: PartySession.MemberActionCallback,
    @JvmField val kind: Int
) {
    fun b(code: Int) {
        trace?.apply {
            setAttribute("code", code.toLong())
            setStatus(if (code == 0) StatusCode.OK else StatusCode.ERROR)
            end()
        }
        if (code == 0) {
            callback.onSuccess()
        } else {
            callback.onFail(code, null)
        }
    }
}
