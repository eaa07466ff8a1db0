package events

/**
 * Asks the matching screen to stop the running match.
 */
class StopMatchEvent
