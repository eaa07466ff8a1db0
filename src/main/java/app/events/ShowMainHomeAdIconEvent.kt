package app.events

/**
 * Asks the home cards to show their ad icons.
 */
class ShowMainHomeAdIconEvent
