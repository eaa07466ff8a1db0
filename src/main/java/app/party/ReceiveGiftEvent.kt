package app.party

/**
 * A gift reached the current user in the party room: refresh the party profile and the real-time rank. Carries nothing.
 */
class ReceiveGiftEvent
