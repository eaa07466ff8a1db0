/*
 * Tracks a gift type's sort state as a three-step cycle driven by changeSort, with query helpers
 * and string constants that name the gift types.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class GiftSort(
    var gift_type: String,
    var localSort: Int = GIFT_SORT_DEFAULT,
) : BaseBean {
    
    // Cycles DEFAULT -> DESC -> ASC -> DEFAULT
    fun changeSort() {
        // From ASC (2) the value wraps to DEFAULT (0). Otherwise it is incremented, so 0 becomes 1
        // (DESC) and 1 becomes 2 (ASC).
        localSort = if (localSort == GIFT_SORT_ASC) {
            GIFT_SORT_DEFAULT
        } else {
            ++localSort
        }
    }
    
    /**
     * True only when localSort equals 2.
     */
    fun isSortByDAsc() = localSort == GIFT_SORT_ASC
    
    fun isSortByDesc() = localSort == GIFT_SORT_DESC
    
    companion object {
        const val GIFT_SORT_DEFAULT = 0
        
        const val GIFT_SORT_DESC = 1
        
        const val GIFT_SORT_ASC = 2
        
        const val GIFT_TYPE_NORMAL = "gift"
        const val GIFT_TYPE_EFFECT = "effect"
        const val GIFT_TYPE_RING = "ring"
        const val GIFT_TYPE_PRIVILEGE = "privilege"
        const val GIFT_TYPE_FRAME = "frame"
        const val GIFT_TYPE_CHAT_BUBBLE = "chat_bubble"
        const val GIFT_TYPE_PROFILE_CARD = "profile_card"
        const val GIFT_TYPE_BAG = "bag"
    }
}
