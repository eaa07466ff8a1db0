package event

/**
 * Posted on EventBus after an AI avatar card was sent to a friend, so the avatar upload screen
 * reloads its counts.
 */
class AvatarCardSentEvent
