/*
 * Gives an unpaid lucky bag an absolute countdown deadline and posts it to the chat model.
 */
package party.viewmodel

import com.sylabex.party.entity.UnpayLuckyBagInfo

class LuckyBagCountdownUpdater(val luckyBagModel: PartyChatModel) : (UnpayLuckyBagInfo) -> kotlin.Unit {
    override fun invoke(info: UnpayLuckyBagInfo) {
        val now = System.currentTimeMillis()
        // Seconds left become an epoch-millisecond deadline: with 30 seconds left at now = 1000,
        // the end time is 31000.
        info.count_down_end_time = now + info.count_down_left_seconds * 1000L
        luckyBagModel.luckyBag.setValue(info)
    }
}
