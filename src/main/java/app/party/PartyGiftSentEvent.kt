package app.party

/**
 * Posted after a suit gift has been sent from the confirm dialog: the event that the outfit sheet
 * (SuitGiftDialog) closes on, under the name the confirm dialog posts it by.
 */
typealias PartyGiftSentEvent = SendSuitGiftFinishEvent
