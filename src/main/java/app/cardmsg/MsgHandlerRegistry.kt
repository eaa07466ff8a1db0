/*
 * Builds a fixed list of admin handlers and indexes each one by every message type it declares, so
 * callers can look up a handler by type.
 */
package app.cardmsg

import app.iterators.CollectionUtils
import party.room.socket.MicInfoMessageHandler
import party.room.socket.RoomModeMessageHandler

object MsgHandlerRegistry {
    val handlers: List<BaseAdminMsgHandler> = listOf(
        MicInfoMessageHandler(),
        RoomModeMessageHandler(),
    )

    val handlersByType: MutableMap<String, BaseAdminMsgHandler> =
        mutableMapOf<String, BaseAdminMsgHandler>().apply {
            for (handler in CollectionUtils.iterableOf(handlers)) {
                for (type in handler.getMsgTypes()) {
                    // If two handlers declare the same type, put overwrites, so the later handler
                    // in the list wins.
                    put(type, handler)
                }
            }
        }
}
