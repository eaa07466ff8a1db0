package voiceengine

/**
 * Posted on the EventBus when the other side of a call has joined its RTC channel; the call screen
 * starts its timer once the chat has started as well.
 */
class OtherJoinEvent
