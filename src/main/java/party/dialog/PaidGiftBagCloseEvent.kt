package party.dialog

import com.sylabex.party.entity.UnpayLuckyBagInfo

/**
 * The paid gift bag dialog was closed without buying; carries the bag that was offered.
 */
class PaidGiftBagCloseEvent(val luckyBagInfo: UnpayLuckyBagInfo?)
