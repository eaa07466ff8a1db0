package im.model

/** Posted on the EventBus after an accost is sent, so the direct-messages dot is shown. */
class DirectMessagesDotEvent
