package im.model

/**
 * Posted on the EventBus once the IM database has opened after connecting.
 */
class ImDatabaseOpenedEvent
