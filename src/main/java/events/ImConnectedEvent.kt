package events

/**
 * Posted on the EventBus when the IM (RongCloud) connection has been made.
 */
class ImConnectedEvent
