/*
 * Declares which message types a handler accepts and the call that processes one.
 */
package app.cardmsg

import app.party.chat.RtmMessageWrapper

interface MsgHandler {
    fun getMsgTypes(): List<String>

    fun handle(message: RtmMessageWrapper)
}
