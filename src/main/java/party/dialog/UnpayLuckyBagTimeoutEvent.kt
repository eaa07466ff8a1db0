/*
 * Event carrying the unpaid lucky bag whose time ran out; the bag may be null.
 */
package party.dialog

import com.sylabex.party.entity.UnpayLuckyBagInfo

class UnpayLuckyBagTimeoutEvent(val luckyBagInfo: UnpayLuckyBagInfo?)
