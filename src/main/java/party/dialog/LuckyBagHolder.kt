/*
 * Holds one unpaid lucky bag info value, which may be null.
 */
package party.dialog

import com.sylabex.party.entity.UnpayLuckyBagInfo

class LuckyBagHolder(val luckyBag: UnpayLuckyBagInfo?)
