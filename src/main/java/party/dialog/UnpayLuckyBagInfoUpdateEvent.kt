package party.dialog

import com.sylabex.party.entity.UnpayLuckyBagInfo

/**
 * The unpaid lucky bag on offer changed; carries the new bag.
 */
class UnpayLuckyBagInfoUpdateEvent(val luckyBagInfo: UnpayLuckyBagInfo?)
