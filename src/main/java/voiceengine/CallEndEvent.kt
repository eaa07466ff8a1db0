package voiceengine

/**
 * Posted on the EventBus when a voice or video call has ended (VoiceCallManager.endCall).
 */
class CallEndEvent
