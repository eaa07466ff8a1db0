package party.dialog

/**
 * A paid gift bag was bought; the open bag dialog closes. Carries nothing.
 */
class BuyPaidGiftBagSuccessEvent
