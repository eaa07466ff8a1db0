package im.model

/**
 * Posted on the default EventBus when a push message has arrived for the user.
 */
class MessageArrivedEvent
