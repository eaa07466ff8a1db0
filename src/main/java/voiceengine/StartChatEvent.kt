package voiceengine

/**
 * Posted on EventBus when the voice chat starts; the call screen starts its timer once the other
 * side has joined as well.
 */
class StartChatEvent
