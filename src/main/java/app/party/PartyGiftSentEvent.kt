package app.party

/**
 * Posted after a suit gift has been sent from the confirm dialog.
 */
class PartyGiftSentEvent
