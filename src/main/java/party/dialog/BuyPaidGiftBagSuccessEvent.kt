package party.dialog

/**
 * A paid gift bag was bought; the open bag dialog closes. The pay handlers post it as SmallGiftPackSuccessEvent.
 */
typealias BuyPaidGiftBagSuccessEvent = SmallGiftPackSuccessEvent
