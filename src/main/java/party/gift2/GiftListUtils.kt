/*
 * Helpers that return a new ArrayList and leave the input list unchanged: one keeps only gifts
 * whose is_show is true, one sorts by price, and one sorts with PriceComparator.
 */
package party.gift2

import com.sylabex.party.entity.Gift

// File: GiftListUtils — 礼物列表筛选与排序
object GiftListUtils {

    @JvmStatic
    fun filterShownGifts(gifts: List<Gift>): ArrayList<Gift> {
        val tmp = ArrayList<Gift>()
        for (g in gifts) {
            if (g.is_show) {
                tmp.add(g)
            }
        }
        return tmp.toMutableList() as ArrayList<Gift>
    }

    @JvmStatic
    fun sortGiftsByOrder(gifts: List<Gift>): ArrayList<Gift> {
        val sorted = ArrayList<Gift>()
        sorted.addAll(gifts)
        // sortWith is stable, so gifts with equal price keep their input order.
        sorted.sortWith(compareBy<Gift> { it.price })
        return sorted
    }

    @JvmStatic
    fun sortGiftsByPriority(gifts: List<Gift>): ArrayList<Gift> {
        val sorted = ArrayList<Gift>()
        sorted.addAll(gifts)
        sorted.sortWith(PriceComparator())
        return sorted
    }
}
