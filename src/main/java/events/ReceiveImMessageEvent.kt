package events

/** Posted when an IM message arrives from the conversation target [targetId]. */
class ReceiveImMessageEvent(val targetId: String)
