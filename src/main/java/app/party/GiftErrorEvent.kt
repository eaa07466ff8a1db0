package app.party

/**
 * Sending a gift from the gift panel failed. Carries nothing.
 */
class GiftErrorEvent
