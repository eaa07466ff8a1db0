package app.party

/**
 * A suit gift was sent; open gift panels close. Carries nothing.
 */
class SendSuitGiftFinishEvent
