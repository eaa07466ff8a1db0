package app.event

/** Posted on the EventBus when a mic's audio state changed; type 0 is a remote mute toggled by this user. */
class MicStatusEvent(val type: Int)
