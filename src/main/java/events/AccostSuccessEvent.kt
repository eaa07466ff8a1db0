package events

/**
 * Posted after an accost message to a user was sent.
 */
data class AccostSuccessEvent(val userId: String)
