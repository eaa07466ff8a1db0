/*
 * Turns each gift into one copy per valid-days option and stores all copies in featuredGifts.
 */
package party.gift2

import com.sylabex.party.entity.Gift

class GiftDayExpander(
    @JvmField val model: PartyGiftViewModel
) : Function1<List<Gift>, Unit> {

    override fun invoke(gifts: List<Gift>) {
        val out = ArrayList<Gift>()
        for (gift in gifts) {
            var i = 0
            for (days in gift.valid_days_list) {
                val day = days as Int
                out.add(gift.instanceNew().apply {
                    // Rate i pairs with the i-th days entry; price 10, rate 0.85 and 3 days give
                    // 25.5, truncated to 25.
                    price = (gift.price.toFloat() * gift.discount_rate_list[i++] * day).toInt()
                    valid_days = day
                })
            }
        }
        model.featuredGifts.value = out
    }
}
