package partyhome

/**
 * Asks the party home, over EventBus, to reload its match entry.
 */
class PartyHomeMatchEvent
