package im.model

/**
 * Posted once the IM connection has been established.
 */
class ImConnectedEvent
