package love

import com.sylabex.party.entity.LoveStatusItem

/**
 * Love status checks shared by the profile pages.
 */
object LoveStatusHelper {
    /** True when no status is set: no item, or an item without text. */
    @JvmStatic
    fun isEmptyStatus(item: LoveStatusItem?): Boolean = item == null || item.text.isEmpty()
}
