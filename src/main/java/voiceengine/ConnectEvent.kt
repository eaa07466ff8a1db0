package voiceengine

/**
 * Posted on the EventBus when a call has joined its RTC channel.
 */
class ConnectEvent
