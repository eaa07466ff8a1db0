/*
 * Makes one copy of each gift per entry in valid_days_list, priced at days × price × the matching
 * discount rate, and posts the flat list to bagGifts.
 */
package party.gift2

import com.sylabex.party.entity.Gift

// File: ValidDaysGiftExpander — 按有效天数展开礼物
class ValidDaysGiftExpander(private val model: PartyGiftViewModel) : Function1<List<Gift>, Unit> {
    override fun invoke(gifts: List<Gift>) {
        val expanded = ArrayList<Gift>()
        for (g in gifts) {
            var idx = 0
            for (days in g.valid_days_list) {
                val item = g.instanceNew()
                // discount_rate_list needs an entry at each valid_days_list index. For example,
                // price 10, rate 0.8 and 7 days give 10 × 0.8 = 8.0, then 7 × 8.0 = 56, and toInt
                // truncates any fraction.
                val basePrice = g.price.toFloat() * g.discount_rate_list[idx].toFloat()
                item.price = (days.toInt() * basePrice).toInt()
                item.valid_days = days
                expanded.add(item)
                idx++
            }
        }
        model.bagGifts.postValue(expanded)
    }
}
