/*
 * Success callback that expands each shop gift into one copy per entry of its valid_days_list,
 * prices each copy, replaces info.resources with the new list and posts info to jalsaZoInfo; a
 * gift with no valid days is dropped.
 */
package app.jalsazo.hilt

import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyJalsaZoInfo

class ResourcePriceMapper(private val model: PartyJalsaZoModel) : Function1<PartyJalsaZoInfo, Unit> {

    override fun invoke(info: PartyJalsaZoInfo) {
        val resources = ArrayList<Gift>()
        val shopResources = info.resources
        for (gift in shopResources) {
            val validDaysList = gift.valid_days_list
            for ((discount_i, validDays) in validDaysList.withIndex()) {
                val gift2 = gift.instanceNew()
                // Base price times the rate at the same index times the days, truncated: 10 × 0.8
                // × 7 = 56.
                gift2.price =
                    ((gift.price * gift.discount_rate_list[discount_i]) * validDays).toInt()
                gift2.valid_days = validDays
                resources.add(gift2)
            }

        }
        info.resources = resources
        model.jalsaZoInfo.setValue(info)
    }
}
