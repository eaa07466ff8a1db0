package event

/**
 * Posted on the default EventBus when the user saved a new relationship goal on the same-goal
 * screen, so the lists filtered by it can refresh.
 */
class GoalChangedEvent
