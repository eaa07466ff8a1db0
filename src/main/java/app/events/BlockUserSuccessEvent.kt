package app.events

/**
 * Posted once a user is blocked; card lists drop that user's card.
 */
data class BlockUserSuccessEvent(val userId: String)
