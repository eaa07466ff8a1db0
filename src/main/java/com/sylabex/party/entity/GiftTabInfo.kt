/*
 * Pairs a selected id with a sort state whose default uses the normal gift type.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class GiftTabInfo(
    var select_r_id: String = "",
    var sortType: GiftSort = GiftSort(GiftSort.GIFT_TYPE_NORMAL)
) : BaseBean
