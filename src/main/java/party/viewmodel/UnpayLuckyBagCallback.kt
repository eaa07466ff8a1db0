/*
 * Turns the bag's remaining seconds into an absolute end time in milliseconds before posting it;
 * for example, 30 seconds at time 1,000,000 gives 1,030,000.
 */
package party.viewmodel

import com.sylabex.party.entity.UnpayLuckyBagInfo

class UnpayLuckyBagCallback(private val model: PartyChatModel) : (UnpayLuckyBagInfo) -> Unit {
    override fun invoke(info: UnpayLuckyBagInfo) {
        val currentTimeMillis: Long = System.currentTimeMillis()
        info.count_down_end_time = info.count_down_left_seconds * 1000L + currentTimeMillis
        this.model.unpaidLuckyBag.postValue(info)
    }
}
