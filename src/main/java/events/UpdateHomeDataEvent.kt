package events

/**
 * Asks the card lists to reload their data (posted when the card detail sheet or a profile closes after a like or pass).
 */
class UpdateHomeDataEvent
