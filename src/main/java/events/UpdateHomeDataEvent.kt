package events

/**
 * Asks the card lists to reload their data.
 */
class UpdateHomeDataEvent
