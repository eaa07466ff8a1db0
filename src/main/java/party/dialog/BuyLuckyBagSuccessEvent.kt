package party.dialog

/**
 * An unpaid lucky bag was bought; the lucky bag dialog closes. Carries nothing.
 */
class BuyLuckyBagSuccessEvent
