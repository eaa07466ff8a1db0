package app.events

/**
 * Asks the card stack to go back to the given user's card.
 */
data class HomeBackupEvent(val userId: String)
