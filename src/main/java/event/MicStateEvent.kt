package event

/**
 * Posted on the EventBus when a speaker's remote mute state was changed on the voice engine.
 * type says what changed (0: remote mute).
 */
class MicStateEvent(val type: Int)
