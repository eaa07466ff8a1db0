package events

/**
 * Asks the top card to shake as a hint to swipe.
 */
class HomeCardSharkEvent
