package event

/**
 * Posted on EventBus after the own find-my-one card was posted, so the find-my-one home reloads it.
 */
class RefreshSelfCardEvent
