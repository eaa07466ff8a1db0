package events

/** Posted on the EventBus when a conversation screen closes. */
class ConversationClosedEvent
